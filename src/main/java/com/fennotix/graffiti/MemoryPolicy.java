/*
 * Memory cache policies as bit flags: NO_CACHE 1, NO_STORE 2, NORMAL 4.
 */
package com.fennotix.graffiti;

public enum MemoryPolicy {

    NO_CACHE(1),
    NO_STORE(1 << 1),
    NORMAL(1 << 2);

    final int policy;

    MemoryPolicy(int policy) {
        this.policy = policy;
    }

    public static boolean shouldReadWriteFromDiskCache(int memoryPolicy) {
        // True unless both the NO_CACHE and NORMAL bits are set. For example 5 gives false, while
        // 1 alone gives true.
        return (NO_CACHE.policy & memoryPolicy) == 0 || (NORMAL.policy & memoryPolicy) == 0;
    }

    public static boolean shouldReadWriteFromMemoryCache(int memoryPolicy) {
        // True unless both the NO_STORE and NORMAL bits are set. For example 6 gives false, while
        // 4 alone gives true.
        return (NO_STORE.policy & memoryPolicy) == 0 || (NORMAL.policy & memoryPolicy) == 0;
    }
}
