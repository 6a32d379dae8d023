// Stand-in for Alibaba OpenIM's YWConversation: a one-to-one or group conversation kept in memory.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {

    private final String conversationId;
    private final YWConversationType conversationType;
    private final YWConversationBody conversationBody;
    private final String loginUserId;
    final List<YWMessage> messages = new ArrayList<>();
    final List<IYWMessageListener> listeners = new ArrayList<>();
    private final YWMessageLoader messageLoader = new YWMessageLoader(this);
    private final YWMessageSender messageSender = new YWMessageSender(this);

    YWConversation(String conversationId, YWConversationType conversationType,
                   YWConversationBody conversationBody, String loginUserId) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.conversationBody = conversationBody;
        this.loginUserId = loginUserId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return conversationType;
    }

    /** A {@link YWP2PConversationBody} or a {@link YWTribeConversationBody}. */
    public YWConversationBody getConversationBody() {
        return conversationBody;
    }

    public YWMessageLoader getMessageLoader() {
        return messageLoader;
    }

    public YWMessageSender getMessageSender() {
        return messageSender;
    }

    /**
     * Every message here is sent by the logged-in user, so nothing ever becomes unread and the
     * listener is never called.
     */
    public void addUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
    }

    void append(YWMessage message) {
        message.setAuthorUserName(loginUserId);
        messages.add(message);
        for (IYWMessageListener listener : new ArrayList<>(listeners)) {
            listener.onItemComing();
        }
    }

    void notifyUpdated() {
        for (IYWMessageListener listener : new ArrayList<>(listeners)) {
            listener.onItemUpdated();
        }
    }
}
