/*
 * Maps parsed tag pairs to setters; it may return null for none.
 */
package com.fennotix.chameleon;

import com.fennotix.chameleon.setter.BaseSetter;

import java.util.List;

/**
 * 解析，由{@link ChameleonBean} 解析生成对应的setter
 */
public interface SetterParser {
    List<BaseSetter> getSetter(List<ChameleonBean> list);
}
