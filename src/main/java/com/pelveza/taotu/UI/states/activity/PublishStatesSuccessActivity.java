/*
 * Shows the result screen after publishing a status or a question, with a back arrow that finishes
 * it and a details link. The intent extra "status" chooses which id is read and sets isQuestion,
 * and onClick uses both to open either state details or question details, then closes this screen.
 * onCreate binds views before the toolbar setup reads mTvTitle and mTvMenu.
 */
package com.pelveza.taotu.UI.states.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.question.activity.AnswerDetailsActivity;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.Utils;

public class PublishStatesSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.tv_success)
    TextView mTvSuccess;
    @Bind(R.id.tv_tour_level)
    TextView mTvTourLevel;
    @Bind(R.id.pb_tour_level)
    ProgressBar mPbTourLevel;
    @Bind(R.id.tv_level_num)
    TextView mTvLevelNum;
    @Bind(R.id.tv_tour_level_value)
    TextView mTvTourLevelValue;

    /**
     * Both ids fall back to -1 when their extra is absent, and stay 0 when "status" matches
     * neither known value.
     */
    int stateId;
    int questionId;
    boolean isQuestion = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_states_sucess);
        ButterKnife.bind(this);
        initToolBar();
        initIntentData();
    }

    private void initIntentData() {
        // With no "status" extra, or an unknown value, isQuestion stays false and the details link
        // opens state details with stateId 0.
        if(getIntent()!=null&&getIntent().hasExtra("status")){
            String status = getIntent().getStringExtra("status");
            if("publish_states_success".equals(status)){//动态
                stateId = getIntent().getIntExtra("statesId",-1);
                isQuestion = false;
            }else if("publish_question_success".equals(status)){//问答
                questionId = getIntent().getIntExtra("questionId",-1);
                isQuestion = true;
            }
        }
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this,getResources().getColor(R.color.statusColor));
        mTvTitle.setText(R.string.publish_result);
        mTvMenu.setText(R.string.share);
        // The share menu is hidden, so taps on it never reach onClick, which has no case for it.
        mTvMenu.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_details,R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_details:
                // A status opens state details (a tap within Utils.INTERVAL of the last opens
                // nothing); a question opens question details with questionId.
                if (!isQuestion) {
                    if (Utils.filter()) {
                        Intent intent = new Intent(this, StateDetailsActivity.class);
                        intent.putExtra("statesId", stateId);
                        startActivity(intent);
                    } else {
                        // A filtered tap leaves the switch before finish, so the screen stays
                        // open.
                        break;
                    }
                }else{
                    Intent intent = new Intent(this, AnswerDetailsActivity.class);
                    intent.putExtra("question_id", questionId);
                    startActivity(intent);
                }
                // Finishes after opening details, so going back from details skips this result
                // screen.
                finish();
                break;
        }
    }
}
