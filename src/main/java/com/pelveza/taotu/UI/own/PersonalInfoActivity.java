/*
 * Shows the signed-in user's profile, lets the user edit it and uploads the edits. onCreate binds
 * the views, configures the shared image picker for a single circular crop and fills the screen
 * from the ShopUser cached in TaoTuApplication. Clicks on rows open selector activities whose
 * results come back through onActivityResult and are written into the text views, while
 * personality tags are toggled in place and kept in userStrList. The save menu item rebuilds a
 * ShopUserExt from the views' current text, plus any picked avatar stream in is, and sends it with
 * request code 9. mCallBack then stores the server's copy in the application and closes the
 * screen.
 */
package com.pelveza.taotu.UI.own;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.fennotix.common.utils.BitmapUtil;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionImpl;
import com.pelveza.taotu.util.GlideImageLoader;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.FlowLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户个人资料
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by PersonalInfoActivity$$ViewBinder during ButterKnife.bind in onCreate, so these
     * fields are null before that call.
     */
    @Bind(R.id.civ_user_icon)
    ImageView mCivUserIcon;
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.tv_user_sex)
    TextView mTvUserSex;
    @Bind(R.id.user_age)
    TextView mUserAge;
    @Bind(R.id.tv_user_age)
    TextView mTvUserAge;
    @Bind(R.id.rl_age)
    RelativeLayout mRlAge;
    @Bind(R.id.tv_user_job)
    TextView mTvUserJob;
    @Bind(R.id.rl_profession)
    RelativeLayout mRlProfession;
    @Bind(R.id.user_address)
    TextView mUserAddress;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_user_intro)
    TextView mTvUserIntro;
    @Bind(R.id.rl_sign)
    RelativeLayout mRlSign;
    @Bind(R.id.fl_signs)
    FlowLayout mFlSigns;
    @Bind(R.id.tv_sign)
    TextView mTvSign;

    /**
     * Request codes for startActivityForResult; onActivityResult picks its branch by matching
     * them.
     */
    private static final int REQUEST_CODE_INTRO = 3;
    private static final int REQUEST_CODE_PRO = 4;
    private static final int REQUEST_CODE_ADDRESS = 5;
    /**
     * Shared by the camera path and the album path, because both launch ImageGridActivity and
     * return the same result shape.
     */
    private static final int REQUEST_CODE_ALBUM = 6;
    private static final int REQUEST_CODE_SELECT_AGE = 20;
    private static final int RESULT_CODE = 34;

    /**
     * Passed to PermissionUtils.checkPermision and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CMERA = 1;

    /**
     * 简介行数
     */
    int lineCount;
    /**
     * 个人信息
     */
    private ShopUser mInfo;
    /**
     * Set when a save request is sent and cleared by both code-9 callback branches; while it is
     * true, onOptionsItemSelected ignores further save taps.
     */
    boolean isUploading = false;
    /**
     * A new dialog is created for each save, and only the code-9 callback branches dismiss it.
     */
    BaseProgressDialog mDialog;
    /**
     * Compressed avatar bytes from the last image picked; it stays null until a pick, and in that
     * case the save sends no file part.
     */
    InputStream is;
    /**
     * Receives results for the request codes registered with addRequestCode; this screen registers
     * only code 9, the profile save.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Unregisters code 9 as soon as its response arrives, the reverse of addRequestCode in
            // onOptionsItemSelected.
            if (code == 9) {
                mCallBack.removeRequestCode(9);
                mDialog.dismiss();
                isUploading = false;
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // The response body is turned back into a string and parsed into a ShopUserExt,
                // which replaces the extension on the cached ShopUser so later readers of the
                // application's user see the saved values.
                ShopUserExt shopUserExt = JsonUtils.executeObject(String.valueOf(jsonObject), ShopUserExt.class);
                //重设用户信息
                TaoTuApplication.getInstance(PersonalInfoActivity.this).getShopUser().setShopUserExt(shopUserExt);
                UIUtil.showToast(PersonalInfoActivity.this, "保存成功");
                // 4097 is the result this screen returns on save success, on save error and on
                // toolbar back.
                setResult(4097);
                finish();

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A failed save also ends the screen with the same result, after the upload flag and
            // the dialog are cleared.
            if (code == 9) {
                mCallBack.removeRequestCode(9);
                mDialog.dismiss();
                isUploading = false;
                setResult(4097);
                finish();
            }
            // Shown for every error callback, code 9 or not, with the message taken from the task
            // result.
            UIUtil.showToast(PersonalInfoActivity.this, result.getMessage());
        }
    };
    /**
     * tvList holds the tag views in the same order as tagStrList, so index i in one list matches
     * index i in the other.
     */
    private List<TextView> tvList = new ArrayList<TextView>();
    private List<DefinedTag> tagList = new ArrayList<DefinedTag>();
    /**
     * tagStrList holds the name of every available personality tag; userStrList holds the names
     * the user has selected, at most three when they are added through clickSign.
     */
    private List<String> tagStrList = new ArrayList<String>();
    private List<String> userStrList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        // The picker is a process-wide singleton, so its settings are applied each time this
        // screen is created, before any avatar pick can start.
        initImagePicker();

        initToolBar();
        initView();
    }

    /**
     * 图片选择器
     */
    private void initImagePicker(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setMultiMode(false);                      //单选
        // The crop box is a circle of 800 by 800 while the saved output is a 1000 by 1000
        // rectangle, so the stored image is square and the preview matches the round avatar.
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度
        imagePicker.setFocusHeight(800);                      //裁剪框的高度
        imagePicker.setOutPutX(1000);                         //保存文件的宽度
        imagePicker.setOutPutY(1000);                         //保存文件的高度
    }

    /**
     * Reads only from the cached ShopUser; when that is null, the views keep their layout defaults
     * and no tags are built.
     */
    private void initView() {
        mInfo = TaoTuApplication.getInstance(this).getShopUser();

        if (mInfo != null) {
            ShopUserExt userExt = mInfo.getShopUserExt();
            // The stored tag string is turned into tag names through the personality list before
            // initRequestTag runs, because that method uses userStrList to highlight the selected
            // tags and fill mTvSign.
            String perTagStr = userExt.getPerTag();
            userStrList = Utils.parseTag2List(perTagStr, TaoTuApplication.getInstance(this).getPersonalityList());

            initRequestTag();
            int gender = userExt.getGender();
            // Gender 0 shows 女 and any other value shows 男, the reverse of the save path, where 男
            // becomes 1 and any other text becomes 0.
            if (gender == 0) {
                mTvUserSex.setText("女");
            } else {
                mTvUserSex.setText("男");
            }
            // The server image path is appended to the base host; the placeholder and error
            // drawables follow gender, with 1 picking the boy image and any other value the girl
            // image.
            Glide.with(this).
                    load("http://img.example" + userExt.getUserImg()).
                    asBitmap().
                    placeholder(gender == 1? R.drawable.boy_default:R.drawable.girl_default).
                    error(gender == 1? R.drawable.boy_default:R.drawable.girl_default).
                    centerCrop().
                    into(new BitmapImageViewTarget(mCivUserIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the loaded bitmap in a circular drawable so the avatar is
                            // drawn round.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            mEtUserName.setText(userExt.getNickName());
            // Adding an empty string turns the int age into text, which the save path reads back
            // with Integer.parseInt.
            mTvUserAge.setText(userExt.getAge() + "");
            int proInt = userExt.getProfession();
            // Profession is stored as an id and shown as the matching name from the application's
            // profession list; the save path maps the name back with Utils.getTagId.
            String proStr = Utils.getTagArrName(proInt, TaoTuApplication.getInstance(this).getProfessionList());
            mTvUserJob.setText(proStr);
            mTvAddress.setText(userExt.getComefrom());
            mTvUserIntro.setText(userExt.getIntro() == null ? "" : userExt.getIntro());
            // Posted so it runs after layout, when getLineCount reflects the wrapped text: an
            // intro that wraps to 2 lines is left-aligned, and a single line is right-aligned.
            mTvUserIntro.post(new Runnable() {
                @Override
                public void run() {
                    lineCount = mTvUserIntro.getLineCount();
                    if (lineCount > 1) {
                        mTvUserIntro.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else {
                        mTvUserIntro.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }
    }

    /**
     * Replaces the default action bar title with a custom toolbar title and colours the status
     * bar.
     */
    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.personal_info);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        // Toolbar back returns 4097 without saving, the same code the save callbacks return.
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(4097);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_personal_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Save runs only when no earlier save is pending; the request is asynchronous, and
                // its outcome arrives in mCallBack.
                if (isUploading) {
                    break;
                }
                hideSoftKeyBoard();
                // A fresh ShopUserExt is built from the views, so every field that is sent comes
                // from the screen rather than from the cached user.
                ShopUserExt userExt = new ShopUserExt();
                userExt.setNickName(mEtUserName.getText().toString());
                int genderInt;
                if (mTvUserSex.getText().toString().equals("男")) {
                    genderInt = 1;
                } else {
                    genderInt = 0;
                }
                userExt.setGender(genderInt);
                // The age text is written from an int in initView and in onActivityResult, which
                // is what lets parseInt read it back.
                userExt.setAge(Integer.parseInt(mTvUserAge.getText().toString()));
                String jobStr = mTvUserJob.getText().toString().trim();
                // Converts the displayed profession name back to its id, using the same list that
                // initView used to display it.
                int proTag = Utils.getTagId(jobStr, TaoTuApplication.getInstance(this).getProfessionList());
                userExt.setProfession(proTag);
                userExt.setComefrom(mUserAddress.getText().toString());
                List<DefinedTag> requestList = TaoTuApplication.getInstance(this).getPersonalityList();
                StringBuffer sb = new StringBuffer();
                // Joins the tag ids with commas and no trailing comma: selected names whose ids
                // are 3 and 7 give "3,7", and an empty selection gives an empty string.
                for (int i = 0; i < userStrList.size(); i++) {
                    int tag = Utils.getTagId(userStrList.get(i), requestList);
                    if (i == userStrList.size() - 1) {
                        sb.append(tag + "");
                    } else {
                        sb.append(tag + ",");
                    }
                }
                userExt.setPerTag(sb.toString());
                userExt.setIntro(mTvSign.getText().toString().trim());
                // This comefrom replaces the one set from mUserAddress above, so the value sent is
                // mTvAddress's text, the chosen city.
                userExt.setComefrom(mTvAddress.getText().toString().trim());
                // Likewise, the intro sent is mTvUserIntro's text, which replaces the mTvSign tag
                // text set just before.
                userExt.setIntro(mTvUserIntro.getText().toString().trim());
                long time = System.currentTimeMillis();
                TransactionImpl.FileSource file = null;
                // The avatar file part is attached only after a new image was picked; its name is
                // the current time in milliseconds plus .jpg, so a time of 1000 gives 1000.jpg.
                if (is != null) {
                    file = new TransactionImpl.FileSource(time + ".jpg", "imgUpload", is);
                }
                // Registered before the request is sent, so that mCallBack recognises the response
                // for code 9.
                mCallBack.addRequestCode(9);

                HttpDataEngine.getInstance().modifyPersonInfo(9, mCallBack, userExt, file);
                //显示dialog
                mDialog = new BaseProgressDialog(PersonalInfoActivity.this, "请稍等...");
                mDialog.show();
                isUploading = true;
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The generated binder attaches the listeners for these ids, and this method dispatches on the
     * view id.
     */
    @OnClick({R.id.et_user_name, R.id.civ_user_icon, R.id.tv_user_sex, R.id.rl_age, R.id.rl_profession, R.id.rl_address,
            R.id.rl_sign,R.id.tMapView})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //修改昵称
            case R.id.et_user_name:
                mEtUserName.setFocusable(true);
                mEtUserName.setCursorVisible(true);
                break;
            //点击上传头像
            case R.id.civ_user_icon:
                // The camera permission and both storage permissions are checked together. The
                // picker opens at once only when checkPermision returns true; otherwise the result
                // goes to onRequestPermissionsResult, which opens nothing.
                List<String> permissionList = new ArrayList<>();
                permissionList.add(android.Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean b = PermissionUtils.checkPermision(this, permissionList, "是否允许访问多媒体?", REQUEST_CODE_ASK_PERMISSIONS_CMERA);
                if(b){
                    addPhoto();
                }
                break;
            //切换性别
            case R.id.tv_user_sex:
                // Toggles between the two values: 男 becomes 女, and any other text, including 女,
                // becomes 男.
                if (mTvUserSex.getText().toString().trim().equals("男")) {
                    mTvUserSex.setText("女");
                } else {
                    mTvUserSex.setText("男");
                }
                break;
            //选择年龄
            case R.id.rl_age:
                // Each row opens a selector for a result; the returned value is applied to the
                // view in onActivityResult and is sent only on the next menu save.
                Intent age = new Intent(this, AgeSelectActivity.class);
                startActivityForResult(age, REQUEST_CODE_SELECT_AGE);
                break;
            //选择职业
            case R.id.rl_profession:
                Intent proIntent = new Intent(this, ProfessionSelectActivity.class);
                startActivityForResult(proIntent, REQUEST_CODE_PRO);
                break;
            //城市选择
            case R.id.rl_address:
                Intent addressIntent = new Intent(this, AddressSelectActivity.class);
                startActivityForResult(addressIntent, REQUEST_CODE_ADDRESS);
                break;
            //签名
            case R.id.rl_sign:
                Intent signIntent = new Intent(this, SignInputActivity.class);
                startActivityForResult(signIntent, REQUEST_CODE_INTRO);
                break;
        }
    }

    /**
     * 打开本地图库以及拍照
     */
    private void addPhoto() {
        hideSoftKeyBoard();

        // Item positions map to actions: 0 takes a photo and 1 opens the album.
        String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {
                dialog.dismiss();
                if (position == 0) {
                    getImageFromCamera();
                }
                if (position == 1) {
                    getImageFromAlbum();
                }
            }
        });
    }

    /**
     * Both this method and getImageFromCamera launch ImageGridActivity with the same request code;
     * the camera variant only adds the TAKE extra, so onActivityResult treats both the same way.
     */
    protected void getImageFromAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);

        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    protected void getImageFromCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads gender from the cached user to choose the avatar placeholder; each request-code
        // branch then updates only the view it owns.
        final ShopUserExt ext = mInfo.getShopUserExt();
        final int gender = ext.getGender();

        if (requestCode == REQUEST_CODE_ALBUM) {//从相册/相机中获取图片
            // Only a picker result that carries items is handled, so a cancelled pick leaves the
            // avatar and is unchanged.
            if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Multi-select is off in initImagePicker, so the first item is the one the user
                // picked.
                ImageItem imageItem = images.get(0);
                if (imageItem != null) {
                    final String path = imageItem.path;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 decodes at half the width and half the height, a quarter
                    // of the pixels, before the bitmap is compressed for upload.
                    options.inSampleSize = 2;

                    // Glide loads the full file for the preview, separately from the decoded
                    // bitmap that is used for the upload.
                    Glide.with(this).
                            load(path).
                            asBitmap().
                            placeholder(gender == 1? R.drawable.boy_default:R.drawable.girl_default).
                            error(gender == 1? R.drawable.boy_default:R.drawable.girl_default).
                            centerCrop().
                            into(new BitmapImageViewTarget(mCivUserIcon) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                                }
                            });

                    // The compressed stream replaces any earlier pick and is what the next save
                    // sends.
                    Bitmap bt = BitmapFactory.decodeFile(path, options);
                    is = BitmapUtil.compressToIS(bt);
                }
            }
        } else if (requestCode == REQUEST_CODE_PRO) {//选择职业
            if (data != null) {
                String pro = data.getStringExtra("pro");
                // A missing or empty profession name keeps the current one.
                if (!StringUtil.isEmpty(pro)) {
                    mTvUserJob.setText(pro);
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_AGE) {
            if (data != null) {
                // -1 marks a missing age extra, so in that case the text keeps its previous value.
                int age = data.getIntExtra("age", -1);
                if (age != -1) {
                    mTvUserAge.setText(age + "");
                }
            }
        } else if (requestCode == REQUEST_CODE_INTRO) {
            if (data != null) {
                String sign = data.getStringExtra("sign");
                // A new intro repeats the line-count alignment from initView, because its length
                // can change how it wraps.
                if (!TextUtils.isEmpty(sign)) {
                    mTvUserIntro.setText(sign);
                    mTvUserIntro.post(new Runnable() {
                        @Override
                        public void run() {
                            lineCount = mTvUserIntro.getLineCount();
                            if (lineCount > 1) {
                                mTvUserIntro.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            } else {
                                mTvUserIntro.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            }
                        }
                    });
                }
            }
        } else if (requestCode == REQUEST_CODE_ADDRESS) {
            if (data != null) {
                String address = data.getStringExtra("address");
                // A missing or empty address keeps the current city.
                if (!TextUtils.isEmpty(address)) {
                    mTvAddress.setText(address);
                }
            }
        }
    }

    /**
     * Builds one TextView per personality tag in mFlSigns and then marks the user's selected tags,
     * so it has to run after userStrList is filled, as it does in initView.
     */
    private void initRequestTag() {
        tagList = TaoTuApplication.get(this).getPersonalityList();
        mFlSigns.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            tagStrList.add(tagList.get(i).getArrName());
        }
        for (int i = 0; i < tagStrList.size(); i++) {
            final TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(this, 6);
            params.topMargin = SizeUtils.dp2px(this, 6);
            // Copied into a final local so that each listener passes its own index.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSign((TextView) v, finalI);
                }
            });
            tv.setText(tagStrList.get(i));
            tv.setEnabled(true);
            tv.setTextSize(15);
            tv.setBackgroundResource(R.color.window_background);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
            tv.setPadding(SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5),
                    SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5));
            tvList.add(tv);
            mFlSigns.addView(tv, params);
        }
        //如果用户标签不为空初始化用户标签
        if (userStrList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String tag : userStrList) {
                sb.append(tag + " ");
            }
            mTvSign.setText(sb.toString());
            for (String userTag : userStrList) {
                for (int i = 0; i < tvList.size(); i++) {
                    // Matching is by display text, so a selected name with no view in tvList is
                    // listed in mTvSign but highlighted nowhere.
                    if (userTag.equals(tvList.get(i).getText().toString())) {
                        tvList.get(i).setBackgroundResource(R.color.white);
                        tvList.get(i).setTextColor(getResources().getColor(R.color.txt_color_deep));
                    }
                }
            }
        } else {
            mTvSign.setText("不限");
        }
    }

    /**
     * Toggles a tag by its text. Removing it restores the plain colours; adding it is refused with
     * a toast once three are selected, so with two selected a third tap adds the tag and a fourth
     * distinct tag shows the toast.
     */
    private void clickSign(TextView tv, int index) {
        if (userStrList.contains(tv.getText().toString())) {
            userStrList.remove(tv.getText().toString());
            tv.setBackgroundResource(R.color.window_background);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
        } else {
            if (userStrList.size() >= 3) {
                UIUtil.showToast(this, "个性标签不得超过三个");
            } else {
                userStrList.add(tv.getText().toString());
                tv.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv.setBackgroundColor(Color.WHITE);
            }
        }
        // mTvSign is rebuilt from userStrList after every tap, so its text ends with a space and
        // becomes empty once the last tag is removed.
        StringBuffer sb = new StringBuffer();
        for (String tag : userStrList) {
            sb.append(tag + " ");
        }
        mTvSign.setText(sb.toString());
    }

    private void clearAllSign() {
        for (int i = 0; i < tvList.size() - 1; i++) {
            tvList.get(i).setBackgroundResource(R.color.window_background);
            tvList.get(i).setTextColor(getResources().getColor(R.color.txt_color));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the engine when the screen is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only the avatar permission request is handled here; it never opens the picker, even
            // when every permission is granted.
            case REQUEST_CODE_ASK_PERMISSIONS_CMERA:
                // Every result is checked, one per entry of the requested list.
                for (int result : grantResults) {
                    // The break leaves only the loop, so a single toast is shown however many
                    // permissions were denied.
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            default:
                // Any other request code goes to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
