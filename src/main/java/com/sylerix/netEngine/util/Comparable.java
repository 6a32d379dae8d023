/*
 * Ordering contract that takes a plain Object, so implementers must cast the argument.
 */
package com.sylerix.netEngine.util;

public interface Comparable {

    int compareTo(Object o);
}
