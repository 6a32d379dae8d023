// Part of the Alibaba OpenIM stand-in: the IYWContactService of one logged-in user. It has no profile store of its own; names come from the app's callback.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.ConversationStore;

import java.util.ArrayList;
import java.util.List;

public class ContactStore implements IYWContactService {

    private final ConversationStore conversations;
    private IYWContactHeadClickListener headClickListener;
    private IYWCrossContactProfileCallback profileCallback;

    public ContactStore(ConversationStore conversations) {
        this.conversations = conversations;
    }

    /** What the app's profile callback answers, or null. */
    @Override
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        return profileCallback == null ? null : profileCallback.onFetchContactInfo(userId, appKey);
    }

    @Override
    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        headClickListener = listener;
    }

    /** The listener the chat screen tells of avatar taps. */
    public IYWContactHeadClickListener getContactHeadClickListener() {
        return headClickListener;
    }

    @Override
    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        profileCallback = callback;
    }

    /** The service keeps no profiles, so the answer is an empty list. */
    @Override
    public void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback) {
        if (callback != null) {
            callback.onSuccess(new ArrayList<YWProfileInfo>());
        }
    }

    @Override
    public void notifyContactProfileUpdate(String userId, String appKey) {
        conversations.notifyContactChanged(userId);
    }
}
