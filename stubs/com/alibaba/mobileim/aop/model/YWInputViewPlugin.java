// Stand-in for Alibaba OpenIM's YWInputViewPlugin: a button of the chat input bar, shown by the stand-in screen after its send button.
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class YWInputViewPlugin {
    private final View view;

    /** The view shows the button and handles its own taps. */
    public YWInputViewPlugin(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
