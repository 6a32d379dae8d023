// Stand-in for Flyco Dialog's alert dialog base: a title, a text and one to three buttons, each calling the OnBtnClickL set for it.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Buttons are laid out left to right; the n-th listener given to setOnBtnClickL answers the n-th
 * button. A button without a listener closes the dialog.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    private static final String[][] DEFAULT_BTN_TEXTS = {
            {"确定"}, {"取消", "确定"}, {"取消", "确定", "继续"}};

    /**
     * No setter changes the title in this stub, so a shown title always reads 温馨提示; the library's
     * alert dialogs let a caller set it with title(String).
     */
    protected String mTitle = "温馨提示";
    protected boolean mTitleShow = true;
    protected String mContent = "";
    protected int mContentGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts;
    private OnBtnClickL[] mBtnClickLs = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public T isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        mBtnNum = Math.max(1, Math.min(3, btnNum));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return (T) this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnClickLs = new OnBtnClickL[3];
        for (int i = 0; i < onBtnClickLs.length && i < mBtnClickLs.length; i++) {
            mBtnClickLs[i] = onBtnClickLs[i];
        }
    }

    /** Whether the buttons sit at the right in their own width (true) or share the row (false). */
    protected abstract boolean buttonsAtRight();

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundRect(Color.WHITE, 6));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        LinearLayout root = (LinearLayout) mContentView;
        root.removeAllViews();
        if (mTitleShow) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(18);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(mContentGravity);
            title.setPadding(dp(16), dp(16), dp(16), 0);
            root.addView(title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView content = new TextView(mContext);
        content.setText(mContent);
        content.setTextSize(15);
        content.setTextColor(Color.parseColor("#555555"));
        content.setGravity(mContentGravity);
        content.setPadding(dp(16), dp(16), dp(16), dp(16));
        content.setMinHeight(dp(64));
        root.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.RIGHT);
        String[] texts = DEFAULT_BTN_TEXTS[mBtnNum - 1];
        for (int i = 0; i < mBtnNum; i++) {
            TextView button = new TextView(mContext);
            button.setText(mBtnTexts != null && i < mBtnTexts.length ? mBtnTexts[i] : texts[i]);
            button.setTextSize(16);
            // Colours, text sizes and padding are fixed in this stub; the library's alert dialogs
            // take them from setters such as titleTextColor and btnTextColor.
            button.setTextColor(i == mBtnNum - 1 ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(16), dp(12), dp(16), dp(12));
            button.setClickable(true);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickLs[index] != null) {
                        mBtnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            LinearLayout.LayoutParams lp = buttonsAtRight()
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(48))
                    : new LinearLayout.LayoutParams(0, dp(48), 1);
            buttons.addView(button, lp);
        }
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
