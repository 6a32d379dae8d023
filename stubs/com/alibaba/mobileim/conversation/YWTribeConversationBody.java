// Stand-in for Alibaba OpenIM's YWTribeConversationBody: the tribe (group) of a group conversation.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public class YWTribeConversationBody extends YWConversationBody {

    private final YWTribe tribe;

    YWTribeConversationBody(YWTribe tribe) {
        this.tribe = tribe;
    }

    public YWTribe getTribe() {
        return tribe;
    }
}
