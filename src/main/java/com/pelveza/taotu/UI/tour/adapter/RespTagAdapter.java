/*
 * Shows a list of tag strings as rows, each with the tag text and an optional icon. setDataList
 * supplies the strings. onCreateViewHolder inflates a row and keeps the parent's context, and
 * onBindViewHolder writes the text and then looks the tag up in a fixed table of seven names to
 * pick its active drawable. A tag outside that table gets text only.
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

import com.pelveza.taotu.R;

import java.util.List;

public class RespTagAdapter extends RecyclerView.Adapter<RespTagAdapter.MyViewHolder> {
    List<String> mDataList;
    Context mContext;
    /**
     * Parallel to activeImage: the name at index j uses the drawable at activeImage[j], so the two
     * arrays must keep the same order and length.
     */
    private String[] allFuncs = {"拍摄", "老司机", "翻译", "行程指挥", "百科全书", "后勤保障", "吃瓜群众"};
    private int[] activeImage = {R.drawable.undertake_take_photo_active, R.drawable.undertake_old_driver_active,
            R.drawable.undertake_translate_active, R.drawable.undertake_leader_active,
            R.drawable.undertake_baike_active, R.drawable.undertake_tuhao_active,
            R.drawable.undertake_jiangyou_active};

    public void setDataList(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached from the first parent; bind does not read it here, but it stays set once any row
        // exists.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout
                .item_recycler_view_resp_tag, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getItemCount reports 0 while mDataList is null, so bind only runs after a list has been
        // set.
        String tagStr = mDataList.get(position);
        holder.mTvResp.setText(tagStr);

        // Exact, case-sensitive match; a tag not in allFuncs shows no image.
        holder.mIvResp.setImageDrawable(null);
        // There is no break, so a tag matching several entries would show the last one; the seven
        // names are distinct, so at most one image is set.
        for (int j = 0; j < allFuncs.length; j ++) {
            if (tagStr.equals(allFuncs[j])) {
                holder.mIvResp.setImageResource(activeImage[j]);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_resp)
        ImageView mIvResp;
        @Bind(R.id.tv_resp)
        TextView mTvResp;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
