/*
 * Names where a loaded bitmap came from, disk, memory or network, each with a numeric level.
 */
package com.fennotix.graffiti;

public enum LoadFrom {
    DISK(1),
    MEMORY(2),
    NETWORK(3);

    int level;

    LoadFrom(int level) {
        this.level = level;
    }

}
