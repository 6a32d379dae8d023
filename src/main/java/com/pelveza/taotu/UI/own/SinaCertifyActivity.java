/*
 * Shows the user's Weibo profile, fetched through the Umeng share SDK, and sends its access token
 * and uid to the server as a certification step. onCreate binds the views, sets up the toolbar and
 * then starts the profile fetch. authListener.onComplete stores accessToken and uid and fills the
 * name, counts, gender badge and round avatar. Tapping the menu text calls onViewClicked, which
 * posts the token and uid through HttpDataEngine with mCallBack as the receiver. mCallBack opens
 * CertifyLastActivity on success, while the isUpload flag lets only one request be in flight at a
 * time.
 */
package com.pelveza.taotu.UI.own;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.Map;

import org.json.JSONObject;

public class SinaCertifyActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_follow_num)
    TextView mTvFollowNum;
    @Bind(R.id.tv_fan_num)
    TextView mTvFanNum;
    @Bind(R.id.iv_sex)
    ImageView mIvSex;
    @Bind(R.id.rl_sex)
    RelativeLayout mRlSex;
    Context mContext;
    BaseProgressDialog mDialog;
    /**
     * accessToken and uid stay null until authListener.onComplete stores them from the profile
     * map, and onViewClicked sends nothing while either is null.
     */
    String accessToken;
    String uid;
    private SHARE_MEDIA platform = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_certify);
        // Views must be bound before initToolBar, which writes the title and menu text into them.
        ButterKnife.bind(this);
        mContext=this;
        initToolBar();
        initView();
    }

    private void initView() {
        // The dialog is shown only while the server request runs, and touching outside it does not
        // dismiss it.
        mDialog=new BaseProgressDialog(this,"加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        platform = SHARE_MEDIA.SINA;
        // The profile fetch is asynchronous and its result arrives in authListener, so the views
        // stay empty until then.
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("微博认证");
        mTvMenu.setText("下一步");
        StatusBarCompat.compat(this,getResources().getColor(R.color.statusColor));
    }

    @OnClick(R.id.tv_menu)
    public void onViewClicked() {

        // isUpload is set after the request is sent and cleared by either callback. A second tap
        // is ignored while a request is pending, and a failed request lets the user tap again.
        if(!isUpload && accessToken != null && uid != null) {
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.SINA_AUTH);
            HttpDataEngine.getInstance().authSinaInfo(TransactionUsrContext.SINA_AUTH, mCallBack, accessToken, uid);
            isUpload=true;
        }
    }
    BasePtlCallBack mCallBack=new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // Responses are told apart by the code argument, and only SINA_AUTH leads on.
            // Finishing after starting CertifyLastActivity means Back does not return to this
            // screen.
            if(code==TransactionUsrContext.SINA_AUTH){
                mCallBack.removeRequestCode(TransactionUsrContext.SINA_AUTH);
                isUpload=false;
                JSONObject obj= (JSONObject) taskResult.getObj();

                Intent intent=new Intent(mContext,CertifyLastActivity.class);
                startActivity(intent);
                SinaCertifyActivity.this.finish();

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if(code==TransactionUsrContext.SINA_AUTH){
                isUpload=false;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result gives the Umeng SDK the outcome of the Weibo authorization screen
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    boolean isUpload=false;
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String temp = "";
            for (String key : data.keySet()) {
                temp += key + " : " + data.get(key) + "\n";
            }
            // Keys missing from the returned map give null, which leaves the matching views blank
            // and keeps the upload from being sent.
            accessToken=data.get("access_token");
            uid=data.get("uid");
            String followNum=data.get("friends_count");
            String fanNum=data.get("followers_count");
            String gender=data.get("gender");
            // Only the exact value 男 selects the boy style. Any other value, including null when
            // the key is missing, gets the girl style.
            if("男".equals(gender)){
                mRlSex.setBackgroundResource(R.drawable.shape_circle_dot_boy);
                mIvSex.setImageResource(R.drawable.boy);
            }else{
                mRlSex.setBackgroundResource(R.drawable.shape_circle_dot_girl);
                mIvSex.setImageResource(R.drawable.gril);
            }
            String userImg=data.get("iconurl");
            String name=data.get("name");


            // Glide loads the icon URL as a bitmap, and setResource wraps it in a circular
            // drawable instead of showing it square.
            Glide.with(mContext).load(userImg).asBitmap().into(new BitmapImageViewTarget(mIvUserIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
            mTvFollowNum.setText(followNum);
            mTvFanNum.setText(fanNum);
            mTvUserName.setText(name);


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only errors show a message. onStart and onCancel do nothing, so a cancelled
            // authorization leaves the screen empty and the next step inactive.
            Toast.makeText(mContext, "获取微博信息失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK handle used in initView and detaches mCallBack from the shared
        // HttpDataEngine instance.
        UMShareAPI.get(this).release();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
