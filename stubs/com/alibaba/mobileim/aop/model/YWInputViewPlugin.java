// Stand-in for Alibaba OpenIM's YWInputViewPlugin: a button of the chat input bar (the stand-in screen has none).
package com.alibaba.mobileim.aop.model;

public class YWInputViewPlugin {
}
