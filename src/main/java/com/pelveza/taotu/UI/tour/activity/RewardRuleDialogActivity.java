/*
 * Shows the fixed reward rules in a window stretched to full screen, and closes with a slide
 * animation when cancel is tapped.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelveza.taotu.R;

/**
 * Dialog-style page with the rules of question rewards, opened from a question's reward header.
 */
public class RewardRuleDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_rule_dialog);
        // Runs after setContentView so the size applies to the window that holds the layout;
        // without it the window keeps the size its theme gives it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.tv_title)).setText("悬赏规则");
        ((TextView) findViewById(R.id.tv_rule)).setText("1. 提问时可设置0~1000元的悬赏金额，发布时支付。\n"
                + "2. 加急的问题悬赏金额不得低于10元。\n"
                + "3. 悬赏期为5天。\n"
                + "4. 提问者可以采纳最佳回答，把悬赏金额分配给回答者，直到分配完毕。\n"
                + "5. 任何人都可以打赏喜欢的回答。");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Must follow finish so the topin/topout pair replaces the default exit
                // transition.
                overridePendingTransition(R.anim.topin, R.anim.topout);
            }
        });
    }
}
