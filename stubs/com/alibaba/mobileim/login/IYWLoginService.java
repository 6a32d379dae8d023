// Stand-in for Alibaba OpenIM's IYWLoginService: logs the kit's user in to the IM service.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {

    void login(YWLoginParam param, IWxCallback callback);
}
