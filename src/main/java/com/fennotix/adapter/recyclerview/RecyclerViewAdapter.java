/*
 * Generic RecyclerView adapter over a list the caller owns. onCreateViewHolder asks the subclass
 * for a holder by view type and attaches click and long-click handlers to its itemView.
 * onBindViewHolder runs bindView and then bindData with the item and its type. The view type comes
 * from the item when it implements IViewTypeResolver. The listener fields are read when a click
 * happens, so listeners set after holders exist still take effect.
 */
package com.fennotix.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.adapter.IViewTypeResolver;

import java.util.List;

/**
 * 通用 RecyclerView 适配器: ViewHolder 由子类按 viewType 创建, item 实现
 * {@link IViewTypeResolver} 时由它决定 viewType, 否则为 0.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mList;
    protected RecyclerView mRecyclerView;
    /**
     * May stay null; both click handlers check for null each time they run.
     */
    OnItemClickListener mItemClickListener;
    OnItemLongClickListener mItemLongClickListener;

    public RecyclerViewAdapter(Context context, List<T> list) {
        this(context, list, null);
    }

    public RecyclerViewAdapter(Context context, List<T> list, RecyclerView recyclerView) {
        mContext = context;
        mList = list;
        mRecyclerView = recyclerView;
    }

    public abstract BaseViewHolder<T> createViewHolderByViewType(Context context, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = createViewHolderByViewType(mContext, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when the click happens, not captured when the holder
                // is made, because the holder is reused for other rows. NO_POSITION is ignored.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemLongClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire. With no listener, false lets the click go through.
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(position);
        // The view type is worked out again from the item rather than read from the holder.
        holder.bindData(position, mList.get(position), getItemViewType(position));
    }

    @Override
    public int getItemViewType(int position) {
        T item = mList.get(position);
        if (item instanceof IViewTypeResolver) {
            return ((IViewTypeResolver) item).getViewType();
        }
        // Items that do not implement the resolver all share type 0, so createViewHolderByViewType
        // must handle 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty. RecyclerView only binds positions below this count, so the
        // other methods read mList without a null check.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }
}
