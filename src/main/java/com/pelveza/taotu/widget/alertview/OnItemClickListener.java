package com.pelveza.taotu.widget.alertview;

/**
 * 对话框点击侦听器
 */
public interface OnItemClickListener {
	/**
	 * 按单项目回应
	 */
	void onItemClick(Object obj, int position);
}
