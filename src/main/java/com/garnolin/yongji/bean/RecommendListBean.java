package com.garnolin.yongji.bean;

import java.io.Serializable;

/**
 * Empty serializable type, so instances can travel in Intent extras or Bundles.
 */
public class RecommendListBean implements Serializable {
}
