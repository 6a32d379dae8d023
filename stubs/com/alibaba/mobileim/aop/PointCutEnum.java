// Stand-in for Alibaba OpenIM's PointCutEnum: the places of the chat kit an app may customise.
package com.alibaba.mobileim.aop;

/** Each constant is also the Pointcut its advice is built with. */
public enum PointCutEnum implements Pointcut {
    CHATTING_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_OPERATION_POINTCUT,
    NOTIFICATION_POINTCUT,
    YWSDK_GLOBAL_CONFIG_POINTCUT,
    COMMON_WIDGET_POINTCUT
}
