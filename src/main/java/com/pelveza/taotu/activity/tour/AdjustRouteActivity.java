/*
 * Screen for adjusting a route that only inflates activity_adjust_route on creation; it adds no
 * views, listeners or state beyond what BaseActivity supplies.
 */
package com.pelveza.taotu.activity.tour;

import android.os.Bundle;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;

/**
 * Project TaoTu_android
 *
 * Package com.pelveza.taotu.activity.tour
 *
 * 调整路线
 *
 */

public class AdjustRouteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_route);



    }

}
