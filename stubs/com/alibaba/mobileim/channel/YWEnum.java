// Stand-in for Alibaba OpenIM's YWEnum: the enums the app passes to the IM service.
package com.alibaba.mobileim.channel;

public class YWEnum {

    /** The size an image message is sent in; the in-memory stand-in keeps the file as it is. */
    public enum SendImageResolutionType {
        ORIGINAL_IMAGE
    }
}
