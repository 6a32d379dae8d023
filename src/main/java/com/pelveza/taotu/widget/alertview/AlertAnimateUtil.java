/*
 * Maps a dialog gravity to its enter or exit animation resource.
 */
package com.pelveza.taotu.widget.alertview;

import android.view.Gravity;

import com.pelveza.taotu.R;

public class AlertAnimateUtil {
	private static final int INVALID = -1;

	static int getAnimationResource(int gravity, boolean animIn) {
		int resId = INVALID;
		// Matches exactly: BOTTOM slides and CENTER fades, while combined flags such as
		// BOTTOM|CENTER_HORIZONTAL return -1.
		switch (gravity) {
		case Gravity.BOTTOM:
			resId = animIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
			break;
		case Gravity.CENTER:
			resId = animIn ? R.anim.fade_in_center : R.anim.fade_out_center;
			break;

		default:
			break;
		}
		return resId;
	}
}
