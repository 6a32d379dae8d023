// Stand-in for Flyco Dialog's OnBtnClickL: hears a click on one button of an alert dialog.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
