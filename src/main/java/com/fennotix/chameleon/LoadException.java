/*
 * Checked exception for a skin APK that cannot load or was superseded.
 */
package com.fennotix.chameleon;

/**
 * 处理相关的加载异常
 */
public class LoadException extends Exception {
    public LoadException(String detailMessage) {
        super(detailMessage);
    }
}
