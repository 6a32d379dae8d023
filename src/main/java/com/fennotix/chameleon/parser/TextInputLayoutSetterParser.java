/*
 * Turns beans named inputHintColor into InputHintColorSetter objects, which later recolor a text
 * input layout's hint. ParserSupport matches each bean against the enum's one constant.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.SetterParser;
import com.fennotix.chameleon.setter.BaseSetter;
import com.fennotix.chameleon.setter.InputHintColorSetter;

import java.util.List;

public class TextInputLayoutSetterParser implements SetterParser {

    @Override
    public List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans) {
        return ParserSupport.getSetter(chameleonBeans, Parser.values());
    }

    enum Parser implements AttributeParser {
        HINT_COLOR("inputHintColor") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                // Keeps only the resource name. The color state list is looked up when the setter
                // is applied to a layout.
                return new InputHintColorSetter(mBean.resourceName);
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
