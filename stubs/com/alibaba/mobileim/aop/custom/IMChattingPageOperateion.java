// Stand-in for Alibaba OpenIM's IMChattingPageOperateion: base of the app's chat-screen behaviour (bound to CHATTING_FRAGMENT_OPERATION_POINTCUT).
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

/** The stand-in chat screen calls these at its own moments. */
public class IMChattingPageOperateion extends BaseAdvice {

    public IMChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }

    /** The chat screen has opened on this conversation. */
    public void onStart(Fragment fragment, YWConversation conversation) {
    }

    /** The view that shows a message, or null for the kit's text bubble. */
    public View getCustomView(Fragment fragment, YWMessage message) {
        return null;
    }

    /** A message was tapped; true when the app handled it. */
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }
}
