package com.sylerix.netEngine.util.oauth;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OAuth {

    /**
     * OAuth percent-encoding (RFC 3986) of the UTF-8 bytes: only letters, digits and "-._~" stay
     * as they are. null gives "".
     */
    public static String percentEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
