/*
 * Supplies parsers that turn a response JSONObject into beans. Each one reads the "models" object,
 * takes the JSON text stored under a key, and converts it with JsonUtils into a PagerBean, a typed
 * list, a PagerListBean or a single object. The factory methods return anonymous Handlers for
 * fixed or caller-given keys, while the nested classes keep the target class and key in fields. On
 * a JSONException the stack trace is printed and null is returned.
 */
package com.pelveza.taotu.engine;

import android.support.annotation.NonNull;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.dataUtil.PagerBean;
import com.pelveza.taotu.dataUtil.PagerListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler {

    public static Handler cashCouponList() {
        return new Handler() {
            @Override
            public Object executeResponse(Object response) {
                PagerBean rsp = null;
                try {
                    // A response that is not a JSONObject throws ClassCastException, which this
                    // catch does not handle.
                    JSONObject json = (JSONObject) response;
                    JSONObject jobj;
                    jobj = json.getJSONObject("models");

                    String user = jobj.getString("listCoupon");
                    rsp = JsonUtils.executeObject(user, PagerBean.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return rsp;
            }
        };
    }

    public static Handler couponProduct() {
        return new Handler() {
            @Override
            public Object executeResponse(Object response) {
                PagerBean rsp = null;
                try {
                    JSONObject json = (JSONObject) response;
                    JSONObject jobj;
                    jobj = json.getJSONObject("models");

                    String user = jobj.getString("products");
                    rsp = JsonUtils.executeObject(user, PagerBean.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return rsp;
            }
        };
    }

    public static Handler getSimpleList(final String key) {
        return new Handler() {
            @Override
            public Object executeResponse(Object response) {
                PagerBean rsp = null;
                try {
                    JSONObject json = (JSONObject) response;
                    JSONObject jobj;
                    jobj = json.getJSONObject("models");

                    // optString, unlike getString in the other handlers, does not throw when the
                    // key is missing, so only a missing "models" reaches the catch.
                    String user = jobj.optString(key);
                    rsp = JsonUtils.executeObject(user, PagerBean.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return rsp;
            }
        };
    }

    /**
     * Single-method contract: every implementation here casts the raw response to JSONObject and
     * returns the parsed result, or null when parsing fails.
     */
    public interface Handler {
        Object executeResponse(Object response);
    }

    /**
     * Returns a plain List of cls parsed from the JSON array text under keyName, with no pager
     * fields.
     */
    public static class SimpleListHandler<T> implements Handler {
        public Class<T> cls;
        public String keyName;

        public SimpleListHandler(String key, Class<T> cls) {
            this.keyName = key;
            this.cls = cls;
        }

        @Override
        public List<T> executeResponse(Object response) {
            List<T> rsp = null;
            try {
                JSONObject json = (JSONObject) response;
                JSONObject jobj;
                jobj = json.getJSONObject("models");
                String user = jobj.getString(keyName);
                rsp = JsonUtils.executeJsonArray(user, cls);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return rsp;
        }
    }

    /**
     * Pager variant: the text under keyName becomes a PagerListBean, then its result text is
     * expanded into a List of cls.
     */
    public static class SimplePagerList<T> implements Handler {
        public Class<T> cls;

        public String keyName;

        public SimplePagerList(String key, Class<T> cls) {
            this.keyName = key;
            this.cls = cls;
        }

        @Override
        public PagerListBean executeResponse(Object response) {
            PagerListBean<T> rsp = null;
            try {
                JSONObject json = (JSONObject) response;
                JSONObject jobj;
                jobj = json.getJSONObject("models");
                String user = jobj.getString(keyName);
                // Parsing takes two steps. executeObject fills the pager fields and the raw result
                // text, then execute(cls) converts that text into the typed list.
                rsp = JsonUtils.executeObject(user, PagerListBean.class);
                rsp.execute(cls);
                return rsp;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return rsp;
        }
    }

    /**
     * Parses the text under a fixed key into a single instance of cls.
     */
    public static class SimpleObjectHandler<T> implements Handler {
        Class<T> cls;
        final String key;

        public SimpleObjectHandler(Class<T> cls, @NonNull String key) {
            this.cls = cls;
            this.key = key;
        }

        @Override
        public T executeResponse(Object response) {
            JSONObject json = (JSONObject) response;
            JSONObject jobj;
            T rsp = null;
            try {
                jobj = json.getJSONObject("models");
                String user = jobj.getString(key);
                rsp = JsonUtils.executeObject(user, cls);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return rsp;
        }
    }
}
