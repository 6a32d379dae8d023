/*
 * Turns beans named tabIndicatorColor into TabIndicatorColorSetter objects. getSetter routes the
 * enum's one constant through ParserSupport, which matches on attribute name and calls parse.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.SetterParser;
import com.fennotix.chameleon.setter.BaseSetter;
import com.fennotix.chameleon.setter.TabIndicatorColorSetter;

import java.util.List;

public class TabLayoutSetterParser implements SetterParser {

    @Override
    public List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans) {
        return ParserSupport.getSetter(chameleonBeans, Parser.values());
    }


    enum Parser implements AttributeParser {
        INDICATOR_COLOR("tabIndicatorColor") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                // Stores the resource name only. The color is resolved by name and pushed into the
                // tab strip when the setter runs.
                return new TabIndicatorColorSetter(mBean.resourceName);
            }
        };

        String attrName;

        Parser(String attrName) {
            this.attrName = attrName;
        }

        @Override
        public String getAttrName() {
            return attrName;
        }
    }
}
