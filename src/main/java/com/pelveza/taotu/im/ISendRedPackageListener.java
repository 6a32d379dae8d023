/*
 * Callback contract for sending a red package of a given amount.
 */
package com.pelveza.taotu.im;

public interface ISendRedPackageListener {
    void sendRedPackage(double amount);
}
