/*
 * Runs the second certification step, where the user enters a name and ID number, supplies front
 * and back ID photos, picks up to three tags, and submits the result as a create or update
 * request. onCreate binds the views, configures the image picker, toolbar and tag chips. If the
 * intent carries existing certify info, it also prefills the form, downloads the stored photos and
 * switches to update mode. Photo taps check permissions, then open the camera or album picker.
 * onActivityResult decodes the result into the slot chosen by isFront. mCallBack finishes into the
 * next screen on success.
 */
package com.pelveza.taotu.UI.own;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.CertifyInfoBean;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.GlideImageLoader;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证第二步：填写姓名、身份证号，上传身份证正反面照片并选择标签
 */
public class CertifyNextActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.tv_step2)
    TextView mTvStep2;
    @Bind(R.id.tv_step2_details)
    TextView mTvStep2Details;
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.iv_photo1)
    ImageView mIvPhoto1;
    @Bind(R.id.iv_photo2)
    ImageView mIvPhoto2;
    @Bind(R.id.iv_delete_photo_front)
    ImageView mIvDeletePhotoFront;
    @Bind(R.id.iv_delete_photo_back)
    ImageView mIvDeletePhotoBack;
    @Bind(R.id.fl_signs)
    FlowLayout mFlSigns;
    @Bind(R.id.tv_sign)
    TextView mTvSign;

    /**
     * Shown from submit until mCallBack reports success or error; touching outside does not
     * dismiss it.
     */
    BaseProgressDialog mDialog;
    Context mContext;
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
    /**
     * Set by the add-photo taps before the picker opens, and read in onActivityResult to decide
     * which slot the returned image fills.
     */
    boolean isFront = false;
    File cameraPhotoFile;
    /**
     * Used for both the camera and the album launch, since both go through the picker grid;
     * onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_ALBUM = 0xFF01;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CMERA = 1;

    /**
     * These two bitmaps are what gets submitted, and both must be non-null for submit to proceed.
     * They come either from the stored photos downloaded by Glide or from the picker.
     */
    Bitmap frontBitmap;
    Bitmap backBitmap;
    /**
     * Once the user deletes or picks a photo for a side, its flag stops a late Glide callback for
     * the stored photo from overwriting the new choice.
     */
    boolean frontReplaced = false;
    boolean backReplaced = false;
    String signType;
    /**
     * Rebuilt on each submit as front then back, in that order.
     */
    List<Bitmap> uploadPhotoList = new ArrayList<>();
    CertifyInfoBean mTaotuCertifyInfoBean;
    /**
     * True only after prefilling from the intent, and it makes submit send the update request
     * instead of the create request.
     */
    boolean isUpdate = false;
    /**
     * Read from the intent. When true, the inputs and delete buttons are disabled, the menu is
     * hidden, and tag taps and clear buttons do nothing.
     */
    boolean isChecked = false;
    /**
     * Selected tag names, capped at three by the chip click handler and joined with commas for the
     * label and the request.
     */
    List<String> darenSignStrList = new ArrayList<>();

    /**
     * Order matters here. Views must be bound before the toolbar and tags touch them.
     * initIntentData runs last because initViewData overwrites the menu text set by initToolBar
     * and redraws the chips with the prefilled selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_next);
        ButterKnife.bind(this);
        mContext = this;
        initImagePicker();
        initToolBar();
        intiView();
        initIntentData();
    }

    /**
     * ImagePicker is a shared singleton, so these settings govern the picker grid launched later
     * from this screen: single selection with a rectangular 1000x640 crop saved at 1000x640
     * pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        //显示拍照按钮
        imagePicker.setShowCamera(true);
        //允许裁剪（单选才有效）
        imagePicker.setCrop(true);
        //是否按矩形区域保存
        imagePicker.setSaveRectangle(true);
        //单选模式
        imagePicker.setMultiMode(false);
        //裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusWidth(1000);
        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(640);
        //保存文件的宽度。单位像素
        imagePicker.setOutPutX(1000);
        //保存文件的高度。单位像素
        imagePicker.setOutPutY(640);
    }

    /**
     * Only an intent carrying the certify_info extra switches the screen into edit mode; otherwise
     * the form stays empty for a new application.
     */
    private void initIntentData() {
        Intent data = getIntent();
        if (data != null) {
            if (data.hasExtra("certify_info")) {
                mTaotuCertifyInfoBean = (CertifyInfoBean) data.getParcelableExtra("certify_info");
                isChecked = data.getBooleanExtra("isChecked", false);
                initViewData();
            }
        }

    }

    /**
     * Needs mTaotuCertifyInfoBean to be set, which initIntentData does just before calling this.
     */
    private void initViewData() {
        mTvMenu.setText("修改");
        isUpdate = true;
        if (isChecked) {
            mEtUserName.setEnabled(false);
            mEtCode.setEnabled(false);
            mIvDeletePhotoBack.setEnabled(false);
            mIvDeletePhotoFront.setEnabled(false);
            mTvMenu.setVisibility(View.GONE);
        }
        // Stored tags come in two shapes. If the first token, after spaces are turned into commas,
        // parses as an integer, the string is treated as tag ids and mapped to names through the
        // application's tag list. For example, "3,7" yields "3" and ids are resolved. Otherwise,
        // for example with "Food、Travel", Integer.valueOf throws and the catch splits the text on
        // commas, the 、 mark or spaces.
        String tagStr = mTaotuCertifyInfoBean.getTags();
        if (!TextUtils.isEmpty(tagStr)&&!"null".equals(tagStr)) {
            String test = tagStr.trim().replace(" ", ",").split(",")[0];
            try {
                Integer.valueOf(test);
                // The parsed names replace the selection list outright, and the label shows them
                // joined by single spaces with the trailing space cut off.
                List<String> tagStrList = Utils.parseTag2List(tagStr, TaoTuApplication.getInstance(mContext)
                        .getDarenSignList());
                darenSignStrList = tagStrList;
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < tagStrList.size(); i++) {
                    sb.append(tagStrList.get(i) + " ");
                }
                String result = "";
                // Guards the substring, so an empty list leaves the label as an empty string
                // instead of calling substring with an end of -1.
                if (sb.length() > 0)
                    result = sb.substring(0, sb.length() - 1);
                mTvSign.setText(result);
            } catch (NumberFormatException e) {
                // Here the label shows the names separated by spaces; a later chip tap rewrites it
                // with commas.
                mTvSign.setText(tagStr.replace(",", " ").replace("、", " "));
                String[] strArray = tagStr.replace(",", " ").replace("、", " ").split(" ");
                for (String tag : strArray) {
                    darenSignStrList.add(tag);
                }
            }
        }
        mEtUserName.setText(mTaotuCertifyInfoBean.getApplyName());
        mEtCode.setText(mTaotuCertifyInfoBean.getCodeInfo());
        // pics holds the stored paths as "front,back". If the string has fewer parts, or pics is
        // null, the catch leaves the missing path as an empty string.
        String pics = mTaotuCertifyInfoBean.getPics();
        String frontImage = "";
        String backImage = "";
        try {
            frontImage = pics.split(",")[0];
            backImage = pics.split(",")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each stored photo is fetched twice: first as a bitmap so it can be resubmitted
        // unchanged, then again straight into the ImageView for display. The bitmap result is
        // dropped if the user has already deleted or replaced that side.
        Glide.with(mContext)
                .load("http://images.example" + frontImage)
                .asBitmap()
                .error(R.drawable.index_default)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (frontReplaced) return;
                        frontBitmap = resource;
                        Glide.with(mContext)
                                .load("http://images.example" + mTaotuCertifyInfoBean.getPics().split(",")[0])
                                .into(mIvPhoto1);
                    }
                });
        // The delete button appears at once, before the download finishes.
        mIvDeletePhotoFront.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load("http://images.example" + backImage)
                .asBitmap()
                .error(R.drawable.index_default)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (backReplaced) return;
                        backBitmap = resource;
                        Glide.with(mContext)
                                .load("http://images.example" + mTaotuCertifyInfoBean.getPics().split(",")[1])
                                .into(mIvPhoto2);
                    }
                });
        mIvDeletePhotoBack.setVisibility(View.VISIBLE);
        // Redrawn now so chips matching the prefilled selection show as selected; intiView drew
        // them before the selection was known.
        initSignList();
    }

    /**
     * Builds one chip TextView per tag in the application's tag list and adds it to the flow
     * layout. It clears old chips first so the method can run again. A chip gets the white
     * background and deep text when its name is in darenSignStrList. Nothing is drawn when the tag
     * list is null or empty.
     */
    private void initSignList() {
        mFlSigns.removeAllViews();
        final List<DefinedTag> darenSignList = TaoTuApplication.getInstance(mContext).getDarenSignList();
        if (darenSignList == null || darenSignList.size() == 0) {
            return;
        }
        for (int i = 0; i < darenSignList.size(); i++) {
            final TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = SizeUtils.dp2px(mContext, 6);
            params.leftMargin = SizeUtils.dp2px(mContext, 9);
            final String name = darenSignList.get(i).getArrName();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isChecked) {
                        return;
                    }
                    // A tap toggles the chip's name. A selected name is removed and the chip
                    // returns to the plain style. An unselected name is added, unless three are
                    // already chosen, in which case a toast appears and nothing changes.
                    String typeStr = ((TextView) v).getText().toString().trim();
                    if (darenSignStrList.contains(typeStr)) {
                        darenSignStrList.remove(typeStr);
                        tv.setBackgroundResource(R.color.window_background);
                        tv.setTextColor(getResources().getColor(R.color.txt_color));
                    } else {
                        if (darenSignStrList != null && darenSignStrList.size() >= 3) {
                            UIUtil.showToast(mContext, "最多添加三个标签");
                            return;
                        }
                        darenSignStrList.add(typeStr);
                        tv.setBackgroundResource(R.color.white);
                        tv.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    }
                    // The label is then rebuilt from the list, for example [A, B] becomes "A,B";
                    // an empty list clears it.
                    StringBuffer sb = new StringBuffer();
                    if (darenSignStrList != null && darenSignStrList.size() > 0) {
                        for (String sign : darenSignStrList) {
                            sb.append(sign + ",");
                        }
                    } else {
                        mTvSign.setText("");
                    }
                    if (sb.length() > 0) {
                        mTvSign.setText(sb.toString().substring(0, sb.length() - 1));
                        sb.setLength(0);
                    }
                }
            });
            tv.setText(name);
            if (darenSignStrList.contains(name)) {
                tv.setBackgroundResource(R.color.white);
                tv.setTextColor(getResources().getColor(R.color.txt_color_deep));
            } else {
                tv.setBackgroundResource(R.color.window_background);
                tv.setTextColor(getResources().getColor(R.color.txt_color));
            }
            tv.setEnabled(true);
            tv.setTextSize(15);
            tv.setPadding(SizeUtils.dp2px(mContext, 9), SizeUtils.dp2px(mContext, 5),
                    SizeUtils.dp2px(mContext, 9), SizeUtils.dp2px(mContext, 5));
            mFlSigns.addView(tv, params);
        }
    }


    /**
     * Creates the upload dialog and highlights the step-two indicator. This first initSignList
     * call draws every chip unselected, because the selection list is still empty here.
     */
    private void intiView() {
        mDialog = new BaseProgressDialog(mContext, "上传中...");
        mDialog.setCanceledOnTouchOutside(false);
        mTvStep2.setBackgroundResource(R.drawable.shape_rounded_bg_2a8ab6);
        mTvStep2Details.setTextColor(getResources().getColor(R.color.txt_color_deep));
        initSignList();
    }

    /**
     * The menu starts with the submit label, and initViewData replaces it when editing. The
     * navigation icon simply finishes the activity.
     */
    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvTitle.setText(R.string.taotu_certify);
        mTvMenu.setText(R.string.commit);
        // 设置返回图标
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //修改状态栏颜色
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    /**
     * Single handler for every clickable id wired in the binder; the view id decides the action.
     */
    @OnClick({R.id.tv_menu, R.id.iv_cancel_input, R.id.iv_cancel_input2, R.id.iv_add_photo1, R.id
            .iv_delete_photo_front, R.id.iv_add_photo2, R.id.iv_delete_photo_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The clear buttons empty their input only while the form is editable.
            case R.id.iv_cancel_input:
                if (!isChecked) {
                    mEtUserName.setText("");
                }
                break;
            case R.id.iv_cancel_input2:
                if (!isChecked) {
                    mEtCode.setText("");
                }
                break;
            case R.id.iv_add_photo1:
                isFront = true;
                checkPermission();
                break;
            // frontReplaced is set first so a pending stored-photo download cannot refill the
            // slot. Glide.clear stops the display load into the ImageView. Nulling frontBitmap
            // makes submit refuse until a new photo is picked.
            case R.id.iv_delete_photo_front:
                frontReplaced = true;
                Glide.clear(mIvPhoto1);
                mIvPhoto1.setImageBitmap(null);
                mIvDeletePhotoFront.setVisibility(View.GONE);
                frontBitmap = null;
                break;
            case R.id.iv_add_photo2:
                isFront = false;
                checkPermission();
                break;
            case R.id.iv_delete_photo_back:
                backReplaced = true;
                Glide.clear(mIvPhoto2);
                mIvPhoto2.setImageBitmap(null);
                mIvDeletePhotoBack.setVisibility(View.GONE);
                backBitmap = null;
                break;
            // Checks run in this order: both photos, then name, then ID number. The tag string and
            // photo list are built before the text checks, so a rejected submit still leaves
            // uploadPhotoList refreshed.
            case R.id.tv_menu:
                if (frontBitmap == null || backBitmap == null) {
                    UIUtil.showToast(mContext, "请上传身份证照片");
                    return;
                }
                // Stays null when no tag is chosen; otherwise, for example, [A, B, C] becomes
                // "A,B,C".
                String tagStr = null;
                if (darenSignStrList != null && darenSignStrList.size() != 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < darenSignStrList.size(); i++) {
                        sb.append(darenSignStrList.get(i) + ",");
                    }
                    tagStr = sb.substring(0, sb.length() - 1);
                    sb.setLength(0);
                }
                uploadPhotoList.clear();
                uploadPhotoList.add(frontBitmap);
                uploadPhotoList.add(backBitmap);

                String applyName = mEtUserName.getText().toString().trim();
                if (TextUtils.isEmpty(applyName)) {
                    UIUtil.showToast(mContext, "请填入您的姓名");
                    return;
                }
                String codeInfo = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(codeInfo)) {
                    UIUtil.showToast(mContext, "请填入您的身份证号");
                    return;
                }
                int codeType = 1;
                // Blocks a second request until mCallBack clears the flag on success or error.
                if (isUploading) return;
                if (isUpdate) {
                    isUploading = true;
                    mDialog.show();
                    // The request code is registered with mCallBack before the request is sent,
                    // and removed again in onHttpSuccess.
                    mCallBack.addRequestCode(TransactionUsrContext.APPLY_MASTER_UPDATE);
                    HttpDataEngine.getInstance().updateMasterApply(TransactionUsrContext.APPLY_MASTER_UPDATE, mCallBack, tagStr,
                            applyName, codeInfo, codeType, uploadPhotoList);
                } else {
                    isUploading = true;
                    mDialog.show();
                    mCallBack.addRequestCode(TransactionUsrContext.APPLY_MASTER);
                    HttpDataEngine.getInstance().createMasterApply(TransactionUsrContext.APPLY_MASTER, mCallBack, tagStr,
                            applyName, codeInfo, codeType, uploadPhotoList);
                }
                break;
        }
    }

    /**
     * Asks for camera and storage permissions through PermissionUtils. The camera or album sheet
     * opens here only when the check returns true at once.
     */
    private void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean ischeck = PermissionUtils.checkPermision(this, permissionList, "是否允许访问多媒体?", REQUEST_CODE_ASK_PERMISSIONS_CMERA);
        if (ischeck) {   // 选择拍照或相册
            initAlertView();
        }
    }

    /**
     * Position 0 is the camera item and position 1 the album item, following the order of
     * stringItems; both routes return through onActivityResult.
     */
    private void initAlertView() {
        final String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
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

    protected void getImageFromAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Reuses the picker grid with the TAKE extra set, so its result arrives under the same request
     * code as the album route.
     */
    protected void getImageFromCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only picker results that carry items. The first item is used because the picker
        // runs in single-select mode.
        if (requestCode == REQUEST_CODE_ALBUM && data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            ImageItem imageItem = images.get(0);
            if (imageItem != null) {

                final String path = imageItem.path;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 decodes at half width and half height, so a 1000x640 crop becomes
                // a 500x320 bitmap, and this smaller bitmap is the one uploaded.
                options.inSampleSize = 2;
                Bitmap bt = BitmapFactory.decodeFile(path, options);// 得到Bimap图片
                // isFront, set by the tap that opened the picker, chooses the slot. Setting the
                // replaced flag and clearing Glide keeps a stored-photo load from overwriting the
                // new image.
                if (isFront) {
                    frontReplaced = true;
                    Glide.clear(mIvPhoto1);
                    mIvPhoto1.setImageBitmap(bt);
                    mIvDeletePhotoFront.setVisibility(View.VISIBLE);
                    frontBitmap = bt;
                } else {
                    backReplaced = true;
                    Glide.clear(mIvPhoto2);
                    mIvPhoto2.setImageBitmap(bt);
                    mIvDeletePhotoBack.setVisibility(View.VISIBLE);
                    backBitmap = bt;
                }
            }
        }
    }

    /**
     * Shared by both submit paths. Success on either request code clears isUploading, removes that
     * code, opens CertifyLastActivity and closes this screen.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code,
                                  Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.APPLY_MASTER) {
                mCallBack.removeRequestCode(TransactionUsrContext.APPLY_MASTER);
                isUploading = false;
                Intent intent = new Intent(mContext, CertifyLastActivity.class);
                startActivity(intent);
                finish();
            } else if (code == TransactionUsrContext.APPLY_MASTER_UPDATE) {
                mCallBack.removeRequestCode(TransactionUsrContext.APPLY_MASTER_UPDATE);
                isUploading = false;
                Intent intent = new Intent(mContext, CertifyLastActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object modelData) {
            mDialog.dismiss();
            isUploading = false;
            if (!TextUtils.isEmpty(result.getMessage()))
                UIUtil.showToast(mContext, result.getMessage());

        }
    };
    boolean isUploading = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
