/*
 * Binds five app classes to IM SDK pointcuts through AdviceBinder, one class per pointcut: chat
 * UI, chat operations, notification alerts, global SDK configuration and common widgets.
 */
package com.pelveza.taotu.im;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.pelveza.taotu.im.custom.ChattingOperationCustomSample;
import com.pelveza.taotu.im.custom.ChattingUICustomSample;
import com.pelveza.taotu.im.custom.YWSDKGlobalConfigSample;

public class CustomSampleHelper {

  private static String TAG = CustomSampleHelper.class.getSimpleName();

  /**
   * Only Class objects are passed here, not instances; CommonWidgetSample, for one, takes a
   * Pointcut in its constructor and is never built in this method.
   */
  public static void initCustom() {
    //自定消息展示UI逻辑
    AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomSample.class);
    //自定义消息会话界面逻辑
    AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustomSample.class);
    //自定义通知栏提醒
    AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);
    //自定义SDK全局配置
    AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, YWSDKGlobalConfigSample.class);
    //自定义通用控件显示
    AdviceBinder.bindAdvice(PointCutEnum.COMMON_WIDGET_POINTCUT, CommonWidgetSample.class);
  }
}
