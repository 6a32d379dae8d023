/*
 * Lets the signed-in user edit a profile (avatar, nickname, gender, age, profession, origin, intro
 * and up to three personality tags) and send it to the server. onCreate binds the views, then
 * initView copies the cached ShopUser's extension record into the widgets and builds one button
 * per personality tag. Picker screens for age, profession, address and intro are started with
 * request codes, and onActivityResult writes their results back into the TextViews. A new avatar
 * is shown in round form and kept as a compressed stream in is. The save menu item reads the
 * widgets into a new ShopUserExt and sends it with request code 9; mCallBack closes the progress
 * dialog, clears isUploading and finishes with result 4097.
 */
package com.pelveza.taotu.activity.own;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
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
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.FlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The pick-image code shares the value 1 with REQUEST_CODE_ASK_PERMISSIONS_CMERA, but they
     * reach different callbacks, onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
    private static final int REQUEST_CODE_SELECT_AGE = 20;
    private static final int REQUEST_CODE_INTRO=3;
    private static final int REQUEST_CODE_PRO=4;
    private static final int REQUEST_CODE_ADDRESS=5;
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay package-visible so the
     * binder can assign them; they are null again after unbind.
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
     * Compressed avatar stream waiting to be uploaded; it stays null until a picture is picked or
     * taken, and then save sends no file.
     */
    InputStream is;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CMERA = 1;
    /**
     * Created and shown in the save branch, then dismissed by mCallBack for request code 9.
     */
    BaseProgressDialog mDialog;
    private static final int RESULT_CODE=34;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up views in that
        // layout. bind must come before initView, which writes to the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initToolBar();


        initView();
    }

    private void initView() {
        // When no ShopUser is cached, the whole block is skipped and the widgets keep their layout
        // defaults.
        mInfo=TaoTuApplication.getInstance(this).getShopUser();
        if(mInfo!=null){
            ShopUserExt userExt=mInfo.getShopUserExt();
            //个性标签
            String perTagStr=userExt.getPerTag();
            // userStrList has to be filled before initRequestTag, which highlights the buttons
            // whose names are in it.
            userStrList=Utils.parseTag2List(perTagStr,TaoTuApplication.getInstance(this).getPersonalityList());
            initRequestTag();
            int gender=userExt.getGender();
            // Gender 0 shows 女 and any other value shows 男; on save the text maps back to 1 for 男
            // and 0 otherwise.
            if(gender==0){
                mTvUserSex.setText("女");
            }else{
                mTvUserSex.setText("男");
            }

            // The avatar path is appended to the image host. Gender 1 picks the boy drawable as
            // placeholder and error image, and any other value picks the girl one. The setResource
            // override wraps the loaded bitmap in a circular RoundedBitmapDrawable so the icon
            // appears round.
            Glide.with(this)
                    .load("http://images.example"+ userExt.getUserImg()).asBitmap()
                    .placeholder(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(mCivUserIcon) {
                        @Override protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                    .create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            //昵称/年龄/职业/来自
            mEtUserName.setText(userExt.getNickName());
            // The age is stored as text, e.g. 25 becomes "25"; save parses it back with
            // Integer.parseInt, so this view must always hold digits.
            mTvUserAge.setText(userExt.getAge()+"");
            int proInt=userExt.getProfession();
            // The numeric profession id becomes its display name through the profession list; save
            // reverses this with Utils.getTagId.
            String proStr= Utils.getTagArrName(proInt,TaoTuApplication.getInstance(this).getProfessionList());
            mTvUserJob.setText(proStr);
            mTvAddress.setText(userExt.getComefrom());
            // A null intro is shown as an empty string.
            mTvUserIntro.setText(userExt.getIntro()==null ? "" :userExt.getIntro().toString());


        }
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.personal_info);

        StatusBarCompat.compat(this,getResources().getColor(R.color.statusColor));

        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the navigation icon returns the same code 4097 as a finished
                // save, so the caller treats both the same.
                setResult(4097);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // While a save request is pending, further save taps are ignored; mCallBack clears
                // the flag when code 9 answers.
                if (isUploading) {
                    break;
                }
                hideSoftKeyBoard();
                // The record is built only from widget values, not copied from the cached one, so
                // any field not set here keeps its ShopUserExt default.
                ShopUserExt userExt=new ShopUserExt();

                userExt.setNickName(mEtUserName.getText().toString());
                int genderInt=mTvUserSex.getText().toString().equals("男") ? 1 : 0;
                userExt.setGender(genderInt);
                // Integer.parseInt throws on non-numeric text; only initView and the age picker
                // write this view, and both write integers.
                userExt.setAge(Integer.parseInt(mTvUserAge.getText().toString()));
                String jobStr=mTvUserJob.getText().toString().trim();
                int proTag=Utils.getTagId(jobStr,TaoTuApplication.getInstance(this).getProfessionList());
                userExt.setProfession(proTag);
                userExt.setComefrom(mUserAddress.getText().toString());

                List<DefinedTag> requestList=TaoTuApplication.getInstance(this).getPersonalityList();
                // Turns each selected tag name into its id and joins the ids with commas and no
                // trailing comma. For example, names mapping to 3 and 7 give "3,7", and no
                // selection gives an empty string.
                StringBuffer sb=new StringBuffer();
                for(int i=0;i<userStrList.size();i++){
                    int tag=Utils.getTagId(userStrList.get(i),requestList);
                    if(i==userStrList.size()-1){
                        sb.append(tag+"");
                    }else{
                        sb.append(tag+",");
                    }
                }
                userExt.setPerTag(sb.toString());
                userExt.setIntro(mTvSign.getText().toString().trim());

                userExt.setComefrom(mTvAddress.getText().toString().trim());
                userExt.setIntro(mTvUserIntro.getText().toString().trim());
                // The upload file name is the current time in milliseconds plus .jpg, e.g. 1000
                // gives "1000.jpg"; without a new avatar, file stays null.
                long time=System.currentTimeMillis();
                TransactionImpl.FileSource file=null;
                if(is!=null){
                    file  = new TransactionImpl.FileSource(time+".jpg", "imgUpload", is);
                }
                // The code is registered before the request is sent; both callback paths remove it
                // again when code 9 answers.
                mCallBack.addRequestCode(9);
                HttpDataEngine.getInstance().modifyPersonInfo(9,mCallBack,userExt,file);
                // The dialog and flag are set after the request is dispatched and are cleared only
                // in mCallBack.
                mDialog=new BaseProgressDialog(this,"请稍等...");
                mDialog.show();
                isUploading=true;
                break;

            default:
                break;
        }

        // super also runs for the save item, after the request has been sent.
        return super.onOptionsItemSelected(item);
    }

    @Override
    @OnClick({R.id.civ_user_icon, R.id.et_user_name, R.id.tv_user_sex, R.id.rl_age, R.id.rl_profession,
            R.id.rl_address, R.id.rl_sign,R.id.tMapView})
    public void onClick(View view) {
        switch (view.getId()) {
            // The action sheet opens only when checkPermision reports both permissions are held.
            // Otherwise the answer arrives in onRequestPermissionsResult, which does not open the
            // sheet, so the user has to tap again.
            case R.id.civ_user_icon: //获取用户头像
                List<String> permissionList = new ArrayList<String>();
                permissionList.add(permission.CAMERA);
                permissionList.add(permission.READ_EXTERNAL_STORAGE);
               boolean checked= PermissionUtils.checkPermision(this,
                        permissionList, "是否允许访问多媒体?", REQUEST_CODE_ASK_PERMISSIONS_CMERA);
                if(checked){
                    initAlertView();
                }


                break;
            case R.id.et_user_name:
                mEtUserName.setFocusable(true);
                mEtUserName.setCursorVisible(true);
                break;
            case R.id.tv_user_sex:
                // Each tap flips between the two gender labels; save reads whichever one is shown.
                if (mTvUserSex.getText().toString().trim().equals("男")) {
                    mTvUserSex.setText("女");
                } else {
                    mTvUserSex.setText("男");
                }
                break;

            // Each row opens its picker under its own request code, and onActivityResult uses that
            // code to choose which TextView gets the result. tMapView has no case, so its clicks
            // pass through the switch with no effect.
            case R.id.rl_age://选择年龄
                Intent age=new Intent(this, AgeSelectActivity.class);
                startActivityForResult(age,REQUEST_CODE_SELECT_AGE);
                break;
            case R.id.rl_profession://选择职业
                Intent proIntent=new Intent(this, ProfessionSelectActivity.class);
                startActivityForResult(proIntent,REQUEST_CODE_PRO);
                break;
            case R.id.rl_address:
                Intent addressIntent=new Intent(this, AddressSelectActivity.class);
                startActivityForResult(addressIntent,REQUEST_CODE_ADDRESS);
                break;
            case R.id.rl_sign:
                Intent signIntent=new Intent(this, SignInputActivity.class);
                startActivityForResult(signIntent,REQUEST_CODE_INTRO);
                break;

        }
    }

    /**
     * Hides the keyboard and shows a two-item action sheet: position 0 opens the camera and
     * position 1 opens the album. The sheet is dismissed before either screen starts.
     */
    private void initAlertView() {
        hideSoftKeyBoard();

        String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems,null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if(position==0){
                    getImageFromCamera();
                }
                if(position==1){
                    getImageFromAlbum();
                }
            }
        });
    }


    /**
     * 从相册获得
     */
    protected void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型

        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 打开照相机
     */
    protected void getImageFromCamera() {
        //跳转到调用系统相机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


			/*
             * 隐式启动的意图启动Action = MediaStore.ACTION_IMAGE_CAPTURE;<br>
			 * 但是具体要启动到哪个Activity,系统会根据Action在AndroidMenifest.xml中寻找
			 */
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // No output Uri is passed, so the camera app may return just a small bitmap in the
            // "data" extra, which the no-Uri branch of onActivityResult handles.
            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes the image behind a content Uri with the given options and closes the stream in
     * finally even if decoding throws. A FileNotFoundException from opening the Uri reaches the
     * caller, and an undecodable stream yields null.
     */
    private Bitmap decodeUri(Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gender is read before the null check so the avatar placeholders match the user,
        // falling back to 0 when no record is cached.
        ShopUserExt ext=mInfo==null ? null : mInfo.getShopUserExt();
        int gender=   ext==null ? 0 : ext.getGender();
        // resultCode is never checked; each branch acts only on what data carries, and a missing
        // intent ends the method.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            //获取图片路径
            Uri uri = data.getData();

            if (uri != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves each side of the decoded image, e.g. 4000x3000 becomes
                // 2000x1500, a quarter of the pixels to compress for upload.
                options.inSampleSize = 2; // 宽高缩小为原来的一半
                Bitmap bitmap=null;
                if (uri != null) {
                    try {
                        // Glide loads the picked image only for display in the round avatar; the
                        // separate decode below produces the bitmap whose compressed stream save
                        // uploads.
                        Glide.with(this)
                                .load(uri)
                                .asBitmap()
                                .placeholder(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                                .error(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                                .centerCrop()
                                .into(new BitmapImageViewTarget(mCivUserIcon) {
                                    @Override protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                                .create(getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                                    }
                                });

                        bitmap = decodeUri(uri, options);
                        is = BitmapUtil.compressToIS(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            Uri uri=data.getData();
            if(uri == null){
                //use bundle to get data
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The camera's small bitmap from the "data" extra is compressed into the
                    // upload stream. It is also written as PNG bytes, where the quality value has
                    // no effect, so that Glide can load it into the round avatar like the other
                    // sources.
                    Bitmap photo = (Bitmap) bundle.get("data"); //get bitmap
                    is=BitmapUtil.compressToIS(photo);
                    ByteArrayOutputStream baos=new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.PNG,100,baos);
                    byte[] bt=baos.toByteArray();
                    Glide.with(this)
                            .load(bt).asBitmap()
                            .placeholder(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                            .error(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                            .centerCrop()
                            .into(new BitmapImageViewTarget(mCivUserIcon) {
                                @Override protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                            .create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                }
            }else{
                // When the camera returns a Uri, it is handled like an album pick: it is shown
                // through Glide and decoded at half size for upload. If decoding fails, bt stays
                // null when it is compressed.
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inSampleSize=2;
                Bitmap bt=null;

                Glide.with(this)
                        .load(uri)
                        .asBitmap()
                        .placeholder(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .error(gender==1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(mCivUserIcon) {
                            @Override protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                        .create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                            }
                        });


                try {
                    bt = decodeUri(uri, options);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                is=BitmapUtil.compressToIS(bt);
            }


        }else if(requestCode==REQUEST_CODE_PRO){
            // Each picker result replaces its TextView only when it carries a value, so a picker
            // that returns nothing leaves the old text in place.
            String pro=data.getStringExtra("pro");
            if(!StringUtil.isEmpty(pro))
            mTvUserJob.setText(pro);

        }else if(requestCode==REQUEST_CODE_SELECT_AGE){
            // -1 is the default when the "age" extra is missing, so only a real age replaces the
            // text.
            int age=data.getIntExtra("age",-1);
            if(age!=-1){
                mTvUserAge.setText(age+"");
            }
        }else if(requestCode==REQUEST_CODE_INTRO){
            String sign=data.getStringExtra("sign");
            if(!TextUtils.isEmpty(sign)){
                mTvUserIntro.setText(sign);
            }
        }else if(requestCode==REQUEST_CODE_ADDRESS){
            String address=data.getStringExtra("address");
            if(!TextUtils.isEmpty(address)){
                mTvAddress.setText(address);
            }
        }
    }
    /**
     * One TextView per personality tag, in the same order as tagList and tagStrList; clickSign and
     * the highlight loop work on these views.
     */
    private List<TextView> tvList=new ArrayList<>();

    private ShopUser mInfo;
    private List<DefinedTag> tagList=new ArrayList<DefinedTag>();
    private List<String> tagStrList=new ArrayList<String>();
    /**
     * Names of the tags the user has selected. It is filled from the cached perTag, edited by
     * clickSign, and turned back into ids on save.
     */
    private List<String> userStrList=new ArrayList<String>();

    /**
     * Called from initView; it fills the flow layout with one styled button per personality tag
     * and then marks the user's tags.
     */
    private void initRequestTag() {
        tagList=TaoTuApplication.get(this).getPersonalityList();

        mFlSigns.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            tagStrList.add(tagList.get(i).getArrName());
        }



        for (int i = 0; i < tagStrList.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each button gets 6dp left and top margins and 9dp by 5dp padding, converted to
            // pixels for the current screen density.
            params.leftMargin = SizeUtils.dp2px(this, 6);
            params.topMargin = SizeUtils.dp2px(this, 6);
            // The index is copied to a final local so the anonymous listener can capture it.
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
            tv.setPadding(SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5), SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5));
            tvList.add(tv);
            mFlSigns.addView(tv, params);
        }

        // Selected names are joined with trailing spaces, e.g. "A B ", and their buttons switch to
        // a white background with deep text. With nothing selected the summary reads 不限.
        if (userStrList.size() > 0) {

            StringBuffer sb = new StringBuffer();
            for (String tag : userStrList) {
                sb.append(tag + " ");
            }
            mTvSign.setText(sb.toString());

            for (String userTag : userStrList) {
                for (int i = 0; i < tvList.size(); i++) {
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
     * Toggles one tag. A selected name is removed and its button returns to the plain colours; an
     * unselected name is added and highlighted unless three are already chosen, in which case a
     * toast is shown and nothing changes. The summary is then rebuilt, and it is empty when no
     * tags remain.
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

        StringBuffer sb = new StringBuffer();
        for (String tag : userStrList) {
            sb.append(tag + " ");
        }
        mTvSign.setText(sb.toString());

    }

    private void clearAllSign() {
        for (int i = 0; i < tvList.size()-1; i++) {
            tvList.get(i).setBackgroundResource(R.color.window_background);
            tvList.get(i).setTextColor(getResources().getColor(R.color.txt_color));
        }
    }
    /**
     * Reacts only to request code 9. On success it parses the returned JSON into a ShopUserExt and
     * stores it on the cached ShopUser so later screens see the saved values. On error it still
     * closes the screen with 4097, and the server message is toasted for any code.
     */
    BasePtlCallBack mCallBack=new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if(code==9){
                mCallBack.removeRequestCode(9);

                mDialog.dismiss();
                isUploading = false;
                JSONObject jsonObject=(JSONObject)taskResult.getObj();
                ShopUserExt shopUserExt= JsonUtils.executeObject(String.valueOf(jsonObject),ShopUserExt.class);
                TaoTuApplication.getInstance(PersonalInfoActivity.this).getShopUser().setShopUserExt(shopUserExt);

                UIUtil.showToast(PersonalInfoActivity.this, "保存成功");
                setResult(4097);
                finish();

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            if(code==9){
                mCallBack.removeRequestCode(9);

                mDialog.dismiss();
                isUploading = false;
                setResult(4097);
                finish();
            }
            UIUtil.showToast(PersonalInfoActivity.this, result.getMessage());
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters mCallBack from the engine when the activity is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
    /**
     * True between sending the save request and the code-9 callback; onOptionsItemSelected checks
     * it to block a second save.
     */
    boolean isUploading=false;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * For the media permission request, an empty result array or a denial of either of the first
     * two permissions shows a toast. A grant just returns, so the avatar sheet opens on the next
     * tap. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CMERA: {
                // 请求被中断时结果数组为空
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getApplicationContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
