/*
 * Binds one field, which may be private, to one target object so it can be read and written later.
 * The field is resolved and made accessible once, in the constructor. get casts the raw value to
 * the given type, so a type mismatch shows up as ClassCastException only at read time.
 */
package com.fennotix.chameleon.setter;

import java.lang.reflect.Field;

/**
 * 通过反射读写对象的(私有)字段
 */
public class FieldAccessor<T> {
    private final Object mTarget;
    private final Field mField;
    private final Class<T> mType;

    /**
     * 在 target 的类及其父类中按名字查找字段
     */
    public FieldAccessor(Object target, String fieldName, Class<T> type) throws NoSuchFieldException {
        // The declaring class is found first because getDeclaredField only sees fields declared on
        // that exact class, not inherited ones.
        this(findDeclaring(target.getClass(), fieldName), target, fieldName, type);
    }

    /**
     * 在 declaring 类中查找字段
     */
    public FieldAccessor(Class<?> declaring, Object target, String fieldName, Class<T> type) throws NoSuchFieldException {
        mTarget = target;
        mType = type;
        mField = declaring.getDeclaredField(fieldName);
        mField.setAccessible(true);
    }

    private static Class<?> findDeclaring(Class<?> cls, String fieldName) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // The nearest class wins, so a subclass field hides a superclass field with the
                // same name.
                if (f.getName().equals(fieldName)) {
                    return c;
                }
            }
        }
        throw new NoSuchFieldException(fieldName + " in " + cls.getName());
    }

    public T get() throws IllegalAccessException {
        return mType.cast(mField.get(mTarget));
    }

    public void set(T value) throws IllegalAccessException {
        mField.set(mTarget, value);
    }
}
