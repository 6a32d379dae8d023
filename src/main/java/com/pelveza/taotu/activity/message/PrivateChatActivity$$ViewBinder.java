/*
 * Looks up the title text and the contact RecyclerView by id in PrivateChatActivity's layout,
 * casts each to its field type and stores it on the target. unbind sets both fields back to null.
 * A missing id makes the lookup fail.
 */
package com.pelveza.taotu.activity.message;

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

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvContact = null;
  }
}
