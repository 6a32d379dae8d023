package com.pelveza.taotu.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.login.LoginActivity;
import com.pelveza.taotu.module.TaoTuApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks are delivered only for user contexts registered with addRequestCode; others are
 * dropped silently.
 */
public abstract class BasePtlCallBack extends PtlCallBack {
    Activity mActivity;
    List<Object> requestCode = new ArrayList<>();

    public BasePtlCallBack(Activity activity) {
        this.mActivity = activity;
    }

    public BasePtlCallBack() {

    }

    @Override
    public void onError(int transID, Object result, Object userContext, Object item) {
        if (userContext != null && requestCode.contains(userContext)) {
            TaskResult tr = (TaskResult) result;
            // Throws NumberFormatException if a registered context's string form is not an
            // integer.
            Integer obj = Integer.valueOf(userContext.toString());
            // Screens use the no-arg constructor: the application context opens the login screen.
            Context context = mActivity != null ? mActivity : TaoTuApplication.mContext;
            if (tr.getCode() == 0 && context != null) {

                // A zero code whose message equals the relogin string opens the login screen
                // unless the context is 1. The static flag (set by MainActivity) is cleared first
                // so repeated relogin errors open it only once.
                if (context.getString(R.string.relogin).equals(tr.getMessage()) && obj != 1) {
                    if (PwdManager.isActionToMain) {
                        PwdManager.isActionToMain = false;
                        Intent i = new Intent(context, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction("relogin");
                        context.startActivity(i);
                    }
                } else {
                    // Every other failure, including non-zero codes, goes to the subclass.
                    onHttpError(transID, obj, tr, item);
                }

            } else {
                onHttpError(transID, obj, tr, item);
            }
        }
    }

    @Override
    public void onSuccess(int transID, Object result, Object userContext, Object item) {
        if (userContext != null && requestCode.contains(userContext)) {
            TaskResult tr = (TaskResult) result;

            Integer obj = Integer.valueOf(userContext.toString());
            onHttpSuccess(transID, tr, obj, item);
        }
    }

    /**
     * @param transID
     * @param tr
     * @param obj     上层调用此请求时传入的对象
     * @param item
     */
    public abstract void onHttpSuccess(int transID, TaskResult tr, Integer obj, Object item);

    public abstract void onHttpError(int transID, Integer obj, TaskResult tr, Object item);

    public void addRequestCode(Object code) {
        if (!requestCode.contains(code))
            requestCode.add(code);
    }

    public void removeRequestCode(Object code) {
        if (requestCode.contains(code))
            requestCode.remove(code);
    }
}
