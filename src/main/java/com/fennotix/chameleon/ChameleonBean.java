package com.fennotix.chameleon;

/**
 * 换肤标记类，由View的tag解析而来
 * <pre>
 *     tag 格式为 "前缀:属性名:资源名"，多个标记之间用 "|" 分隔，例如：
 *     <View
 *       android:layout_width="120dp"
 *       android:layout_height="60dp"
 *       android:tag="skin:background:img_bg"
 *     />
 *     attrName : background
 *     resourceName : img_bg
 * </pre>
 */
public class ChameleonBean {
    /**
     * 属性名称
     */
    public String attrName;
    /**
     * 资源名称
     */
    public String resourceName;

    public ChameleonBean() {
    }

    /**
     * The first tag segment, the prefix, is not kept, so any prefix is accepted.
     */
    public ChameleonBean(String attrName, String resourceName) {
        this.attrName = attrName;
        this.resourceName = resourceName;
    }
}
