/*
 * Lists the jpg files from the app's image folder in a vertical RecyclerView, or shows a
 * placeholder image when there are none. onCreate runs initData before initView. initData reads
 * the folder and chooses whether the list or the placeholder layout is visible. initView then
 * builds the RecyclerView and hands the same path list to the adapter. The folder is read once per
 * activity creation, so new photos appear only when the screen is opened again.
 */
package com.pelveza.taotu.UI.own;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.own.adapter.TourPhotoAlbumAdapter;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TourPhotoAlbumActivity extends BaseActivity {

    @Bind(R.id.rv_tour_photo_album)
    RecyclerView mRvTourPhotoAlbum;

    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;

    private TourPhotoAlbumAdapter myAdapter;
    /**
     * Holds the paths of matching files in the order listFiles returns them, or null when the
     * folder could not be listed.
     */
    private List<String> mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_photo_album);
        ButterKnife.bind(this);

        initToolBar();
        initData();
        initView();
    }

    private void initData() {
        mData = getImagePathFromSD();

        // Null (folder unreadable) and empty (no jpg files) are treated alike: the placeholder
        // layout replaces the list.
        if (mData == null || mData.size() == 0) {
            mLlDefault.setVisibility(View.VISIBLE);
            mRvTourPhotoAlbum.setVisibility(View.GONE);

            mIvDefault.setImageResource(R.drawable.default_no_photo);
        } else {
            mLlDefault.setVisibility(View.GONE);
            mRvTourPhotoAlbum.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mRvTourPhotoAlbum.setHasFixedSize(false);
        mRvTourPhotoAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myAdapter = new TourPhotoAlbumAdapter();
        // This decoration overrides nothing, so items get no extra offsets or drawing.
        mRvTourPhotoAlbum.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        mRvTourPhotoAlbum.setItemAnimator(new DefaultItemAnimator());
        mRvTourPhotoAlbum.setAdapter(myAdapter);
        // mData may be null or empty here. The adapter is still set, but initData has already
        // hidden the list in that case.
        myAdapter.setPhotoPathList(mData);
        myAdapter.notifyDataSetChanged();
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.tour_photo_album);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 从图片文件夹获取图片路径，文件夹无法读取时返回null
     */
    private List<String> getImagePathFromSD() {
        // 图片列表
        List<String> imagePathList = new ArrayList<String>();
        // 图片文件夹路径
        String filePath = Constants.IMAGE_PATH;

        // 得到该路径文件夹下所有的文件
        File fileAll = new File(filePath);

        // Creating a missing folder makes a first visit list an empty folder. If mkdirs fails,
        // listFiles returns null below.
        if (!fileAll.exists()) {
            fileAll.mkdirs();
        }

        File[] files = fileAll.listFiles();

        // listFiles returns null when the path is not a readable directory, and that null is
        // returned instead of an empty list.
        if (files == null) {
            imagePathList = null;
        } else {
            // 只保留jpg格式的文件
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // Subfolders are not entered; only direct entries whose extension is jpg are kept.
                if (checkIsImageFile(file.getPath())) {
                    imagePathList.add(file.getPath());
                }
            }
        }

        return imagePathList;
    }

    /**
     * 检查扩展名是否为jpg
     *
     * @param fName 文件名
     */
    @SuppressLint("DefaultLocale")
    private boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;
        // 获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();

        // The extension is whatever follows the last dot in the whole path, lower-cased. For
        // example, /a/IMG_1.JPG gives jpg and passes, while IMG_1.jpeg gives jpeg and fails. With
        // no dot, lastIndexOf returns -1, so the whole path is compared.
        if (FileEnd.equals("jpg")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }

        return isImageFile;
    }
}
