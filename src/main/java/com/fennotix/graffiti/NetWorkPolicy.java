/*
 * Network policies as bit flags: NO_CACHE 1, NO_STORE 2, OFFLINE 4. They can be combined into one
 * int.
 */
package com.fennotix.graffiti;

public enum NetWorkPolicy {

    NO_CACHE(1),
    NO_STORE(1 << 1),
    OFFLINE(1 << 2);

    final int policy;

    NetWorkPolicy(int policy) {
        this.policy = policy;
    }

    public static boolean shuoldReadFromMemoryCache(int networkPolicy) {
        // Only the NO_CACHE bit matters here. For example 3 gives false and 4 gives true.
        return (NO_CACHE.policy & networkPolicy) == 0 ;
    }

    public static boolean shuoldWriteToMemory(int networkPolicy) {
        // Only the NO_STORE bit matters here. For example 2 gives false and 5 gives true.
        return (NO_STORE.policy &networkPolicy) == 0;
    }
}
