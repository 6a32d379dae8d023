/*
 * Final step of the certification flow. It only shows the toolbar title and highlights the third
 * step label and its details text. The back icon closes the screen, and there is no menu action or
 * network request.
 */
package com.pelveza.taotu.UI.own;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.util.StatusBarCompat;

public class CertifyLastActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_step3)
    TextView mTvStep3;
    @Bind(R.id.tv_step3_details)
    TextView mTvStep3Details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_last);
        // Binding must come before initToolBar and initView, because both write to the bound
        // views.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    private void initView() {
        mTvStep3Details.setTextColor(getResources().getColor(R.color.txt_color_deep));
        // Uses the same highlight background that CertifyActivity gives its own step label.
        mTvStep3.setBackgroundResource(R.drawable.shape_rounded_bg_2a8ab6);
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText(R.string.taotu_certify);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }
}
