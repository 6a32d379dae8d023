/*
 * Lists the replies under one top-level comment, drawing each as a single line of text: the
 * author's nickname, an optional reply target, a colon, then the content. A flag chooses between
 * two data sources. One is a list of ArtSon replies with an ArtTop parent, the other a list of Son
 * replies with a Top parent. The matching list and parent must be set before binding, and the flag
 * governs both the item count and how rows are drawn. A tap on a row goes to an optional listener,
 * which receives the adapter-wide top position and the row position.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.ArtSon;
import com.pelveza.taotu.bean.ArtTop;
import com.pelveza.taotu.bean.Son;
import com.pelveza.taotu.bean.Top;
import com.pelveza.taotu.widget.NameClickableSpan;

import java.util.List;

public class CommentSonAdapter extends RecyclerView.Adapter<CommentSonAdapter.MyViewHolder> {
    Context mContext;
    List<Son> mList;
    /**
     * Index of the parent comment this adapter belongs to. It is passed unchanged with every row
     * tap so the listener can tell which top comment's reply was tapped.
     */
    int topPos;
    Top top;
    /**
     * True reads only the ArtSon list and artTop, false reads only the Son list and top; the pair
     * not chosen is never touched.
     */
    boolean isArt;
    List<ArtSon> mArtSonList;
    ArtTop artTop;
    public void setArtTop(ArtTop artTop) {
        this.artTop = artTop;
    }

    public void setArtSonList(List<ArtSon> artSonList) {
        mArtSonList = artSonList;
    }

    public void isArt(boolean art) {
        isArt = art;
    }

    public void setTopPos(int topPos) {
        this.topPos = topPos;
    }

    public void setTop(Top top) {
        this.top = top;
    }

    public void setList(List<Son> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the spans built in onBindViewHolder, which always runs after at least one
        // holder has been created here.
        mContext = parent.getContext();
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.item_list_comment_son,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int parentId;
        String parentName;
        int topId;
        String son;
        String parent;
        // Holders are recycled and the line is built by appending, so the text must be cleared
        // first or a previous row's words would remain in front.
        holder.mName.setText("");
        if(isArt){
            ArtSon artSon = mArtSonList.get(position);
            parentId = artSon.getParentComId();
            parentName = artSon.getParentComName();
            topId = artTop.getId();
            son = artSon.getNickName();
            parent = parentName;
            SpannableString spanSon =new SpannableString(son);
            SpannableString spanParent =new SpannableString(parent);
            // In this branch the two names become clickable spans rather than colored ones; the
            // content appended later carries no span.
            NameClickableSpan clickSon = new NameClickableSpan(son,mContext);
            clickSon.setClickListener(new NameClickableSpan.ClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            NameClickableSpan clickParent = new NameClickableSpan(parent,mContext);
            clickParent.setClickListener(new NameClickableSpan.ClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            spanSon.setSpan(clickSon,0,son.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanParent.setSpan(clickParent,0,parent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // A reply aimed directly at the top comment shows only its author. Otherwise the
            // author, a fixed reply word and the parent author appear. For example, topId 7 with
            // parentId 7 gives nick:content, while parentId 12 gives nick, the reply word,
            // parentName, then :content.
            if(topId == parentId)
            {
                holder.mName.append(spanSon);
                holder.mName.append(":");
            }else {
                holder.mName.append(spanSon);
                holder.mName.append("回复");
                holder.mName.append(spanParent);
                holder.mName.append(":");
            }
            holder.mName.append(artSon.getContent());
        }else{
            Son sonComment = mList.get(position);
            parentId = sonComment.getParentDisComId();
            parentName = sonComment.getParentDisComName();
            topId = top.getId();
            son = sonComment.getNickName();
            parent = parentName;
            SpannableString spanSon =new SpannableString(son);
            SpannableString spanParent =new SpannableString(parent);
            // Both names get the same fixed foreground color over their full length; the content
            // appended afterwards stays unstyled.
            spanSon.setSpan(new ForegroundColorSpan(Color.parseColor("#5d6b8a")),0, son.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanParent.setSpan(new ForegroundColorSpan(Color.parseColor("#5d6b8a")),0, parent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(topId == parentId)
            {
                holder.mName.append(spanSon);
                holder.mName.append(":");
            }else {
                holder.mName.append(spanSon);
                holder.mName.append("回复");
                holder.mName.append(spanParent);
                holder.mName.append(":");
            }
            holder.mName.append(sonComment.getContent());
        }
        // The listener is replaced on every bind so a recycled holder reports the position it was
        // last bound to, paired with topPos.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickSonItemListener != null) {
                    mOnClickSonItemListener.onClick(v,topPos,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until the list matching the current flag has been set; the list for the
        // other mode is ignored.
        int i = 0;
        if(isArt){
            if(mArtSonList!=null){
                i = mArtSonList.size();
            }
        }else{
            if(mList!=null){
                i = mList.size();
            }
        }

        return i;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView mName;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //item点击事件接口
    public interface OnClickSonItem{
        void onClick(View view,int topPos,int position);
    }
    /**
     * Optional; while it is null, row taps do nothing.
     */
    OnClickSonItem mOnClickSonItemListener;
    public void setOnClickSonItemListener(OnClickSonItem onClickSonItemListener) {
        mOnClickSonItemListener = onClickSonItemListener;
    }
}
