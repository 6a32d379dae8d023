/*
 * RecyclerView adapter for a list of collected images. Each row loads an icon with Glide, shows
 * the update time and switches between a divider and a bottom spacer depending on whether it is
 * the last row. Row taps are forwarded to an optional listener with the row position. The list is
 * only stored by its setter, so the caller must notify the adapter after changing it.
 */
package com.pelveza.taotu.UI.photo.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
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
import com.pelveza.taotu.UI.own.bean.CollectImageBean;

import java.util.List;

public class CollectImageAdapter extends RecyclerView.Adapter<CollectImageAdapter.MyViewHolder> {

    Context mContext;
    List<CollectImageBean> mCollectImageBeanList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is saved here and used later by Glide in onBindViewHolder, which
        // RecyclerView only calls after at least one holder has been created.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_collect_image, parent, false);
        return new MyViewHolder(itemView);
    }

    OnClickItemListener mOnClickItemListener;


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With no list or a null entry the holder is left untouched, so a recycled row keeps
        // whatever it showed before.
        if (mCollectImageBeanList == null || mCollectImageBeanList.get(position) == null) {
            return;
        }

        CollectImageBean imageBean = mCollectImageBeanList.get(position);
        // The image path is appended to a fixed base address; the default drawable serves as both
        // the placeholder and the error image.
        Glide.with(mContext)
                .load("http://cdn.example" + imageBean.getMaterialInfo().getIconPath())
                .error(R.drawable.index_default)
                .placeholder(R.drawable.index_default)
                .into(holder.mIv);
        holder.mTvTime.setText(imageBean.getUpdateTime());
        // The last item hides its divider and shows the bottom spacer instead
        if (position == mCollectImageBeanList.size() - 1) {
            holder.mViewLine.setVisibility(View.GONE);
            // For example, with 3 items only position 2 gets the spacer; every other row gets the
            // divider.
            holder.mSpace.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mSpace.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClick(v, position);
                }

            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so nothing is bound until a list is set.
        return mCollectImageBeanList == null ? 0 : mCollectImageBeanList.size();
    }

    public void setCollectImageBeanList(List<CollectImageBean> collectImageBeanList) {
        // The reference is kept as is, so later changes to the caller's list show up on the next
        // refresh.
        mCollectImageBeanList = collectImageBeanList;
    }

    /**
     * Field visibility must stay non-private so ButterKnife.bind can assign the annotated views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv)
        ImageView mIv;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.view_line)
        View mViewLine;
        @Bind(R.id.spv)
        Space mSpace;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnClickItemListener{
         void onClick(View view, int position);

    }
}
