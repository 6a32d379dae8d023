/*
 * Holds one page of results whose raw result text, read through getResult, becomes a typed list
 * only after execute; isEmpty is true before that call or for an empty list.
 */
package com.pelveza.taotu.dataUtil;

import android.support.annotation.NonNull;

import com.fennotix.common.utils.JsonUtils;

import java.util.List;

public class PagerListBean<T> extends PagerBean {
    List<T> resultList;

    public void execute(Class<T> cls) {
        resultList = JsonUtils.executeJsonArray(getResult(), cls);
    }

    public boolean isEmpty() {
        return resultList == null || resultList.isEmpty();
    }

    @NonNull
    public List<T> getResultList() {
        return resultList;
    }
}
