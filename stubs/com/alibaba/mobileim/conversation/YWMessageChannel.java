// Stand-in for Alibaba OpenIM's YWMessageChannel: makes the messages the app sends.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;

public class YWMessageChannel {

    public static YWMessage createTextMessage(String text) {
        return message(YWMessage.SUB_TYPE_TEXT, text, null);
    }

    /** Content is the image file's path; the size arguments are not kept. */
    public static YWMessage createImageMessage(String filePath, String preFilePath, int width, int height,
                                               int size, String mimeType,
                                               YWEnum.SendImageResolutionType resolutionType) {
        return message(YWMessage.SUB_TYPE_IMAGE, filePath, "[图片]");
    }

    /** Content is the address; the coordinates are not kept. */
    public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
        return message(YWMessage.SUB_TYPE_GEO, address, "[位置]" + (address == null ? "" : address));
    }

    public static YWMessage createCustomMessage(YWMessageBody body) {
        return new YWMessage(YWMessage.SUB_TYPE_CUSTOM, body);
    }

    private static YWMessage message(int subType, String content, String summary) {
        YWMessageBody body = new YWMessageBody();
        body.setContent(content);
        body.setSummary(summary);
        return new YWMessage(subType, body);
    }
}
