package com.valrevan.ebao.index.bean;

/**
 * Information list holder. No member is used yet.
 */
public class InfoListBean {
}
