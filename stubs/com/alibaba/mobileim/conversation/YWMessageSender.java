// Stand-in for Alibaba OpenIM's YWMessageSender: sends a message into its conversation.
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class YWMessageSender {

    private final YWConversation conversation;

    YWMessageSender(YWConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Adds the message, written by the logged-in user, to the conversation, tells its listeners
     * and then the callback. Delivery is in memory and never times out; it happens on the main
     * thread (at once when called there), so screens may redraw from the listeners.
     */
    public void sendMessage(final YWMessage message, long timeout, final IWxCallback callback) {
        Runnable send = new Runnable() {
            @Override
            public void run() {
                conversation.append(message);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            new Handler(Looper.getMainLooper()).post(send);
        }
    }
}
