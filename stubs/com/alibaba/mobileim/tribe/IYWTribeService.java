// Stand-in for Alibaba OpenIM's IYWTribeService: group settings.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public interface IYWTribeService {

    /** Lets the tribe's messages through again. */
    void unblockTribe(YWTribe tribe, IWxCallback callback);
}
