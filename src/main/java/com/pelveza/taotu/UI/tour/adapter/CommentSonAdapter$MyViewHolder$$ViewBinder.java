/*
 * Looks up the required name view in the item layout, casts it into the holder's mName field, and
 * nulls that field on unbind; binding fails with a message naming the field if that view is
 * absent.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class CommentSonAdapter$MyViewHolder$$ViewBinder<T extends CommentSonAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
  }
}
