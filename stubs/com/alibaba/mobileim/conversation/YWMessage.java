// Stand-in for Alibaba OpenIM's YWMessage: one message of a conversation.
package com.alibaba.mobileim.conversation;

import java.io.Serializable;

/** Made by {@link YWMessageChannel}; the author is set when the message is sent. */
public class YWMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    static final int SUB_TYPE_TEXT = 0;
    static final int SUB_TYPE_IMAGE = 1;
    static final int SUB_TYPE_GEO = 8;
    /** The app tells its custom messages (red packages, AA bills) by this sub type. */
    static final int SUB_TYPE_CUSTOM = 66;

    private final int subType;
    private final YWMessageBody messageBody;
    private String authorUserName;

    YWMessage(int subType, YWMessageBody messageBody) {
        this.subType = subType;
        this.messageBody = messageBody;
    }

    public int getSubType() {
        return subType;
    }

    public YWMessageBody getMessageBody() {
        return messageBody;
    }

    public String getContent() {
        return messageBody.getContent();
    }

    /** The IM user id of the sender. */
    public String getAuthorUserName() {
        return authorUserName;
    }

    void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }
}
