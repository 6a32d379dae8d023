/*
 * Maps one attribute name to a setter built from a bean whose name matches.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.setter.BaseSetter;

public interface AttributeParser {
    String getAttrName();

    BaseSetter parse(ChameleonBean bean);
}
