/*
 * Turns beans for any view into background setters: background gives a BackgroundSetter and
 * backgroundTint gives a BackgroundTintSetter. getSetter hands both constants to ParserSupport,
 * which matches by attribute name.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.SetterParser;
import com.fennotix.chameleon.setter.BackgroundSetter;
import com.fennotix.chameleon.setter.BackgroundTintSetter;
import com.fennotix.chameleon.setter.BaseSetter;

import java.util.List;

public class ViewSetterParser implements SetterParser {

    @Override
    public List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans) {
        return ParserSupport.getSetter(chameleonBeans, Parser.values());
    }


    enum Parser implements AttributeParser {
        BACKGROUND("background") {
            @Override
            public BaseSetter parse(ChameleonBean bean) {
                // BackgroundSetter later tries this name as a color first and falls back to a
                // drawable of the same name.
                return new BackgroundSetter(bean.resourceName);
            }
        },
        BACKGROUND_TINT("backgroundTint") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                // The tint is looked up as a color state list when the setter is applied.
                return new BackgroundTintSetter(mBean.resourceName);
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
