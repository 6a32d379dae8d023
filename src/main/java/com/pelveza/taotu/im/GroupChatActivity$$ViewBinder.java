/*
 * Binds each view field of the group chat activity to its view in the inflated layout and wires
 * its click handlers. bind looks up each id on source through finder, casts the view into the
 * matching field of target and, for clickable views, attaches a listener that forwards to
 * target.onClick. unbind clears the same seventeen fields. The two methods share only the target's
 * view fields, so bind has to run before any of those fields is read, and after unbind every one
 * of them is null again.
 */
package com.pelveza.taotu.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

/**
 * T is bounded to GroupChatActivity so that its package-private view fields can be assigned
 * directly from this class in the same package.
 */
public class GroupChatActivity$$ViewBinder<T extends com.pelveza.taotu.im.GroupChatActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required, so a layout missing any of these ids fails here rather
     * than leaving a null field. The quoted description names the field, and also the method where
     * one is wired, for the error raised in that case.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener below attaches to the
        // view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.rv_group, "field 'mRvGroup'");
        target.mRvGroup = finder.castView(view, R.id.rv_group, "field 'mRvGroup'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        // The description names both the field and onClick because this single view feeds both the
        // mRlTitle field and the click handler.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle' and method 'onClick'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // All wired views forward to the same target.onClick, which tells them
                        // apart by view id.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
        target.mTvStart = finder.castView(view, R.id.tv_start, "field 'mTvStart'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The chat list gets no listener; it only receives a field.
        view = finder.findRequiredView(source, R.id.rv_chat_content, "field 'mRvChatContent'");
        target.mRvChatContent = finder.castView(view, R.id.rv_chat_content, "field 'mRvChatContent'");
        view = finder.findRequiredView(source, R.id.iv_aa_bill, "field 'mIvAaBill' and method 'onClick'");
        target.mIvAaBill = finder.castView(view, R.id.iv_aa_bill, "field 'mIvAaBill'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The input box is bound without a listener; its text is read through mEtInput.
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        // Send takes part in both the field and the click handler, like the other views whose
        // description names onClick.
        view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
        target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClick'");
        target.mIvTakePhoto = finder.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
        target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
        target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_speech, "field 'mIvSpeech' and method 'onClick'");
        target.mIvSpeech = finder.castView(view, R.id.iv_speech, "field 'mIvSpeech'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_emoji, "field 'mIvEmoji' and method 'onClick'");
        target.mIvEmoji = finder.castView(view, R.id.iv_emoji, "field 'mIvEmoji'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The left and right panels get listeners here even though the activity's initView hides
        // both of them at start.
        view = finder.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onClick'");
        target.mRlLeft = finder.castView(view, R.id.rl_left, "field 'mRlLeft'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onClick'");
        target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The count and title text views are display-only, so they get fields but no listeners.
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    }

    /**
     * Nulls every field that bind set, in the same order. The click listeners attached in bind
     * stay on the views, because nothing here removes them.
     */
    @Override public void unbind(T target) {
        target.mRvGroup = null;
        target.mTvContent = null;
        target.mRlTitle = null;
        target.mTvStart = null;
        target.mRvChatContent = null;
        target.mIvAaBill = null;
        target.mEtInput = null;
        target.mTvSend = null;
        target.mIvTakePhoto = null;
        target.mIvPic = null;
        target.mIvLocation = null;
        target.mIvSpeech = null;
        target.mIvEmoji = null;
        target.mRlLeft = null;
        target.mRlRight = null;
        target.mTvCount = null;
        target.mTvTitle = null;
    }
}
