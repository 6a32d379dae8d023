// Stand-in for Alibaba OpenIM's YWConversationCreater: opens conversations.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWConversationCreater {

    private final ConversationStore store;

    YWConversationCreater(ConversationStore store) {
        this.store = store;
    }

    /** The conversation with this contact, made if there is none yet. */
    public YWConversation createConversationIfNotExist(IYWContact contact) {
        return store.p2p(contact);
    }

    /** The conversation with this user id (in the logged-in user's app), made if needed. */
    public YWConversation createConversationIfNotExist(String userId) {
        return store.p2p(store.contactOf(userId));
    }

    public YWConversation createTribeConversation(long tribeId) {
        return store.tribe(tribeId);
    }
}
