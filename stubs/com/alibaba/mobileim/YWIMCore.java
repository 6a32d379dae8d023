// Stand-in for Alibaba OpenIM's YWIMCore: the IM services of one logged-in user.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;

public class YWIMCore {

    private final IYWConversationService conversationService;
    private final IYWTribeService tribeService = new IYWTribeService() {
        /** The stand-in blocks no tribe, so there is nothing to undo. */
        @Override
        public void unblockTribe(YWTribe tribe, IWxCallback callback) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };

    YWIMCore(IYWConversationService conversationService) {
        this.conversationService = conversationService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWTribeService getTribeService() {
        return tribeService;
    }
}
