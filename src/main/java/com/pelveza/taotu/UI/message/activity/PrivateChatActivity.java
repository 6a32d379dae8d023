/*
 * Lists the user's one-to-one chat partners that are not on the follow list and opens a chat or a
 * profile from a row. initData first requests the follow list. Its reply runs getUnCareList, which
 * builds chatInfoList from the IM kit's P2P conversations whose user id is not on that list. It
 * then sends one profile request per row, tagged with the row index, and each reply fills its row
 * and posts a refresh to mHandler. Tapping a row opens the kit's chat screen, and tapping an
 * avatar asks for the user's flags to choose which profile screen to open.
 */
package com.pelveza.taotu.UI.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.message.adapter.ContactAdapter;
import com.pelveza.taotu.UI.message.bean.PrivateChatInfo;
import com.pelveza.taotu.UI.own.bean.CareAbout;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateChatActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_contact)
    RecyclerView mRvContact;
    /**
     * What value mHandler treats as "copy chatInfoList into the adapter and redraw".
     */
    private static final int MSG_GET_DATA = 1;
    /**
     * Stays null until the follow-list reply arrives; each such reply replaces it with a freshly
     * built list.
     */
    ArrayList<PrivateChatInfo> chatInfoList;
    ContactAdapter mContactAdapter;
    BasePtlCallBack mCallBack;
    private YWConversation mConversation;
    private IYWConversationService mConversationService;
    YWIMKit mIMKit;
    List<CareAbout> careList;
    /**
     * Holds the avatar id from the latest tap; only positive ids send a flag request or start a
     * profile screen.
     */
    int clickingShopUserId = -1;
    /**
     * Created with the activity, so it runs on the main thread's looper. Network replies post
     * here, and the adapter is given the list and fully refreshed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DATA:
                    mContactAdapter.setContactList(chatInfoList);
                    mContactAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priavte_chat);
        ButterKnife.bind(this);
        mIMKit = TaoTuApplication.getmIMKit();
        initToolBar();
        getIntentData();
        initView();
        // initData runs last because its callbacks use the dialog from initToolBar and the adapter
        // from initView.
        initData();
    }

    private void initData(){
        mCallBack = new BasePtlCallBack() {
            @Override
            public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
                // item is the row index sent with the request, so replies can arrive in any order.
                // An index outside the current list is skipped but still triggers a refresh, and
                // each reply dismisses the dialog, so the first reply closes it.
                if (code == TransactionUsrContext.GET_USERS_BY_BAIUID) {
                    mDialog.dismiss();
                    int index = (int)item;
                    if(index<chatInfoList.size() && index >= 0){
                        JSONObject jsonObject = (JSONObject) taskResult.getObj();
                        ShopUserExt shopUserExt = JsonUtils.executeObject(String.valueOf(jsonObject), ShopUserExt.class);
                        chatInfoList.get(index).setShopUserId(shopUserExt.getShopUserId());
                        chatInfoList.get(index).setNickName(shopUserExt.getNickName());
                        chatInfoList.get(index).setUserImg(shopUserExt.getUserImg());
                        chatInfoList.get(index).setGender(shopUserExt.getGender());
                    }
                    mHandler.obtainMessage(MSG_GET_DATA).sendToTarget();
                } else if (code == TransactionUsrContext.CARE_ABOUT_LIST) {
                    mCallBack.addRequestCode(code);
                    mCallBack.removeRequestCode(TransactionUsrContext.CARE_ABOUT_LIST);
                    JSONObject jsonObject = (JSONObject) taskResult.getObj();
                    // The follow list comes from the "map" array of the reply and is used by
                    // judgeIsCareAbout while getUnCareList filters the conversations.
                    JSONArray jsonArray = jsonObject.optJSONArray("map");
                    careList = JsonUtils.executeJsonArray(jsonArray, CareAbout.class);
                    getUnCareList();
                    // With no rows, the method returns without showing the dialog or posting a
                    // refresh, so the adapter keeps what it had.
                    if(chatInfoList==null || chatInfoList.size() ==0) return;
                    mDialog.show();
                    // The code is registered once, then one profile request goes out per row with
                    // its index i as item, e.g. three rows send indices 0, 1 and 2.
                    mCallBack.addRequestCode(TransactionUsrContext.GET_USERS_BY_BAIUID);
                    for (int i = 0 ;  i < chatInfoList.size(); i++) {
                        HttpDataEngine.getInstance().getUsersByBaiUid(TransactionUsrContext.GET_USERS_BY_BAIUID,mCallBack,chatInfoList.get(i).getBcUid(),i);
                    }
                }else if(code == TransactionUsrContext.DAREN_FLAG){
                    mCallBack.removeRequestCode(code);
                    JSONObject jsonObject = (JSONObject)taskResult.getObj();
                    int authFlags = jsonObject.optInt("authFlags");
                    // Only bit 0 of authFlags chooses the screen: authFlags 3 gives 3&1 = 1 and
                    // opens MasterDetailsActivity, while 2 gives 0 and opens
                    // PersonDetailsInfoActivity.
                    boolean isDaren = (authFlags&0x1)==1;
                    Intent person;
                    if(isDaren){
                        person = new Intent(PrivateChatActivity.this ,MasterDetailsActivity.class);
                    }else{
                        person = new Intent(PrivateChatActivity.this ,PersonDetailsInfoActivity.class);
                    }
                    // The id is read when the reply arrives, so it is the one stored by the latest
                    // avatar tap.
                    if (clickingShopUserId>0) {
                        person.putExtra("shopUserId",clickingShopUserId);
                        startActivity(person);
                    }
                }
            }

            @Override
            public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
                // Covers failures of every request code: the follow list, the profile lookups and
                // the flag lookup.
                mDialog.dismiss();
                // Refresh on error too, so the rows show even if every profile request fails.
                mHandler.obtainMessage(MSG_GET_DATA).sendToTarget();
            }
        };
        // This request starts the chain: its reply builds the rows, and only then are profile
        // requests sent.
        mCallBack.addRequestCode(TransactionUsrContext.CARE_ABOUT_LIST);
        HttpDataEngine.getInstance().getCareAbout(TransactionUsrContext.CARE_ABOUT_LIST,mCallBack);
    }

    /**
     * Linear scan of the follow list by bcUid with an exact string match; it returns false for a
     * null or empty list and skips entries whose bcUid is null.
     */
    private boolean judgeIsCareAbout(String userId){
        if(careList == null || careList.size() == 0) return false;
        for (int i = 0; i < careList.size(); i++){
            String bcUid = careList.get(i).getBcUid();
            if(bcUid == null) continue;
            if (careList.get(i).getBcUid().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private void initView(){
        mContactAdapter = new ContactAdapter();
        mRvContact.setHasFixedSize(true);
        mRvContact.setLayoutManager(new LinearLayoutManager(this ,LinearLayoutManager.VERTICAL ,false));
        mRvContact.setItemAnimator(new DefaultItemAnimator(){});
        mRvContact.addItemDecoration(new RecyclerView.ItemDecoration() {});
        mRvContact.setAdapter(mContactAdapter);
        mContactAdapter.setListener(new ContactAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View v ,int pos) {
                String bcUid = chatInfoList.get(pos).getBcUid();
                YWConversation conversation = mIMKit.getConversationService().getConversationByUserId(bcUid);
                mIMKit.getConversationService().markReaded(conversation);
                Intent intent = mIMKit.getChattingActivityIntent(bcUid ,Constants.APP_KEY);
                if (null != intent) {
                    mIMKit.hideCustomView();
                    startActivity(intent);
                }
            }

            @Override
            public void onClickItemUserIcon(View v ,int shopUserId) {
                clickingShopUserId = shopUserId;
                if(clickingShopUserId>0){
                    mCallBack.addRequestCode(TransactionUsrContext.DAREN_FLAG);
                    HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.DAREN_FLAG,mCallBack,shopUserId);
                }
            }
        });
    }

    BaseProgressDialog mDialog;

    private void initToolBar(){
        // The dialog is created here, before initData, because the network callbacks show and
        // dismiss it.
        mDialog = new BaseProgressDialog(this ,"加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("私信");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    /**
     * This screen reads no intent extras.
     */
    public void getIntentData(){}

    /**
     * Builds a new list on every call, taking only P2P conversations in the kit's order. It skips
     * user ids that are empty or the literal "null" and those found on the follow list. When the
     * kit is null, chatInfoList is left unchanged.
     */
    private void getUnCareList(){
        if (mIMKit != null) {
            List<YWConversation> conversationList = mIMKit.getConversationService().getConversationList();
            chatInfoList = new ArrayList<>();
            for (int i = 0; i < conversationList.size(); i++) {
                YWConversation conversation = conversationList.get(i);
                YWConversationType type = conversation.getConversationType();
                if (type == YWConversationType.P2P) {
                    YWP2PConversationBody body = (YWP2PConversationBody) conversation.getConversationBody();
                    String userId = body.getContact().getUserId();
                    if(TextUtils.isEmpty(userId) || "null".equals(userId)) continue;
                    boolean isCareAbout = judgeIsCareAbout(userId);
                    if(!isCareAbout){
                        PrivateChatInfo chatInfo = new PrivateChatInfo();
                        chatInfo.setBcUid(userId);
                        chatInfoList.add(chatInfo);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback from the engine so its registration ends with this screen.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
