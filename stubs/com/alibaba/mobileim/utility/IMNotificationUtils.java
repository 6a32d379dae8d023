// Stand-in for Alibaba OpenIM's IMNotificationUtils: the kit's toasts, shown through the app's IMCommonWidget when one is bound.
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMCommonWidget;

public class IMNotificationUtils {

    private static final IMNotificationUtils sInstance = new IMNotificationUtils();

    public static IMNotificationUtils getInstance() {
        return sInstance;
    }

    public void showToast(Context context, String text) {
        IMCommonWidget widget = (IMCommonWidget) AdviceBinder.getAdvice(PointCutEnum.COMMON_WIDGET_POINTCUT);
        if (widget == null || !widget.showCustomToast(context, text, Toast.LENGTH_SHORT)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text, Context context) {
        showToast(context, text);
    }
}
