/*
 * An alert dialog whose whole content is an inflated progress layout with one prompt text;
 * PresenterActivity builds it with its progress message.
 */
package com.fennotix.framework.mvp;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.fennotix.framework.R;

public class SimpleProgressDialog extends AlertDialog {
    TextView mTextView;
    public SimpleProgressDialog(Context context, String msg) {
        super(context, 0);
        View view = View.inflate(context, R.layout.dialog_progress_simple, null);
        setView(view);
        mTextView = (TextView) view.findViewById(R.id.txt_prompt_fm_dialog);
        // A null message keeps whatever text the layout itself defines.
        if (msg != null) {
            mTextView.setText(msg);
        }
    }
}
