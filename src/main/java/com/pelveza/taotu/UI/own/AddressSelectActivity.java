/*
 * Screen for typing a place of residence and returning it to the caller. Saving through the menu
 * returns the trimmed text under the "address" extra with result code 1. The hardware back key
 * returns an empty "address" with the same code. The toolbar arrow just finishes without setting a
 * result. One Intent created in onCreate carries the result on both paths.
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

public class AddressSelectActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    Intent addressIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        ButterKnife.bind(this);
        // Created before any click or key can use it. Both onClick and onKeyDown write into this
        // same instance.
        addressIntent = new Intent();
        initToolBar();
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationIcon(R.drawable.back);
        // Unlike the back key, this path sets no result or "address" extra.
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("居住地");
        mTvMenu.setText(R.string.save);
    }

    @OnClick(R.id.tv_menu)
    public void onClick() {
        // The save only proceeds when Utils.filter() returns true. Otherwise the tap does nothing.
        if (Utils.filter()) {
            String address = mEtAddress.getText().toString().trim();
            // Input that is empty after trimming shows a prompt and keeps the screen open.
            if (StringUtil.isEmpty(address)) {
                UIUtil.showToast(this, "请输入您的居住地");
                return;
            }
            addressIntent.putExtra("address", address);
            hideSoftKeyBoard();
            // Callers see code 1 for both saved and cancelled exits, so they tell them apart by
            // whether "address" is empty.
            setResult(1, addressIntent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The empty string marks the back-key exit.
            addressIntent.putExtra("address", "");
            setResult(1, addressIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
