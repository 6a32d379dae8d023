/*
 * Shows the activity_adjust_route layout and adds nothing to the inherited BaseActivity behaviour;
 * it reads no extras and binds no views.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.os.Bundle;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;

public class AdjustRouteActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_route);
    }
}
