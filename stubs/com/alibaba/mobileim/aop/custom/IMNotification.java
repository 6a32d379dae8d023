// Stand-in for Alibaba OpenIM's IMNotification: base of the app's notification settings (the in-memory stand-in posts no notifications).
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;

public class IMNotification extends BaseAdvice {

    public IMNotification(Pointcut pointcut) {
        super(pointcut);
    }
}
