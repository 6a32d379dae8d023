package com.pelveza.taotu.im.custom;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.pelveza.taotu.UI.aa.BillDetailsActivity;
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.im.ISendAABillListener;
import com.pelveza.taotu.im.ISendGeoMsgListener;
import com.pelveza.taotu.im.bean.LocationInfo;
import com.pelveza.taotu.im.redPackage.RedPackageDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operations of the IM chat page. When a chat opens, the senders of its conversation go into the
 * two slots that LocationActivity (a location) and SelectAAPartnerActivity (an AA bill) hand
 * their result to. A tap on a red package or an AA bill message opens its details.
 */
public class ChattingOperationCustomSample extends IMChattingPageOperateion {
    public static ISendGeoMsgListener sendGeoMsgListener;
    public static ISendAABillListener sendAABillListener;

    public ChattingOperationCustomSample(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public void onStart(Fragment fragment, final YWConversation conversation) {
        sendGeoMsgListener = new ISendGeoMsgListener() {
            @Override
            public void sendGeoMsg(LocationInfo info) {
                YWMessage message = YWMessageChannel.createGeoMessage(info.getLatitude(), info.getLongitude(),
                        info.getAddrStr());
                conversation.getMessageSender().sendMessage(message, 120, null);
            }
        };
        sendAABillListener = new ISendAABillListener() {
            @Override
            public void sendAABill(BillDetailsInfoBean.BillBean billBean) {
                // Same content as Utils.sendAABillMessage.
                JSONObject object = new JSONObject();
                try {
                    object.put("id", billBean.getId());
                    object.put("customizeMessageType", "AAPay");
                    object.put("num", billBean.getPeopleNum());
                    object.put("shareMoney", billBean.getShareMoney());
                } catch (JSONException e) {
                }
                YWCustomMessageBody body = new YWCustomMessageBody();
                body.setContent(object.toString());
                body.setSummary("[AA账单]");
                conversation.getMessageSender().sendMessage(YWMessageChannel.createCustomMessage(body), 120, null);
            }
        };
    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        if (message.getSubType() != 66 && message.getSubType() != 17) {
            return false;
        }
        JSONObject content;
        try {
            content = new JSONObject(message.getMessageBody().getContent());
        } catch (Exception e) {
            return false;
        }
        String type = content.optString("customizeMessageType");
        if ("RedPack".equals(type)) {
            Intent intent = new Intent(fragment.getActivity(), RedPackageDetailsActivity.class);
            intent.putExtra("amount", content.optDouble("AMOUNT"));
            intent.putExtra("remark", content.optString("REMARK"));
            intent.putExtra("uid", message.getAuthorUserName());
            fragment.startActivity(intent);
            return true;
        } else if ("AAPay".equals(type)) {
            Intent intent = new Intent(fragment.getActivity(), BillDetailsActivity.class);
            intent.putExtra("billId", content.optInt("id"));
            fragment.startActivity(intent);
            return true;
        }
        return false;
    }
}
