/*
 * Screen for entering an age and returning it to the caller. The menu tap parses the trimmed input
 * and accepts only whole numbers from 1 to 150, then returns it under the "age" extra with result
 * code 51. The hardware back key returns -1 under the same code. The toolbar arrow finishes
 * without a result. Invalid input shows a toast and leaves the screen open.
 */
package com.pelveza.taotu.UI.own;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

public class AgeSelectActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_age)
    EditText mEtAge;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    Intent ageIntent;
    /**
     * -1 means no age. It is also the value returned on the back-key exit.
     */
    private int age = -1;
    /**
     * Sent on both the save and back-key paths, so callers check the "age" extra to see which
     * happened.
     */
    private static final int RESULT_GET_AGE = 51;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_select);
        ButterKnife.bind(this);
        ageIntent = new Intent();
        initToolBar();
        initView();
    }

    private void initView() {
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvMenu.setText(R.string.save);
        mTvTitle.setText(R.string.age);
    }


    @OnClick(R.id.tv_menu)
    public void onClick() {
        if (Utils.filter()) {
            // Example: "abc" throws NumberFormatException and shows the format prompt. "0" and
            // "-5" are rejected as too small, "151" as too large, and "30" is returned as 30.
            String ageS = mEtAge.getText().toString().trim();
            if (StringUtil.isEmpty(ageS)) {
                UIUtil.showToast(this, "请输入您的年龄");
                return;
            }
            try {
                age = Integer.valueOf(ageS);
                // Rejects zero as well as negatives, so the lowest accepted age is 1.
                if (age < 0 || age == 0) {
                    UIUtil.showToast(this, "输入年龄不能小于0");
                    return;
                }
                if (age > 150) {
                    UIUtil.showToast(this, "输入年龄过大");
                    return;
                }
                ageIntent.putExtra("age", age);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                UIUtil.showToast(this, "请输入正确的格式");
                return;
            }
            // Writing the same key again overwrites the value with the same number, so the extra
            // holds the checked age.
            ageIntent.putExtra("age", age);
            hideSoftKeyBoard();
            setResult(RESULT_GET_AGE, ageIntent);
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns the -1 "no age" marker with the normal result code.
            ageIntent.putExtra("age", -1);
            setResult(RESULT_GET_AGE, ageIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
