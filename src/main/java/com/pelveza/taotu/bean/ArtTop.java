package com.pelveza.taotu.bean;

/**
 * 文章评论的顶层评论, 字段与 Top 相同
 */
public class ArtTop extends Top {
}
