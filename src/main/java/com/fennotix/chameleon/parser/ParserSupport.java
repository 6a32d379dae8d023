/*
 * Shared matching loop for the per-widget parsers: it pairs each bean with every parser whose
 * attribute name equals the bean's and collects the setters they build.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.setter.BaseSetter;

import java.util.ArrayList;
import java.util.List;

public class ParserSupport {
    public static List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans, AttributeParser[] parsers) {
        List<BaseSetter> list = new ArrayList<>();
        for (ChameleonBean bean : chameleonBeans) {
            for (AttributeParser parser : parsers) {
                // Setters come out in bean order. A bean whose name matches no parser adds
                // nothing, so an empty bean list gives an empty result.
                if (parser.getAttrName().equals(bean.attrName)) {
                    BaseSetter setter = parser.parse(bean);
                    list.add(setter);
                }
            }
        }
        return list;
    }
}
