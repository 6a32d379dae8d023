// Stand-in for Alibaba OpenIM's IYWCrossContactProfileCallback: the app's source of user names and avatars.
package com.alibaba.mobileim.contact;

import android.content.Intent;

import com.alibaba.mobileim.lib.model.contact.Contact;

public interface IYWCrossContactProfileCallback {

    /** The contact to show for a user, or null when the app has none. */
    IYWContact onFetchContactInfo(String userId, String appKey);

    Intent onShowProfileActivity(String userId, String appKey);

    void updateContactInfo(Contact contact);
}
