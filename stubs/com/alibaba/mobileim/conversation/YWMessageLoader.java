// Stand-in for Alibaba OpenIM's YWMessageLoader: a conversation's messages and their listeners.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public class YWMessageLoader {

    private final YWConversation conversation;

    YWMessageLoader(YWConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * The conversation's own message list, oldest first. It is live: messages sent later are
     * added to it, and the listeners hear of each. All messages are kept in memory, so count
     * does not cut the list.
     */
    public List<YWMessage> loadMessage(int count, IWxCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
        return conversation.messages;
    }

    public void addMessageListener(IYWMessageListener listener) {
        if (!conversation.listeners.contains(listener)) {
            conversation.listeners.add(listener);
        }
    }

    public void removeMessageListener(IYWMessageListener listener) {
        conversation.listeners.remove(listener);
    }
}
