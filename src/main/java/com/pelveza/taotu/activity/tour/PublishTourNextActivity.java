/*
 * Collects the remaining details of a tour before publishing it: an introduction, any of seven
 * role icons toggled on, and at least one photo. The TourBean arrives in the launching intent.
 * Roles toggled in changeImage are gathered in userFunc, and photos picked from the album or
 * camera in onActivityResult are appended to list, which the AddImageAdapter grid shows. On
 * publish, role labels are mapped to tag ids from the application's responsibility list, and
 * bitmaps are compressed into upload parts. These go to HttpDataEngine with mCallBack, which
 * closes the progress dialog and either opens MainActivity with the new id or shows the error.
 */
package com.pelveza.taotu.activity.tour;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fennotix.common.utils.BitmapUtil;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.MainActivity;
import com.pelveza.taotu.activity.tour.adapter.AddImageAdapter;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.TourBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionImpl;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublishTourNextActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rv_add_image)
    RecyclerView rv_add_image;
    private ImageView iv_take_photo, iv_old_driver, iv_trannslate, iv_leader, iv_baike, iv_houqin, iv_viewer;
    private TextView tv_take_photo, tv_old_driver, tv_trannslate, tv_leader, tv_baike, tv_houqin, tv_viewer;
    private EditText et_edit_content;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private AddImageAdapter adapter;
    private List<DefinedTag> tagList;
    /**
     * Role labels, kept in parallel with imagesId, normalImage, activeImage and the order in which
     * initView fills tvs. Index i means the same role in all five, so they must keep the same
     * order and the same length of seven.
     */
    private String[] allFuncs = {"拍摄", "老司机", "翻译", "行程指挥", "百科全书", "后勤保障", "吃瓜群众"};
    private int[] imagesId = {R.id.iv_take_photo, R.id.iv_old_driver, R.id.iv_translate, R.id.iv_leader,
            R.id.iv_baike, R.id.iv_houqin, R.id.iv_viewer};
    private int[] normalImage = {R.drawable.undertake_take_photo_normal, R.drawable.undertake_old_driver_normal,
            R.drawable.undertake_translate_normal, R.drawable.undertake_leader_normal, R.drawable.undertake_baike_normal,
            R.drawable.undertake_tuhao_normal, R.drawable.undertake_jiangyou_normal};
    private int[] activeImage = {R.drawable.undertake_take_photo_active, R.drawable.undertake_old_driver_active,
            R.drawable.undertake_translate_active, R.drawable.undertake_leader_active, R.drawable.undertake_baike_active,
            R.drawable.undertake_tuhao_active, R.drawable.undertake_jiangyou_active};
    /**
     * Labels of the roles currently chosen, in the order they were toggled on; changeImage adds or
     * removes one per tap, so no label appears twice.
     */
    private List<String> userFunc = new ArrayList<>();
    List<TextView> tvs = new ArrayList<>();
    /**
     * Bitmaps shown in the photo grid and uploaded on publish; the adapter is built over this
     * list, and every change here is followed by notifyDataSetChanged.
     */
    List<Bitmap> list = new ArrayList<>();
    List<Bitmap> filePathList = new ArrayList<>();
    List<TransactionImpl.FileSource> fileList = new ArrayList<>();
    TourBean tourInfo;
    BaseProgressDialog mDialog;
    /**
     * Set once a publish request is sent and cleared by either callback branch, so menu taps in
     * between send nothing.
     */
    boolean isPublishing = false;
    /**
     * Request codes that tell onActivityResult whether a result came from the album or the camera.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tour_next);
        // Binding must come before initToolBar and initView, which use mTvTitle and rv_add_image.
        ButterKnife.bind(this);
        // tourInfo is read first so it exists before any publish tap fills in its intro and
        // responsibility.
        getIntentData();
        initData();
        initToolBar();
        initView();
    }


    private void initData() {
        // Tags whose getArrName values are matched against the labels in allFuncs when publishing.
        tagList = TaoTuApplication.get(this).getResponsibilityList();
    }

    private void initView() {
        rv_add_image.setHasFixedSize(true);
        adapter = new AddImageAdapter(this, list);
        adapter.setOnItemClickListener(new AddImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClikListener(View v) {

                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The final 1 equals REQUEST_CODE_ASK_PERMISSIONS_CMERA, the code handled in
                // onRequestPermissionsResult; the chooser opens only when this check returns true
                // on the tap itself.
                boolean checked = PermissionUtils.checkPermision(PublishTourNextActivity.this, permissionList, "是否允许访问多媒体?", 1);
                if (checked) {
                    initAlertView();
                }
            }

            @Override
            public void onDelete(View v, int pos) {
                // The adapter position is used directly as an index into list, then the whole grid
                // is redrawn.
                list.remove(pos);
                adapter.notifyDataSetChanged();
            }
        });
        rv_add_image.setAdapter(adapter);
        // Photos are laid out four to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_add_image.setLayoutManager(manager);
        rv_add_image.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        rv_add_image.setItemAnimator(new DefaultItemAnimator());

        et_edit_content = ((EditText) findViewById(R.id.et_edit_content));
        initEditContent();
        // Each label is added to tvs in the same order as imagesId, which changeImage relies on to
        // recolour the label at the matched index.
        iv_take_photo = ((ImageView) findViewById(R.id.iv_take_photo));
        tv_take_photo = ((TextView) findViewById(R.id.tv_take_photo));
        tvs.add(tv_take_photo);
        iv_take_photo.setOnClickListener(this);
        iv_old_driver = ((ImageView) findViewById(R.id.iv_old_driver));
        tv_old_driver = ((TextView) findViewById(R.id.tv_old_driver));
        tvs.add(tv_old_driver);
        iv_old_driver.setOnClickListener(this);
        iv_trannslate = ((ImageView) findViewById(R.id.iv_translate));
        tv_trannslate = ((TextView) findViewById(R.id.tv_translate));
        tvs.add(tv_trannslate);
        iv_trannslate.setOnClickListener(this);
        iv_leader = ((ImageView) findViewById(R.id.iv_leader));
        tv_leader = ((TextView) findViewById(R.id.tv_leader));
        tvs.add(tv_leader);
        iv_leader.setOnClickListener(this);
        iv_baike = ((ImageView) findViewById(R.id.iv_baike));
        tv_baike = ((TextView) findViewById(R.id.tv_baike));
        tvs.add(tv_baike);
        iv_baike.setOnClickListener(this);
        iv_houqin = ((ImageView) findViewById(R.id.iv_houqin));
        tv_houqin = ((TextView) findViewById(R.id.tv_houqin));
        tvs.add(tv_houqin);
        iv_houqin.setOnClickListener(this);
        iv_viewer = ((ImageView) findViewById(R.id.iv_viewer));
        tv_viewer = ((TextView) findViewById(R.id.tv_viewer));
        tvs.add(tv_viewer);
        iv_viewer.setOnClickListener(this);

    }

    private void initEditContent() {
    }

    private void initToolBar() {
        // The default title is hidden because mTvTitle shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        TextView tv_menu = (TextView) findViewById(R.id.tv_menu);
        tv_menu.setText(R.string.publish);
        mTvTitle.setText(R.string.publish_tour2);
        // The menu text is the publish button; its tap is handled in onClick under R.id.tv_menu.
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
        // The seven role icons share one branch that toggles the tapped role; the menu runs
        // validation and publishing.
        switch (v.getId()) {
            case R.id.iv_take_photo:
            case R.id.iv_old_driver:
            case R.id.iv_translate:
            case R.id.iv_leader:
            case R.id.iv_baike:
            case R.id.iv_houqin:
            case R.id.iv_viewer:
                changeImage(v);
                break;
            case R.id.tv_menu:
                // Publishing goes ahead only when Utils.filter() allows it and no request is
                // pending. Checks run in order (text, roles, photos), and the first failure shows
                // a toast and stops.
                if (Utils.filter()&&!isPublishing) {
                    if (StringUtil.isEmpty(et_edit_content)) {
                        UIUtil.showToast(this, "请输入介绍内容");
                    } else {
                        if (userFunc.size() == 0 || userFunc == null) {
                            UIUtil.showToast(this, "请选择您的担当");
                        } else if (list.size() == 0 || list == null) {
                            UIUtil.showToast(this, "请上传至少一张照片");
                        } else {
                            List<Integer> respList = new ArrayList<>();
                            tourInfo.setIntro(et_edit_content.getText().toString());
                            // Maps each chosen label to its tag id. Ids come out in tagList order,
                            // not selection order, and a label with no matching tag adds nothing.
                            for (int i = 0; i < tagList.size(); i++) {
                                for (int j = 0; j < userFunc.size(); j++) {
                                    if (userFunc.get(j).equals(tagList.get(i).getArrName())) {
                                        respList.add(tagList.get(i).getId());
                                    }
                                }
                            }
                            // Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give
                            // "3,7,9", and a single id 4 gives "4".
                            StringBuffer sbResp = new StringBuffer();
                            for (int i = 0; i < respList.size(); i++) {
                                if (i != respList.size() - 1) {
                                    sbResp.append(respList.get(i) + ",");
                                } else {
                                    sbResp.append(respList.get(i));
                                }
                            }
                            tourInfo.setResponsibility(sbResp.toString());
                            List<TransactionImpl.FileSource> iconUpload = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // Each bitmap is compressed to a stream and sent under the field
                                // name iconUpload, with a file name made from the current time in
                                // milliseconds plus ".JPG".
                                TransactionImpl.FileSource file = new TransactionImpl.FileSource(System.currentTimeMillis() + ".JPG", "iconUpload", BitmapUtil.compressToIS(list.get(i)));
                                iconUpload.add(file);
                            }
                            // The callback is told about PUBLISH_TOUR before the request goes out;
                            // the success branch removes it again.
                            mCallBack.addRequestCode(TransactionUsrContext.PUBLISH_TOUR);
                            HttpDataEngine.getInstance().publishDistance(TransactionUsrContext.PUBLISH_TOUR, mCallBack, tourInfo, iconUpload);
                            mDialog = new BaseProgressDialog(this, "请稍等...");
                            mDialog.show();
                            // The flag is set only after the request is handed to the engine; the
                            // callback branches clear it.
                            isPublishing = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getResponsibility() {
        List<Integer> responsibility = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            String temp = tagList.get(i).getArrName();
            for (int j = 0; j < userFunc.size(); j++) {
                if (temp.equals(userFunc.get(j))) {
                    responsibility.add(tagList.get(i).getId());
                }
            }
        }
    }

    private void initAlertView() {
        // The keyboard is hidden so it doesn't cover the action sheet.
        hideSoftKeyBoard();
        // Position 0 takes a photo and position 1 picks from the album, matching the checks in the
        // click listener below.
        String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before another activity is launched.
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
     * 请求相册
     */
    protected void getImageFromAlbum() {
        // Lets the user pick one image; the result comes back with REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 请求相机
     */
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        // The camera is started only when external storage is mounted; otherwise a toast asks the
        // user to check the SD card.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // No output URI is passed, so the camera app returns a small thumbnail bitmap in the
            // "data" extra, which onActivityResult reads.
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when an Intent came back; a request code matching neither
        // constant is ignored.
        if (data != null) {
            //相册
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                Uri uri = data.getData();
                if (uri != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The sample size is the larger side over 800, as EditStatesActivity decodes,
                    // so several photos fit in memory; e.g. 4000x3000 becomes 1000x750.
                    if (uri != null) {
                        try {
                            InputStream is = getContentResolver().openInputStream(uri);
                            // The first pass reads only the dimensions, without allocating pixels.
                            // The stream is then closed and reopened because that decode consumed
                            // it.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(is, null, options);
                            is.close();
                            // Images no larger than 800 on both sides give 0, which the decoder
                            // treats as 1, so a 600x400 image stays full size.
                            options.inSampleSize = Math.max(options.outWidth / 800, options.outHeight / 800);
                            options.inJustDecodeBounds = false;
                            is = getContentResolver().openInputStream(uri);
                            Bitmap bt = BitmapFactory.decodeStream(is, null, options);
                            is.close();
                            // If the image can't be decoded, the result is null and nothing is
                            // added to the grid.
                            if (bt != null) {
                                list.add(bt);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //拍摄
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                Uri uri = data.getData();
                // The extras bitmap is used only when the camera returns no URI; a returned URI
                // adds nothing.
                if (uri == null) {
                    //use bundle to get data
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap photo = (Bitmap) bundle.get("data"); //get bitmap
                        list.add(photo);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void changeImage(View v) {
        ImageView iv = (ImageView) v;
        int index = -1;
        // Linear search of imagesId for the tapped view's id. For example, iv_leader is at index
        // 3, so allFuncs[3], normalImage[3], activeImage[3] and tvs.get(3) are used.
        for (int i = 0; i < imagesId.length; i++) {
            if (imagesId[i] == v.getId()) {
                index = i;
            }
        }
        if (index != -1) {
            // Toggle: a role already chosen is removed and shown with the normal icon and
            // txt_color; otherwise it is added and shown with the active icon and
            // txt_color_deeper.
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

    public void getIntentData() {
        // Precondition: the launching intent carries a Bundle extra "data" that holds a parcelable
        // "tourInfo"; without the bundle this line throws.
        Bundle data = getIntent().getBundleExtra("data");
        tourInfo = data.getParcelable("tourInfo");

    }

    /**
     * One callback serves this screen's requests; each branch acts only on PUBLISH_TOUR and
     * ignores other codes.
     */
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.PUBLISH_TOUR) {
                mCallBack.removeRequestCode(TransactionUsrContext.PUBLISH_TOUR);
                mDialog.dismiss();
                isPublishing = false;
                // The response object is turned back into its JSON string and parsed as a
                // Distance, whose id is passed to MainActivity along with status
                // "publish_success".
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
            if (code == TransactionUsrContext.PUBLISH_TOUR) {
                // On error the dialog closes, publishing is allowed again, and the server's
                // message is shown.
                mDialog.dismiss();
                isPublishing = false;
                UIUtil.showToast(PublishTourNextActivity.this, result.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback from the shared engine, so a response arriving after this
        // screen is destroyed doesn't reach it.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
    /**
     * Equals the value passed to PermissionUtils.checkPermision in initView.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CMERA=1;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CMERA:
                // Only the first entry of grantResults is examined; a denial shows a toast and
                // nothing more.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes are passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
