package com.sylerix.netEngine.common;

/**
 * Told how far a transfer has got.
 */
public interface ProgressCb {

    void progress(ProgressInfo info);
}
