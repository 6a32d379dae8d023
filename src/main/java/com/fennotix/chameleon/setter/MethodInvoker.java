/*
 * Finds a method that may be non-public once, walking up from the target's class, and then calls
 * it on that same target by reflection. The result is cast to T without a check.
 */
package com.fennotix.chameleon.setter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射调用对象的(非公开)方法
 */
public class MethodInvoker<T> {
    private final Object mTarget;
    private final Method mMethod;

    /**
     * 在 target 的类及其父类中查找方法; paramTypes 为 null 表示无参数
     */
    public MethodInvoker(Object target, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        mTarget = target;
        Class<?>[] types = paramTypes == null ? new Class<?>[0] : paramTypes;
        Method method = null;
        // getDeclaredMethod ignores inherited methods, so each superclass is tried in turn until
        // one declares the name with exactly these parameter types.
        for (Class<?> c = target.getClass(); c != null && method == null; c = c.getSuperclass()) {
            try {
                method = c.getDeclaredMethod(methodName, types);
            } catch (NoSuchMethodException e) {
                // 继续在父类中查找
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(methodName + " in " + target.getClass().getName());
        }
        method.setAccessible(true);
        mMethod = method;
    }

    @SuppressWarnings("unchecked")
    public T invoke(Object... args) throws IllegalAccessException, InvocationTargetException {
        // Exceptions thrown by the method arrive wrapped in InvocationTargetException, and a void
        // method yields null.
        return (T) mMethod.invoke(mTarget, args);
    }
}
