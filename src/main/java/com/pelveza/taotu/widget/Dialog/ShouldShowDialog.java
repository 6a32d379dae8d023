/*
 * Shows one permission prompt at a time through a static Dialog. Each show call first dismisses
 * the previous dialog, then builds a new one whose title and two buttons share one click listener.
 * Back presses and outside touches do not close it, so the listener or close() must dismiss it.
 */
package com.pelveza.taotu.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelveza.taotu.R;

public class ShouldShowDialog {

	static Dialog permisionDialog;

	private static DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

			// Consumes back-key events with no repeat, which blocks the dialog's default cancel on
			// back.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			}
			return false;
		}
	};

	/**
	 * 显示dialog
	 */
	public static void showPermisionDialog(Context context, String content,
			View.OnClickListener listener) {

		close();
		permisionDialog = new Dialog(context, R.style.dialog);
		permisionDialog.setContentView(R.layout.permision_dialog);
		permisionDialog.setCanceledOnTouchOutside(false);
		permisionDialog.setOnKeyListener(keylistener);
		TextView tv_title = (TextView) permisionDialog
				.findViewById(R.id.tv_permision_title);
		Button bt_ok = (Button) permisionDialog
				.findViewById(R.id.bt_permision_ok);
		Button bt_cancel = (Button) permisionDialog
				.findViewById(R.id.bt_permision_cancel);

		tv_title.setText(content);

		// Both buttons get the same listener, so it must tell them apart by the clicked View.
		bt_ok.setOnClickListener(listener);
		bt_cancel.setOnClickListener(listener);
		permisionDialog.show();

	}
	
	public static void close(){
		if (permisionDialog != null) {
			permisionDialog.dismiss();
    	}
	}

}
