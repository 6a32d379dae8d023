package com.pelveza.taotu.im.custom;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.pelveza.taotu.im.ISendAABillListener;
import com.pelveza.taotu.im.ISendGeoMsgListener;

/**
 * Operations of the IM chat page. The chat page that opens LocationActivity or the AA bill
 * screens puts the sender of its own conversation into these slots first; LocationActivity and
 * SelectAAPartnerActivity hand their result to it.
 */
public class ChattingOperationCustomSample extends IMChattingPageOperateion {
    public static ISendGeoMsgListener sendGeoMsgListener;
    public static ISendAABillListener sendAABillListener;

    public ChattingOperationCustomSample(Pointcut pointcut) {
        super(pointcut);
    }
}
