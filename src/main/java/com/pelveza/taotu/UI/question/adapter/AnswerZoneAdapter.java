/*
 * Shows a question list in a RecyclerView, one row per question with its title, reply and view
 * counts, elapsed time and a divider. onCreateViewHolder inflates the row and records the parent's
 * context. onBindViewHolder fills the holder from the question at that position and forwards row
 * taps, with that position, to the listener from setOnClickItemListener. The caller supplies the
 * list with setQuestionList; with none set, the adapter reports zero rows.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.question.bean.QuestionBean;
import com.pelveza.taotu.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 回答区适配器
 */

public class AnswerZoneAdapter extends RecyclerView.Adapter<AnswerZoneAdapter.MyViewHolder> {
    List<QuestionBean> mQuestionList;
    Context mContext;
    OnClickItemListener mOnClickItemListener;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_answer_zone, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry leaves this holder's views untouched.
        final QuestionBean mQuestion = mQuestionList.get(position);
        if (mQuestion!=null){
            boolean isUrgent = mQuestion.getIsHight();
            double amount = mQuestion.getAmount();
            holder.mTvAnswerNum.setText(String.format("%1$d人回答",mQuestion.getReplyNum()));
            holder.mTvBrowseNum.setText(String.format("%1$d人浏览",mQuestion.getViewNum()));
            StringBuilder head = new StringBuilder();

            // The prefix can be "[急]", a reward tag, both in that order, or empty. The pattern
            // "######0.00" always gives two decimals, so an amount of 12.5 yields "[悬赏¥12.50]" and
            // 0.5 gives "0.50".
            if (isUrgent){
                head.append("[急]");
            }
            if (amount > 0){
                DecimalFormat df = new DecimalFormat("######0.00");
                head.append("[悬赏"+"¥" + df.format(amount) + "]");

            }
            if (head.length()>0){
                // Only with a prefix is the title rendered as HTML, so the tag shows in color. The
                // content is HTML-encoded first so characters like < or & appear literally, and a
                // null content becomes the text "null".
                String content = "<font color='#B66200'>"+ head.toString()+"</font>"+TextUtils.htmlEncode(String.valueOf(mQuestion.getContent()));
                holder.mTvTitle.setText(Html.fromHtml(content));
            }else {
                holder.mTvTitle.setText(mQuestion.getContent());
            }
            head.setLength(0);
            holder.mTvTime.setText(DateUtils.getInterval(mQuestion.getCreateTime()));
            // The position is captured at bind time, but the listener field is read only when the
            // row is tapped, so a listener set later still receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null){
                        mOnClickItemListener.onClickItem(v,position);
                    }
                }
            });
            // Both branches are set because holders are recycled; INVISIBLE hides the last row's
            // divider while keeping its space.
            if (position == mQuestionList.size()-1){
                holder.mViewLine.setVisibility(View.INVISIBLE);
            }else{
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mQuestionList == null ? 0:mQuestionList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_browse_num)
        TextView mTvBrowseNum;
        @Bind(R.id.tv_answer_num)
        TextView mTvAnswerNum;
        @Bind(R.id.view_line)
        View mViewLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.mQuestionList = questionList;
    }


    public interface OnClickItemListener {
        void onClickItem(View v, int pos);
    }
}
