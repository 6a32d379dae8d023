/*
 * Callback contract for reporting an error message together with the exception behind it.
 */
package com.pelveza.taotu.util;

@SuppressWarnings("unused")
public interface GsonQuickLogger {
    public void e(String error, Exception e);
}
