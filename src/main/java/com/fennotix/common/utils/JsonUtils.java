/*
 * Maps org.json data onto plain Java objects by reflection. The entry points parse text or take a
 * JSONArray. toBean builds an instance with its no-argument constructor and fills each eligible
 * field. convert turns one JSON value into a declared type, calling toBean for nested objects and
 * itself for list items. Bad text, values that cannot be converted and failed field writes end as
 * null, a skipped item or a log line. A class without a no-argument constructor throws
 * IllegalArgumentException.
 */
package com.fennotix.common.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * JSON 转 Bean: 按字段名取值(包括父类的字段), 字段类型决定如何转换.
 * 支持 String、基本类型及其包装类(数字可来自字符串)、嵌套 Bean、List&lt;Bean&gt;.
 * JSON 中没有或为 null 的键不改变字段的默认值.
 */
public class JsonUtils {
    static final String TAG = "JsonUtils";

    /**
     * @return 解析得到的对象; json 为空、"null" 或无法解析时返回 null
     */
    public static <T> T executeObject(String json, Class<T> clazz) {
        // Blank text and the literal null give null without logging. The IllegalArgumentException
        // that toBean can throw is not caught here and reaches the caller.
        if (json == null || json.trim().length() == 0 || "null".equals(json.trim())) {
            return null;
        }
        try {
            return toBean(new JSONObject(json), clazz);
        } catch (JSONException e) {
            Log.e(TAG, "executeObject: " + e.getMessage());
            return null;
        }
    }

    /**
     * @return 列表, jsonArray 为 null 时为空列表
     */
    public static <T> List<T> executeJsonArray(JSONArray jsonArray, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Elements that convert to null are dropped, so the list can be shorter than the
            // array.
            Object value = convert(jsonArray.opt(i), clazz, clazz);
            if (value != null) {
                list.add(clazz.cast(value));
            }
        }
        return list;
    }

    public static <T> List<T> executeJsonArray(String json, Class<T> clazz) {
        // Follows the same blank and null rules as executeObject, but returns a new empty list
        // instead of null.
        if (json == null || json.trim().length() == 0 || "null".equals(json.trim())) {
            return new ArrayList<>();
        }
        try {
            return executeJsonArray(new JSONArray(json), clazz);
        } catch (JSONException e) {
            Log.e(TAG, "executeJsonArray: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    private static <T> T toBean(JSONObject json, Class<T> clazz) {
        T bean;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
        // Walks from the class up to, but not including, Object, so inherited fields are filled
        // too. A name declared in both a subclass and a superclass gets the same JSON value in
        // both fields.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static, transient, final and synthetic fields are never set. isNull is true both
                // for a missing key and for a JSON null, so either case keeps the constructor's
                // default value.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod)
                        || field.isSynthetic() || json.isNull(field.getName())) {
                    continue;
                }
                Object value = convert(json.opt(field.getName()), field.getType(), field.getGenericType());
                // A value that converts to null, such as "abc" for an int field, leaves the field
                // untouched instead of zeroing it.
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(bean, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // A write can still be refused, for example an ArrayList built for a field
                    // declared as Set. It is only logged, and the remaining fields are still
                    // filled.
                    Log.e(TAG, "set " + field.getName() + ": " + e.getMessage());
                }
            }
        }
        return bean;
    }

    /**
     * 把 JSON 值转成 type; 转不了时返回 null
     */
    private static Object convert(Object value, Class<?> type, Type genericType) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            // Any JSON value becomes a String: 5 becomes "5", and a nested object becomes its JSON
            // text.
            return value.toString();
        }
        if (type == Object.class) {
            return value;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == Character.class) {
            return toPrimitive(value, type);
        }
        if (Collection.class.isAssignableFrom(type)) {
            // A collection may also arrive as a string holding array text, such as "[1,2]". Any
            // other string gives null.
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : parseArray(value.toString());
            if (array == null) {
                return null;
            }
            Type itemType = Object.class;
            if (genericType instanceof ParameterizedType) {
                // The element type comes from the declared type argument, so List<User> gives
                // User. A raw List or a wildcard falls back to Object, which keeps items as raw
                // JSON values.
                itemType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            }
            Class<?> itemClass = itemType instanceof Class ? (Class<?>) itemType : Object.class;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = convert(array.opt(i), itemClass, itemType);
                if (item != null) {
                    list.add(item);
                }
            }
            // Always returns an ArrayList, whatever collection type the field declares.
            return list;
        }
        // Interfaces and abstract types other than collections cannot be built, so fields such as
        // a Map stay unset.
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        // A nested bean may arrive as a JSONObject or as a string holding object text. Any other
        // value, such as a number or an array, gives null.
        JSONObject object = null;
        if (value instanceof JSONObject) {
            object = (JSONObject) value;
        } else if (value instanceof String) {
            try {
                object = new JSONObject((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        return object == null ? null : toBean(object, type);
    }

    private static JSONArray parseArray(String s) {
        try {
            return new JSONArray(s);
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object toPrimitive(Object value, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                // A number maps to false only when it is zero, so 0.5 gives true.
                return ((Number) value).doubleValue() != 0;
            }
            String s = value.toString().trim();
            // Only "true" in any case or "1" count as true. Every other string, including "yes",
            // gives false rather than null.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (type == char.class || type == Character.class) {
            String s = value.toString();
            // Only the first character is kept, so "abc" gives 'a'. An empty string gives null,
            // and the field is skipped.
            return s.length() > 0 ? s.charAt(0) : null;
        }
        double d;
        long l;
        if (value instanceof Number) {
            d = ((Number) value).doubleValue();
            l = ((Number) value).longValue();
        } else {
            String s = value.toString().trim();
            // Parsing as long first keeps full precision for large integers. A value like "3.7"
            // fails that step and goes through double, which gives l = 3 by truncation.
            try {
                l = Long.parseLong(s);
                d = l;
            } catch (NumberFormatException e) {
                try {
                    d = Double.parseDouble(s);
                    l = (long) d;
                } catch (NumberFormatException e2) {
                    return null;
                }
            }
        }
        if (type == int.class || type == Integer.class) {
            // Narrowing casts wrap without error: 3000000000 as int becomes -1294967296, and 300
            // as byte becomes 44.
            return (int) l;
        } else if (type == long.class || type == Long.class) {
            return l;
        } else if (type == double.class || type == Double.class) {
            return d;
        } else if (type == float.class || type == Float.class) {
            return (float) d;
        } else if (type == short.class || type == Short.class) {
            return (short) l;
        } else if (type == byte.class || type == Byte.class) {
            return (byte) l;
        }
        // Other Number types, such as BigDecimal, end here as null, so their fields are skipped.
        return null;
    }
}
