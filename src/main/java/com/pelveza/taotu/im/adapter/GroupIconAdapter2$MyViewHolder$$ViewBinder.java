/*
 * ButterKnife binder for GroupIconAdapter2.MyViewHolder. bind looks up civ_icon, iv_status and
 * iv_vip as required views in the source and casts them into mCivIcon, mIvStatus and mIvVip.
 * unbind nulls all three fields, so the holder must be bound again before its views are used.
 */
package com.pelveza.taotu.im.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class GroupIconAdapter2$MyViewHolder$$ViewBinder<T extends GroupIconAdapter2.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
        target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
        target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
        // iv_vip must exist in item_recycler_view_group_user_icon, or binding this holder fails.
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
        target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    }

    @Override public void unbind(T target) {
        target.mCivIcon = null;
        target.mIvStatus = null;
        target.mIvVip = null;
    }
}
