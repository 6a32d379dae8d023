// Stand-in for Alibaba OpenIM's YWMessageBody: a message's content and the short summary shown in lists.
package com.alibaba.mobileim.conversation;

import java.io.Serializable;

public class YWMessageBody implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String summary;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
