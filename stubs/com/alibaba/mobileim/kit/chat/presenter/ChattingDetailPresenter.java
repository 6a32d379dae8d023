// Stand-in for Alibaba OpenIM's ChattingDetailPresenter: the chat screen's presenter handed to IMChattingPageUI.onStart.
package com.alibaba.mobileim.kit.chat.presenter;

public class ChattingDetailPresenter {
}
