/*
 * Full-screen, non-cancelable loading dialog with a spinning image and an optional message. The
 * constructor inflates the layout, loads the rotation animation and stretches the window to the
 * display size. show() starts the animation, close() schedules a dismiss 400 ms later on a
 * Handler, and closeNow() dismisses immediately. Calling show() cancels any pending delayed close,
 * so close() followed by show() keeps the dialog visible.
 */
package com.pelveza.taotu.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.taotu.R;

public class LoadingDialog extends Dialog {

	/**
	 * Set by each new instance, so it holds the most recently constructed dialog and is shared by
	 * all instances.
	 */
	private static LoadingDialog mLoadingDialog = null;
	private LayoutInflater inflater;
	private View v;
	private LinearLayout layout;
	public ImageView spaceshipImage;
	private TextView tipTextView;

	private Animation hyperspaceJumpAnimation;

	public LoadingDialog(Context context, String content) {
		super(context, R.style.loading_dialog);	// 创建dialog
		mLoadingDialog = this;

		inflater = LayoutInflater.from(context);
		v = inflater.inflate(R.layout.loading_dialog, null);	// 得到加载view
		layout = (LinearLayout) v.findViewById(R.id.dialog_view);	// 加载布局
		spaceshipImage = (ImageView) v.findViewById(R.id.loading_image);
		tipTextView = (TextView) v.findViewById(R.id.loading_message);	// 提示文字
		// 加载动画
		hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loading);
		if (content != null) {
			tipTextView.setText(content);
		}

		setCancelable(false);

		setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		Window dialogWindow = mLoadingDialog.getWindow();
		WindowManager windowManager = dialogWindow.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = mLoadingDialog.getWindow().getAttributes();
		// The window's width and height are set to the display size in pixels.
		params.height = display.getHeight();
		params.width = display.getWidth();
		mLoadingDialog.getWindow().setAttributes(params);

	}

	public void setText(String content){
		tipTextView.setText(content);
	}
	/**
	 * 启动图片旋转
	 */
	private void startRotationAnimation() {
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
	}

	/**
	 * 启动图片旋转
	 */
	public void show() {
		// Drops a delayed close queued by close(); for example, close() then show() within 400 ms
		// leaves the dialog shown.
		handler.removeCallbacks(runnable);
		super.show();
		startRotationAnimation();
	}
	
	/**
	 * Created on the constructing thread, so the delayed runnable runs on that thread's Looper.
	 */
	private Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try{
				if (mLoadingDialog != null && LoadingDialog.this.isShowing() && LoadingDialog.this.getContext() != null)
					LoadingDialog.this.dismiss();
			}
			catch(Exception e){
				LoadingDialog.this.dismiss();
			}
		}
		
	};
	/**
	 * 延迟关闭dialog
	 */
	public void close() {
		handler.postDelayed(runnable, 400);
	}

	public void closeNow(){
		if (mLoadingDialog != null && isShowing() && getContext() != null)
			dismiss();
	}
}
