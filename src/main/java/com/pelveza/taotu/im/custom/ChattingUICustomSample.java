/*
 * Customizes the IM kit's chat page by overriding IMChattingPageUI hooks: message bubble
 * backgrounds, image bubbles masked to a bubble shape, a custom title bar, input plugins, name
 * display and the long-press menu. For tribe conversations, getChattingFragmentCustomViewAdvice
 * builds a header view and sends a distance request. The shared mCallBack then chains a
 * distance-group request, fills the header and member list, and handles start, end, quit and
 * member-profile requests. The header views and the fields selectDis, status and isRecommand are
 * written by the header builder and read by the callback. The header views must be assigned before
 * initViewData runs on the main looper.
 */
package com.pelveza.taotu.im.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.alibaba.mobileim.utility.YWIMImageUtils;
import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.EditAABillActivity;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.bean.GroupMemberInfo;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.im.LocationActivity;
import com.pelveza.taotu.im.adapter.GroupIconAdapter2;
import com.pelveza.taotu.im.bean.DistanceGroupsBean;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.Dialog.ShouldShowDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会话界面的自定义设置UI接口（主要包括聊天界面的样式等）
 *
 */
public class ChattingUICustomSample extends IMChattingPageUI {
    List<GroupMemberInfo> shopUserList = new ArrayList<>();

    /**
     * Set only by onInitFinished, so it is null until the kit has delivered the service.
     */
    private IMChattingBizService chattingBizService;

    /**
     * Passes the host Pointcut straight to the base class; there is no other setup.
     */
    public ChattingUICustomSample(Pointcut host) {
        super(host);
    }

    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isMe) {
        // Only subtypes 66 and 17 have their body inspected: the content string is parsed as JSON
        // and its "customizeMessageType" value is read.
        if (message.getSubType() == 66 || message.getSubType() == 17) {
            String type = null;
            // Any parse failure or missing key leaves type null, so the message falls through to
            // the base class background.
            try {
                String contentStr = message.getMessageBody().getContent();
                type = new JSONObject(contentStr).getString("customizeMessageType");
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(type) &&
                    (type.equals("RedPack")
                            || type.equals("AAPay"))) {
                // RedPack and AAPay messages get -1 instead of the base resource id; every other
                // type under these subtypes still uses the base class choice.
                return -1;
            }
        }
        return super.getMsgBackgroundResId(conversation, message, isMe);
    }

    @Override
    public boolean needRoundChattingImage() {
        return true;
    }

    @Override
    public float getRoundRadiusDps() {
        // Corner radius in dp, paired with needRoundChattingImage returning true.
        return 12.6f;
    }

    @Override
    public int getChattingBackgroundResId() {
        // Returns 0 rather than a drawable id for the chat background.
        return 0;
    }

    @Override
    public Bitmap processBitmapOfLeftImageMsg(Bitmap bitmap) {
        // The output always has the input's size, for example a 300x200 photo gives a 300x200
        // result. The left_bubble nine-patch is stretched over the whole canvas first. The photo
        // is then drawn with SRC_ATOP, which keeps the destination alpha, so the photo only shows
        // where the bubble has pixels and takes the bubble's outline.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap distBitmap = YWIMImageUtils.getFromCacheOrDecodeResource(R.drawable.left_bubble);
        NinePatch np = new NinePatch(distBitmap, distBitmap.getNinePatchChunk(), null);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectDist = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        np.draw(canvas, rectDist);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, rectSrc, rectSrc, paint);
        return output;
    }

    @Override
    public Bitmap processBitmapOfRightImageMsg(Bitmap bitmap) {
        // Same masking steps as the left-side version, using the right_bubble nine-patch so
        // outgoing images take the mirrored shape.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap distBitmap = YWIMImageUtils.getFromCacheOrDecodeResource(R.drawable.right_bubble);
        NinePatch np = new NinePatch(distBitmap, distBitmap.getNinePatchChunk(), null);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectDist = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        np.draw(canvas, rectDist);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, rectSrc, rectSrc, paint);
        return output;
    }

    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        // Inflated without attaching to a parent; the throwaway RelativeLayout only supplies
        // layout params for the root.
        View customView = inflater.inflate(R.layout.demo_custom_chatting_title,
                new RelativeLayout(context), false);
        TextView textView = (TextView) customView.findViewById(R.id.title);

        //设置顶部沉浸状态栏
        StatusBarCompat.compat(fragment.getActivity(), fragment.getActivity().getResources().getColor(R.color.statusColor));

        String title = null;
        // For one-to-one chats the title falls back in order: the contact's show name, then the
        // profile from the IM kit's contact service, then the raw user id. This means a P2P title
        // is never left empty.
        if (conversation.getConversationType() == YWConversationType.P2P) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())){
                title = conversationBody.getContact().getShowName();
            }else {
                YWIMKit imKit = TaoTuApplication.getmIMKit();
                IYWContact contact = imKit.getContactService().getContactProfileInfo(conversationBody.getContact().getUserId(), conversationBody.getContact().getAppKey());
                if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
                    title = contact.getShowName();
                }
            }
            if (TextUtils.isEmpty(title)) {
                title = conversationBody.getContact().getUserId();
            }
        } else if (conversation.getConversationType() == YWConversationType.Tribe) {
            inflater.inflate(R.layout.demo_custom_chatting_title,
                    new RelativeLayout(context), false);
            // For tribes the tribe name is used, and an empty name is replaced by the fixed
            // placeholder text; other conversation types leave the title null.
            YWTribeConversationBody yConversationBody = (YWTribeConversationBody) conversation.getConversationBody();
            title = yConversationBody.getTribe().getTribeName();
            if (TextUtils.isEmpty(title)) {
                title = "自定义的群标题";
            }
        }
        textView.setText(title);
        // Colour and an 18 text size are fixed here, so they override whatever the layout
        // declares.
        textView.setTextColor(Color.parseColor("#FF132D38"));
        textView.setTextSize(18);
        ImageView backView = (ImageView) customView.findViewById(R.id.iv_back);
        // The back arrow finishes the hosting activity rather than popping the fragment.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().finish();
            }
        });

        return customView;
    }

    @Override
    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage imMessage) {
        return false;
    }

    @Override
    public String getImageSavePath(Fragment fragment, YWMessage imMessage) {
        return null;
    }


    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.index_default;
    }

    @Override
    public boolean isNeedRoundRectHead() {
        return false;
    }

    @Override
    public int getRoundRectRadius() {
        return 10;
    }

    BaseProgressDialog mDialog;
    /**
     * Fragment of the most recent header build; the callback and initViewData read it to reach the
     * activity and context.
     */
    Fragment mFragment;
    @Override
    public View getChattingFragmentCustomViewAdvice(final Fragment fragment, Intent intent) {

        this.mFragment = fragment;
        //判断是否使用了这个会话界面的皮肤view
        //通过传递进来的参数intent来实现
        mDialog = new BaseProgressDialog(fragment.getActivity(), "加载中...");

        // Both extras must be present, the tribe id must be positive and the type must equal the
        // Tribe value. isUseChattingCustomViewAdvice repeats the same test, so the two must change
        // together.
        if(intent != null && intent.hasExtra("extraTribeId") && intent.hasExtra("conversationType")){
            long tribeId = intent.getLongExtra("extraTribeId", 0);
            int conversationType = intent.getIntExtra("conversationType", -1);
            //是群聊的情况
            if(tribeId > 0 && conversationType == YWConversationType.Tribe.getValue()){
                /*
                 * 以下逻辑实现自定义皮肤
                 * 1.构造相应的展示View
                 * 2.处理相应的逻辑
                 * 3.将展示view返回
                 */
                mCallBack.addRequestCode(TransactionUsrContext.IM_GET_DISTANCE);
                // Each request code is registered on mCallBack before its request is sent and
                // removed in onHttpSuccess when its response is handled. The IM_GET_DISTANCE
                // response starts the chain that fills this header.
                HttpDataEngine.getInstance().getGroupDistanceByTribeId(TransactionUsrContext.IM_GET_DISTANCE,mCallBack, tribeId);

                YWIMKit mIMKit = TaoTuApplication.getmIMKit();
                // No header is returned when the IM kit is unavailable.
                if(mIMKit == null){
                    return null;
                }
                final Activity context = fragment.getActivity();
                //构造一个要展示的view
                final View view = LayoutInflater.from(context).inflate(R.layout.view_tribe_head, new RelativeLayout(context), false);
                rl_operate = (RelativeLayout) view.findViewById(R.id.rl_operate);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_operate = (TextView) view.findViewById(R.id.tv_operate);
                iv_operate = (ImageView) view.findViewById(R.id.iv_operate);
                rvTribe = (RecyclerView) view.findViewById(R.id.rv_group);
                adapter = new GroupIconAdapter2();
                // Tapping a member avatar stores that member's id, then asks for the member's
                // flags. The DAREN_FLAG branch reads the stored id to pick which profile screen to
                // open.
                adapter.setOnClickItemListener(new GroupIconAdapter2.OnClickItemListener() {
                    @Override
                    public void onClickItem(View v, int shopUserId) {
                        clickingShopUserId = shopUserId;
                        mCallBack.addRequestCode(TransactionUsrContext.DAREN_FLAG);
                        HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.DAREN_FLAG, mCallBack, shopUserId);
                    }
                });
                rvTribe.setHasFixedSize(true);
                rvTribe.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rvTribe.setItemAnimator(new DefaultItemAnimator());
                // The decoration only calls super, so item offsets stay at their defaults.
                rvTribe.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                });
                rvTribe.setAdapter(adapter);
                // Opens the tour details for selectDis. Until the IM_GET_DISTANCE response
                // replaces it, selectDis is the empty Distance created with the field.
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int distanceId = selectDis.getId();
                        Intent intent = new Intent(fragment.getActivity(), WaitingTourDetailsActivity.class);
                        intent.putExtra("distanceId", distanceId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.getActivity().startActivity(intent);
                    }
                });
                // The branch depends on the current values of isRecommand and status. A creator
                // with status 0 is asked to confirm starting, and with status 1 is asked to
                // confirm ending; status 2 does nothing on tap. A non-creator is always asked to
                // confirm leaving the group.
                rl_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRecommand){
                            if (status == 0){
                                ShouldShowDialog.showPermisionDialog(fragment.getActivity(), "是否确定开团?", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShouldShowDialog.close();
                                        // The dialog is closed for any button, but only the OK
                                        // button id sends the request, so cancelling just
                                        // dismisses it.
                                        switch (v.getId()) {
                                            case R.id.bt_permision_ok:
                                                mCallBack.addRequestCode(TransactionUsrContext.START_DISTANCE);
                                                HttpDataEngine.getInstance().startDistance(TransactionUsrContext.START_DISTANCE,mCallBack,selectDis.getId());
                                                break;
                                        }
                                    }
                                });
                            }else if (status == 1){
                                ShouldShowDialog.showPermisionDialog(fragment.getActivity(), "是否确定结束旅行?", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShouldShowDialog.close();
                                        switch (v.getId()) {
                                            case R.id.bt_permision_ok:
                                                mCallBack.addRequestCode(TransactionUsrContext.END_DISTANCE);
                                                HttpDataEngine.getInstance().endDistance(TransactionUsrContext.END_DISTANCE,mCallBack,selectDis.getId());
                                                break;
                                        }
                                    }
                                });
                            }
                        }else {
                            ShouldShowDialog.showPermisionDialog(fragment.getActivity(), "是否确定退出团队?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShouldShowDialog.close();
                                    switch (v.getId()) {
                                        case R.id.bt_permision_ok:
                                            mCallBack.addRequestCode(TransactionUsrContext.OUT_GROUP);
                                            HttpDataEngine.getInstance().outGroup(TransactionUsrContext.OUT_GROUP,mCallBack,selectDis.getId());
                                            break;
                                    }
                                }
                            });
                        }
                    }
                });
                view.invalidate();
                return view;
            }
        }
        return null;
    }


    /**
     * Runs on the main looper after the distance response. It returns early once the fragment or
     * its activity is gone, because it needs the activity to read the logged-in shop user.
     */
    private void initViewData(){
        if (mFragment != null && mFragment.getActivity() != null){
            tv_content.setText(selectDis.getIntro());
            int myShopUserId = TaoTuApplication.getInstance(mFragment.getActivity()).getShopUser().getId();
            int recommandId = selectDis.getShopUser().getId();
            // The user is the creator when the logged-in shop user id equals the distance's shop
            // user id. For example, ids 42 and 42 give true, and with status 0 the button reads
            // "开团" with the start icon.
            isRecommand = (myShopUserId == recommandId);
            status = selectDis.getStatus();
            if (isRecommand){
                if (status == 0){
                    tv_operate.setText("开团");
                    iv_operate.setImageResource(R.drawable.start);
                }else if (status == 1){
                    tv_operate.setText("结束");
                    iv_operate.setImageResource(R.drawable.end);
                }else if (status == 2) {
                    tv_operate.setText("已结束");
                    iv_operate.setImageResource(R.drawable.end);
                }
            }else {
                tv_operate.setText("退团");
                iv_operate.setImageResource(R.drawable.end);
            }
        }
    }

    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        //这个接口只要判断是否使用了这个皮肤的view
        //如果是的话返回true，否则返回false
        //不需要处理看上面一个接口
        if(intent != null && intent.hasExtra("extraTribeId") && intent.hasExtra("conversationType")){
            long tribeId = intent.getLongExtra("extraTribeId", 0);
            int conversationType = intent.getIntExtra("conversationType", -1);
            //是群聊的情况
            if(tribeId > 0 && conversationType == YWConversationType.Tribe.getValue()){
                return true;
            }
        }
        return false;
    }

    RecyclerView rvTribe;
    GroupIconAdapter2 adapter;
    /**
     * Member id waiting for its flag response; reset to -1 once the profile screen is started.
     */
    int clickingShopUserId;
    boolean isRecommand;
    RelativeLayout rl_operate;
    TextView tv_content;
    ImageView iv_operate;
    TextView tv_operate;
    /**
     * Mirrors the distance status: 0 shows the start action, 1 the end action, 2 the ended label.
     * The success branches update it locally so the next tap offers the right action.
     */
    int status;
    Distance selectDis = new Distance();
    int selectDistanceId;
    /**
     * Every HttpDataEngine call in this class passes this callback, and code carries the request
     * code the call was tagged with, so each branch handles exactly one request type.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // View changes are posted to the main looper whatever thread delivers the callback,
            // while status is set directly so the next tap on the operate button offers ending.
            if (code == TransactionUsrContext.START_DISTANCE){
                mCallBack.removeRequestCode(TransactionUsrContext.START_DISTANCE);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tv_operate.setText("结束");
                        iv_operate.setImageResource(R.drawable.end);
                    }
                });
                status = 1;  //设置为开团，按钮显示为结束
            }else if (code == TransactionUsrContext.END_DISTANCE){
                mCallBack.removeRequestCode(TransactionUsrContext.END_DISTANCE);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tv_operate.setText("已结束");
                    }
                });
                status = 2;  //设置为结束，按钮显示为已结束
            }else if (code == TransactionUsrContext.OUT_GROUP){
                mCallBack.removeRequestCode(TransactionUsrContext.OUT_GROUP);
                UIUtil.showToast(mFragment.getActivity(), "退团成功");
                mFragment.getActivity().finish();
            }else if (code == TransactionUsrContext.IM_GET_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.IM_GET_DISTANCE);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                selectDis = JsonUtils.executeObject(String.valueOf(jsonObject.opt("distance")), Distance.class);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initViewData();
                    }
                });
                selectDistanceId = selectDis.getId();
                mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_GROUP);
                HttpDataEngine.getInstance().getDistanceGroup(TransactionUsrContext.DISTANCE_GROUP,mCallBack,selectDistanceId);
            }else if (code == TransactionUsrContext.DAREN_FLAG){
                mCallBack.removeRequestCode(code);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                int flag = jsonObject.optInt("authFlags");
                boolean isMaster = ((flag & 1) == 1);
                Intent intent;
                if (isMaster){
                    intent = new Intent(mFragment.getContext(), MasterDetailsActivity.class);
                }else {
                    intent = new Intent(mFragment.getContext(), PersonDetailsInfoActivity.class);
                }
                intent.putExtra("shopUserId", clickingShopUserId);
                mFragment.startActivity(intent);
                clickingShopUserId = -1;
            }else if (code == TransactionUsrContext.DISTANCE_GROUP){
                JSONArray jsonArrayShopUserList = ((JSONObject) taskResult.getObj()).optJSONArray("distanceGroups");
                List<DistanceGroupsBean> groupMemberInfos = JsonUtils.executeJsonArray(jsonArrayShopUserList, DistanceGroupsBean.class);
                adapter.setList(groupMemberInfos);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A message made only of digits, such as "500", is not shown. A text message like
            // "网络错误" is shown as a toast while the fragment still has a context.
            if (!TextUtils.isDigitsOnly(result.getMessage()) && mFragment.getContext() != null) {
                UIUtil.showToast(mFragment.getContext(), result.getMessage());
            }
        }
    };


    private void receiveTribeMsg(YWTribe tribe, final View view) {
        TaoTuApplication.getmIMKit().getIMCore().getTribeService().unblockTribe(tribe,new IWxCallback(){

            @Override
            public void onError(int code, String info) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object... result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
            }

        });
    }

    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage msg,
                                                       RelativeLayout rightItemParentView, Fragment fragment, YWConversation conversation) {
        //这个接口执行在加载每一条右边信息之后,
        //将加载完成之后的view传递给这个方法，用于修改或者添加一些处理
    }

    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage msg,
                                                      RelativeLayout leftItemParentView, Fragment fragment, YWConversation conversation) {
        //这个接口执行在加载完每一条左边的item之后
    }

    //*******************会话界面附件界面相关***************//
    /**
     * 是否隐藏整个buttombar
     *
     * @return 如果返回true则隐藏整个buttombar
     */
    @Override
    public boolean needHideChattingReplyBar() {
        return false;
    }

    /**
     * 是否隐藏整个buttombar,根据不同的会话类型定制不同的需要显示的界面
     *
     * @return 如果返回true则隐藏整个buttombar
     */
    @Override
    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

    /**
     * 是否需要隐藏表情导航view
     */
    @Override
    public boolean needHideFaceView() {
        return false;
    }

    /**
     * 是否需要隐藏语音view
     */

    @Override
    public boolean needHideVoiceView() {
        return false;
    }

    /**
     * 指定自定义view的高度
     */
    @Override
    public int getCustomChattingReplyBarHeight() {
        return 0;
    }


    /**
     * 指定输入框文本view高度
     */
    @Override
    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

    /**
     * 小附件栏表情库按钮的背景图
     */
    @Override
    public int getFaceViewBgResId() {
        return 0;
    }

    /**
     * 小附件栏的表情图标，以及拍照图标选中时的背景
     */
    @Override
    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    /**
     * 小附件栏的表情图标，以及拍照图标未选中时的背景
     */
    @Override
    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    /**
     * 大附件栏发送按钮图片
     */
    @Override
    public int getSendButtonBgId() {
        return 0;
    }

    /**
     * 呼出语音输入面板的按钮图标
     */
    @Override
    public int getVoiceViewBgResId() {
        return 0;
    }

    /**
     * 呼出文本输入面板的按钮图标，一般用于在语音输入面板时呼出键盘使用
     */
    @Override
    public int getKeyboardViewBgResId() {
        return 0;
    }

    /**
     * 是否只支持语音
     */
    @Override
    public boolean onlySupportAudio() {
        return false;
    }

    /**
     * 自定义绘制按住说话的控件
     *
     * @param canvas 绘制操作的画布
     * @param button 当前的button
     */
    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton button) {
    }

    /**
     * 用户自定义的播放动画代码
     *
     * @param view 用于显示动画的imageview
     */
    @Override
    public void onSetAudioContentImage(ImageView view, int index, int direction) {
    }

    /**
     * 调整输入区域的plugin
     *
     * @return 返回需要呈现的plugin以及顺序
     */
    @Override
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment f,YWConversation conversation, List<YWInputViewPlugin> items) {
        // 默认实现，如果开发者需要自定义直接返回自己需要的plugin及顺序即可
        // 位置(单聊和群聊)，AA收款(群聊)：发送由ChattingOperationCustomSample完成
        items.add(plugin(f, "位置", new Intent(f.getActivity(), LocationActivity.class)
                .putExtra("conversationId", conversation.getConversationId())));
        // The location plugin is appended for every conversation, carrying the conversation id.
        // Only tribe chats also get the AA bill plugin, which passes type 2 and the tribe id to
        // EditAABillActivity. Both are added after the kit's own items, in the same list that is
        // returned.
        if (conversation.getConversationType() == YWConversationType.Tribe) {
            long tribeId = ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeId();
            items.add(plugin(f, "AA收款", new Intent(f.getActivity(), EditAABillActivity.class)
                    .putExtra("type", 2).putExtra("tribeId", tribeId)));
        }
        return items;
    }

    /**
     * Wraps a 16sp text label as an input plugin; each tap starts the same Intent instance from
     * the fragment.
     */
    private YWInputViewPlugin plugin(final Fragment f, String name, final Intent intent) {
        TextView view = new TextView(f.getActivity());
        view.setText(name);
        view.setTextSize(16);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.startActivity(intent);
            }
        });
        return new YWInputViewPlugin(view);
    }

    /**
     * Keeps the business service for later use by this page customization.
     */
    @Override
    public void onInitFinished(IMChattingBizService bizService) {
        //保存service
        chattingBizService = bizService;
    }

    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isMyMessage, int messageType) {
        return super.getCustomTextColor(conversation, isMyMessage, messageType);
    }

    @Override
    public boolean needAlignReplyBar() {
        return true;
    }

    @Override
    public boolean needShowName(YWConversation conversation, boolean isMe) {
        // Sender names are never shown on the user's own messages. For others they are shown only
        // in SHOP and Tribe conversations, so P2P and any other type hide them.
        if (isMe){
            return false;
        }else {
            YWConversationType type = conversation.getConversationType();
            if (type == YWConversationType.SHOP //单聊显示昵称-旅行团
                    || type == YWConversationType.Tribe){ //群聊显示昵称-话题
                return true;
            }else {
                return false;
            }
        }
    }

    private boolean mIsMyComputerConv;
    @Override
    public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter presenter) {
        super.onStart(fragment, intent, presenter);
        // Read from the "extraMyComputer" extra with a default of false. isMyComputerConv reflects
        // it only after onStart has run for the current page.
        mIsMyComputerConv = intent.getBooleanExtra("extraMyComputer", false);
    }

    public boolean isMyComputerConv(){
        return mIsMyComputerConv;
    }

    /**
     * 返回长按某条消息之后显示的列表
     */
    @Override
    public List<String> getMenuList(IYWContact loginAccount, YWMessage msg) {
        // The long-press menu is the same single entry for every message, whatever its type.
        List<String> items = new ArrayList<String>();
        items.add("保存到淘云盘");
        return items;
    }

    @Override
    public void onItemClick(IYWContact loginAccount, YWMessage msg, Bitmap bitmap, String item) {
        // The tapped item's label is shown as a toast through the application context.
        IMNotificationUtils.getInstance().showToast(item, YWChannel.getApplication());
    }
}
