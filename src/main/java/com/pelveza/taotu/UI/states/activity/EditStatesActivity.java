/*
 * Composes and publishes a status post made of text, picked photos, a location and an optional
 * linked route. onCreate binds the views, configures the image picker, toolbar and photo grid,
 * starts a location fix if permission is held, and asks the server for the user's first route.
 * Each picked image goes through compressToExif into two parallel lists: photoList feeds the grid
 * and mExifImageList feeds the upload, so they must stay index-aligned. The location listener, the
 * map search result and the route picker fill mLocation and the route fields. The publish click
 * validates all of these, builds the upload files and calls publishStates, and mCallBack handles
 * both server replies.
 */
package com.pelveza.taotu.UI.states.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.states.bean.ExifImageBean;
import com.pelveza.taotu.UI.tour.activity.MapSearchActivity;
import com.pelveza.taotu.UI.tour.adapter.AddImageAdapter;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.Location;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the photo grid's item listener: onItemClickListener opens the photo source
 * chooser and onDelete removes one picked image.
 */
public class EditStatesActivity extends BaseActivity implements AddImageAdapter.MyItemClickListener {


    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.tv_menu)
    TextView mTvMenu;

    @Bind(R.id.et_edit_content)
    EditText mEtEditContent;

    @Bind(R.id.rv_add_image)
    RecyclerView mRvAddImage;

    @Bind(R.id.tv_location)
    TextView mTvLocation;

    @Bind(R.id.iv_location_details)
    ImageView mIvLocationDetails;

    @Bind(R.id.ll_see_location)
    RelativeLayout mLlSeeLocation;

    @Bind(R.id.tv_relate)
    TextView mTvRelate;

    @Bind(R.id.iv_select)
    ImageView mIvSelect;

    @Bind(R.id.rl_relate_distance)
    RelativeLayout mRlRelateDistance;

    /**
     * Passed to PermissionUtils.checkPermision and matched in onRequestPermissionsResult, where
     * only the location code has its own branch.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 1;
    private final int REQUEST_CODE_ASK_PERMISSIONS_LOCATION = 2;

    ImagePicker imagePicker;
    /**
     * Request codes for startActivityForResult, routed in onActivityResult. The camera and album
     * pickers share REQUEST_CODE_ALBUM.
     */
    private static final int REQUEST_CODE_SELECT_LOCATION = 10;
    private static final int REQUEST_CODE_RELATE_DISTANCE = 11;

    private AddImageAdapter mAddImageAdapter;
    private static final int REQUEST_CODE_ALBUM = 0xff02;

    Context mContext;
    LocationClient mLocationClient;

    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Parallel lists: index i in both refers to the same picked image. compressToExif appends to
     * both, and onDelete removes the same position from both.
     */
    List<Bitmap> photoList = new ArrayList<>();
    List<ExifImageBean> mExifImageList = new ArrayList<>();
    BaseProgressDialog mDialog;
    /**
     * Set once the publish request is sent and reset by mCallBack, so further taps on the menu do
     * nothing while a publish is pending.
     */
    boolean isPublishing = false;
    Location mLocation = new Location();
    ArrayList<com.baidu.location.Poi> poiList;
    String cityName;
    /**
     * -1 means no route. isRealteDistance decides whether this id or -1 goes to publishStates.
     * haveNoDistance is set only when the route query returns an empty list.
     */
    int relateDistanceId = -1;
    String relateDistanceDest;
    boolean isRealteDistance = true;
    boolean haveNoDistance = false;

    /**
     * Shared by the route query and the publish request; each branch matches on the request code
     * that was registered with addRequestCode before the request was sent.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.PUBLISH_STATES) {
                mCallBack.removeRequestCode(code);
                // Only images that carried GPS tags have temp copies, and those are deleted once
                // the upload finishes.
                clearTemp();
                isPublishing = false;
                JSONObject data = (JSONObject) taskResult.getObj();
                // optInt yields 0 if the reply has no id. The id goes to MainActivity together
                // with the publish_states_success status.
                int statesId = data.optInt("id");
                Intent intent = new Intent(EditStatesActivity.this, MainActivity.class);
                intent.putExtra("status", "publish_states_success");
                intent.putExtra("statesId", statesId);
                startActivity(intent);
            } else if (code == TransactionUsrContext.LOAD_MY_DISTANCE_SORT) {
                mCallBack.removeRequestCode(code);

                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // loadMyDistanceList asked for one route at offset 0, so only element 0 is
                // examined. Its distance object is re-serialized to text and parsed into Distance
                // by JsonUtils.
                if (jsonArray.length() > 0) {
                    JSONObject jonObj = jsonArray.optJSONObject(0).optJSONObject("distance");
                    Distance distance = JsonUtils.executeObject(jonObj + "", Distance.class);
                    int status = distance.getStatus();
                    String title = distance.getGoalWay();
                    if (status == 1) {    //状态为1可用，绑定此线路，其他的不绑定
                        isRealteDistance = true;
                        mIvSelect.setImageResource(R.drawable.pic_select_on);
                        mTvRelate.setText("线路：" + title);
                        relateDistanceId = distance.getId();

                    } else {
                        mIvSelect.setImageResource(R.drawable.pic_select_off);
                        isRealteDistance = false;
                    }

                } else {
                    // With no routes at all, the toggle is disabled and tapping rl_relate_distance
                    // shows a toast instead of opening the route picker.
                    haveNoDistance = true;
                    mIvSelect.setImageResource(R.drawable.pic_select_off);
                    mIvSelect.setClickable(false);
                    mIvSelect.setEnabled(false);
                    isRealteDistance = false;

                }

            }

        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // The dialog is dismissed on any error. For a failed publish, isPublishing is reset so
            // the user can tap publish again. The server message is shown only when it is
            // non-empty.
            mDialog.dismiss();
            if (code == TransactionUsrContext.PUBLISH_STATES) {
                isPublishing = false;
                clearTemp();
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_states);
        // The views must be bound and mContext set before initToolBar and initView run, because
        // those build the dialog with mContext and use the bound views.
        ButterKnife.bind(this);
        mContext = this;

        initImagePicker();
        initToolBar();
        initView();
        initLocation();
        loadMyDistanceList();

    }

    private void initImagePicker() {

        // ImagePicker is a shared singleton, so these settings apply wherever it is used. They
        // give multi-select with a camera tile and no cropping; the select limit is set later, per
        // call, in getImageFromAlbum.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this activity's listener from the application-wide location client and stops
        // it, then removes mCallBack from the shared engine.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }


    private void loadMyDistanceList() {
        int offset = 0;
        int max = 1;

        // The code is registered before the request so mCallBack's LOAD_MY_DISTANCE_SORT branch
        // handles the reply.
        mCallBack.addRequestCode(TransactionUsrContext.LOAD_MY_DISTANCE_SORT);
        HttpDataEngine.getInstance().loadMyDistanceSort(TransactionUsrContext.LOAD_MY_DISTANCE_SORT, mCallBack, offset, max);
    }

    private void initLocation() {

        List<String> permisionList = new ArrayList<>();
        permisionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // If permission is not yet held, nothing starts here. The client is started instead from
        // onRequestPermissionsResult when the location request code comes back granted.
        boolean isPermission =  PermissionUtils.checkPermision(EditStatesActivity.this,permisionList,"是否允许使用定位功能?",REQUEST_CODE_ASK_PERMISSIONS_LOCATION);
        if(isPermission){
            mLocationClient = TaoTuApplication.mLocationClient;
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.start();
        }

    }

    private void initView() {
        // The adapter holds photoList itself, so bitmaps added or removed elsewhere appear after
        // notifyDataSetChanged. The grid uses four columns.
        mAddImageAdapter = new AddImageAdapter(EditStatesActivity.this, photoList);
        mAddImageAdapter.setOnItemClickListener(this);
        mRvAddImage.setLayoutManager(new GridLayoutManager(this, 4));
        mRvAddImage.setAdapter(mAddImageAdapter);

    }

    private void initToolBar() {
        // The progress dialog is created here and shown only while a publish is in flight.
        mDialog = new BaseProgressDialog(mContext, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText(R.string.publish_states);
        mTvMenu.setText(R.string.publish);
    }

    private void clearTemp() {
        // Looks up each temp copy by the fileName set in compressToExif. Entries without GPS tags
        // have no such file and are skipped. The lists themselves are left unchanged.
        if (mExifImageList != null && mExifImageList.size() > 0) {
            for (ExifImageBean exifImage : mExifImageList) {
                if (exifImage.isExif()) {
                    File tempFile = new File(Constants.IMAGE_PATH_TEMP, exifImage.getFileName());
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }

            }
        }
    }


    @OnClick({R.id.tv_menu, R.id.ll_see_location, R.id.rl_relate_distance, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                // Publishing proceeds only when Utils.filter() returns true and no earlier publish
                // is still pending.
                if (Utils.filter()) {
                    if (!isPublishing) {

                        String content = mEtEditContent.getText().toString().trim();
                        if (StringUtil.isEmpty(content)) {
                            UIUtil.showToast(mContext, "请输入介绍内容");
                            return;
                        }

                        // Length is measured after trimming, so for example 226 characters of text
                        // is rejected and 225 is accepted.
                        if (content.length() > 225) {
                            UIUtil.showToast(mContext, "输入内容请不要超过225个字符");
                            return;
                        }

                        // An address comes from the network location fix or from the map search
                        // result. Both an empty address and the literal text "null" block
                        // publishing.
                        if (TextUtils.isEmpty(mLocation.getAddress()) || "null".equals(mLocation.getAddress())) {
                            UIUtil.showToast(mContext, "请检查您的定位位置是否正确");
                            return;
                        }

                        List<TransactionImpl.FileSource> fileList = new ArrayList<>();
                        // Builds one upload entry per picked image, in list order. GPS images
                        // upload their temp JPEG, and the rest upload their in-memory bitmap
                        // through BitmapUtils.compressToIS with 1 << 20, that is 1048576.
                        if (mExifImageList != null && mExifImageList.size() != 0) {
                            try {
                                for (int i = 0; i < mExifImageList.size(); i++) {
                                    TransactionImpl.FileSource file;
                                    ExifImageBean image = mExifImageList.get(i);
                                    if (image.isExif()) {  //图片有经纬度信息
                                        File dir = new File(Constants.IMAGE_PATH_TEMP);
                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        // A missing temp copy aborts publishing and empties the
                                        // thumbnail grid and the images beside it.
                                        File f = new File(Constants.IMAGE_PATH_TEMP, image.getFileName());
                                        if (!f.exists()) {
                                            UIUtil.showToast(this, "图片解析出错");
                                            photoList.removeAll(photoList);
                                            mExifImageList.clear();
                                            mAddImageAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                        // The four GPS tags read from the original file in
                                        // compressToExif are written onto the temp copy before it
                                        // is opened as the upload stream.
                                        ExifInterface newExif = new ExifInterface(f.getAbsolutePath());
                                        newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, image.getLatValue());
                                        newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, image.getLngValue());
                                        newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, image.getLatRef());
                                        newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, image.getLngRef());
                                        newExif.saveAttributes();
                                        file = new TransactionImpl.FileSource(System.currentTimeMillis() + ".jpg", "images", getContentResolver().openInputStream(Uri.fromFile(f)));
                                    } else {
                                        file = new TransactionImpl.FileSource(System.currentTimeMillis() + ".jpg", "images", BitmapUtils.compressToIS(image.getBitmap(), 1 << 20));
                                    }
                                    fileList.add(file);

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                UIUtil.showToast(this, "图片解析出错");
                                return;
                            }
                        }


                        mDialog.show();
                        mCallBack.addRequestCode(TransactionUsrContext.PUBLISH_STATES);
                        // The linked route id is sent only while the toggle is on; otherwise -1 is
                        // sent. isPublishing is set after the request is issued.
                        HttpDataEngine.getInstance().publishStates(TransactionUsrContext.PUBLISH_STATES, mCallBack, content, isRealteDistance ? relateDistanceId : -1, mLocation, fileList);
                        isPublishing = true;
                    }
                }
                break;


            case R.id.ll_see_location:

                // When a network fix has supplied POIs, the map search receives them with the city
                // name. Its result comes back under REQUEST_CODE_SELECT_LOCATION.
                Intent intent = new Intent(mContext, MapSearchActivity.class);

                if (poiList != null && poiList.size() != 0) {
                    intent.putParcelableArrayListExtra("location", poiList);
                    intent.putExtra("cityName", cityName);
                }
                startActivityForResult(intent, REQUEST_CODE_SELECT_LOCATION);

                break;
            case R.id.rl_relate_distance:

                if(haveNoDistance){
                    UIUtil.showToast(mContext,"您暂未发布任何线路");
                    return;
                }
                Intent selectDistance = new Intent(mContext, RelateDistanceActivity.class);
                startActivityForResult(selectDistance, REQUEST_CODE_RELATE_DISTANCE);
                break;
            case R.id.iv_select:
                // Only the flag and icon flip; relateDistanceId is kept, so switching back on
                // reuses the last chosen id, which is -1 if none was ever set.
                if(isRealteDistance){
                    mIvSelect.setImageResource(R.drawable.pic_select_off);
                    isRealteDistance = false;
                }else {
                    mIvSelect.setImageResource(R.drawable.pic_select_on);
                    isRealteDistance = true;
                }

                break;

        }

    }

    @Override
    public void onItemClickListener(View v) {
        // Once the grid holds MAX_PHOTO_NUM_PUBLISH_STATES bitmaps, the chooser is not opened.
        if (photoList.size() >= Constants.MAX_PHOTO_NUM_PUBLISH_STATES) {
            UIUtil.showToast(mContext, "上传的相片数量最多不能超过9张");
        } else {
            List<String> permisionList = new ArrayList<>();
            permisionList.add(Manifest.permission.CAMERA);
            permisionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Camera and storage access are requested together. addPhoto runs here only if both
            // are already held; a later grant under this code goes to super in
            // onRequestPermissionsResult.
            boolean isPermission =  PermissionUtils.checkPermision(EditStatesActivity.this,permisionList,"是否允许访问多媒体?",REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
            if(isPermission){
                addPhoto();
            }
        }
    }

    @Override
    public void onDelete(View v, int pos) {
        // The same position is removed from both lists so they stay aligned with the grid's
        // adapter positions.
        photoList.remove(pos);
        mExifImageList.remove(pos);
        mAddImageAdapter.notifyDataSetChanged();
    }

    private void addPhoto() {
        hideSoftKeyBoard();

        String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Positions follow stringItems: 0 is the camera and 1 is the album.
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
        // The picker limit is the number of remaining slots. With 3 photos already in the grid, it
        // allows MAX_PHOTO_NUM_PUBLISH_STATES minus 3.
        if (photoList != null && photoList.size() > 0) {
            imagePicker.setSelectLimit(Constants.MAX_PHOTO_NUM_PUBLISH_STATES - photoList.size());
        } else {
            imagePicker.setSelectLimit(Constants.MAX_PHOTO_NUM_PUBLISH_STATES);
        }
        Intent intent = new Intent(this, ImageGridActivity.class);

        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    protected void getImageFromCamera() {
        // Opens the same picker activity with the TAKE extra under the album request code, so
        // camera shots are handled by the same onActivityResult branch. The select limit is not
        // reset here.
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ALBUM) {
            // Only a result that carries picked items is handled. compressToExif appends each
            // image to both lists, and the grid is refreshed once after the loop.
            if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (ImageItem imageItem : images) {
                    //此处对图片进行压缩，以保留Exif信息
                    compressToExif(imageItem.path);
                }
                mAddImageAdapter.notifyDataSetChanged();

            }

        } else if (requestCode == REQUEST_CODE_SELECT_LOCATION) {
            if (data != null) {
                // The place chosen on the map replaces both the address and the coordinates from
                // the network fix.
                DestInfoBean.SonBean sonBean = data.getParcelableExtra("search_dest");
                mLocation.setAddress(sonBean.getName());

                mLocation.setLatitude(sonBean.getLat());
                mLocation.setLongitude(sonBean.getLng());

                mTvLocation.setText("位置：" + sonBean.getName());
            }
        } else if (requestCode == REQUEST_CODE_RELATE_DISTANCE) {

            if (data != null) {
                // The id falls back to -1 if the extra is missing. The toggle is re-enabled and
                // switched on only when a destination name came back, which also undoes the
                // disabling done for an empty route list.
                relateDistanceId = data.getIntExtra("distanceId", -1);
                relateDistanceDest = data.getStringExtra("dest");

                if (!TextUtils.isEmpty(relateDistanceDest)) {
                    mTvRelate.setText("线路：" + relateDistanceDest);
                    isRealteDistance = true;
                    mIvSelect.setEnabled(true);
                    mIvSelect.setClickable(true);
                    mIvSelect.setImageResource(R.drawable.pic_select_on);
                }
            }

        }

    }

    private void compressToExif(String path) {
        ExifImageBean exifImage = new ExifImageBean();

        try {
            // Two passes: the first reads only the dimensions, the second decodes a downsampled
            // bitmap. For a 4000x3000 photo, scale is max(5, 3) = 5, which the decoder rounds down
            // to a power of two, 4, giving 1000x750. For a 600x400 photo, scale is 0, which the
            // decoder treats as 1.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);//返回一个值，并把解析结果存储到options.outwidth和options.outHeight中。其值为0
            int imgWidth = options.outWidth;//原始的宽
            int imgHeight = options.outHeight;//原始的高
            int scale = Math.max(imgWidth / 800, imgHeight / 800);//设置缩放比例
            options.inSampleSize = scale;//样本内容为scale个像素，比如其值为4，它的意思就是不要原始尺寸的四分之一尺寸的图片。即每隔三个像素取件一个像素
            Log.e("tzh", "图片缩放比例==" + scale);
            options.inJustDecodeBounds = false;//按照option的配置压缩
            final Bitmap bitmap1 = BitmapFactory.decodeFile(path, options);
            Log.e("tzh", (bitmap1.getByteCount() / 1024) + "KB");
            // GPS tags are read from the original file, because a decoded Bitmap carries no EXIF
            // data.
            ExifInterface exif = new ExifInterface(path);
            String latValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String lngValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lngRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            // All four tags must be present. Otherwise the image counts as non-GPS, gets no temp
            // file, and is compressed from its bitmap at publish time.
            if (TextUtils.isEmpty(latValue) || TextUtils.isEmpty(lngValue) || TextUtils.isEmpty(latRef) || TextUtils.isEmpty(lngRef)) {

                exifImage.setExif(false);
            } else {
                exifImage.setExif(true);
                exifImage.setLatValue(latValue);
                exifImage.setLngValue(lngValue);
                exifImage.setLatRef(latRef);
                exifImage.setLngRef(lngRef);
                // The timestamp name stored in fileName is how clearTemp and the publish step find
                // the temp copy under IMAGE_PATH_TEMP.
                String fileName = System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveBitmap(Constants.IMAGE_PATH_TEMP, bitmap1, fileName);
                exifImage.setFileName(fileName);

            }
            exifImage.setPath(path);
            exifImage.setBitmap(bitmap1);
            // Both lists are appended together only after every step succeeded; an IOException
            // skips both adds, so the image is dropped and the lists stay aligned.
            photoList.add(bitmap1);
            mExifImageList.add(exifImage);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only network-type fixes update mLocation, the POI list and the city name. The client
            // is stopped after any callback, so a fix of another type ends locating without
            // updating anything.
            if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {     //位置类型为网络定位
                mLocation.setLongitude(bdLocation.getLongitude());      //设置经度
                mLocation.setLatitude(bdLocation.getLatitude());       //设置纬度
                mLocation.setAddress(bdLocation.getAddrStr());

                poiList = (ArrayList<com.baidu.location.Poi>) bdLocation.getPoiList();
                cityName = bdLocation.getCity();

                final String addressStr = bdLocation.getAddrStr();
                // The view changes are posted to the main looper so they run on the UI thread,
                // whichever thread delivers the fix. The location row becomes clickable once an
                // address is shown.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        mTvLocation.setText("位置：" + addressStr);
                        mLlSeeLocation.setClickable(true);

                    }
                });
            }

            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A location grant repeats the start sequence from initLocation, while a denial or an
        // empty result shows a toast. Every other request code, including the camera one, goes to
        // super.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_LOCATION:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                } else {
                    mLocationClient = TaoTuApplication.mLocationClient;
                    mLocationClient.registerLocationListener(myListener);
                    mLocationClient.start();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
