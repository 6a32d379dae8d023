/*
 * Turns text view beans into setters: textColor gives a TextColorSetter, and each of the four side
 * names gives a TextDrawableSetter fixed to that side. getSetter passes all five enum constants to
 * ParserSupport. A bean list holding several of these names therefore yields one setter per
 * matching bean, in bean order.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.SetterParser;
import com.fennotix.chameleon.setter.BaseSetter;
import com.fennotix.chameleon.setter.TextColorSetter;
import com.fennotix.chameleon.setter.TextDrawableSetter;

import java.util.List;

public class TextViewSetterParser implements SetterParser {


    @Override
    public List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans) {
        return ParserSupport.getSetter(chameleonBeans, Parser.values());
    }

    enum Parser implements AttributeParser {
        TEXT_COLOR("textColor") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                return new TextColorSetter(mBean.resourceName);
            }
        },

        /**
         * The side is fixed here through the static factory, and the setter keeps it as its
         * location code. The other side constants below follow the same pattern.
         */
        LEFT_DRAWABLE("leftDrawable") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                return TextDrawableSetter.left(mBean.resourceName);
            }
        },

        RIGHT_DRAWABLE("rightDrawable") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                return TextDrawableSetter.right(mBean.resourceName);
            }
        },

        TOP_DRAWABLE("topDrawable") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                return TextDrawableSetter.top(mBean.resourceName);
            }
        },

        BOTTOM_DRAWABLE("bottomDrawable") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                return TextDrawableSetter.bottom(mBean.resourceName);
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
