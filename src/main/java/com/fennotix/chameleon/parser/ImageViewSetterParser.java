/*
 * Turns beans whose attribute name is src into ImageSrcSetter objects. ParserSupport matches each
 * bean against the enum's single constant.
 */
package com.fennotix.chameleon.parser;

import com.fennotix.chameleon.ChameleonBean;
import com.fennotix.chameleon.SetterParser;
import com.fennotix.chameleon.setter.BaseSetter;
import com.fennotix.chameleon.setter.ImageSrcSetter;

import java.util.List;

public class ImageViewSetterParser implements SetterParser {
    @Override
    public List<BaseSetter> getSetter(List<ChameleonBean> chameleonBeans) {
        return ParserSupport.getSetter(chameleonBeans, Parser.values());
    }

    enum Parser implements AttributeParser {
        SRC("src") {
            @Override
            public BaseSetter parse(ChameleonBean mBean) {
                // Passes just the resource name. The drawable lookup happens in
                // ImageSrcSetter.setResource, which returns false if no drawable is found.
                return new ImageSrcSetter(mBean.resourceName);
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
