/*
 * Single-method callback that is handed one untyped object when invoked.
 */
package com.pelveza.taotu.widget.alertview;

/**
 * 对话框关闭侦听器
 */
public interface OnDismissListener {
	void onDismiss(Object obj);
}
