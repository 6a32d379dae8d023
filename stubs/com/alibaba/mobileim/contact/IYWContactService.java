// Stand-in for Alibaba OpenIM's IYWContactService: user profiles and avatar taps.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface IYWContactService {

    IYWContact getContactProfileInfo(String userId, String appKey);

    void setContactHeadClickListener(IYWContactHeadClickListener listener);

    void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback);

    /** Answers onSuccess with a List of YWProfileInfo. */
    void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback);

    /** Tells the open chats of this user to redraw. */
    void notifyContactProfileUpdate(String userId, String appKey);
}
