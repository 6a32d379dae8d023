package com.pelveza.taotu.bean;

/**
 * 用户资料中的 "shopUserLevel" 对象。界面只解析它, 不读取其中的字段。
 */
public class ShopUserLevel {

    public ShopUserLevel() {
    }
}
