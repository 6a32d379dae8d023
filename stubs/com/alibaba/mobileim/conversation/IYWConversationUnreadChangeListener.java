// Stand-in for Alibaba OpenIM's IYWConversationUnreadChangeListener: hears a conversation's unread count change.
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {

    void onUnreadChange();
}
