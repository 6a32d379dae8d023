/*
 * Shows the private chat contacts passed in through the Intent and opens an IM chat when one is
 * tapped. For each contact, getIntentData sends one user lookup keyed by its bcUid and tagged with
 * its list index. mCallBack copies the returned profile into that entry and posts MSG_GET_DATA,
 * and mHandler then hands the whole list to the adapter and refreshes it. onCreate creates the
 * progress dialog in initToolBar and fetches mIMKit before the requests start and before any tap
 * can happen. changeTip attaches unread listeners to each contact's conversation, creating any
 * conversation that is missing.
 */
package com.pelveza.taotu.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.message.adapter.ContactAdapter;
import com.pelveza.taotu.activity.message.bean.PrivateChatInfo;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivateChatActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_contact)
    RecyclerView mRvContact;
    ContactAdapter mContactAdapter;
    BaseProgressDialog mDialog;
    /**
     * Contacts from the Intent. Entries are updated in place by index as lookup results arrive,
     * and the list is handed to the adapter on each refresh.
     */
    ArrayList<PrivateChatInfo> chatInfoList;
    YWIMCore imCore; // IM 核心
    private IYWConversationService mConversationService;
    private YWConversation mConversation;
    YWIMKit mIMKit;
    private static final int MSG_GET_DATA = 1;
    /**
     * Created on the main thread, so refreshes posted from the callbacks update the adapter there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DATA:
                    // The adapter receives the whole list each time, so one refresh shows every
                    // profile filled in so far.
                    mContactAdapter.setContactList(chatInfoList);
                    mContactAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            switch (code){
                case TransactionUsrContext.GET_USERS_BY_BAIUID:
                    // Each response dismisses the dialog, so it closes when the first lookup
                    // returns.
                    mDialog.dismiss();
                    // item is the list index sent with the request. With three contacts the
                    // requests carry 0, 1 and 2, and a response carrying 1 fills chatInfoList
                    // entry 1. An index outside the list is skipped, but a refresh is still
                    // posted.
                    int index= (int) item;//请求用户的下标
                    if(index<chatInfoList.size()&&index>=0){
                        JSONObject jsonObject= (JSONObject) taskResult.getObj();
                        // The JSON object is turned into a string and parsed into ShopUserExt. Its
                        // id, nickname, image and gender are then copied onto the entry.
                        ShopUserExt shopUserExt=JsonUtils.executeObject(String.valueOf(jsonObject), ShopUserExt.class);
                        chatInfoList.get(index).setShopUserId(shopUserExt.getShopUserId());
                        chatInfoList.get(index).setNickName(shopUserExt.getNickName());
                        chatInfoList.get(index).setUserImg(shopUserExt.getUserImg());
                        chatInfoList.get(index).setGender(shopUserExt.getGender());
                    }
                    mHandler.obtainMessage(MSG_GET_DATA).sendToTarget();
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A refresh is posted on error too, so the adapter receives the list even if every
            // request fails.
            mDialog.dismiss();
            mHandler.obtainMessage(MSG_GET_DATA).sendToTarget();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priavte_chat);
        ButterKnife.bind(this);
        mIMKit = TaoTuApplication.getmIMKit();
        initToolBar();
        // initView runs before getIntentData, so the adapter is attached before the lookups begin.
        initView();
        getIntentData();
    }

    private void initView() {
        mContactAdapter = new ContactAdapter();
        mRvContact.setHasFixedSize(true);
        mRvContact.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvContact.setItemAnimator(new DefaultItemAnimator() {});
        mRvContact.addItemDecoration(new RecyclerView.ItemDecoration() {});
        mRvContact.setAdapter(mContactAdapter);
        mContactAdapter.setListener(new ContactAdapter.OnClickItemListener(){
            @Override
            public void onClickItem(View v, int pos) {
                // The tapped row's bcUid is used to mark that conversation read and to get the
                // chat screen's Intent. The chat opens only if an Intent comes back.
                String bcUid=chatInfoList.get(pos).getBcUid();
                YWConversation conversation =  mIMKit.getConversationService().getConversationByUserId(bcUid);
                mIMKit.getConversationService().markReaded(conversation);
                Intent intent = mIMKit.getChattingActivityIntent(bcUid, "YOUR_APP_KEY");
                if (intent != null) {
                    mIMKit.hideCustomView();
                    startActivity(intent);
                }
            }
        });
    }

    private void initToolBar() {
        mDialog = new BaseProgressDialog(this, "加载中...");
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

    public void getIntentData() {
        Intent data = getIntent();
        // Nothing is requested when the contact extra is missing or empty, and then the dialog is
        // never shown.
        if (data != null && data.hasExtra("contact")) {
            chatInfoList = data.getParcelableArrayListExtra("contact");
            if (chatInfoList != null && chatInfoList.size() > 0) {
                mDialog.show();
                for(int i=0;i<chatInfoList.size();i++){
                    // One lookup is sent per contact, each with the same transaction code and its
                    // own index as the item. Responses can therefore arrive in any order and still
                    // update the right entry.
                    mCallBack.addRequestCode(TransactionUsrContext.GET_USERS_BY_BAIUID);
                    HttpDataEngine.getInstance().getUsersByBaiUid(TransactionUsrContext.GET_USERS_BY_BAIUID,mCallBack,chatInfoList.get(i).getBcUid(),i);
                }
            }
        }
    }

    private void changeTip(List<PrivateChatInfo> contactLis) {
        // Returns at once for a null or empty list.
        if (contactLis == null || contactLis.size() == 0)
            return;
        imCore = mIMKit.getIMCore();
        mConversationService = imCore.getConversationService();
        for(int i=0;i<contactLis.size();i++){
            String userId = contactLis.get(i).getBcUid();
            // mConversation is overwritten for each contact, so after the loop it holds the last
            // one. Each conversation still keeps its own listener.
            mConversation = mConversationService.getConversationByUserId(userId, "YOUR_APP_KEY");
            // 会话不存在时先创建
            if (mConversation == null) {
                IYWContact baseContact = YWContactFactory.createAPPContact(userId,
                        "YOUR_APP_KEY");
                mConversation = mConversationService.getConversationCreater().createConversationIfNotExist(baseContact);
            }
            // Any unread change on any of these conversations triggers a full adapter refresh.
            mConversation.addUnreadChangeListener(new IYWConversationUnreadChangeListener() {
                @Override
                public void onUnreadChange() {
                    mContactAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
