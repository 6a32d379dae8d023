// Stand-in for Alibaba OpenIM's IYWMessageListener: hears a conversation's message list change (always on the main thread).
package com.alibaba.mobileim.conversation;

public interface IYWMessageListener {

    void onItemUpdated();

    void onItemComing();

    void onInputStatus(byte status);
}
