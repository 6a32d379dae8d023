// Stand-in for Alibaba OpenIM's YWCustomMessageBody: the body of an app-defined message (the app puts JSON in its content).
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {

    private static final long serialVersionUID = 1L;
}
