/*
 * Connects MasterDetailsActivity's view fields and click handling to its inflated layout. bind
 * fetches a required view from source through the Finder for each ID. Where the field needs a
 * specific type it casts the view, then stores it on target. For eight of the IDs it also attaches
 * a debouncing listener that forwards every click to target.onClick. unbind later clears the
 * sixteen stored fields so the target stops holding those views. The activity calls
 * ButterKnife.bind(this) right after setContentView, so the layout must already contain every ID
 * listed here.
 */
package com.pelveza.taotu.UI.states.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

/**
 * The type bound lets bind write the activity's package-private fields directly, and the same
 * binder also accepts subclasses of the activity.
 */
public class MasterDetailsActivity$$ViewBinder<T extends com.pelveza.taotu.UI.states.activity.MasterDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the views are searched in, which is the activity itself when the
     * activity binds itself. Each findRequiredView call fails when its ID is absent, and the
     * failure message uses the description string, so a layout missing any one of these IDs stops
     * binding at that point.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures the final target, not this
        // local, so reassigning view further down does not redirect listeners attached earlier.
        View view;
        // The icon is both a stored field and a click source, which is why its description names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon' and method 'onClick'");
        target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one. A fast double tap on the icon therefore
        // reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_master_level, "field 'mTvMasterLevel'");
        target.mTvMasterLevel = finder.castView(view, R.id.tv_master_level, "field 'mTvMasterLevel'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
        target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
        view = finder.findRequiredView(source, R.id.tv_certification, "field 'mTvCertification'");
        target.mTvCertification = finder.castView(view, R.id.tv_certification, "field 'mTvCertification'");
        view = finder.findRequiredView(source, R.id.tv_played_places, "field 'mTvPlayedPlaces'");
        target.mTvPlayedPlaces = finder.castView(view, R.id.tv_played_places, "field 'mTvPlayedPlaces'");
        view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'mTvFollowNum'");
        target.mTvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'mTvFollowNum'");
        // The three indicator views are kept as plain View, so no cast is needed. The activity's
        // onPageSelected only toggles their visibility.
        view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
        target.mView1 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
        target.mView2 = view;
        view = finder.findRequiredView(source, R.id.view3, "field 'mView3'");
        target.mView3 = view;
        // The ViewPager must be bound before the activity's initView runs, because initView sets
        // its adapter and page listener straight away.
        view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
        target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_follow_and_letter, "field 'mLlFollowAndLetter'");
        target.mLlFollowAndLetter = finder.castView(view, R.id.ll_follow_and_letter, "field 'mLlFollowAndLetter'");
        view = finder.findRequiredView(source, R.id.tv_states_title, "field 'mTvStatesTitle'");
        target.mTvStatesTitle = finder.castView(view, R.id.tv_states_title, "field 'mTvStatesTitle'");
        view = finder.findRequiredView(source, R.id.tv_distance_title, "field 'mTvDistanceTitle'");
        target.mTvDistanceTitle = finder.castView(view, R.id.tv_distance_title, "field 'mTvDistanceTitle'");
        view = finder.findRequiredView(source, R.id.tv_help_num, "field 'mTvHelpNum'");
        target.mTvHelpNum = finder.castView(view, R.id.tv_help_num, "field 'mTvHelpNum'");
        // From here on the IDs are click-only. Each view is looked up just to attach the listener
        // and is never stored on the target.
        view = finder.findRequiredView(source, R.id.tv_private_letter, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_states, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_article, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_distance, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_played_places, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the sixteen fields that bind assigned. The six click-only views were never
     * stored, so there is nothing of theirs to clear here.
     */
    @Override
    public void unbind(T target) {
        target.mCivUserIcon = null;
        target.mTvName = null;
        target.mTvMasterLevel = null;
        target.mTvSign = null;
        target.mTvCertification = null;
        target.mTvPlayedPlaces = null;
        target.mTvFollowNum = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mView3 = null;
        target.mVp = null;
        target.mTvFollow = null;
        target.mLlFollowAndLetter = null;
        target.mTvStatesTitle = null;
        target.mTvDistanceTitle = null;
        target.mTvHelpNum = null;
    }
}
