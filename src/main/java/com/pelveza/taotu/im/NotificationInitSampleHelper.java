package com.pelveza.taotu.im;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;

/**
 * Notification-bar settings of the IM SDK; CustomSampleHelper binds it to NOTIFICATION_POINTCUT.
 * It keeps the SDK's defaults.
 */
public class NotificationInitSampleHelper extends IMNotification {

    public NotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }
}
