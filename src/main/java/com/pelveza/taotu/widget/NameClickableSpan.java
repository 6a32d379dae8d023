/*
 * Clickable text span drawn in blue that, on click, shows a toast and then passes the clicked view
 * to an optional ClickListener.
 */
package com.pelveza.taotu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelveza.taotu.util.UIUtil;

public  class NameClickableSpan extends ClickableSpan{
    ClickListener mClickListener;
    String text;
    Context context;
    public void setClickListener(ClickListener clickListener){
        this.mClickListener = clickListener;
    }
   public interface ClickListener{
       void onClick(View widget);
   }

    int shopUserId;

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public NameClickableSpan(String text, Context context) {
        this.text = text;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set and super is not called, so the text gets no underline.
        ds.setColor(Color.BLUE);//设置ClickableSpan内文字颜色
    }

    @Override
    public void onClick(View widget) {
        UIUtil.showToast(context, "点我做什么");
        // The listener is optional; without one, only the toast appears.
        if (mClickListener!=null){
            mClickListener.onClick(widget);
        }
    }
}
