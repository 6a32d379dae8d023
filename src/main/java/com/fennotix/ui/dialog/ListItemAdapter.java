/*
 * Binds a list of items to rows showing each item's toString text and, in choice modes, a check
 * box whose state the adapter tracks. The mode fixed at construction decides how clicks change
 * that state: single mode keeps one checked position, while multi mode keeps a map from position
 * to checked flag. Clicks arrive through onItemClick, registered on the adapter itself, and the
 * affected rows are then rebound. onBindViewHolder copies the state onto each ItemViewHolder's
 * check box. ListCompatDialog reads the result through getCheckedItem or getMultiChoiceItems.
 */
package com.fennotix.ui.dialog;

import android.content.Context;
import android.support.annotation.IntRange;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennotix.adapter.recyclerview.BaseViewHolder;
import com.fennotix.adapter.recyclerview.OnItemClickListener;
import com.fennotix.adapter.recyclerview.RecyclerViewAdapter;
import com.fennotix.ui.R;

import java.util.List;

public class ListItemAdapter<T> extends RecyclerViewAdapter<T> implements OnItemClickListener {
    private int mode;
    static final int MODE_NORMAL = 0;
    static final int MODE_SINGLE = 1;
    static final int MODE_MULTI = 2;
    /**
     * Position of the one checked row in single mode; the other modes set it to -1.
     */
    private int mSingleChecked;
    /**
     * Clicks store false instead of removing an entry, so a key alone does not mean checked.
     */
    private SparseArray<Boolean> mMultiChoiceList;


    private ListItemAdapter(Context mContext, List<T> mList, @IntRange(from = 0, to = 2) int mode, int checkedPosition, List<Integer> checkedItems) {
        super(mContext, mList);
        this.mode = mode;
        mMultiChoiceList = new SparseArray<>();
        mSingleChecked = checkedPosition;
        // Initial positions are loaded only in multi mode, and a repeated position just sets the
        // same key again.
        if (mode == MODE_MULTI && checkedItems != null) {
            for (Integer position : checkedItems) {
                mMultiChoiceList.put(position, true);
            }
        }
        setOnItemClickListener(this);
    }

    ListItemAdapter(Context mContext, List<T> mList) {
        this(mContext, mList, MODE_NORMAL, -1, null);
    }

    ListItemAdapter(Context mContext, List<T> mList, int checkedItem) {
        this(mContext, mList, MODE_SINGLE, checkedItem, null);
    }

    ListItemAdapter(Context mContext, List<T> mList, List<Integer> checkedItems) {
        this(mContext, mList, MODE_MULTI, -1, checkedItems);
    }

    @Override
    public BaseViewHolder createViewHolderByViewType(Context context, int viewType) {
        View view = View.inflate(context, R.layout.ui_simple_list_item_multi, null);
        return new ItemViewHolder(view, mode);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // No check state is applied in normal mode, which matters because setChecked throws for a
        // normal-mode holder.
        super.onBindViewHolder(holder, position);
        Boolean checked;
        if (mode == MODE_SINGLE) {
            if (mSingleChecked == position) {
                ((ItemViewHolder) holder).setChecked(true);
            } else {
                ((ItemViewHolder) holder).setChecked(false);
            }
        } else if (mode == MODE_MULTI) {
            checked = mMultiChoiceList.get(position);
            if (checked != null && checked) {
                ((ItemViewHolder) holder).setChecked(true);
            } else {
                ((ItemViewHolder) holder).setChecked(false);
            }
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        if (mode == MODE_SINGLE) {
            // Clicking the already checked row does nothing, so single mode cannot clear its
            // selection; otherwise both the old and the new row are rebound so only one box shows
            // checked.
            if (mSingleChecked != position) {
                int oldPosition = mSingleChecked;
                mSingleChecked = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(mSingleChecked);
            }
        } else if (mode == MODE_MULTI) {
            // A row not yet in the map becomes checked; one already present flips its stored
            // value.
            Boolean checked = mMultiChoiceList.get(position);
            if (checked != null) {
                mMultiChoiceList.put(position, !checked);
                notifyItemChanged(position);
            } else {
                mMultiChoiceList.put(position, true);
                notifyItemChanged(position);
            }
        }
    }

    public int getCheckedItem() {
        return mSingleChecked;
    }

    /**
     * The adapter's own array is returned, so later clicks change what the caller holds.
     */
    public SparseArray<Boolean> getMultiChoiceItems() {
        return mMultiChoiceList;
    }

    public static class ItemViewHolder extends BaseViewHolder {
        final int mode;
        TextView mTextView;
        CheckBox mCheckBox;

        ItemViewHolder(View itemView, int mod) {
            super(itemView);
            this.mode = mod;
        }

        @Override
        public void bindData(int position, Object data, int mode) {
            mTextView.setText(data.toString());
        }

        /**
         * Uses mCheckBox as assigned in bindView.
         */
        public void setChecked(boolean newState) {
            switch (mode) {
                case MODE_NORMAL:
                    throw new IllegalStateException("normal list can`t be checked");
                case MODE_SINGLE:
                    mCheckBox.setChecked(newState);
                    break;
                case MODE_MULTI:
                    mCheckBox.setChecked(newState);
                    break;
            }
        }

        @Override
        public void bindView(int position) {
            mTextView = findTextView(R.id.text_simple_list_item);
            mCheckBox = (CheckBox) findViewById(R.id.checkbox_simple_list_item);
            // INVISIBLE hides the check box but keeps its layout space, unlike GONE.
            if (mode == MODE_NORMAL)
                mCheckBox.setVisibility(View.INVISIBLE);
        }
    }
}
