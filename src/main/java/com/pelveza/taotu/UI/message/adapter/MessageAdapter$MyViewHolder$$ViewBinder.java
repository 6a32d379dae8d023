/*
 * Looks up seventeen views in a message-list row by resource id and stores each one in the
 * matching field of a MessageAdapter.MyViewHolder. The unbind method sets those same seventeen
 * fields back to null. Binding is reached through ButterKnife.bind in the holder's constructor.
 */
package com.pelveza.taotu.UI.message.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

/**
 * Typed on any MyViewHolder subtype, so one binder serves the holder and anything that extends it,
 * writing its package-visible fields directly.
 */
public class MessageAdapter$MyViewHolder$$ViewBinder<T extends MessageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field follows the same two steps. findRequiredView looks the id up in source and fails
     * with the quoted field description if it is absent. castView then casts the view to the
     * field's declared type and fails with the same description on a mismatch. A layout change
     * therefore breaks binding at once instead of leaving a null field to fail later.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and only the cast result is kept on the target.
        View view;

        view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
        target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");

        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");

        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");

        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");

        // The nested RecyclerView is only assigned here; MessageAdapter gives it a layout manager
        // and adapter each time a row is bound.
        view = finder.findRequiredView(source, R.id.rv_resp, "field 'mRvResp'");
        target.mRvResp = finder.castView(view, R.id.rv_resp, "field 'mRvResp'");

        view = finder.findRequiredView(source, R.id.rl_resp, "field 'mRlResp'");
        target.mRlResp = finder.castView(view, R.id.rl_resp, "field 'mRlResp'");

        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");

        view = finder.findRequiredView(source, R.id.rl_ignore, "field 'mRlIgnore'");
        target.mRlIgnore = finder.castView(view, R.id.rl_ignore, "field 'mRlIgnore'");

        view = finder.findRequiredView(source, R.id.rl_refuse, "field 'mRlRefuse'");
        target.mRlRefuse = finder.castView(view, R.id.rl_refuse, "field 'mRlRefuse'");

        view = finder.findRequiredView(source, R.id.rl_agree, "field 'mRlAgree'");
        target.mRlAgree = finder.castView(view, R.id.rl_agree, "field 'mRlAgree'");

        view = finder.findRequiredView(source, R.id.rl_evaluate, "field 'mRlEvaluate'");
        target.mRlEvaluate = finder.castView(view, R.id.rl_evaluate, "field 'mRlEvaluate'");

        view = finder.findRequiredView(source, R.id.rl_look, "field 'mRlLook'");
        target.mRlLook = finder.castView(view, R.id.rl_look, "field 'mRlLook'");

        view = finder.findRequiredView(source, R.id.ll_sys_root, "field 'mLlSysRoot'");
        target.mLlSysRoot = finder.castView(view, R.id.ll_sys_root, "field 'mLlSysRoot'");

        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");

        view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
        target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");

        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");

        view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
        target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    }

    /**
     * Clears exactly the fields bind assigned, so a holder that outlives its row no longer keeps
     * those views reachable. The views themselves and their listeners are left unchanged.
     */
    @Override
    public void unbind(T target) {

        target.mCivUserIcon = null;
        target.mTvUserName = null;
        target.mTvDate = null;
        target.mTvContent = null;
        target.mRvResp = null;
        target.mRlResp = null;
        target.mTvLocation = null;
        target.mRlIgnore = null;
        target.mRlRefuse = null;
        target.mRlAgree = null;
        target.mRlEvaluate = null;
        target.mRlLook = null;
        target.mLlSysRoot = null;
        target.mTvStatus = null;
        target.mLlRoot = null;
        target.mRlRoot = null;
        target.mIvVip = null;
    }
}
