// Part of the Alibaba OpenIM stand-in: the IYWContactService of one logged-in user. The IM service's profiles are
// the nicknames and avatars that the app's server gave it; the app's callback answers first.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.ConversationStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactStore implements IYWContactService {

    /** The IM service's profiles by user id: nickname and avatar, as the app's server last gave them. */
    private static final Map<String, String[]> PROFILES = new java.util.concurrent.ConcurrentHashMap<>();

    private final ConversationStore conversations;
    private IYWContactHeadClickListener headClickListener;
    private IYWCrossContactProfileCallback profileCallback;

    public ContactStore(ConversationStore conversations) {
        this.conversations = conversations;
    }

    /** The app's server makes or edits a user's profile at its end of the IM service. */
    public static void keepProfile(String userId, String nick, String icon) {
        PROFILES.put(userId, new String[]{nick, icon});
    }

    /** What the app's profile callback answers, else the service's own profile, else null. */
    @Override
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        IYWContact answer = profileCallback == null ? null : profileCallback.onFetchContactInfo(userId, appKey);
        String[] profile = PROFILES.get(userId);
        if (answer != null || profile == null) {
            return answer;
        }
        return YWContactFactory.contact(userId, appKey, profile[0], profile[1]);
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

    /** The profiles that the service keeps of these users; unknown ids are left out. */
    @Override
    public void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback) {
        List<YWProfileInfo> infos = new ArrayList<YWProfileInfo>();
        for (String userId : userIds) {
            String[] profile = PROFILES.get(userId);
            if (profile != null) {
                YWProfileInfo info = new YWProfileInfo();
                info.userId = userId;
                info.nick = profile[0];
                info.icon = profile[1];
                infos.add(info);
            }
        }
        if (callback != null) {
            callback.onSuccess(infos);
        }
    }

    @Override
    public void notifyContactProfileUpdate(String userId, String appKey) {
        conversations.notifyContactChanged(userId);
    }
}
