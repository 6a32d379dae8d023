/*
 * Shows one card per ArticleCat, with a background image that Glide loads from the category's
 * image path, the category's name, its number and its user number as text. Each holder binds its
 * views through ButterKnife. The list is shown as given, without a copy.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.ArticleCat;

import java.util.List;

public class ArticleCatAdapter extends RecyclerView.Adapter<ArticleCatAdapter.MyViewHolder> {
    private Context mContext;
    List<ArticleCat> list;

    public ArticleCatAdapter(List<ArticleCat> articleCats) {
        list = articleCats ;
    }

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext() ;
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_view_pager_article_cat, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override public void onBindViewHolder(MyViewHolder holder, int position) {
        ArticleCat artCat = list.get(position);
        // getImageUrl supplies only the part that follows the fixed host prefix.
        Glide.with(mContext)
                .load("http://images.example"+artCat.getImageUrl())
                .into(holder.mIvBg);
        holder.mTvCountry.setText(artCat.getName());
        holder.mTvNum.setText(artCat.getNumber() +"条线路");
        // The user-number text contains a line break, so it spans two lines.
        holder.mTvUseNum.setText(artCat.getUserNumber()+"人\n在此发出拼游");
    }

    @Override public int getItemCount() {
        // A null list counts as empty, so no cards appear until a list is given.
        return list == null ? 0: list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView mIvBg;
        @Bind(R.id.iv_hot)
        ImageView mIvHot;
        @Bind(R.id.tv_country)
        TextView mTvCountry;
        @Bind(R.id.tv_num)
        TextView mTvNum;
        @Bind(R.id.tv_useNum)
        TextView mTvUseNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
