/*
 * Connects ChatActivity's view fields to the views in its layout, looked up by id, and sends taps
 * on the clickable ones to the activity's one onClick method. bind looks up each required view in
 * source through finder, casts it into the matching target field, and gives the clickable ones a
 * DebouncingOnClickListener. unbind sets every field that bind filled back to null. The fields can
 * therefore be used only between a bind call and the next unbind. The description string passed
 * with each lookup names the field and method, so a missing view is reported under that name.
 */
package com.pelveza.taotu.im;

import android.view.View;

import com.pelveza.taotu.R;

public class ChatActivity$$ViewBinder<T extends com.pelveza.taotu.im.ChatActivity> implements butterknife.ButterKnife.ViewBinder<T> {
		/**
		 * Lookups run in a fixed order, and the local view variable is reused for each one. Every
		 * listener forwards the tapped view to target.onClick, so the activity's switch on view id
		 * decides what a tap does.
		 */
		@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

          View view;
          // findRequiredView does not return null for a missing id; it fails with the given
          // description instead. Because of this, every field assigned below is non-null after
          // bind returns.
          view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
          target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
          // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
          // debounced click is still being handled, so rapid double taps reach onClick only once.
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          // The title is bound as a field only and gets no click listener.
          view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
          target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
          // This view gets a click listener even though ChatActivity.initView hides it with
          // View.GONE. A hidden view receives no taps, so the listener only matters if the view is
          // shown again.
          view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
          target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          // The tour image and the content text are bound as fields only.
          view = finder.findRequiredView(source, R.id.iv_tour, "field 'mIvTour'");
          target.mIvTour = finder.castView(view, R.id.iv_tour, "field 'mIvTour'");
          view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
          target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
          view = finder.findRequiredView(source, R.id.iv_pack_up, "field 'mIvPackUp' and method 'onClick'");
          target.mIvPackUp = finder.castView(view, R.id.iv_pack_up, "field 'mIvPackUp'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          // The send button's tap reaches the tv_send branch of onClick, which reads the text of
          // the et_input field bound below.
          view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
          target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          // The input field is bound without a listener, because its text is only read when send
          // is tapped.
          view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
          target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
          // The RecyclerView is bound here but is configured later by the activity, in initView
          // and initIM.
          view = finder.findRequiredView(source, R.id.rv_chat, "field 'mRvChat'");
          target.mRvChat = finder.castView(view, R.id.rv_chat, "field 'mRvChat'");
          // take_photo, pic, location, speech and emoji all share the same forwarding listener.
          // Only the first three have a matching case in the activity's switch.
          view = finder.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClick'");
          target.mIvTakePhoto = finder.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
          target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
          target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          view = finder.findRequiredView(source, R.id.iv_speech, "field 'mIvSpeech' and method 'onClick'");
          target.mIvSpeech = finder.castView(view, R.id.iv_speech, "field 'mIvSpeech'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
          view = finder.findRequiredView(source, R.id.iv_emoji, "field 'mIvEmoji' and method 'onClick'");
          target.mIvEmoji = finder.castView(view, R.id.iv_emoji, "field 'mIvEmoji'");
          view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        }

        /**
         * Nulls all 14 fields that bind assigned. The click listeners stay attached to the views
         * themselves.
         */
        @Override public void unbind(T target) {
          target.mIvBack = null;
          target.mTvTitle = null;
          target.mIvRight = null;
          target.mIvTour = null;
          target.mTvContent = null;
          target.mIvPackUp = null;
          target.mTvSend = null;
          target.mEtInput = null;
          target.mRvChat = null;
          target.mIvTakePhoto = null;
          target.mIvPic = null;
          target.mIvLocation = null;
          target.mIvSpeech = null;
          target.mIvEmoji = null;
        }
      }
