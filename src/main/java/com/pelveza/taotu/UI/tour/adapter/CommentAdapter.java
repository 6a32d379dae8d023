/*
 * Shows a list of comments in one of two modes chosen by isArt: Comment entries with Top and Son
 * parts, or ArtComment entries with ArtTop and ArtSon parts. Each row binds the top comment's
 * avatar, drawn circular through Glide, its name, time and text, and a nested RecyclerView of
 * replies driven by a new CommentSonAdapter. Clicks on a row, its avatar or a nested reply all go
 * to one OnClickItem listener, with reply clicks relayed through this adapter's onClick. Callers
 * pick the mode, set the matching list and then notify the adapter, since none of the setters
 * does.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.ArtComment;
import com.pelveza.taotu.bean.ArtSon;
import com.pelveza.taotu.bean.ArtTop;
import com.pelveza.taotu.bean.Comment;
import com.pelveza.taotu.bean.Son;
import com.pelveza.taotu.bean.Top;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> implements CommentSonAdapter.OnClickSonItem {
    /**
     * Only the list that matches isArt is read by getItemCount and onBindViewHolder; the other may
     * stay null.
     */
    List<Comment> data;
    List<ArtComment> artData;
    boolean isArt;

    public void isArt(boolean art) {
        this.isArt = art;
    }

    public void setArtData(List<ArtComment> artData) {
        this.artData = artData;
    }

    /**
     * Captured in onCreateViewHolder and used during binding for Glide and resources.
     */
    Context mContext;

    public void setData(List<Comment> data) {
        this.data = data;
    }

    OnClickItem itemOnClickListener;

    public void setItemOnClickListener(OnClickItem itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Called by each nested CommentSonAdapter, which this adapter registers itself on; topPos is
     * the parent row index passed in via setTopPos.
     */
    @Override
    public void onClick(View v, int topPos, int sonPos) {
        if (itemOnClickListener != null) {
            itemOnClickListener.onClickSonItem(v, topPos, sonPos);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_comment, viewGroup, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        if (isArt) {
            final ArtTop artTop = artData.get(i).getTop();
            List<ArtSon> artSonList = artData.get(i).getSon();
            // A null or empty reply list hides the nested list, so a recycled row doesn't keep
            // showing another comment's replies.
            if (artSonList == null || artSonList.size() <= 0) {
                holder.mRvSon.setVisibility(View.GONE);
            } else {
                holder.mRvSon.setVisibility(View.VISIBLE);
                holder.mRvSon.setHasFixedSize(false);
                // A fresh reply adapter and layout manager are attached on every bind, and
                // setTopPos(i) lets reply clicks report which parent row they belong to.
                final CommentSonAdapter sonAdapter = new CommentSonAdapter();
                holder.mRvSon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                holder.mRvSon.setItemAnimator(new DefaultItemAnimator());
                holder.mRvSon.addItemDecoration(new RecyclerView.ItemDecoration() {
                });
                holder.mRvSon.setAdapter(sonAdapter);
                sonAdapter.isArt(true);
                sonAdapter.setArtSonList(artSonList);
                sonAdapter.setArtTop(artTop);
                sonAdapter.setTopPos(i);
                sonAdapter.notifyDataSetChanged();
                sonAdapter.setOnClickSonItemListener(this);
            }
            // Gender 1 picks the boy default image, any other value the girl one, for both the
            // placeholder and the error image.
            final int gender = artTop.getGender();
            Glide.with(mContext)
                    .load("http://images.example" + artTop.getUserImg())
                    .asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                        // Wraps the loaded bitmap in a circular RoundedBitmapDrawable instead of
                        // showing the square bitmap.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder.mTvUserName.setText(artTop.getNickName());
            holder.mTvReportDate.setText(artTop.getCreateTime());
            holder.mTvChatContent.setText(artTop.getContent());
        } else {
            // Same steps as the art branch, with the Comment types and setList/setTop on the reply
            // adapter.
            final Top top = data.get(i).getTop();
            List<Son> sonList = data.get(i).getSon();
            if (sonList == null || sonList.size() <= 0) {
                holder.mRvSon.setVisibility(View.GONE);
            } else {
                holder.mRvSon.setVisibility(View.VISIBLE);
                holder.mRvSon.setHasFixedSize(false);
                final CommentSonAdapter sonAdapter = new CommentSonAdapter();
                holder.mRvSon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                holder.mRvSon.setItemAnimator(new DefaultItemAnimator());
                holder.mRvSon.addItemDecoration(new RecyclerView.ItemDecoration() {
                });
                holder.mRvSon.setAdapter(sonAdapter);
                sonAdapter.isArt(false);
                sonAdapter.setList(sonList);
                sonAdapter.setTop(top);
                sonAdapter.setTopPos(i);
                sonAdapter.notifyDataSetChanged();
                sonAdapter.setOnClickSonItemListener(this);
            }
            final int gender = top.getGender();
            Glide.with(mContext)
                    .load("http://images.example" + top.getUserImg())
                    .asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder.mTvUserName.setText(top.getNickName());
            holder.mTvReportDate.setText(top.getCreateTime());
            holder.mTvChatContent.setText(top.getContent());
        }
        // Final copy for the listeners below; they are set again on every bind, so a recycled row
        // reports its new position.
        final int position = i;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onClickItem(v, position);
                }
            }
        });
        // Avatar taps go to onClickItemIcon, separate from the whole-row callback.
        holder.mCivUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onClickItemIcon(v, position);
                }
            }
        });
        // The divider is hidden only on the last row; the else branch restores it because holders
        // are recycled.
        if (isArt) {
            if (position == artData.size() - 1) {
                holder.mViewLine.setVisibility(View.GONE);
            } else {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == data.size() - 1) {
                holder.mViewLine.setVisibility(View.GONE);
            } else {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list in the active mode counts as zero rows.
        int count = 0;
        if (isArt)
            count = artData != null ? artData.size() : 0;
        else
            count = data != null ? data.size() : 0;
        return count;
    }

    /**
     * Fields are left package-private so the ButterKnife binder can assign them; ButterKnife.bind
     * fills them in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_report_date)
        TextView mTvReportDate;
        @Bind(R.id.tv_chat_content)
        TextView mTvChatContent;
        @Bind(R.id.rv_son)
        RecyclerView mRvSon;
        @Bind(R.id.view_line)
        View mViewLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three callbacks: whole row, avatar, and a reply inside a row identified by parent and reply
     * index.
     */
    public interface OnClickItem {
        void onClickItem(View v, int position);

        void onClickItemIcon(View v, int position);

        void onClickSonItem(View v, int topPos, int sonPos);
    }
}
