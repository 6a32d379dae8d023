/*
 * Callback contract for sending an AA bill, given as a BillBean.
 */
package com.pelveza.taotu.im;

import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;

public interface ISendAABillListener {
    void sendAABill(BillDetailsInfoBean.BillBean billBean);

}
