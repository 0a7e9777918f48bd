/*
 * Callback that reports the index of a tapped list item.
 */
package com.garnolin.yongji.utils;

public interface OnItemClickListener {
    void onItemClick(int position);
}
