/*
 * Collects the second part of a tour to publish (an intro text, one or more role choices and some
 * photos) and uploads them with the TourBean passed in from the previous screen. onCreate binds
 * views, configures the shared ImagePicker, reads the tour and the role tag list, then wires the
 * toolbar and the role icons. Picking photos runs from the adapter's add item through a permission
 * check and an action sheet into ImageGridActivity, whose result is decoded into the bitmaps in
 * list that AddImageAdapter shows. The publish menu item validates input, builds the request and
 * hands it to HttpDataEngine, and mCallBack opens MainActivity on success.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fennotix.common.utils.BitmapUtil;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.tour.adapter.AddImageAdapter;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.TourBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionImpl;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.BitmapUtils;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.GlideImageLoader;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublishTourNextActivity extends BaseActivity implements View.OnClickListener, AddImageAdapter.MyItemClickListener {
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
    private static final int REQUEST_CODE_ALBUM = 3;



    private ImageView iv_take_photo, iv_old_driver, iv_trannslate, iv_leader, iv_baike, iv_houqin, iv_viewer;
    private TextView tv_take_photo, tv_old_driver, tv_trannslate, tv_leader, tv_baike, tv_houqin, tv_viewer;

    @Bind(R.id.rv_add_image)
    RecyclerView rv_add_image;
    private AddImageAdapter adapter;
    private EditText et_edit_content;

    /**
     * allFuncs, imagesId, normalImage, activeImage and tvs are index-aligned: entry i of each
     * describes the same role, so all five must keep one order and length.
     */
    private String[] allFuncs = {"拍摄", "老司机", "翻译", "行程指挥", "百科全书", "后勤保障", "吃瓜群众"};
    private int[] imagesId = {R.id.iv_take_photo, R.id.iv_old_driver, R.id.iv_translate, R.id.iv_leader, R.id.iv_baike, R.id.iv_houqin, R.id.iv_viewer};
    private int[] normalImage = {R.drawable.undertake_take_photo_normal, R.drawable.undertake_old_driver_normal, R.drawable.undertake_translate_normal, R.drawable.undertake_leader_normal, R.drawable.undertake_baike_normal, R.drawable.undertake_tuhao_normal, R.drawable.undertake_jiangyou_normal};
    private int[] activeImage = {R.drawable.undertake_take_photo_active, R.drawable.undertake_old_driver_active, R.drawable.undertake_translate_active, R.drawable.undertake_leader_active, R.drawable.undertake_baike_active, R.drawable.undertake_tuhao_active, R.drawable.undertake_jiangyou_active};

    /**
     * Labels of the currently selected roles, taken from allFuncs; changeImage toggles entries and
     * publishing matches them against tagList names.
     */
    private List<String> userFunc = new ArrayList<String>();
    List<TextView> tvs = new ArrayList<TextView>();
    /**
     * Decoded photos to upload; the same list instance is handed to AddImageAdapter, so changing
     * it and calling notifyDataSetChanged is enough to refresh the grid.
     */
    List<Bitmap> list = new ArrayList<>();

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    BaseProgressDialog mDialog;

    ImagePicker imagePicker;
    Context mContext;
    TourBean tourInfo;
    private List<DefinedTag> tagList;
    /**
     * Set once a publish request is sent and cleared by either callback branch, so a second tap on
     * the publish item is ignored while a request is pending.
     */
    boolean isPublishing = false;

    private static final int MAX_PHOTO_NUM = 5;

    private BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.PUBLISH_TOUR) {
                mCallBack.removeRequestCode(TransactionUsrContext.PUBLISH_TOUR);
                isPublishing = false;
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                Distance publishDistance = JsonUtils.executeObject(String.valueOf(jsonObject), Distance.class);
                int distanceId = publishDistance.getId();
                Intent intent = new Intent(PublishTourNextActivity.this, MainActivity.class);
                intent.putExtra("status", "publish_success");
                intent.putExtra("distanceId", distanceId);
                startActivity(intent);
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.PUBLISH_TOUR) {
                isPublishing = false;
            }
            if (!TextUtils.isEmpty(result.getMessage()))
                UIUtil.showToast(PublishTourNextActivity.this, result.getMessage());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tour_next);
        ButterKnife.bind(this);
        mContext = this;
        initImagePicker();
        getIntentData();
        initData();
        initToolBar();
        initView();

    }

    /**
     * ImagePicker is a shared singleton, so these settings apply to every later picker launch; the
     * select limit is set separately before each album launch.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setMultiMode(true);
    }

    /**
     * The tour built on the previous screen arrives as the Parcelable "tourInfo" inside the "data"
     * bundle extra; publishing writes into this object, so it must be present.
     */
    public void getIntentData() {
        Intent data = getIntent();
        if (data != null & data.hasExtra("data")) {
            Bundle bundle = data.getBundleExtra("data");
            tourInfo = bundle.getParcelable("tourInfo");
        }

    }

    private void initData() {
        // Role tags from the application object; each tag's arrName is compared with the allFuncs
        // labels to find its id.
        tagList = TaoTuApplication.get(this).getResponsibilityList();
    }

    private void initView() {
        rv_add_image.setHasFixedSize(true);
        adapter = new AddImageAdapter(this, list);
        adapter.setOnItemClickListener(this);
        // Four-column grid of photo thumbnails.
        rv_add_image.setLayoutManager(new GridLayoutManager(this, 4));
        rv_add_image.addItemDecoration(new RecyclerView.ItemDecoration() {

        });
        rv_add_image.setItemAnimator(new DefaultItemAnimator());
        rv_add_image.setAdapter(adapter);
        et_edit_content = (EditText) findViewById(R.id.et_edit_content);
        iv_take_photo = (ImageView) findViewById(R.id.iv_take_photo);
        // Each TextView is added to tvs in the same order as imagesId, which changeImage relies on
        // when it indexes tvs.
        tv_take_photo = (TextView) findViewById(R.id.tv_take_photo);
        tvs.add(tv_take_photo);
        iv_take_photo.setOnClickListener(this);
        iv_old_driver = (ImageView) findViewById(R.id.iv_old_driver);
        tv_old_driver = (TextView) findViewById(R.id.tv_old_driver);
        tvs.add(tv_old_driver);
        iv_old_driver.setOnClickListener(this);
        iv_trannslate = (ImageView) findViewById(R.id.iv_translate);
        tv_trannslate = (TextView) findViewById(R.id.tv_translate);
        tvs.add(tv_trannslate);
        iv_trannslate.setOnClickListener(this);
        iv_leader = (ImageView) findViewById(R.id.iv_leader);
        tv_leader = (TextView) findViewById(R.id.tv_leader);
        tvs.add(tv_leader);
        iv_leader.setOnClickListener(this);
        iv_baike = (ImageView) findViewById(R.id.iv_baike);
        tv_baike = (TextView) findViewById(R.id.tv_baike);
        tvs.add(tv_baike);
        iv_baike.setOnClickListener(this);
        iv_houqin = (ImageView) findViewById(R.id.iv_houqin);
        tv_houqin = (TextView) findViewById(R.id.tv_houqin);
        tvs.add(tv_houqin);
        iv_houqin.setOnClickListener(this);
        iv_viewer = (ImageView) findViewById(R.id.iv_viewer);
        tv_viewer = (TextView) findViewById(R.id.tv_viewer);
        tvs.add(tv_viewer);
        iv_viewer.setOnClickListener(this);
    }

    private void initToolBar() {

        mDialog = new BaseProgressDialog(this, "请稍等...");
        mDialog.setCanceledOnTouchOutside(false);
        // The built-in title is hidden and mTvTitle in the layout shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));

        TextView tv_menu = (TextView) findViewById(R.id.tv_menu);
        tv_menu.setText(R.string.publish);
        mTvTitle.setText(R.string.publish_tour2);
        tv_menu.setOnClickListener(this);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_take_photo:
            case R.id.iv_old_driver:
            case R.id.iv_translate:
            case R.id.iv_leader:
            case R.id.iv_baike:
            case R.id.iv_houqin:
            case R.id.iv_viewer:
                // All seven role icons share one toggle handler that finds the role by the view
                // id.
                changeImage(v);
                break;
            case R.id.tv_menu:
                // Utils.filter() must return true and no publish may be pending; the checks then
                // require, in order, intro text, at least one role and at least one photo.
                if (Utils.filter() && !isPublishing) {
                    if (StringUtil.isEmpty(et_edit_content)) {
                        UIUtil.showToast(this, "请输入介绍内容");
                    } else if (userFunc.size() == 0 || userFunc == null) {
                        UIUtil.showToast(this, "请选择您的担当");
                    } else if (list.size() == 0 || list == null) {
                        UIUtil.showToast(this, "请上传至少一张照片");
                    } else {
                        List<Integer> respList = new ArrayList<Integer>();
                        tourInfo.setIntro(et_edit_content.getText().toString());
                        // Keeps tagList order, not selection order: with tags (id 3, label A), (id
                        // 7, label B) and userFunc [B, A], respList becomes [3, 7].
                        for (int i = 0; i < tagList.size(); i++) {
                            for (int j = 0; j < userFunc.size(); j++) {
                                if (userFunc.get(j).equals(tagList.get(i).getArrName())) {
                                    respList.add(tagList.get(i).getId());
                                }
                            }
                        }
                        StringBuffer sbResp = new StringBuffer();
                        // Joins ids with commas and no trailing comma, e.g. [3, 7] gives "3,7" and
                        // [5] gives "5".
                        for (int i = 0; i < respList.size(); i++) {
                            if (i != respList.size() - 1) {
                                sbResp.append(respList.get(i) + ",");
                            } else {
                                sbResp.append(respList.get(i));
                            }
                        }
                        tourInfo.setResponsibility(sbResp.toString());
                        List<TransactionImpl.FileSource> iconUpload = new ArrayList<TransactionImpl.FileSource>();
                        for (int i = 0; i < list.size(); i++) {
                            // Each bitmap is compressed to a stream and sent as a part under the
                            // field name "iconUpload", named by the current time in milliseconds.
                            TransactionImpl.FileSource file = new TransactionImpl.FileSource(System.currentTimeMillis() + ".JPG", "iconUpload", BitmapUtil.compressToIS(list.get(i)));
                            iconUpload.add(file);
                        }
                        mDialog.show();
                        // The request code is registered on the callback before the call and
                        // removed again in onHttpSuccess.
                        mCallBack.addRequestCode(TransactionUsrContext.PUBLISH_TOUR);
                        HttpDataEngine.getInstance().publishDistance(TransactionUsrContext.PUBLISH_TOUR, mCallBack, tourInfo, iconUpload);
                        isPublishing = true;
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 初始化AlertDialog
     */

    private void initAlertView() {
        // Hides the keyboard so the action sheet is not covered by it.
        hideSoftKeyBoard();
        String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Position 0 is the first item (camera) and position 1 the second (album).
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
        // Caps the picker at the remaining room: with 2 photos already held, the limit is
        // MAX_PHOTO_NUM_PUBLISH_DISTANCE minus 2.
        if(list != null && list.size()>0){
            imagePicker.setSelectLimit(Constants.MAX_PHOTO_NUM_PUBLISH_DISTANCE-list.size());
        }else{
            imagePicker.setSelectLimit(Constants.MAX_PHOTO_NUM_PUBLISH_DISTANCE);
        }

        Intent intent = new Intent(PublishTourNextActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 从摄像头获取图片
     */
    protected void getImageFromCamera() {
        Intent intent = new Intent(PublishTourNextActivity.this, ImageGridActivity.class);
        // The camera path opens the same picker activity with the "TAKE" extra and the same
        // request code, so onActivityResult handles both paths in one branch.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results marked with ImagePicker.RESULT_CODE_ITEMS are read; a cancelled picker
        // leaves list unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == REQUEST_CODE_ALBUM) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (ImageItem imageItem : images) {
                    // Files that fail to decode give null and are skipped, so list can grow by
                    // fewer bitmaps than were picked.
                    Bitmap bitmap = BitmapUtils.decodeFile(imageItem.path);
                    if (bitmap != null) {
                        list.add(bitmap);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void changeImage(View v) {
        // The cast holds because only the seven role ImageViews route here from onClick.
        ImageView iv = (ImageView) v;
        int index = -1;
        // Maps the clicked view id to its role index, e.g. iv_translate gives 2, which selects
        // allFuncs[2], normalImage[2], activeImage[2] and tvs.get(2).
        for (int i = 0; i < imagesId.length; i++) {
            if (imagesId[i] == v.getId())
                index = i;
        }
        if (index != -1) {
            // A tap on a selected role deselects it, and a tap on an unselected role selects it,
            // switching both the icon and the label color.
            if (userFunc.contains(allFuncs[index])) {
                userFunc.remove(allFuncs[index]);
                iv.setImageResource(normalImage[index]);
                tvs.get(index).setTextColor(getResources().getColor(R.color.txt_color));
            } else {
                userFunc.add(allFuncs[index]);
                iv.setImageResource(activeImage[index]);
                tvs.get(index).setTextColor(getResources().getColor(R.color.txt_color_deeper));
            }
        }
    }

    /**
     * Matches the request code 1 passed to PermissionUtils.checkPermision in onItemClickListener.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CMERA = 1;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CMERA:
                // an empty result means the request was cancelled
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onItemClickListener(View v) {
        // When the photo count has reached the limit, the picker is not opened.
        if (list.size() >= Constants.MAX_PHOTO_NUM_PUBLISH_DISTANCE) {
            UIUtil.showToast(mContext, "上传的相片数量最多不能超过9张");
        } else {
            List<String> permissionList = new ArrayList<String>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The action sheet opens only when checkPermision returns true.
            boolean checked = PermissionUtils.checkPermision(this, permissionList, "是否允许访问多媒体?", 1);
            if(checked){
                initAlertView();
            }

        }
    }

    @Override
    public void onDelete(View v, int pos) {
        // pos must be a valid index into list, since the adapter shows this same list.
        list.remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the shared HttpDataEngine instance when the activity goes away.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
