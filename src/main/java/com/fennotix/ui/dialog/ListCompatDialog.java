/*
 * Shows a list in a dialog sized to a fraction of the screen. The constructor sizes the window,
 * inflates the RecyclerView layout and, in single- or multi-choice mode, adds cancel and confirm
 * buttons; an adapter is attached afterwards through setListAdapter. Pressing confirm reaches
 * onClick, which reads the current selection from that adapter, cast to ListItemAdapter, and
 * passes it to the listener for the mode. The nested Builder picks the mode, builds a matching
 * ListItemAdapter and listener, and lets a caller-supplied adapter replace the built one.
 */
package com.fennotix.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.fennotix.ui.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ListCompatDialog extends BaseCompatDialog implements android.content.DialogInterface.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Uses ListItemAdapter's mode values 0, 1 and 2 (normal, single, multi); it decides whether
     * buttons are added and which listener onClick calls.
     */
    private int mode;
    /**
     * Kept so onClick can ask it for the selection, which requires it to be a ListItemAdapter
     * whenever a matching listener is set.
     */
    private RecyclerView.Adapter mAdapter;
    private OnSingleChoiceListener singleListener;
    private OnMultiChoiceListener multiListener;
    private View mBottomDivider;

    public ListCompatDialog(Context context, RecyclerView.LayoutManager lm) {
        this(context, lm, 0);
    }

    public ListCompatDialog(Context context, RecyclerView.LayoutManager lm, @IntRange(from = 0, to = 2) int mode) {
        super(context, 0);
        this.mode = mode;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        double ratioWidth;
        double ratioHeight;
        // The width fraction is 0.75 in every branch; only the height fraction depends on density.
        // It is 0.6 for high density and for other densities at or below extra-extra-high, and 0.5
        // for extra-high, extra-extra-high and anything above.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                ratioWidth = div(3, 4, 2);
                ratioHeight = 0.6;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                ratioWidth = div(3, 4, 2);
                ratioHeight = 0.5f;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                ratioWidth = div(3, 4, 2);
                ratioHeight = 0.5f;
                break;
            default:
                if (densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
                    ratioWidth = div(3, 4, 2);
                    ratioHeight = 0.5f;
                } else if (densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
                    ratioWidth = div(3, 4, 2);
                    ratioHeight = 0.5f;
                } else {
                    ratioWidth = div(3, 4, 2);
                    ratioHeight = 0.6;
                }
                break;
        }
        if (ratioWidth != 1f && ratioHeight != 1f) {
            // For example, a 1080 by 1920 pixel screen at extra-extra-high density gives an 810 by
            // 960 pixel window, since div(3, 4, 2) is 0.75 and the height fraction is 0.5.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratioWidth);
            lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * ratioHeight);
        }
        getWindow().setAttributes(lp);
        View view = View.inflate(mContext, R.layout.dialog_items, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mBottomDivider = view.findViewById(R.id.divider_item_dialog);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setView(view);
        // Only choice modes get buttons; confirm is routed to this dialog's onClick, while cancel
        // is given no listener.
        if (mode != 0) {
            setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string._cancle), (DialogInterface.OnClickListener) null);
            setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string._sure), this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showBottomDivider(boolean show) {
        mBottomDivider.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only confirm is handled, and the listener receives the adapter's state at the moment of
        // the press; nothing is called when either the listener or the adapter is unset.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            switch (mode) {
                case ListItemAdapter.MODE_NORMAL:
                    break;
                case ListItemAdapter.MODE_SINGLE:
                    if (singleListener != null && mAdapter != null)
                        singleListener.onClick(this, ((ListItemAdapter) mAdapter).getCheckedItem());
                    break;
                case ListItemAdapter.MODE_MULTI:
                    if (multiListener != null && mAdapter != null)
                        multiListener.onClick(this, ((ListItemAdapter) mAdapter).getMultiChoiceItems());
                    break;
                default:
                    break;
            }
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager lm) {
        mRecyclerView.setLayoutManager(lm);
    }

    /**
     * In choice modes this must be called before confirm is pressed, since onClick reads the
     * selection from this adapter.
     */
    public void setListAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setSingleListener(ListCompatDialog.OnSingleChoiceListener listener) {
        singleListener = listener;
    }

    public void setMultiListener(ListCompatDialog.OnMultiChoiceListener listener) {
        multiListener = listener;
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1
     * @param v2
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps each value's decimal form, so 3 and 4 become 3.0 and
        // 4.0 and the quotient rounds half up to 0.75 at scale 2.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public interface OnSingleChoiceListener {
        void onClick(ListCompatDialog dialog, int checkedPosition);
    }

    /**
     * The map comes from the adapter, where rows toggled off stay as entries with the value false,
     * so the values must be checked, not only the keys.
     */
    public interface OnMultiChoiceListener {
        void onClick(ListCompatDialog dialog, SparseArray<Boolean> checkedItems);
    }

    /**
     * bindData, singleChoice and multiChoice each overwrite mode, so the last one called wins;
     * bindData resets mode to normal, so it has to come before a choice call.
     */
    public static class Builder<T> {
        Context context;
        List<T> mList;
        int mode = 0;
        RecyclerView.Adapter adapter;
        RecyclerView.LayoutManager mLayoutManager;
        int checkedItem = 0;
        List<Integer> checkedItems;
        OnSingleChoiceListener OnSingleChoiceListener;
        OnMultiChoiceListener OnMultiChoiceListener;

        public Builder(Context context, RecyclerView.LayoutManager lm) {
            this.context = context;
            this.mLayoutManager = lm;
        }

        public Builder bindData(List<T> list) {
            mode = ListItemAdapter.MODE_NORMAL;
            mList = list;
            return this;
        }

        public Builder singleChoice(int checkedItem, OnSingleChoiceListener listener) {
            mode = ListItemAdapter.MODE_SINGLE;
            this.checkedItem = checkedItem;
            this.OnSingleChoiceListener = listener;
            return this;
        }

        public Builder multiChoice(List<Integer> checkedItems, OnMultiChoiceListener listener) {
            mode = ListItemAdapter.MODE_MULTI;
            this.checkedItems = checkedItems;
            this.OnMultiChoiceListener = listener;
            return this;
        }

        public Builder setRecyclerAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public ListCompatDialog build() {
            ListCompatDialog dialog = null;
            RecyclerView.Adapter adapter = null;
            switch (mode) {
                case ListItemAdapter.MODE_NORMAL:
                    dialog = new ListCompatDialog(context, mLayoutManager);
                    adapter = new ListItemAdapter<T>(context, mList);
                    break;
                case ListItemAdapter.MODE_SINGLE:
                    dialog = new ListCompatDialog(context, mLayoutManager, ListItemAdapter.MODE_SINGLE);
                    adapter = new ListItemAdapter<T>(context, mList, checkedItem);
                    dialog.setSingleListener(OnSingleChoiceListener);
                    break;
                case ListItemAdapter.MODE_MULTI:
                    dialog = new ListCompatDialog(context, mLayoutManager, ListItemAdapter.MODE_MULTI);
                    // A missing initial selection becomes an empty list, so the multi-choice list
                    // starts with nothing checked.
                    if (checkedItems == null)
                        checkedItems = new ArrayList<>();
                    adapter = new ListItemAdapter<T>(context, mList, checkedItems);
                    dialog.setMultiListener(OnMultiChoiceListener);
                    break;
                default:
                    break;
            }
            // An adapter given through setRecyclerAdapter replaces the built one while the choice
            // listener stays set, so in choice modes it has to be a ListItemAdapter for confirm to
            // read a selection.
            dialog.setListAdapter(this.adapter != null ? this.adapter : adapter);
            return dialog;
        }
    }

}
