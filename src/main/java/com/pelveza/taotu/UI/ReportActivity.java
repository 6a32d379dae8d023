/*
 * Screen where the user writes a report and submits it from the toolbar menu text. onCreate
 * inflates the layout and binds views, then sets the toolbar: a back arrow that finishes the
 * screen, the title, the submit label and the status bar colour. Tapping submit reads the content
 * field. Empty text shows a prompt toast and keeps the screen open. Otherwise a success toast is
 * shown and the activity finishes.
 */
package com.pelveza.taotu.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    /**
     * Set to this activity in onCreate and used as the context for the prompt toast.
     */
    Context mContext;
    @Bind(R.id.et_content)
    EditText mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must come before initToolBar, because initToolBar writes to mTvTitle and
        // mTvMenu, which are null until ButterKnife assigns them.
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        initView();
    }

    private void initView() {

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
        mTvTitle.setText("举报");
        mTvMenu.setText("提交");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @OnClick(R.id.tv_menu)
    public void onViewClicked() {
        String content = mEtContent.getText().toString();
        // The text is not trimmed, so whitespace-only input counts as non-empty and is accepted.
        if (TextUtils.isEmpty(content)) {
            UIUtil.showToast(mContext, "请说明您举报的缘由");
        } else {
            Toast.makeText(this, "举报成功", Toast.LENGTH_SHORT).show();
            // Finishing right after the toast closes the screen; the toast still shows because it
            // is not tied to this activity's window.
            finish();
        }
    }
}
