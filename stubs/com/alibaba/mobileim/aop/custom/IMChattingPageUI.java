// Stand-in for Alibaba OpenIM's IMChattingPageUI: base of the app's chat-screen look (bound to CHATTING_FRAGMENT_UI_POINTCUT).
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The defaults are the kit's own look. The stand-in chat screen (kit.chat.ChattingActivity) asks:
 * onStart, onInitFinished, needHideTitleView, getCustomTitleView, isUseChattingCustomViewAdvice,
 * getChattingFragmentCustomViewAdvice, getChattingBackgroundResId, getMsgBackgroundResId,
 * getCustomTextColor, needShowName, getDefaultHeadImageResId, modify*ItemParentViewAfterSetValue,
 * needHideChattingReplyBar, getSendButtonBgId, getMenuList and onItemClick. It has no images,
 * voice, faces or input plugins, so the other settings are kept and not read.
 */
public class IMChattingPageUI extends BaseAdvice {

    public IMChattingPageUI(Pointcut pointcut) {
        super(pointcut);
    }

    /** A bubble drawable id for a message; 0 is the kit's bubble, -1 no bubble. */
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isMe) {
        return 0;
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public float getRoundRadiusDps() {
        return 0f;
    }

    /** A drawable id for the message list's background; 0 is none. */
    public int getChattingBackgroundResId() {
        return 0;
    }

    public Bitmap processBitmapOfLeftImageMsg(Bitmap bitmap) {
        return bitmap;
    }

    public Bitmap processBitmapOfRightImageMsg(Bitmap bitmap) {
        return bitmap;
    }

    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /** A title bar to use instead of the kit's, or null. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater,
                                   YWConversation conversation) {
        return null;
    }

    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage imMessage) {
        return false;
    }

    public String getImageSavePath(Fragment fragment, YWMessage imMessage) {
        return null;
    }

    /** A drawable id for avatars; 0 is the kit's plain one. */
    public int getDefaultHeadImageResId() {
        return 0;
    }

    public boolean isNeedRoundRectHead() {
        return false;
    }

    public int getRoundRectRadius() {
        return 0;
    }

    /** A view shown between the title bar and the messages, asked for when the next says so. */
    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        return null;
    }

    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        return false;
    }

    /** Called after a message row of the logged-in user has been filled. */
    public void modifyRightItemParentViewAfterSetValue(YWMessage msg, RelativeLayout rightItemParentView,
                                                       Fragment fragment, YWConversation conversation) {
    }

    /** Called after a message row of another user has been filled. */
    public void modifyLeftItemParentViewAfterSetValue(YWMessage msg, RelativeLayout leftItemParentView,
                                                      Fragment fragment, YWConversation conversation) {
    }

    public boolean needHideChattingReplyBar() {
        return false;
    }

    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

    public boolean needHideFaceView() {
        return false;
    }

    public boolean needHideVoiceView() {
        return false;
    }

    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

    public int getFaceViewBgResId() {
        return 0;
    }

    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    /** A drawable id for the send button; 0 is the kit's. */
    public int getSendButtonBgId() {
        return 0;
    }

    public int getVoiceViewBgResId() {
        return 0;
    }

    public int getKeyboardViewBgResId() {
        return 0;
    }

    public boolean onlySupportAudio() {
        return false;
    }

    public void onCustomDrawRecordButton(Canvas canvas, RecordButton button) {
    }

    public void onSetAudioContentImage(ImageView view, int index, int direction) {
    }

    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation,
                                                                List<YWInputViewPlugin> items) {
        return items;
    }

    /** The chat screen has built its views. */
    public void onInitFinished(IMChattingBizService bizService) {
    }

    /** The text colour of a message; messageType is its sub type. */
    public int getCustomTextColor(YWConversation conversation, boolean isMyMessage, int messageType) {
        return Color.parseColor("#333333");
    }

    public boolean needAlignReplyBar() {
        return false;
    }

    /** Whether a message row shows its author's name. */
    public boolean needShowName(YWConversation conversation, boolean isMe) {
        return false;
    }

    /** The chat screen starts, with the Intent that opened it. */
    public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter presenter) {
    }

    /** The entries of a message's long-press menu; empty for no menu. */
    public List<String> getMenuList(IYWContact loginAccount, YWMessage msg) {
        return new ArrayList<>();
    }

    /** An entry of the long-press menu was chosen. */
    public void onItemClick(IYWContact loginAccount, YWMessage msg, Bitmap bitmap, String item) {
    }
}
