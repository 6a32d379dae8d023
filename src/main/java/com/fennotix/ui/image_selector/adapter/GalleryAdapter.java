/*
 * Pages through a list of Image objects, each shown as a full-screen, zoomable PhotoView on black
 * and loaded by Graffiti at half the screen's width and height. onCreateView builds a bare
 * PhotoView, and onBindView fills it for a position and attaches the tap listener given to the
 * constructor. The list is kept by reference, so removals made by its owner appear after
 * notifyDataSetChanged. getItemPosition answers POSITION_NONE so that pages already built are
 * treated as stale rather than kept.
 */
package com.fennotix.ui.image_selector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.graffiti.Graffiti;
import com.fennotix.ui.image_selector.bean.Image;
import com.fennotix.ui.photoview.PhotoView;
import com.fennotix.ui.photoview.PhotoViewAttacher;
import com.fennotix.ui.util.RecyclerViewPagerAdapter;

import java.util.List;

public class GalleryAdapter extends RecyclerViewPagerAdapter {

    final List<Image> images;
    Context context;
    PhotoViewAttacher.OnViewTapListener onPhotoTapListener;
    int mWidth;
    int mHeight;

    public GalleryAdapter(Context context, List<Image> images,
                          PhotoViewAttacher.OnViewTapListener onPhotoTapListener) {
        super();
        this.images = images;
        this.context = context;
        this.onPhotoTapListener = onPhotoTapListener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Half the display in each axis, e.g. a 1080x1920 screen loads images at 540x960, which
        // bounds memory while still filling the page.
        mWidth = dm.widthPixels / 2;
        mHeight = dm.heightPixels / 2;
    }

    @Override
    public int getViewType(int position) {
        // All pages are the same PhotoView, so a single constant view type serves every position.
        return 1;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public View onCreateView(ViewGroup container, int position) {
        PhotoView img = new PhotoView(container.getContext());
        img.setBackgroundColor(Color.BLACK);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return img;
    }

    @Override
    public void onBindView(int position, View view) {
        final PhotoView v = (PhotoView) view;
        Image img = images.get(position);
        //取得该图片，load到imageview中
        Graffiti.with(context)
                .load(img.getUri())
                .placeHolder(android.R.color.transparent)
                .resize(mWidth,mHeight)
                .into(v);
        // Set on every bind so each page, new or rebound, forwards taps to the owner.
        v.setOnViewTapListener(onPhotoTapListener);
    }


    @Override
    public int getCount() {
        //最大数量即list的大小
        return images.size();
    }
}
