/*
 * Carries the outcome of one request from the network layer to its caller; setters fill it and
 * getters read it. toString shows only code and message, leaving out obj and resultValue.
 */
package com.pelveza.taotu.engine;

/**
 * 一次请求的结果: 服务器返回的 code、msg, "obj" 的内容(JSONObject、JSONArray、String 或数字),
 * 以及按 ResponseHandler 解析整个响应得到的对象。
 */
public class TaskResult {
    private int code;
    private String message;
    /**
     * Declared Object because its runtime type follows the response; callers cast it according to
     * what they requested.
     */
    private Object obj;
    /**
     * Separate from obj: this is the handler's parse of the whole response, not only the "obj"
     * part.
     */
    private Object resultValue;

    public TaskResult() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getResultValue() {
        return resultValue;
    }

    public void setResultValue(Object resultValue) {
        this.resultValue = resultValue;
    }

    @Override
    public String toString() {
        return "TaskResult{code=" + code + ", message=" + message + "}";
    }
}
