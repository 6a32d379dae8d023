/*
 * Binds a list of article categories to rows. Each row shows a remotely loaded background image,
 * the category name, a route count and a user count, each count followed by fixed suffix text. The
 * constructor stores the given list reference. onCreateViewHolder captures the parent's context
 * into mContext, and onBindViewHolder reuses it for image loading; RecyclerView creates a holder
 * before binding it.
 */
package com.pelveza.taotu.fragment.tour.adapter;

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
    public ArticleCatAdapter(List<ArticleCat> articleCats){
        this.list = articleCats;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_view_pager_article_cat,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ArticleCat artCat = list.get(position);
        // The image address is a fixed host prefix followed by the category's image path.
        Glide.with(mContext).load("http://images.example"+artCat.getImageUrl()).into(holder.mIvBg);
        holder.mTvCountry.setText(artCat.getName());
        holder.mTvNum.setText(artCat.getNumber()+"条线路");
        holder.mTvUseNum.setText(artCat.getUserNumber()+"人\n在此发出拼游");

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list==null ? 0 : list.size();

    }

    /**
     * Fields are bound from the row view in the constructor, once per holder, and reused for every
     * position it displays.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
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
            ButterKnife.bind(this,itemView);
        }
    }
}
