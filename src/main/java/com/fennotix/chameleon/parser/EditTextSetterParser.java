/*
 * Turns beans whose attribute name is cursor into TextCursorSetter objects. getSetter passes the
 * enum's single constant to ParserSupport, which compares names and calls parse on each match.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.SetterParser;
import com.fennotix.chameleon.setter.BaseSetter;
import com.fennotix.chameleon.setter.TextCursorSetter;

import java.util.List;

public class EditTextSetterParser implements SetterParser {

    @Override
    public List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans) {
        return ParserSupport.getSetter(chameleonBeans, Parser.values());
    }

    enum Parser implements AttributeParser {
        CURSOR("cursor") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                // Only the resource name is carried over. The cursor drawable is fetched by that
                // name when the setter is applied to an edit text.
                return new TextCursorSetter(mBean.resourceName);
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
