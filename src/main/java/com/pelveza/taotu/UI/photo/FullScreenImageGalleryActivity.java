/*
 * Shows a list of remote images full screen in a swipeable pager. For status photos it also shows
 * a bottom bar with favourite, like and location buttons for the page on screen. The opening
 * Intent supplies the image paths, the start page and, for status photos, a parallel photoList
 * whose ids drive every request. Each page change fetches that photo's info into mImageList and
 * reads its EXIF data into mExifMap, either from a cached file or through a background download
 * that reports back via mHandler; the button handlers read both maps for currentPage. The location
 * button turns the EXIF position into a point and offers three map apps for directions.
 */
package com.pelveza.taotu.UI.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.states.bean.ImageBean;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.GPSUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FullScreenImageGalleryActivity extends AppCompatActivity {

    /**
     * Start page from the Intent; loadData uses it to fetch the first page's info and EXIF, while
     * later selections go through the page listener.
     */
    private int firstIndex;//第一次选择的position
    /**
     * Page on screen; the handlers read both maps through it, so a reply that carries no page of
     * its own acts on whatever page is showing when it arrives.
     */
    private int currentPage;//当前某一页
    int totalPages;//浏览的图片总数
    private List<String> images;
    /**
     * Comes from the "isStates" extra; when false the bottom bar stays hidden and page changes
     * never touch photoList or the network.
     */
    boolean isStatesPhoto = false;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.tv_index)
    TextView mTvIndex;
    @Bind(R.id.iv_gps)
    ImageView mIvGps;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.iv_praise)
    ImageView mIvPraise;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @Bind(R.id.tv_praise_num)
    TextView mTvPraiseNum;
    /**
     * From the "photoList" extra and indexed in step with images, so with isStatesPhoto set it
     * needs an entry for every page the pager can show.
     */
    private ArrayList<MaterialInfoBean> photoList;//状态网络图片
    /**
     * EXIF of each page's cached file by page index, filled by downLoadImage and mHandler and read
     * by the location click.
     */
    Map<Integer, ExifInterface> mExifMap = new HashMap<>();
    /**
     * Info bean per page index; collect and praise clicks do nothing until the current page has an
     * entry here.
     */
    Map<Integer, ImageBean> mImageList = new HashMap<>();//网络图片集合
    BaseProgressDialog mDialog;
    /**
     * Id of the photo last requested, set on the first load and on each page change.
     */
    int showPicId;
    /**
     * The bean showNav draws; it is replaced only by an info reply for the page on screen.
     */
    ImageBean showingImageBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: bind comes before parseIntentData because that sets mRlBottom's
        // visibility, and the listener is added before the adapter exists. setUpViewPager also
        // needs images from the Intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_gallery);
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        initView();
        parseIntentData();
        loadData();
        setUpViewPager();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // When extras exist KEY_IMAGES must be present, because its size becomes
                // totalPages two lines later.
                images = extras.getStringArrayList(KEY_IMAGES);
                currentPage = extras.getInt(KEY_POSITION);
                firstIndex = currentPage;
                isStatesPhoto = extras.getBoolean("isStates");
                mRlBottom.setVisibility(isStatesPhoto ? View.VISIBLE : View.GONE);
                totalPages = images.size();
                photoList = extras.getParcelableArrayList("photoList");
            }
        }
    }

    private void loadData() {
        // Only status photos with a non-empty list load anything, and firstIndex must then be a
        // valid index into photoList.
        if (isStatesPhoto && photoList != null && photoList.size() > 0) {
            int picId = photoList.get(firstIndex).getId();
            showPicId = picId;
            Log.e("Gallery", "firstIndex==picId:" + picId);
            requestPicInfo(firstIndex, picId);
            downLoadImage(picId);
        }
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        // Registered here so every later selection fetches that page's info and EXIF.
        mVp.addOnPageChangeListener(viewPagerOnPageChangeListener);
    }

    Context mContext;

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private final ViewPager.OnPageChangeListener viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (mVp != null) {
                setViewPagerIndex(position);
            }
            // Set before the lookups below because downLoadImage reads currentPage, both for the
            // mExifMap key and for the photo it downloads.
            FullScreenImageGalleryActivity.this.currentPage = position;
            if (isStatesPhoto) {
                int picId = photoList.get(currentPage).getId();
                Log.e("Gallery", "picId:" + picId);
                requestPicInfo(currentPage, picId);
                showPicId = picId;
                downLoadImage(picId);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void setViewPagerIndex(int position) {
        // With one image or none nothing changes, so the counter keeps its layout text; otherwise
        // position 2 of 5 shows "3/5".
        if (mVp != null && images.size() > 1) {
            mVp.setCurrentItem(position);
            mTvIndex.setText(String.format("%d/%d", position + 1, totalPages));
        }
    }

    /**
     * Shared callback for page info and praise replies, plus the two collect codes, dispatched on
     * the request code.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // 4433 replies are stored under the page that requested them. A page keeps the first
            // bean stored for it; later replies only refresh the bar while that page is showing.
            if (code == TransactionUsrContext.PIC_INFO) {
                // item is the page that made the request (see requestPicInfo).
                int page = (Integer) item;
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // The reply's id is overwritten with the photoList id of the page that asked, so
                // later collect and praise calls use that id.
                ImageBean bean = JsonUtils.executeObject(String.valueOf(jsonObject), ImageBean.class);
                bean.setId(photoList.get(page).getId());
                if (!mImageList.containsKey(page)) {
                    mImageList.put(page, bean);
                }
                if (page == currentPage) {
                    showingImageBean = bean;
                    showNav();
                }
            } else if (code == TransactionUsrContext.COLLECT_STATE_PHOTO) {
                // These codes are removed as their reply arrives, whereas the info code is added
                // again by every requestPicInfo call and never removed here.
                mCallBack.removeRequestCode(code);
                // Acts on the bean of whatever page is showing when the reply comes in.
                FullScreenImageGalleryActivity.this.mImageList.get(currentPage).setFavoritesFlag(1);
                mIvCollect.setImageResource(R.drawable.pic_fav_high);
                UIUtil.showToast(FullScreenImageGalleryActivity.this, "收藏成功");
            } else if (code == TransactionUsrContext.CANCEL_COLLECT_STATE_PHOTO) {
                mCallBack.removeRequestCode(code);
                FullScreenImageGalleryActivity.this.mImageList.get(currentPage).setFavoritesFlag(0);
                mIvCollect.setImageResource(R.drawable.pic_fav_normal);
                UIUtil.showToast(FullScreenImageGalleryActivity.this, "取消收藏");
            } else if (code == TransactionUsrContext.PRAISE_STATE_PHOTO) {
                mCallBack.removeRequestCode(code);
                // The server result decides the direction: 1 means the photo is now liked, 0 means
                // the like was removed. The count is adjusted locally by one, so 3 becomes 4
                // shown; or 1 becomes 0, which hides the count.
                int resultCode = (int) taskResult.getObj();
                if (resultCode == 1) {//点赞
                    FullScreenImageGalleryActivity.this.mImageList.get(currentPage).setGoodFlag(1);
                    int newGoodNum = FullScreenImageGalleryActivity.this.mImageList.get(currentPage).getGoodsNum() + 1;
                    FullScreenImageGalleryActivity.this.mImageList.get(currentPage).setGoodsNum(newGoodNum);
                    mTvPraiseNum.setVisibility(View.VISIBLE);
                    mTvPraiseNum.setText("" + newGoodNum);
                    mIvPraise.setImageResource(R.drawable.pic_zan_high);
                    UIUtil.showToast(FullScreenImageGalleryActivity.this, "点赞成功");
                } else if (resultCode == 0) {//取消点赞
                    FullScreenImageGalleryActivity.this.mImageList.get(currentPage).setGoodFlag(0);
                    mIvPraise.setImageResource(R.drawable.pic_zan_normal);
                    int newGoodNum = FullScreenImageGalleryActivity.this.mImageList.get(currentPage).getGoodsNum() - 1;
                    FullScreenImageGalleryActivity.this.mImageList.get(currentPage).setGoodsNum(newGoodNum);
                    if (newGoodNum > 0) {
                        mTvPraiseNum.setVisibility(View.VISIBLE);
                        mTvPraiseNum.setText("" + newGoodNum);
                    } else {
                        mTvPraiseNum.setVisibility(View.GONE);
                    }
                    UIUtil.showToast(FullScreenImageGalleryActivity.this, "取消点赞");
                }
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Errors with an empty message pass silently; result must not be null.
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(FullScreenImageGalleryActivity.this, result.getMessage());
            }
        }
    };

    /**
     * Flags equal to 1 give the highlighted icons. The count shows only when above zero, so 5
     * shows "5" and 0 hides it.
     */
    private void showNav() {
        mIvCollect.setImageResource(showingImageBean.getFavoritesFlag() == 1 ? R.drawable.pic_fav_high : R.drawable.pic_fav_normal);
        mIvPraise.setImageResource(showingImageBean.getGoodFlag() == 1 ? R.drawable.pic_zan_high : R.drawable.pic_zan_normal);
        int goodNum = showingImageBean.getGoodsNum();
        if (goodNum > 0) {
            mTvPraiseNum.setText("" + goodNum);
            mTvPraiseNum.setVisibility(View.VISIBLE);
        } else {
            mTvPraiseNum.setVisibility(View.GONE);
        }

    }

    private void requestPicInfo(int page, int picId) {
        // Every reply reaches every callback registered for 4433, so the page travels with the
        // request as its item and the reply is stored under the page that asked for it.
        mCallBack.addRequestCode(TransactionUsrContext.PIC_INFO);
        HttpDataEngine.getInstance().loadPicInfo(TransactionUsrContext.PIC_INFO, mCallBack, picId, page);
    }

    /**
     * Each collect click gets its own callback holding its bean, so the reply updates that bean
     * even after the user has swiped away.
     */
    private BasePtlCallBack collectCallBack(final ImageBean image) {
        return new BasePtlCallBack() {
            @Override
            public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
                removeRequestCode(code);
                // The code tells the direction: the collect code sets the flag to 1 and the cancel
                // code sets it to 0.
                boolean collected = code == TransactionUsrContext.COLLECT_STATE_PHOTO;
                image.setFavoritesFlag(collected ? 1 : 0);
                // Compares by identity, so the icon is redrawn only if that same bean is still the
                // entry for the page on screen.
                if (image == mImageList.get(currentPage)) {
                    mIvCollect.setImageResource(collected ? R.drawable.pic_fav_high : R.drawable.pic_fav_normal);
                }
                UIUtil.showToast(FullScreenImageGalleryActivity.this, collected ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
                removeRequestCode(code);
                // Reuses the shared error handling, which toasts any non-empty message.
                mCallBack.onHttpError(transId, code, result, item);
            }
        };
    }

    private void setUpViewPager() {
        // The adapter works on a copy, so the page count is fixed at the moment of setup.
        final ArrayList<String> imageList = new ArrayList<String>();
        imageList.addAll(images);
        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList == null ? 0 : imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity works because instantiateItem returns the page view itself as the page
                // key.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.fullscreen_image, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                // The page path is appended to a fixed base address and loaded as a bitmap into
                // this page's ImageView.
                Glide.with(container.getContext()).load("http://cdn.example" + imageList.get(position)).asBitmap().into(imageView);
                container.addView(view, 0);
                return view;
            }
        });
        // Shows the start page and its counter once the adapter is set.
        setViewPagerIndex(currentPage);
    }

    /**
     * Extras key for the list of image paths that the pager shows.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";

    /**
     * Extras key for the page to open first.
     */
    public static final String KEY_POSITION = "KEY_POSITION";

    /**
     * Looks for a cached file named from the id, so picId 57 maps to image_57.jpg under
     * Constants.IMAGE_PATH_TEMP. A cached file is read right away and filed under currentPage, so
     * callers must point currentPage at picId's page first. An IOException is only logged, leaving
     * no EXIF entry, and the location click then does nothing for that page.
     */
    private void downLoadImage(long picId) {
        File imageTempFile = new File(Constants.IMAGE_PATH_TEMP);
        if (!imageTempFile.exists()) {
            imageTempFile.mkdirs();
        }
        String fileName = "image_" + picId + ".jpg";
        File imageFile = new File(imageTempFile, fileName);
        if (imageFile.exists()) {
            try {
                ExifInterface mExifInterface = new ExifInterface(imageFile.getAbsolutePath());
                String latValue = mExifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                String lngValue = mExifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                if (TextUtils.isEmpty(latValue) || TextUtils.isEmpty(lngValue)) { //gps 未找到
                    // Gray when either GPS tag is empty, highlighted when both are present.
                    mIvGps.setImageResource(R.drawable.pic_gps_gray);
                } else {
                    mIvGps.setImageResource(R.drawable.pic_gps_high);
                }
                mExifMap.put(currentPage, mExifInterface);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Shows gray until the background download finishes, then mHandler sets the final
            // icon.
            mIvGps.setImageResource(R.drawable.pic_gps_gray);
            initExifPhoto(photoList.get(currentPage).getIconPath(), currentPage, picId);
        }

    }


    // 将 EXIF 中 "度/分/秒" 形式的有理数字符串转换为十进制度数，南纬、西经取负
    private static float convertRationalLatLonToFloat(
            String rationalString, String ref) {

        // Expects three num/den parts. For example "31/1,12/1,3000/100" with ref "S" gives 31 +
        // 12/60 + 30/3600 = 31.2083, returned as -31.2083f. With fewer than three parts it throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        String[] parts = rationalString.split(",");

        String[] pair;
        pair = parts[0].split("/");
        double degrees = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[1].split("/");
        double minutes = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[2].split("/");
        double seconds = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        double result = minutes / 60.0 + degrees + seconds / 3600.0;
        // Only the exact uppercase refs "S" and "W" negate the value, and ref must not be null.
        if ((ref.equals("S") || ref.equals("W"))) {
            return (float) -result;
        } else {
            return (float) result;
        }

    }

    private void initExifPhoto(String path, int index, long picId) {
        // Each call starts a new thread, and the page index travels with the download so the
        // result is filed under the page that asked, even after a swipe.
        new Thread(new DownLoadImageService(picId, this, com.pelveza.taotu.protocol.URLConstants.IMAGE_URL + path, index, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {

            }

            @Override
            public void onDownLoadFailed() {

            }

            @Override
            public void onDownLoadSuccess(File currentFile, int index) {
                Log.e("Gallery", "图片下载成功");
                // Posts to mHandler so the EXIF reading and icon change run on the main thread,
                // with the page in arg1 and the file in obj.
                mHandler.obtainMessage(MSG_DOWNLOAD_SUCCESS, index, 0, currentFile).sendToTarget();
            }
        })).start();
    }

    /**
     * Message code for a finished download; arg1 carries the page index and obj the file.
     */
    private final static int MSG_DOWNLOAD_SUCCESS = 0xf001;
    private final static int ALREADY_DOWNLOAD = 0xf002;
    /**
     * Created without a Looper argument while the activity is being built, so its messages run on
     * the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DOWNLOAD_SUCCESS:
                    File file = (File) msg.obj;
                    int index = msg.arg1;
                    try {
                        ExifInterface mExifInterface = new ExifInterface(file.getAbsolutePath());
                        String latValue = mExifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        String lngValue = mExifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                        // Only the page on screen gets its icon changed, but the EXIF is still
                        // stored below for that page's later location click.
                        if (index != currentPage) {
                            // Another page is showing; its icon is left alone.
                        } else if (TextUtils.isEmpty(latValue) || TextUtils.isEmpty(lngValue)) { //gps 未找到
                            mIvGps.setImageResource(R.drawable.pic_gps_gray);
                        } else {
                            mIvGps.setImageResource(R.drawable.pic_gps_high);
                        }
                        mExifMap.put(index, mExifInterface);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @OnClick({R.id.iv_back, R.id.iv_gps, R.id.iv_collect, R.id.iv_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_gps:
                // Nothing happens until this page's EXIF has been cached.
                ExifInterface exif = mExifMap.get(currentPage);
                if (exif == null) {
                    break;
                }
                String latValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                String lngValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                String lngRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                float output1 = 0;
                float output2 = 0;
                // Both GPS values are needed. If a ref is missing, or parsing throws an
                // IllegalArgumentException (NumberFormatException is one), the outputs stay 0 and
                // startNav still runs with them.
                if (!TextUtils.isEmpty(latValue) && !TextUtils.isEmpty(lngValue)) {
                    if (latValue != null
                            && latRef != null
                            && lngValue != null
                            && lngRef != null) {
                        try {
                            float[] result = new float[2];
                            exif.getLatLong(result);
                            output1 = convertRationalLatLonToFloat(latValue, latRef);
                            output2 = convertRationalLatLonToFloat(lngValue, lngRef);
                        } catch (java.lang.IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }
                    startNav(output1, output2);
                }
                break;
            case R.id.iv_collect:
                // The click proceeds only when Utils.filter() returns true.
                if (Utils.filter()) {
                    if (mImageList != null && mImageList.size() > 0) {
                        ImageBean image = mImageList.get(currentPage);
                        if (image != null) {
                            // The current flag picks the request: 1 sends a cancel, anything else
                            // sends a collect.
                            boolean isCollect = image.getFavoritesFlag() == 1 ? true : false;
                            BasePtlCallBack callBack = collectCallBack(image);
                            if (isCollect) {//取消收藏
                                callBack.addRequestCode(TransactionUsrContext.CANCEL_COLLECT_STATE_PHOTO);
                                HttpDataEngine.getInstance().cancelCollectStatePhoto(TransactionUsrContext.CANCEL_COLLECT_STATE_PHOTO, callBack, image.getId());
                            } else {
                                callBack.addRequestCode(TransactionUsrContext.COLLECT_STATE_PHOTO);
                                HttpDataEngine.getInstance().collectStatePhoto(TransactionUsrContext.COLLECT_STATE_PHOTO, callBack, image.getId());
                            }
                        }
                    }
                }
                break;
            case R.id.iv_praise:
                if (Utils.filter() && mImageList != null && mImageList.size() > 0) {
                    ImageBean image = mImageList.get(currentPage);
                    if (image != null) {
                        // Uses the shared callback; the server's result code, not the local flag,
                        // decides whether the like was added or removed.
                        mCallBack.addRequestCode(TransactionUsrContext.PRAISE_STATE_PHOTO);
                        HttpDataEngine.getInstance().praiseStatePhoto(TransactionUsrContext.PRAISE_STATE_PHOTO, mCallBack, image.getId());
                    }
                }
                break;
        }
    }

    /**
     * Converts the EXIF point from GPS coordinates with CoordinateConverter. The first option uses
     * the result as is, and the other two pass it through bd09_To_Gcj02, treating it as BD-09. The
     * sheet position matches the order of stringItems. Each option opens the app if its package is
     * installed; otherwise it shows a toast and opens that app's store page.
     */
    private void startNav(float latValue, float lngValue) {
        final String[] stringItems = {"百度地图", "高德地图", "谷歌地图"};
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latValue, lngValue));
        final LatLng desLatLng = converter.convert();
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        if (Utils.isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
                            Intent baiduIntent = new Intent();
                            // Writes latitude and longitude with six decimals each as the
                            // destination, in driving mode.
                            String baiduUriStr = String.format("baidumap://map/direction?destination=%1$f,%2$f&mode=driving",
                                    desLatLng.latitude, desLatLng.longitude);
                            baiduIntent.setData(Uri.parse(baiduUriStr));
                            startActivity(baiduIntent);
                        } else {//未安装
                            Toast.makeText(mContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }
                        break;
                    case 1:
                        if (Utils.isAvilible(mContext, "com.autonavi.minimap")) {//传入指定应用包名
                            try {
                                double[] pos = GPSUtils.bd09_To_Gcj02(desLatLng.latitude, desLatLng.longitude);
                                String aMapStr = "androidamap://viewMap?sourceApplication=示例应用&poiname=终点位置&lat=%1$s&lon=%2$s&dev=0";
                                // Intent.getIntent parses the formatted URI string; on a
                                // URISyntaxException the error is only logged and nothing opens.
                                Intent aMapIntent = Intent.getIntent(String.format(aMapStr, pos[0] + "", pos[1] + ""));
                                startActivity(aMapIntent);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {//未安装
                            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }
                        break;
                    case 2:
                        if (Utils.isAvilible(mContext, "com.google.android.apps.maps")) {//传入指定应用包名
                            double[] pos = GPSUtils.bd09_To_Gcj02(desLatLng.latitude, desLatLng.longitude);
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + pos[0] + "," + pos[1] + ", + Sydney +Australia");
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            // Restricting the package makes the navigation URI open in that app
                            // only.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            mContext.startActivity(mapIntent);
                        } else {//未安装
                            Toast.makeText(mContext, "您尚未安装谷歌地图", Toast.LENGTH_LONG).show();
                            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
