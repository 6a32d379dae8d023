/*
 * Lets the image picker load local file paths through Glide and clear Glide's memory cache.
 */
package com.pelveza.taotu.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.pelveza.taotu.module.TaoTuApplication;

import java.io.File;

/**
 * 图片选择器(ImagePicker)用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application-wide context, so the call does not depend on any activity still
        // being alive.
        Glide.get(TaoTuApplication.mContext).clearMemory();
    }
}
