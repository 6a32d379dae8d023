/*
 * Binds the private-chat screen's title text and contact list to the target's fields by id,
 * casting each found view. unbind clears both fields again, and bind needs a layout containing
 * both ids.
 */
package com.pelveza.taotu.UI.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class PrivateChatActivity$$ViewBinder<T extends PrivateChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_contact, "field 'mRvContact'");
    target.mRvContact = finder.castView(view, R.id.rv_contact, "field 'mRvContact'");
  }

  /**
   * Clears every field that bind sets, so the activity keeps no reference to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvContact = null;
  }
}
