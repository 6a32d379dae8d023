/*
 * Customizes the IM SDK's common widgets when bound to the widget pointcut: no custom dialog is
 * supplied, toasts are drawn centred on screen, and the chat screen's pull-to-refresh view is not
 * hidden.
 */
package com.pelveza.taotu.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMCommonWidget;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.IYWAlertParams;

/**
 * 用于定制相关通用控件的使用。
 */

public class CommonWidgetSample extends IMCommonWidget {

    public CommonWidgetSample(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public AlertDialog getCustomDialog(Context context, int type, IYWAlertParams alertParams, YWConversation conversation, YWMessage message) {
        //替换自己定制的dialog，返回null表示使用默认的dialog
        return null;
    }

    @Override
    public boolean showCustomToast(Context context, String info, int duration) {
        // Builds the standard toast from the given text and duration, moves it to the screen
        // centre with no offset, shows it, and returns true to report the toast as handled.
        Toast toast = Toast.makeText(context,info,duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return true;
    }

    @Override
    public boolean needHidePullToRefreshView(Activity activity, YWConversation conversation, int pageId) {
        //控制聊天界面刷新到顶部时，是否需要隐藏下拉刷新布局。
        return false;
    }
}
