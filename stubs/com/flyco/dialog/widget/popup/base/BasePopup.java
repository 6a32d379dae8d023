// Stand-in for Flyco Dialog's BasePopup: a dialog window placed next to an anchor view, with content from onCreatePopupView().
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * gravity(Gravity.BOTTOM) puts the popup below the anchor, Gravity.TOP above it; offset moves it
 * by the given dp. The popup is as wide as the anchor.
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;
    private float mOffsetX;
    private float mOffsetY;

    public BasePopup(Context context) {
        super(context);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return (T) this;
    }

    @Override
    protected void onPlaceWindow(Window window) {
        if (mAnchorView == null) {
            super.onPlaceWindow(window);
            return;
        }
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mAnchorView.getWidth() > 0 ? mAnchorView.getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = location[0] + dp(mOffsetX);
        if (mGravity == Gravity.TOP) {
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(params.width > 0 ? params.width : 0,
                    params.width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            params.y = location[1] - mContentView.getMeasuredHeight() + dp(mOffsetY);
        } else {
            params.y = location[1] + mAnchorView.getHeight() + dp(mOffsetY);
        }
        window.setAttributes(params);
    }
}
