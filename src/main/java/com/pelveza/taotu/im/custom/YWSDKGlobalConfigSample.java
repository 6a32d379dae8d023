/*
 * Supplies the IM SDK with a global configuration by overriding feature switches of
 * YWSDKGlobalConfig: every boolean switch shown returns true, and the profile re-update gap
 * returns a fixed 86400. Callers share one lazily created instance obtained through getInstance.
 */
package com.pelveza.taotu.im.custom;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

public class YWSDKGlobalConfigSample extends YWSDKGlobalConfig {

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in getInstance.
     */
    public static volatile YWSDKGlobalConfigSample mInstance = null;

    private YWSDKGlobalConfigSample(Pointcut pointcut) {
        super(pointcut);
    }

    public static YWSDKGlobalConfigSample getInstance() {
        if (mInstance == null) {
            synchronized (YWSDKGlobalConfigSample.class){
                // Checked again under the class lock so that two threads passing the first check
                // still create only one instance.
                if(mInstance == null) {
                    // The base class receives a null pointcut.
                    mInstance = new YWSDKGlobalConfigSample(null);
                }
            }
        }
        return mInstance;
    }


    /**
     * 开启群消息@功能
     */
    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

    /**
     * 开启自动登录
     */
    @Override
    public boolean enableAutoLogin() {
        return true;
    }

    /**
     * 开启云旺的黑名单功能
     */
    @Override
    public boolean enableBlackList() {
        return true;
    }

    /**
     * 打开后，SDK会自动压缩联系人头像
     */
    @Override
    public boolean enableCompressContactHead() {
        return true;
    }


    /**
     * 是否开启对方输入状态通知
     */
    @Override
    public boolean enableInputStatus() {
        return true;
    }

    /**
     * 是否开启消息已读状态通知
     */
    @Override
    public boolean enableMsgReadStatus() {
        return true;
    }

    /**
     * 设置会话草稿开启或关闭
     */
    @Override
    public boolean enableConversationDraft() {
        return true;
    }

    /**
     * 会话列表上资料静默更新的时间间隔
     */
    @Override
    public long getReadyProfileReUpdateTimeGap() {
        return 86400L;
    }
}
