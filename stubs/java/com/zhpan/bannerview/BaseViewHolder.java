// Stand-in for com.zhpan.bannerview.BaseViewHolder (BannerViewPager library, not served): the holder
// of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bindData(T data, int position, int pageSize);
}
