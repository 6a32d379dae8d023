// Stand-in for Alibaba OpenIM's YWConversationType: the kinds of conversation.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P(1), SHOP(2), Tribe(3);

    private final int value;

    YWConversationType(int value) {
        this.value = value;
    }

    /** The number the chatting intent carries in its "conversationType" extra. */
    public int getValue() {
        return value;
    }
}
