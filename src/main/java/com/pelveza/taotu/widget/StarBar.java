/*
 * Rating bar that draws five stars and sets a score from 0 to 5 by tapping or dragging. A touch's
 * x position maps to a score, partial stars are drawn by clipping a filled star over a grey one,
 * and the listener fires only when the score changes. The score starts at 0 and changes only
 * through touch.
 */
package com.pelveza.taotu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评分条: 5 颗星, 点按或拖动选择分数(0-5), 分数改变时通知 OnStarChangeListener
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private int mStarSize;
    private int mSpacing;
    /**
     * Current score from 0 to 5, fractional unless integer marks are on.
     */
    private float mMark;
    private boolean mIntegerMark;
    private OnStarChangeListener mListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Star size 24 dp and gap 6 dp, scaled by density and truncated to whole pixels.
        mStarSize = (int) (24 * density);
        mSpacing = (int) (6 * density);
    }

    /**
     * @param integerMark true 时分数只取整数(按到一颗星的任何位置都算整颗)
     */
    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: stars are 48 px and gaps 12 px, so 5 * 48 + 4 * 12 = 288 px plus
        // padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mSpacing);
            buildStar(left, getPaddingTop());
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStarPath, mPaint);
            // Portion of star i to fill. With a score of 3.5, stars 0 to 2 are capped at 1, star 3
            // gets 0.5, and star 4 gets -0.5 and is skipped.
            float filled = Math.min(1f, mMark - i);
            if (filled > 0) {
                // save and restore keep this star's clip from cutting off the stars drawn after
                // it.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + mStarSize * filled, getPaddingTop() + mStarSize);
                mPaint.setColor(COLOR_FILL);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        // Ten points, 36 degrees apart, alternate between the full radius and 0.4 of it. They
        // start straight up at -90 degrees and outline a five-pointed star.
        float r = mStarSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // The single path is reused for every star, so it is cleared before each rebuild.
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            float radius = i % 2 == 0 ? r : r * 0.4f;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Example with 48 px stars and 12 px gaps (60 px per step). x = 150 gives index 2
                // and (150 - 120) / 48 = 0.625, so the score is 2.625. x = 110 falls in a gap,
                // where the fraction is capped at 1, so the score is 2.
                int index = (int) (x / (mStarSize + mSpacing));
                float inStar = Math.min(1f, (x - index * (mStarSize + mSpacing)) / mStarSize);
                // Touches left of the first star give a negative fraction and clamp to 0; touches
                // past the last star clamp to 5.
                float mark = Math.max(0f, Math.min(STAR_COUNT, index + inStar));
                if (mIntegerMark) {
                    // Rounding up makes any touch inside a star count it whole. For example, 2.1
                    // becomes 3, while 0 stays 0.
                    mark = (float) Math.ceil(mark);
                }
                if (mark != mMark) {
                    mMark = mark;
                    invalidate();
                    if (mListener != null) {
                        mListener.onStarChange(mMark);
                    }
                }
                // Consuming DOWN keeps the following MOVE and UP events coming to this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
