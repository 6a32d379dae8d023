/*
 * Gives view holders a loadNativeImage helper that fetches an image from a Uri through Graffiti,
 * center-cropped and resized to the target size, into a DisplayImageView, with the same drawable
 * shown while loading and on error.
 */
package com.fennotix.ui.image_selector.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fennotix.adapter.recyclerview.BaseViewHolder;
import com.fennotix.graffiti.Graffiti;
import com.fennotix.ui.R;
import com.fennotix.ui.image_selector.ui.DisplayImageView;

public abstract class BaseRecyclerViewItem<T> extends BaseViewHolder<T> {
    public BaseRecyclerViewItem(View itemView) {
        super(itemView);
    }

    /**
     * Only delegates to BaseViewHolder, so the default image is whatever the superclass sets.
     */
    @Override
    public void setDefaultImage(ImageView mImageView) {
        super.setDefaultImage(mImageView);
    }

    public void loadNativeImage(int position, Uri uri, int mTargetWidth, int mTargetHeight, DisplayImageView mDisplay) {
        Graffiti.with(getContext())
                .load(uri)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeHolder(R.drawable.multi_image_select_default_error)
                .error(R.drawable.multi_image_select_default_error)
                .resize(mTargetWidth, mTargetHeight)
                .into(mDisplay);
    }
}
