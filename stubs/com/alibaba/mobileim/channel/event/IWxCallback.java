// Stand-in for Alibaba OpenIM's IWxCallback: the result callback of an IM call.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
