/*
 * Turns beans whose attribute name is drawableTint into ButtonTintListSetter objects that tint a
 * compound button. getSetter passes the enum's single constant to ParserSupport, which matches the
 * names and calls parse.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.SetterParser;
import com.fennotix.chameleon.setter.BaseSetter;
import com.fennotix.chameleon.setter.ButtonTintListSetter;

import java.util.List;

public class CompoundButtonSetterParser implements SetterParser {
    @Override
    public List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans) {
        return ParserSupport.getSetter(chameleonBeans, Parser.values());
    }

    enum Parser implements AttributeParser {
        DRAWABLE_TINT("drawableTint") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                // The setter keeps only the bean's resource name. The color state list is looked
                // up by that name later, when the setter is applied.
                return new ButtonTintListSetter(mBean.resourceName);
            }
        };

        String attr;

        Parser(String attr) {
            this.attr = attr;
        }

        @Override
        public String getAttrName() {
            return attr;
        }
    }
}
