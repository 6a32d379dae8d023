// Stand-in for Alibaba OpenIM's AdviceBinder: keeps the customisation class bound to each pointcut and builds it when the chat kit first needs it.
package com.alibaba.mobileim.aop;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<? extends BaseAdvice>> sBindings =
            new EnumMap<>(PointCutEnum.class);
    private static final Map<PointCutEnum, BaseAdvice> sAdvices = new EnumMap<>(PointCutEnum.class);

    /** Binding again replaces the earlier class. */
    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<? extends BaseAdvice> advice) {
        sBindings.put(pointcut, advice);
        sAdvices.remove(pointcut);
    }

    /**
     * The advice bound to a pointcut, built once through its (Pointcut) constructor, which may be
     * private; null when nothing is bound.
     */
    public static synchronized BaseAdvice getAdvice(PointCutEnum pointcut) {
        BaseAdvice advice = sAdvices.get(pointcut);
        Class<? extends BaseAdvice> type = sBindings.get(pointcut);
        if (advice == null && type != null) {
            try {
                Constructor<? extends BaseAdvice> constructor = type.getDeclaredConstructor(Pointcut.class);
                constructor.setAccessible(true);
                advice = constructor.newInstance(pointcut);
            } catch (Exception e) {
                throw new IllegalStateException("cannot build " + type.getName() + " for " + pointcut, e);
            }
            sAdvices.put(pointcut, advice);
        }
        return advice;
    }
}
