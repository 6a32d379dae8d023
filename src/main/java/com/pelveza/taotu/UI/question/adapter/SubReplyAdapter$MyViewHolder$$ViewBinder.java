/*
 * Wires a nested answer row into SubReplyAdapter.MyViewHolder: bind finds the name and content
 * views by id and casts them into mName and mContent, and unbind nulls both. A layout missing
 * either id makes findRequiredView throw with the field name.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class SubReplyAdapter$MyViewHolder$$ViewBinder<T extends SubReplyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mContent = null;
  }
}
