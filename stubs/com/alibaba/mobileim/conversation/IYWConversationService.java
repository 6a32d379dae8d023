// Stand-in for Alibaba OpenIM's IYWConversationService: the logged-in user's conversations.
package com.alibaba.mobileim.conversation;

import java.util.List;

public interface IYWConversationService {

    /** The existing conversation with this user, or null. */
    YWConversation getConversationByUserId(String userId);

    YWConversation getConversationByUserId(String userId, String appKey);

    YWConversation getTribeConversation(long tribeId);

    YWConversation getConversationByConversationId(String conversationId);

    YWConversationCreater getConversationCreater();

    List<YWConversation> getConversationList();

    void markReaded(YWConversation conversation);
}
