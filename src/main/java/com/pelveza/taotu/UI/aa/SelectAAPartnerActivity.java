/*
 * Lets the user choose trip companions for an AA bill and then submits the bill. On creation it
 * reads a distance id and a bill from the intent and sends two requests: one for the group members
 * shown in the list, and one for trip details that supplies the tribe id. Tapping a row or
 * select-all flips the members' selected flags and refreshes the summary line. The confirm menu
 * joins the selected ids, splits the amount evenly, and posts the bill. On success it sends the
 * bill to chat and opens the tribe chat. All responses come back through one callback and are told
 * apart by request code.
 */
package com.pelveza.taotu.UI.aa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.adapter.GroupMemberAdapter;
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.UI.aa.bean.GroupInfo;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.im.custom.ChattingOperationCustomSample;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectAAPartnerActivity extends BaseActivity implements GroupMemberAdapter.OnClickItemListener{

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    @Bind(R.id.rv_member)
    RecyclerView mRvMember;
    @Bind(R.id.tv_selected_member)
    TextView mTvSelectedMember;
    Context mContext;
    GroupMemberAdapter mGroupMemberAdapter;
    /**
     * The adapter holds this same list reference, so setSelect calls made here show up in the rows
     * after notifyDataSetChanged.
     */
    List<GroupInfo.GroupBean> mGroupMemberList;
    BillDetailsInfoBean.BillBean mBillBean;
    int distanceId;
    /**
     * Stays 0 until the trip-details response arrives; the confirm handler treats 0 as not loaded
     * yet.
     */
    long tribeId;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object o) {
            mDialog.dismiss();
            // Each branch calls removeRequestCode with its own code, matching the addRequestCode
            // made before that request was sent.
            if(code == TransactionUsrContext.GET_MY_ALL_GROUP){

                mCallBack.removeRequestCode(TransactionUsrContext.GET_MY_ALL_GROUP);
                //获取群成员列表
                JSONArray resultArray = (JSONArray) taskResult.getObj();
                // Only the first object in the result array is parsed, and its group list becomes
                // the shared member list.
                GroupInfo groupInfo = JsonUtils.executeObject(String.valueOf(resultArray.optJSONObject(0)),GroupInfo.class);
                if(groupInfo != null){

                    mGroupMemberList = groupInfo.getGroup();
                    mGroupMemberAdapter.setGroupBeanList(mGroupMemberList);
                    mGroupMemberAdapter.notifyDataSetChanged();
                }
            }else if(code == TransactionUsrContext.CREATE_BILL){

                mCallBack.removeRequestCode(TransactionUsrContext.CREATE_BILL);
                //创建一条账单
                JSONObject resultObj = (JSONObject) taskResult.getObj();
                // The id assigned by the server is written into the bill before the bill is passed
                // to the chat sender.
                mBillBean.setId(resultObj.optInt("id"));
                ChattingOperationCustomSample.sendAABillListener.sendAABill(mBillBean);

                Intent intent = TaoTuApplication.getmIMKit().getTribeChattingActivityIntent(tribeId);
                // CLEAR_TOP finishes the activities above the chat screen when that screen is
                // already in the back stack, this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }else if(code == 1){

                mCallBack.removeRequestCode(1);
                //获取行程群ID
                JSONObject resultObj = (JSONObject) taskResult.getObj();
                JSONObject distance = resultObj.optJSONObject("distance");
                tribeId = distance.optLong("tribeId");
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult taskResult, Object o) {
            // Every failed request gets the same toast. Nothing is resent here, and the request
            // code is not removed.
            mDialog.dismiss();
            UIUtil.showToast(mContext,"请求失败，请重试");
        }
    };
    BaseProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_aa_partner);
        ButterKnife.bind(this);
        mContext = this;

        // initToolBar writes text into bound views, so it must come after ButterKnife.bind.
        // initIntentData creates mDialog, which the callback dismisses.
        initToolBar();
        initIntentData();
        initView();
    }

    /**
     * True while the select-all label reads "取消". onClick flips it, and showSelectedMemberName
     * sets it again after manual taps.
     */
    boolean isSelectAll = false;
    private void initView() {
        mGroupMemberAdapter = new GroupMemberAdapter();
        mRvMember.setHasFixedSize(true);
        mRvMember.setLayoutManager(new LinearLayoutManager(this));
        mRvMember.setItemAnimator(new DefaultItemAnimator());
        mRvMember.addItemDecoration(new RecyclerView.ItemDecoration() {});
        mRvMember.setAdapter(mGroupMemberAdapter);
        mGroupMemberAdapter.setOnClickItemListener(this);
    }

    private void initToolBar() {
        // 标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 左上角设置
        this.getToolBar().setNavigationIcon(R.drawable.back);
        this.getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvMenu.setText("确定");
        mTvTitle.setText("选择伴友");
    }
    private void initIntentData() {
        // 进度条
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        Intent intent = getIntent();
        // Both extras are required. Without them no request is sent, the member list stays null,
        // and mBillBean is never set.
        if(intent != null && intent.hasExtra("distanceId") && intent.hasExtra("billInfo")){

            // The -1 default is never used, because hasExtra was checked just above.
            distanceId = intent.getIntExtra("distanceId",-1);
            mBillBean = (BillDetailsInfoBean.BillBean) intent.getParcelableExtra("billInfo");

            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.GET_MY_ALL_GROUP);
            HttpDataEngine.getInstance().getMyAllGroup(TransactionUsrContext.GET_MY_ALL_GROUP,mCallBack,distanceId);

            mCallBack.addRequestCode(1);
            HttpDataEngine.getInstance().getDistanceDetailsByID(1,mCallBack,distanceId);

        }
    }

    @OnClick({R.id.tv_select_all, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                if(mGroupMemberList != null){
                    for (GroupInfo.GroupBean groupBean : mGroupMemberList){
                        // Every member is set to the opposite of the current flag. With
                        // isSelectAll false, all members become selected, the label turns to "取消"
                        // and the flag becomes true.
                        groupBean.setSelect(!isSelectAll);
                    }
                    mTvSelectAll.setText(isSelectAll ? "全选":"取消");
                    isSelectAll = !isSelectAll;
                    mGroupMemberAdapter.notifyDataSetChanged();
                    showSelectedMemberName();
                }
                break;
            case R.id.tv_menu:
                if (Utils.filter()) {

                    // A tribe id of 0 means trip details have not arrived yet, so the request is
                    // sent again and this submit stops.
                    if(tribeId == 0){
                        UIUtil.showToast(mContext,"行程信息加载中，请稍后重试");
                        mCallBack.addRequestCode(1);
                        HttpDataEngine.getInstance().getDistanceDetailsByID(1,mCallBack,distanceId);
                        return;
                    }
                    int num = 0;
                    StringBuffer sb = new StringBuffer();
                    if(mGroupMemberList != null){
                        for (GroupInfo.GroupBean groupBean : mGroupMemberList){
                            if(groupBean.isSelect()){
                                sb.append(groupBean.getId()+",");
                                num++;
                            }
                        }
                    }
                    if(num < 1){
                        UIUtil.showToast(mContext,"请至少选择一个伙伴");
                        return;
                    }

                    // Drops the trailing comma. Selected ids 3 and 7 build "3,7," and this becomes
                    // "3,7". It cannot fail on an empty string, because num is at least 1 here.
                    String shopUserIds = sb.toString().substring(0,sb.toString().length() - 1);
                    mBillBean.setShopUserIds(shopUserIds);
                    //算出均摊价格
                    double result = BigDecimal.valueOf(mBillBean.getAmount() / num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mBillBean.setShareMoney(result);
                    mBillBean.setPeopleNum(num);
                    mDialog.show();
                    mCallBack.addRequestCode(TransactionUsrContext.CREATE_BILL);
                    HttpDataEngine.getInstance().createBill(TransactionUsrContext.CREATE_BILL,mCallBack,mBillBean);


                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the shared engine when the screen is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    public void onClickItem(View view, int position) {
        if(mGroupMemberList != null){

            // The position indexes the shared list directly, because the adapter renders that same
            // list.
            mGroupMemberList.get(position).setSelect(!mGroupMemberList.get(position).isSelect());
        }
        mGroupMemberAdapter.notifyDataSetChanged();
        showSelectedMemberName();
    }

    private void showSelectedMemberName() {
        int num = 0;
        // The current user's id, so that the user's own row is shown as "自己" instead of a
        // nickname.
        int mShopUserId = TaoTuApplication.getInstance(this).getShopUser().getShopUserExt().getShopUserId();
        StringBuffer sb = new StringBuffer();
        for (GroupInfo.GroupBean groupBean : mGroupMemberList){
            if(groupBean.isSelect()){

                num++;
                sb.append(mShopUserId == groupBean.getId() ? "自己," : groupBean.getNickName()+",");
            }
        }
        // Keeps the select-all label in step with manual taps. No selection gives "全选" and a full
        // selection gives "取消". A partial selection leaves both the label and the flag as they
        // were.
        if(num == 0){
            mTvSelectAll.setText("全选");
            isSelectAll = false;
        }else if(num == mGroupMemberList.size()){
            mTvSelectAll.setText("取消");
            isSelectAll = true;
        }
        String str = sb.toString();
        // Trims the trailing comma, so "自己,A," is shown as "自己,A". No selection clears the text.
        if(!TextUtils.isEmpty(str)){
            mTvSelectedMember.setText(str.substring(0,str.length()-1));
        }else{
            mTvSelectedMember.setText("");
        }
    }
}
