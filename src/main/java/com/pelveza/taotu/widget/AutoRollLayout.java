/*
 * Banner that wraps a ViewPager with one ImageView per item, each loaded from the item's URL
 * through Glide. A Runnable that reposts itself advances the page every 3 seconds while auto roll
 * is allowed. setAllowAutoRoll, attach and detach start and stop it, and the stored flag lets
 * reattaching resume rolling. Tapping a page reports that page's index to the listener.
 */
package com.pelveza.taotu.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 横向翻页显示一组网络图片, 允许时每 3 秒自动翻到下一张(最后一张之后回到第一张), 点击图片回调其位置
 */
public class AutoRollLayout extends FrameLayout {
    private static final long ROLL_INTERVAL = 3000;

    private final ViewPager mViewPager;
    /**
     * The list given to setItems is kept as is, not copied, and the adapter reads count and URLs
     * straight from it.
     */
    private List<IShowItem> mItems = new ArrayList<>();
    /**
     * Kept so onAttachedToWindow can restart the timer after detaching cancelled it.
     */
    private boolean mAllowAutoRoll;
    private int mWidth;
    private int mHeight;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 items there is no other page, but the task still reposts itself.
            if (mItems.size() > 1) {
                // Wraps to the first page. For example, with 3 items on page 2, (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mItems.size());
            }
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setItems(List<IShowItem> items) {
        mItems = items == null ? new ArrayList<IShowItem>() : items;
        // A fresh adapter makes the pager rebuild every page from the new list.
        mViewPager.setAdapter(new RollAdapter());
    }

    public void setAllowAutoRoll(boolean allowAutoRoll) {
        mAllowAutoRoll = allowAutoRoll;
        // Removing first keeps repeated calls from posting the task twice, which would roll twice
        // as often.
        removeCallbacks(mRollTask);
        if (allowAutoRoll) {
            postDelayed(mRollTask, ROLL_INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 图片按 width x height 加载(px)
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-posts the timer that onDetachedFromWindow cancelled, if rolling is allowed.
        setAllowAutoRoll(mAllowAutoRoll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the pending Runnable stops firing for a view that is off screen.
        removeCallbacks(mRollTask);
        super.onDetachedFromWindow();
    }

    private class RollAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's ImageView serves as its own key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide resizes only when both dimensions were set to positive values; otherwise it
            // sizes to the ImageView.
            if (mWidth > 0 && mHeight > 0) {
                Glide.with(getContext()).load(mItems.get(position).getImageUrl()).override(mWidth, mHeight).into(imageView);
            } else {
                Glide.with(getContext()).load(mItems.get(position).getImageUrl()).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // position is captured per page, so the reported index matches the item's
                        // place in the list.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface IShowItem {
        String getImageUrl();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
