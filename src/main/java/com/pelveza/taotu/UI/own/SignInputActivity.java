/*
 * Collects a non-empty personal intro and hands it back to the calling activity. The save button
 * in the title bar trims the typed text. If nothing is left, it shows a toast and the page stays
 * open; otherwise it returns the text under "sign" and closes.
 */
package com.pelveza.taotu.UI.own;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.common.utils.StringUtil;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.util.UIUtil;

/**
 * Entry of the personal intro ("签名"). Returns result code 1 with the text in the extra "sign".
 */
public class SignInputActivity extends MyBaseActivity {
    EditText mEtSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_input);
        mEtSign = (EditText) findViewById(R.id.et_sign);
        ((TextView) findViewById(R.id.tv_title)).setText("个人介绍");
        TextView tvMenu = (TextView) findViewById(R.id.tv_menu);
        tvMenu.setText(R.string.save);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sign = mEtSign.getText().toString().trim();
                if (StringUtil.isEmpty(sign)) {
                    UIUtil.showToast(SignInputActivity.this, "请输入个人介绍");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("sign", sign);
                hideSoftKeyBoard();
                // Result code 1 is not Activity.RESULT_OK (-1), so the caller must test for 1.
                // Input "  hi  " comes back as "hi".
                setResult(1, intent);
                finish();
            }
        });
    }
}
