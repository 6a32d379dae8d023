/*
 * Wires six text rows to one click handler: five open other screens and the last logs out. Logging
 * out clears stored login values and the session cookie, then starts LoginActivity in a cleared
 * task.
 */
package com.pelveza.taotu.UI.own;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.login.LoginActivity;
import com.pelveza.taotu.UI.photo.CollectPhotoActivity;
import com.pelveza.taotu.module.TaoTuApplication;

/**
 * "设置" of the Me tab: the Me screens that have no other entry, and logging out.
 */
public class SettingsActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        // Each id here needs a case in onClick; an id missing from the layout makes findViewById
        // return null and setOnClickListener throw.
        int[] ids = {R.id.tv_certify, R.id.tv_sina_certify, R.id.tv_ask_vp_friend, R.id.tv_collect_photo,
                R.id.tv_help_and_feedback, R.id.tv_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids without a case here are ignored.
        switch (v.getId()) {
            case R.id.tv_certify:
                startActivity(new Intent(this, CertifyActivity.class));
                break;
            case R.id.tv_sina_certify:
                startActivity(new Intent(this, SinaCertifyActivity.class));
                break;
            case R.id.tv_ask_vp_friend:
                startActivity(new Intent(this, AskVpFriendActivity.class));
                break;
            case R.id.tv_collect_photo:
                startActivity(new Intent(this, CollectPhotoActivity.class));
                break;
            case R.id.tv_help_and_feedback:
                startActivity(new Intent(this, HelpAndFeedbackActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Forgets the saved login that LoginActivity logs in with automatically, and the session,
     * then shows the login screen in a new task. The account stays, so the login form shows it.
     */
    private void logout() {
        TaoTuApplication.spUtils.putBoolean("isLogin", false);
        TaoTuApplication.spUtils.remove("pwd");
        TaoTuApplication.spUtils.remove("login_type");
        TaoTuApplication.spUtils.remove("authorization");
        // PwdManager.cookie is a static shared by the whole process, so clearing it here affects
        // any code that reads it afterwards.
        PwdManager.cookie = null;
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK works only together with NEW_TASK; together they finish every activity of the
        // task, so back from the login screen cannot return to the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
