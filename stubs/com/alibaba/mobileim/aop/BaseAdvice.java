// Stand-in for Alibaba OpenIM's BaseAdvice: the base of the app's customisation classes.
package com.alibaba.mobileim.aop;

public abstract class BaseAdvice {

    protected final Pointcut pointcut;

    public BaseAdvice(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
