/*
 * Lists the answers nested under one reply, each row showing the author's nickname followed by a
 * colon and the text. SecondSubReplyAdapter creates one per body row, hands it that reply's list
 * through setSubReplayBeanList and attaches it to the row's RecyclerView.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.question.bean.QuestionReplyBean;

import java.util.List;

//3级评论
public class SubReplyAdapter extends RecyclerView.Adapter<SubReplyAdapter.MyViewHolder> {
    Context mContext;

    List<QuestionReplyBean.SubReplayBean> subReplayBeanList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        //加载item子布局
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_sub_reply, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, which is 0 for a null list, so
        // this get never runs on null.
        QuestionReplyBean.SubReplayBean subReplayBean = subReplayBeanList.get(position);
        //绑定数据
        holder.mName.setText(subReplayBean.getNickName() + ":");
        holder.mContent.setText(subReplayBean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving no rows instead of an exception.
        return subReplayBeanList == null ? 0 : subReplayBeanList.size();
    }

    /**
     * Stores the reference only; SecondSubReplyAdapter sets it before attaching the adapter, so no
     * notify call is needed there.
     */
    public void setSubReplayBeanList(List<QuestionReplyBean.SubReplayBean> subReplayBeanList) {
        this.subReplayBeanList = subReplayBeanList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.content)
        TextView mContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
