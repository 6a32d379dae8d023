// Part of the Alibaba OpenIM stand-in: the in-memory IYWConversationService of one logged-in user.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-to-one conversations are keyed by the other user's id alone (callers pass differing app
 * keys for the same user); tribe conversations by tribe id. The list keeps the order in which
 * conversations were opened.
 */
public class ConversationStore implements IYWConversationService {

    private static final String P2P_PREFIX = "p2p_";
    private static final String TRIBE_PREFIX = "tribe_";

    /** The IM service's tribes, by id, with the names given when the app's server made them. */
    private static final Map<Long, String> TRIBE_NAMES = new java.util.concurrent.ConcurrentHashMap<>();

    private final String loginUserId;
    private final String appKey;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final YWConversationCreater creater = new YWConversationCreater(this);

    public ConversationStore(String loginUserId, String appKey) {
        this.loginUserId = loginUserId;
        this.appKey = appKey;
    }

    @Override
    public synchronized YWConversation getConversationByUserId(String userId) {
        return conversations.get(P2P_PREFIX + userId);
    }

    @Override
    public YWConversation getConversationByUserId(String userId, String appKey) {
        return getConversationByUserId(userId);
    }

    @Override
    public synchronized YWConversation getTribeConversation(long tribeId) {
        return conversations.get(TRIBE_PREFIX + tribeId);
    }

    @Override
    public synchronized YWConversation getConversationByConversationId(String conversationId) {
        return conversations.get(conversationId);
    }

    @Override
    public YWConversationCreater getConversationCreater() {
        return creater;
    }

    @Override
    public synchronized List<YWConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /** Nothing is ever unread here (see YWConversation.addUnreadChangeListener). */
    @Override
    public void markReaded(YWConversation conversation) {
    }

    /** Redraws the open chats with this user, after the app changed the user's profile. */
    public void notifyContactChanged(String userId) {
        YWConversation conversation = getConversationByUserId(userId);
        if (conversation != null) {
            conversation.notifyUpdated();
        }
    }

    /** The app's server makes a tribe (at its end of the IM service) with this name. */
    public static void createTribe(long tribeId, String name) {
        TRIBE_NAMES.put(tribeId, name);
    }

    IYWContact contactOf(String userId) {
        return YWContactFactory.createAPPContact(userId, appKey);
    }

    synchronized YWConversation p2p(IYWContact contact) {
        String id = P2P_PREFIX + contact.getUserId();
        YWConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new YWConversation(id, YWConversationType.P2P,
                    new YWP2PConversationBody(contact), loginUserId);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    synchronized YWConversation tribe(final long tribeId) {
        String id = TRIBE_PREFIX + tribeId;
        YWConversation conversation = conversations.get(id);
        if (conversation == null) {
            YWTribe tribe = new YWTribe() {
                @Override
                public long getTribeId() {
                    return tribeId;
                }

                /** Null for a tribe that the app's server did not make. */
                @Override
                public String getTribeName() {
                    return TRIBE_NAMES.get(tribeId);
                }
            };
            conversation = new YWConversation(id, YWConversationType.Tribe,
                    new YWTribeConversationBody(tribe), loginUserId);
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
