// Stand-in for Alibaba OpenIM's RecordButton: the hold-to-talk button (the stand-in chat screen has no voice input).
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.widget.Button;

public class RecordButton extends Button {

    public RecordButton(Context context) {
        super(context);
    }
}
