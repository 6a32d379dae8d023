// Stand-in for Alibaba OpenIM's IMCommonWidget: base of the app's toast and dialog customisation.
package com.alibaba.mobileim.aop.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.IYWAlertParams;

public class IMCommonWidget extends BaseAdvice {

    public IMCommonWidget(Pointcut pointcut) {
        super(pointcut);
    }

    /** A dialog to use instead of the kit's own, or null for the kit's own. */
    public AlertDialog getCustomDialog(Context context, int type, IYWAlertParams alertParams,
                                       YWConversation conversation, YWMessage message) {
        return null;
    }

    /**
     * Called for every toast of the kit (IMNotificationUtils); true means the app has shown it,
     * false lets the kit show a plain toast.
     */
    public boolean showCustomToast(Context context, String info, int duration) {
        return false;
    }

    public boolean needHidePullToRefreshView(Activity activity, YWConversation conversation, int pageId) {
        return false;
    }
}
