/*
 * Name/value parameter whose sort key is fixed at construction and used to order parameters.
 */
package com.sylerix.netEngine.util.oauth;

import com.sylerix.netEngine.util.Comparable;

public class ParameterEntry implements Comparable {
    String mKey = null;

    String mName;

    String mValue;

    public ParameterEntry(String name, String value) {
        mName = name;
        mValue = value;
        // The key is the encoded name, one space, then the encoded value; it never changes after
        // construction.
        mKey = OAuth.percentEncode(name) + " " + OAuth.percentEncode(value);
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public int compareTo(ParameterEntry anotherEntry) {
        return mKey.compareTo(anotherEntry.mKey);
    }

    /**
     * 接口方法
     */
    public int compareTo(Object o) {
        // Throws ClassCastException for any argument that is not a ParameterEntry.
        return compareTo((ParameterEntry) o);
    }

    public String toString() {
        return mKey;
    }
}
