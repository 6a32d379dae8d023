/*
 * Screen that shows the user's tour level, experience and a progress bar toward the next level.
 * getData fires two requests on the shared callback: one for the table of all levels and one for
 * the user's own level. onHttpSuccess stores each result in a field (arrays or myAchvLevel),
 * whichever arrives first. Only once both are non-null does it fill the views, so the responses
 * may arrive in either order. Errors are ignored.
 */
package com.pelveza.taotu.UI.own;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.own.bean.MyAchvLevel;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class AchievementActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_badge)
    ImageView mIvBadge;
    @Bind(R.id.tv_tour_level)
    TextView mTvTourLevel;
    @Bind(R.id.pb_tour_level)
    ProgressBar mPbTourLevel;
    @Bind(R.id.tv_tour_level_value)
    TextView mTvTourLevelValue;
    @Bind(R.id.tv_level_num)
    TextView mTvLevelNum;
    /**
     * Experience needed for the next level. It is 0 until both responses are in and a matching
     * entry is found.
     */
    int max;
    MyAchvLevel myAchvLevel;
    JSONArray arrays;
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // code selects which request answered, and item must be the tag passed with that
            // request in getData ("101" or "202").
            if (code == TransactionUsrContext.OWN_ONE && item == "101") {
                arrays = (JSONArray) taskResult.getObj();
            } else if (code == TransactionUsrContext.OWN_TWO && item == "202") {
                // optString and optInt return empty or 0 for missing keys, so a sparse response
                // yields level 0 rather than an exception.
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                myAchvLevel = new MyAchvLevel();
                myAchvLevel.setLevelName(jsonObject.optString("levelName"));
                myAchvLevel.setLevel(jsonObject.optInt("level"));
                myAchvLevel.setMyExperience(jsonObject.optInt("myExperience"));
            }
            // Example: the user is level 3 with 320 experience and the table holds {level 4,
            // experience 500}. Then max is 500, the bar shows 320 of 500, the text reads "320/500"
            // and the badge "LV3".
            if (arrays != null && myAchvLevel != null) {
                // As on the Me tab: the bar fills up to the experience of the next level.
                for (int i = 0; i < arrays.length(); i++) {
                    // If no entry has level+1, for example at the top level, max keeps its
                    // previous value, initially 0.
                    if (arrays.optJSONObject(i).optInt("level") == myAchvLevel.getLevel() + 1) {
                        max = arrays.optJSONObject(i).optInt("experience");
                    }
                }
                mPbTourLevel.setMax(max);
                mPbTourLevel.setProgress(myAchvLevel.getMyExperience());
                mTvTourLevelValue.setText(myAchvLevel.getMyExperience() + "/" + max);
                mTvLevelNum.setText("LV" + myAchvLevel.getLevel());
                mTvTourLevel.setText(myAchvLevel.getLevelName());
            }
        }

        // Failures are ignored, so the views keep their layout defaults.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
        getData();
        initView();
    }

    private void initView() {
        // Runs after getData. max still holds its default unless a response has already filled it,
        // and the real maximum is set again in onHttpSuccess.
        mPbTourLevel.setMax(max);
    }

    public void getData() {
        // Each request code is registered on mCallBack before its request is sent, matching the
        // codes tested in onHttpSuccess.
        mCallBack.addRequestCode(TransactionUsrContext.OWN_ONE);
        HttpDataEngine.getInstance().getAchievementLevel(TransactionUsrContext.OWN_ONE, mCallBack, "101");
        mCallBack.addRequestCode(TransactionUsrContext.OWN_TWO);
        HttpDataEngine.getInstance().getMyAchievementLevel(TransactionUsrContext.OWN_TWO, mCallBack, "202");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
