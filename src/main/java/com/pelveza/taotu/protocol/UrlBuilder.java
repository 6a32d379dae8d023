/*
 * Collects request parameters in insertion order. The constructor adds the first pair, append
 * chains more pairs onto the same map, and map() returns that live map rather than a copy.
 */
package com.pelveza.taotu.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数的拼装工具
 */
public class UrlBuilder {

    /**
     * 按加入顺序收集参数, 值一律转成字符串, 例如 ("page", 2).append("pageSize", 20) 得到 {page=2, pageSize=20}
     */
    public static class UrlParameterBuilder {
        private final Map<String, String> params = new LinkedHashMap<String, String>();

        public UrlParameterBuilder(String key, Object value) {
            append(key, value);
        }

        public UrlParameterBuilder append(String key, Object value) {
            // String.valueOf turns a null value into the text "null". A repeated key replaces its
            // value but keeps its first position.
            params.put(key, String.valueOf(value));
            return this;
        }

        public Map<String, String> map() {
            return params;
        }
    }
}
