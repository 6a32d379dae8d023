/*
 * Hooks the IM SDK's contact service: tapping a user's head fetches that user's shop id and
 * authentication flags from the app's server and opens a master or person detail page, and a
 * profile callback can give the SDK placeholder contacts cached in mUserInfo while the real
 * nickname and avatar are fetched. The head-click path is a two-step chain through the shared
 * static mCallBack: the GET_USERS_BY_BAIUID_TWO reply stores shopUserId and sends the DAREN_FLAG
 * request, whose reply picks the page to open. mFragment is held in a static field between the two
 * requests and is cleared after the second reply or on any error. initProfileCallback does nothing
 * when the IM kit is not yet available.
 */
package com.pelveza.taotu.im;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 该类展示了用户如何提供用户头像昵称等信息的方式，使用SDK提供的标准接口方式
 */
public class UserProfileSampleHelper {

    /**
     * Fragment whose user head was tapped, kept so the final reply can start a page from it; set
     * on each user head click and cleared after the DAREN_FLAG reply or any error.
     */
    private static Fragment mFragment;
    /**
     * Gate for initProfileCallback; when false no listener or profile callback is registered.
     */
    private static boolean enableUseLocalUserProfile = true;
    /**
     * Shop user id from the first reply, or -1 when the reply lacks it, which later stops the
     * detail page from opening.
     */
    static int shopUserId;

    /**
     * 设置头像点击事件以及用户资料回调。
     * 需要特殊处理的账号先返回临时数据并缓存在{@link #mUserInfo}中，从网络获取到真实数据后通知SDK刷新。
     */
    public static void initProfileCallback() {
        if (enableUseLocalUserProfile) {
            YWIMKit imKit = TaoTuApplication.getmIMKit();
            if (imKit != null) {
                final IYWContactService contactManager = imKit.getContactService();
                /**
                 * 设置头像点击事件
                 */
                contactManager.setContactHeadClickListener(new IYWContactHeadClickListener() {
                    @Override
                    public void onUserHeadClick(Fragment fragment, YWConversation conversation,String userId,String appKey, boolean isConversationListPage) {
                        mFragment = fragment;
                        // The request code is added to mCallBack before the request is made, and
                        // onHttpSuccess removes it again when the matching reply arrives.
                        mCallBack.addRequestCode(TransactionUsrContext.GET_USERS_BY_BAIUID_TWO);
                        HttpDataEngine.getInstance().getUsersByBaiUid(TransactionUsrContext.GET_USERS_BY_BAIUID_TWO, mCallBack, userId);
                    }

                    @Override
                    public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId) {
                        // Tribe and custom-conversation heads only show a toast naming the tribe
                        // id or conversation id.
                        IMNotificationUtils.getInstance().showToast(fragment.getActivity(), "你点击了群 " + tribeId + " 的头像");
                    }

                    @Override
                    public void onCustomHeadClick(Fragment fragment,YWConversation conversation) {
                        IMNotificationUtils.getInstance().showToast(fragment.getActivity(), "你点击了自定义会话 "+conversation.getConversationId()+" 的头像");
                    }
                });
                contactManager.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {

                    @Override
                    public void updateContactInfo(Contact contact) {
                    }

                    @Override
                    public Intent onShowProfileActivity(
                            String userid, String appkey) {
                        // Returns null for every user, so no profile intent is supplied.
                        return null;

                    }

                    // Returns the cached contact for the user, or caches a new placeholder and
                    // starts a fetch only when none is cached, so repeated calls for a user whose
                    // fetch is still pending reuse the placeholder; for accounts that need no
                    // special handling it returns null.
                    @Override
                    public IYWContact onFetchContactInfo(final String userid, final String appkey) {
                        //需要特殊处理的账号先返回临时数据，再从网络获取真实的头像昵称
                        IYWContact temp = null;
                        if (isNeedSpecialHandleAccount(userid, appkey)) {
                            temp = mUserInfo.get(userid);
                            if (temp == null) {
                                // The placeholder uses the user id as its nickname and has no
                                // avatar, e.g. user "u1" shows as "u1" until the fetch succeeds.
                                temp = new UserInfo(userid,
                                        null, userid, appkey);
                                mUserInfo.put(userid, temp);
                                //从网络获取头像昵称信息
                                List<String> uids = new ArrayList<String>();
                                uids.add(userid);
                                contactManager.fetchUserProfile(uids, appkey, new IWxCallback() {
                                    @Override
                                    public void onSuccess(Object... result) {

                                        if (result != null && result.length > 0) {
                                            // result[0] is taken as the list of YWProfileInfo;
                                            // only the first entry is used because exactly one uid
                                            // was requested.
                                            List<YWProfileInfo> infos = (List) result[0];
                                            if (infos.size() > 0) {
                                                YWProfileInfo profileInfo = infos.get(0);
                                                //使用真实头像昵称换掉之前的临时数据
                                                IYWContact contact = new UserInfo(profileInfo.nick,
                                                        profileInfo.icon, userid, appkey);
                                                //更新临时用户数据，并通知更新
                                                mUserInfo.remove(userid);
                                                // The placeholder is removed under the requested id
                                                // and the new contact stored under
                                                // profileInfo.userId, while the contact itself and
                                                // the SDK notification carry the requested id; when
                                                // the two ids match the entry is simply replaced.
                                                mUserInfo.put(profileInfo.userId, contact);
                                                contactManager.notifyContactProfileUpdate(contact.getUserId(),appkey);
                                            }
                                        }


                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                    }

                                    @Override
                                    public void onError(int errCode, String description) {
                                        // On error the placeholder is dropped, so the next
                                        // onFetchContactInfo for this user builds a new
                                        // placeholder and fetches again.
                                        mUserInfo.remove(userid);
                                    }
                                });


                            }


                        }

                        return temp;//可能为空
                    }

                });

            }

        }
    }

    /**
     * 是否需要对该账号做特殊处理
     */
    private static boolean isNeedSpecialHandleAccount(final String userid,
                                                      final String appkey) {
        return false;
    }

    /**
     * Static cache of contacts keyed by user id, read and written by onFetchContactInfo and by the
     * fetch callbacks.
     */
    private static Map<String, IYWContact> mUserInfo = new HashMap<String, IYWContact>();

    /**
     * Holds the app key, avatar path, user id and nickname the SDK asks for through IYWContact,
     * all set once in the constructor.
     */
    private static class UserInfo implements IYWContact {
        private String mAppKey;
        private String mAvatarPath;
        private String mUserId;
        private String mUserNick;

        private int mLocalResId;

        public UserInfo(String nickName, String avatarPath, String userId,  String appKey){
            mUserNick = nickName;
            mAvatarPath = avatarPath;
            mUserId = userId;
            mAppKey = appKey;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        @Override
        public String getAvatarPath() {
            // A non-zero mLocalResId is returned as decimal text, e.g. 42 gives "42"; nothing in
            // this class assigns it, so it stays 0 and the stored avatar path is returned.
            return mLocalResId!=0?("" + mLocalResId):mAvatarPath;
        }

        @Override
        public String getShowName() {
            return mUserNick;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }


        @Override
        public String toString() {
            return "UserInfo{" +
                    "mUserNick='" + mUserNick + '\'' +
                    ", mAvatarPath='" + mAvatarPath + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mAppKey='" + mAppKey + '\'' +
                    ", mLocalResId=" + mLocalResId +
                    '}';
        }
    }

    /**
     * One callback handles both server replies, told apart by the request code; the first reply
     * triggers the second request through this same callback.
     */
    static BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.GET_USERS_BY_BAIUID_TWO){
                mCallBack.removeRequestCode(code);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                if (mFragment != null){
                    // A missing shopUserId gives -1; the flag request is still sent, but the final
                    // check then opens nothing. When mFragment is already null the chain stops
                    // here with no second request.
                    shopUserId = jsonObject.optInt("shopUserId", -1);
                    //查询是否认证过
                    mCallBack.addRequestCode(TransactionUsrContext.DAREN_FLAG);
                    HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.DAREN_FLAG,mCallBack,shopUserId);
                }
            }else if(code == TransactionUsrContext.DAREN_FLAG) {
                mCallBack.removeRequestCode(code);
                // Bit 0 of authFlags picks the page: 3 (binary 11) opens the master page, 2 opens
                // the person page, and a missing field reads as 0 and opens the person page.
                int authFlags = ((JSONObject) taskResult.getObj()).optInt("authFlags");
                boolean isDaren;
                if ((authFlags & 1) == 1) {
                    isDaren = true;
                } else {
                    isDaren = false;
                }
                // The page opens only with a valid shop id and a fragment still attached, since
                // starting an activity from a detached fragment throws.
                if (shopUserId >= 0 && mFragment != null && mFragment.isAdded()) {
                    Intent person;
                    if (isDaren) {
                        person = new Intent(mFragment.getContext(), MasterDetailsActivity.class);
                    } else{
                        person = new Intent(mFragment.getContext(), PersonDetailsInfoActivity.class);
                    }
                    person.putExtra("shopUserId", shopUserId);
                    mFragment.startActivity(person);
                }
                // Cleared whether or not a page opened, which ends the chain for this click.
                mFragment = null;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A toast appears only when the error has a message and a fragment is held; mFragment
            // is cleared for any error, so a head click needs a fresh tap after a failure.
            if (!TextUtils.isEmpty(result.getMessage())) {
                if (mFragment != null){
                    UIUtil.showToast(mFragment.getContext(),result.getMessage());
                }

            }
            mFragment = null;
        }
    };



}
