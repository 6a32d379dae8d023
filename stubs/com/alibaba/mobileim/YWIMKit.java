// Stand-in for Alibaba OpenIM's YWIMKit: the IM service and chat UI kit of one user, kept in memory; the chatting intents open kit.chat.ChattingActivity.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.ContactStore;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.ConversationStore;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.alibaba.mobileim.login.IYWLoginService;
import com.alibaba.mobileim.login.YWLoginParam;

public class YWIMKit {

    private final String userId;
    private final String appKey;
    private final ConversationStore conversationService;
    private final ContactStore contactService;
    private final YWIMCore imCore;
    private final IYWLoginService loginService = new IYWLoginService() {
        /** Every login succeeds. */
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        conversationService = new ConversationStore(userId, appKey);
        contactService = new ContactStore(conversationService);
        imCore = new YWIMCore(conversationService);
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    /** The chat screen with this user; null before {@link YWAPI#init}. */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        Intent intent = chattingIntent(YWConversationType.P2P);
        if (intent != null) {
            intent.putExtra(ChattingActivity.EXTRA_USER_ID, userId);
            intent.putExtra(ChattingActivity.EXTRA_APP_KEY, appKey);
        }
        return intent;
    }

    /** The chat screen of this tribe; null before {@link YWAPI#init}. */
    public Intent getTribeChattingActivityIntent(long tribeId) {
        Intent intent = chattingIntent(YWConversationType.Tribe);
        if (intent != null) {
            intent.putExtra(ChattingActivity.EXTRA_TRIBE_ID, tribeId);
        }
        return intent;
    }

    /** The stand-in chat screen shows no custom view of the kit's own, so there is nothing to hide. */
    public void hideCustomView() {
    }

    private Intent chattingIntent(YWConversationType type) {
        Application application = YWChannel.getApplication();
        if (application == null) {
            return null;
        }
        Intent intent = new Intent(application, ChattingActivity.class);
        intent.putExtra(ChattingActivity.EXTRA_LOGIN_USER_ID, userId);
        intent.putExtra(ChattingActivity.EXTRA_LOGIN_APP_KEY, appKey);
        intent.putExtra(ChattingActivity.EXTRA_CONVERSATION_TYPE, type.getValue());
        return intent;
    }
}
