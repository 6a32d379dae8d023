/*
 * Header names and values for requests that send XML bodies and accept gzip or deflate compressed
 * responses.
 */
package com.sylerix.netEngine.util.oauth;

public class OAuthConstant {
    public static final String H_CONTENT_TYPE_KEY             = "Content-Type";
    public static final String H_CONTENT_TYPE_VALUE_APPXML         = "application/xml";
    public static final String H_ACCEPT_ENCODING_KEY          = "Accept-Encoding";
    public static final String H_ACCEPT_ENCODING_VALUE_GZIP   = "gzip,deflate";
}
