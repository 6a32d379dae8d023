/*
 * Customizes the IM chat page for red package and AA bill messages. Each onStart replaces the two
 * static listener slots with senders bound to the conversation just opened, so a location or bill
 * handed to them goes to the most recently started chat. getCustomView and onMessageClick both
 * parse the body through content() and branch on customizeMessageType: RedPack and AAPay become
 * coloured text cards, and a tap opens the matching details screen. Other messages get no custom
 * view and no click handling here.
 */
package com.pelveza.taotu.im.custom;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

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
 * their result to. Red package and AA bill messages show as cards; a tap opens their details.
 */
public class ChattingOperationCustomSample extends IMChattingPageOperateion {
    /**
     * Public static so other activities can reach the open chat. Both stay null until the first
     * onStart, and nothing in this class clears them afterwards.
     */
    public static ISendGeoMsgListener sendGeoMsgListener;
    public static ISendAABillListener sendAABillListener;

    public ChattingOperationCustomSample(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public void onStart(Fragment fragment, final YWConversation conversation) {
        // Captures the final conversation parameter, so each listener sends into the chat that was
        // open when it was created.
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
                // These keys must match what getCustomView and onMessageClick read:
                // customizeMessageType selects the card, id opens the bill, and num and shareMoney
                // fill the card text.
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

    /** RedPack and AAPay messages have no bubble (ChattingUICustomSample.getMsgBackgroundResId): they are cards. */
    @Override
    public View getCustomView(Fragment fragment, YWMessage message) {
        // content() gives null for non-custom or unparsable messages. Mapping that to an empty
        // type lets neither branch match, so content is non-null inside both branches.
        JSONObject content = content(message);
        String type = content == null ? "" : content.optString("customizeMessageType");
        TextView card = new TextView(fragment.getActivity());
        if ("RedPack".equals(type)) {
            // Example: summary "红包", AMOUNT 8.8 and REMARK "恭喜" give the three lines "红包", "¥8.8"
            // and "恭喜".
            card.setText(message.getMessageBody().getSummary() + "\n¥" + content.optDouble("AMOUNT") + "\n"
                    + content.optString("REMARK"));
            card.setBackgroundColor(Color.parseColor("#F25542"));
        } else if ("AAPay".equals(type)) {
            // Example: shareMoney 25.5 and num 4 give "[AA账单]", "每人¥25.5" and "共4人". A shareMoney
            // of 30 prints as 30.0 because optDouble returns a double.
            card.setText("[AA账单]\n每人¥" + content.optDouble("shareMoney") + "\n共" + content.optInt("num") + "人");
            card.setBackgroundColor(Color.parseColor("#FA9D3B"));
        } else {
            return null;
        }
        card.setTextColor(Color.WHITE);
        card.setPadding(30, 20, 30, 20);
        return card;
    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        JSONObject content = content(message);
        // Uses the same parse and empty-type mapping as getCustomView, so only messages drawn as
        // cards react to taps here.
        String type = content == null ? "" : content.optString("customizeMessageType");
        if ("RedPack".equals(type)) {
            Intent intent = new Intent(fragment.getActivity(), RedPackageDetailsActivity.class);
            intent.putExtra("amount", content.optDouble("AMOUNT"));
            intent.putExtra("remark", content.optString("REMARK"));
            intent.putExtra("uid", message.getAuthorUserName());
            fragment.startActivity(intent);
            return true;
        } else if ("AAPay".equals(type)) {
            Intent intent = new Intent(fragment.getActivity(), BillDetailsActivity.class);
            // optInt gives 0 when id is missing or not numeric, and the details screen then
            // receives billId 0.
            intent.putExtra("billId", content.optInt("id"));
            fragment.startActivity(intent);
            return true;
        }
        return false;
    }

    /** The JSON of a custom message (sub type 66 or 17), else null. */
    private static JSONObject content(YWMessage message) {
        // Only these two sub types are parsed; any other message returns null without reading the
        // body.
        if (message.getSubType() != 66 && message.getSubType() != 17) {
            return null;
        }
        try {
            return new JSONObject(message.getMessageBody().getContent());
        } catch (Exception e) {
            return null;
        }
    }
}
