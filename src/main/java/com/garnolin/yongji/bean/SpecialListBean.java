package com.garnolin.yongji.bean;

/**
 * One page of a special topic's news.
 */
public class SpecialListBean {
}
