// Stand-in for Alibaba OpenIM's IMChattingBizService: the chat screen handed to IMChattingPageUI.onInitFinished.
package com.alibaba.mobileim.aop.custom;

public interface IMChattingBizService {
}
