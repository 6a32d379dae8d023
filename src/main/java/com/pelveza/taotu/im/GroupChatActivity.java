/*
 * Shows the chat screen for one tribe, named by the tribe_id intent extra. It opens or creates
 * that tribe's conversation through the IM core, loads up to 20 messages into the chat list, and
 * refreshes the list when the message listener reports arrivals or updates. In parallel it runs a
 * chain of two HTTP requests: the group's distance record fills the title and intro, and its id is
 * then used to fetch the members shown in a horizontal avatar row. Results reach the UI through
 * mCallBack, which parses them and posts a message to mHandler. An image picked from the album is
 * sent as an image message, and onDestroy detaches the HTTP callback and the message listener.
 */
package com.pelveza.taotu.im;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.im.adapter.ChatAdapter;
import com.pelveza.taotu.im.adapter.GroupIconAdapter;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Logger;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupChatActivity extends BaseActivity {


    /**
     * The two request codes must differ because onActivityResult uses them to tell camera results
     * from album results.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are package-private so that
     * the binder can assign them.
     */
    @Bind(R.id.rv_group)
    RecyclerView mRvGroup;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_start)
    TextView mTvStart;
    @Bind(R.id.rv_chat_content)
    RecyclerView mRvChatContent;
    @Bind(R.id.iv_aa_bill)
    ImageView mIvAaBill;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_send)
    TextView mTvSend;
    @Bind(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.iv_location)
    ImageView mIvLocation;
    @Bind(R.id.iv_speech)
    ImageView mIvSpeech;
    @Bind(R.id.iv_emoji)
    ImageView mIvEmoji;
    @Bind(R.id.rl_left)
    RelativeLayout mRlLeft;
    @Bind(R.id.rl_right)
    RelativeLayout mRlRight;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    private GroupIconAdapter mIconAdapter;
    private ChatAdapter mAdapter;
    private YWIMCore mIMCore;
    private IYWConversationService mConversationService;
    private YWConversation mConversation;
    /**
     * Holds -1 when the intent carries no tribe_id, in which case no conversation or request is
     * set up.
     */
    int tribe_id;
    private List<YWMessage> mMessageList;
    List<MaterialInfoBean>photoList;
    int distanceId;
    List<ShopUser>shopUserList;
    /**
     * Set by the IM_GET_DISTANCE success and read by the handler; distanceId is copied from it
     * there.
     */
    Distance groupDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView and initItentData, since both dereference
        // bound views such as mRlLeft and mRvChatContent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        ButterKnife.bind(this);
        initToolBar();
        initView();
        initItentData();
        initData();
    }

    private void initToolBar() {
        // The built-in title is hidden because the layout's own mTvTitle carries the group name,
        // and the navigation icon simply finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * With the default -1 nothing is requested and mConversation stays null; sendPic and onDestroy
     * both check for that.
     */
    private void initItentData() {
        tribe_id = getIntent().getIntExtra("tribe_id", -1);
        if (tribe_id != -1) {
            // The code is registered on mCallBack before the request starts and removed again in
            // onHttpSuccess when its result arrives.
            mCallBack.addRequestCode(TransactionUsrContext.IM_GET_DISTANCE);
            HttpDataEngine.getInstance().getGroupDistanceByTribeId(TransactionUsrContext.IM_GET_DISTANCE, mCallBack, tribe_id);
            initIM();
        }
    }

    private void initIM() {
        // getInstance is called with this activity before getIMCore is read.
        TaoTuApplication.getInstance(this);
        mIMCore = TaoTuApplication.getIMCore();
        mConversationService = mIMCore.getConversationService();
        // Reuses the tribe's existing conversation when the service has one, and creates it
        // otherwise.
        mConversation = mConversationService.getTribeConversation(tribe_id);
        if (mConversation ==null){
            mConversation = mConversationService.getConversationCreater().createTribeConversation(tribe_id);
        }
        // Loads up to 20 messages; the list is handed straight to ChatAdapter.
        mMessageList = mConversation.getMessageLoader().loadMessage(20, null);
        mAdapter = new ChatAdapter(mMessageList, null);
        mRvChatContent.setAdapter(mAdapter);
        // The listener is added only after mAdapter is set, because both listener callbacks
        // dereference mAdapter.
        mConversation.getMessageLoader().addMessageListener(mMessageListener);

    }

    /**
     * Arrivals and updates both redraw the whole list through notifyDataSetChanged, while
     * typing-status events are ignored.
     */
    IYWMessageListener mMessageListener = new IYWMessageListener() {
        @Override
        public void onItemUpdated() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInputStatus(byte b) {

        }
        @Override
        public void onItemComing() {
            mAdapter.notifyDataSetChanged();

        }
    };

    private void initViewData() {
        // Runs only from the MSG_GET_GROUP_DISTANCE branch, after groupDistance has been parsed.
        mTvContent.setText(groupDistance.getIntro());
    }

    private void initData() {

    }

    private void initView() {
        // The left and right panels start hidden.
        mRlLeft.setVisibility(View.GONE);
        mRlRight.setVisibility(View.GONE);
        mRvChatContent.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A vertical, non-reversed layout draws items top to bottom in list order.
        manager.setReverseLayout(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvChatContent.setLayoutManager(manager);
        mRvChatContent.setItemAnimator(new DefaultItemAnimator());
        mRvChatContent.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
    }

    /**
     * One handler serves every listed id, and the switch picks the action by the clicked view's
     * id.
     */
    @OnClick({R.id.rl_title, R.id.tv_send, R.id.iv_emoji, R.id.iv_speech, R.id.iv_location, R.id.iv_pic, R.id.iv_take_photo, R.id.iv_aa_bill, R.id.tv_start, R.id.rl_left, R.id.rl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_take_photo:
                getImageFromCamera();
                break;
            case R.id.iv_pic:
                getImageFromAlbum();
                break;
        }
    }

    /**
     *  从相册获取图片 Action
     */
    protected void getImageFromAlbum(){
        Intent intent = new Intent(Intent.ACTION_PICK);             //使用系统自带相册，直接pickup图片
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);     //根据REQUEST_CODE_PICK_IMAGE标识发起一个获取图片的Intent
    }

    /**
     *  从相机获取图片 Action
     */
    protected void getImageFromCamera() {
        // The camera is started only when external storage reports MEDIA_MOUNTED; otherwise a
        // toast is shown instead.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA); //根据REQUEST_CODE_CAPTURE_CAMEIA标识发起一个获取图片的Intent
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds an image message at original resolution with a ".jpg" suffix from the local path, the
     * dimensions and the byte size. It then sends it on the tribe conversation with 3000 as the
     * second argument and null as the third.
     */
    private void sendPic(final String fileName, String remoteID, final int width, final int height, final int size) {
        YWMessage message = YWMessageChannel.createImageMessage(fileName, remoteID, width, height, size, ".jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
        // The target is the tribe conversation held in mConversation, which exists only when the
        // intent carried a tribe_id.
        YWConversation conversation = mConversation;
        if (conversation == null) {
            return;
        }
        conversation.getMessageSender().sendMessage(message, 3000, null);
    }


    /**
     * Both request codes come back here, and each branch reads the result differently.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no result data, e.g. when the user cancelled
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            Uri uri = data.getData();
            //Uri可以为content://形式，可以为文件形式
            if (uri != null) {
                String path = "";
                // A content Uri is resolved to a file path through the MediaStore DATA column.
                // path keeps its initial value when the query returns no row.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    Log.e("tzh", "path=" + path);
                }
                if (cursor != null) {
                    cursor.close();
                }
                // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
                // allocates no pixels, so the image size is known without loading the image.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                if (uri != null) {
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(uri);
                        BitmapFactory.decodeStream(in, null, options);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The byte size passed on is the length of the file at the resolved path.
                sendPic(path, null, options.outWidth, options.outHeight, (int) new File(path).length());
            }
            // 处理相机
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            // Camera apps differ: some return a Uri, while others return only a thumbnail Bitmap
            // under the "data" extra.
            Uri uri = data.getData();
            if (uri == null) {
                // 根据不同设备定制
                //方式一：返回uri
                //方式二：返回bitmap
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Logger.e("tzh",bundle.toString());
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                } else {
                    Toast.makeText(getApplicationContext(), "err****", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * These handler message codes are a separate space from the request codes, so sharing the
     * values 1 and 2 does not clash.
     */
    private static final int MSG_GET_GROUP_DISTANCE = 1;
    private static final int MSG_GET_GROUP_USER_INFO = 2;
    /**
     * The handler is created with the activity, so handleMessage runs on the main thread, which
     * lets it touch views that mCallBack does not touch directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_GROUP_DISTANCE:
                    // The title is the group owner's nickname followed by a fixed suffix.
                    mTvTitle.setText(groupDistance.getShopUser().getShopUserExt().getNickName() + "的拼团");
                    distanceId = groupDistance.getId();
                    initViewData();
                    // The member request is chained here because it needs distanceId from the
                    // first response.
                    mCallBack.addRequestCode( TransactionUsrContext.IM_DISTANCE_GROUP);
                    HttpDataEngine.getInstance().getDistanceGroup(TransactionUsrContext.IM_DISTANCE_GROUP,mCallBack,distanceId);
                    break;
                case MSG_GET_GROUP_USER_INFO:
                    // A new adapter and layout manager are built each time this message arrives.
                    mIconAdapter = new GroupIconAdapter();
                    mIconAdapter.setList(shopUserList);
                    mRvGroup.setAdapter(mIconAdapter);
                    mRvGroup.setLayoutManager(new LinearLayoutManager(GroupChatActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    mRvGroup.setItemAnimator(new DefaultItemAnimator());
                    mRvGroup.addItemDecoration(new RecyclerView.ItemDecoration() {
                    });
                    break;
            }
        }
    };

    /**
     * Dispatches on the request code: each branch unregisters its code, parses the JSON into
     * fields and posts the matching handler message.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.IM_GET_DISTANCE){
                mCallBack.removeRequestCode(TransactionUsrContext.IM_GET_DISTANCE);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // materialInfo becomes photoList, and the distance object is turned back into a
                // string so that JsonUtils can map it onto Distance.
                photoList = JsonUtils.executeJsonArray(jsonObject.optJSONArray("materialInfo"), MaterialInfoBean.class);
                groupDistance = JsonUtils.executeObject(String.valueOf(jsonObject.opt("distance")),Distance.class);
                mHandler.obtainMessage(MSG_GET_GROUP_DISTANCE).sendToTarget();
            }else if (code == TransactionUsrContext.IM_DISTANCE_GROUP){
                mCallBack.removeRequestCode(TransactionUsrContext.IM_DISTANCE_GROUP);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONArray shopArray = jsonObject.optJSONArray("distanceGroups");
                // Each response builds a fresh list with one ShopUser per element, read from that
                // element's shopUser object.
                shopUserList = new ArrayList<>();
            for (int i=0;i<shopArray.length();i++){
                JSONObject shopUserJson = shopArray.optJSONObject(i).optJSONObject("shopUser");
                ShopUser shopUser = JsonUtils.executeObject(String.valueOf(shopUserJson),ShopUser.class);
                shopUserList.add(shopUser);
            }
            mHandler.obtainMessage(MSG_GET_GROUP_USER_INFO).sendToTarget();
            }

        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Every failed request shows the result's text as a toast.
            UIUtil.showToast(GroupChatActivity.this,result.toString());

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback and the listener stops HTTP results and message events from
        // reaching this activity after it is destroyed; the null check covers the case with no
        // tribe_id.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (mConversation != null) {
            mConversation.getMessageLoader().removeMessageListener(mMessageListener);
        }
    }
}
