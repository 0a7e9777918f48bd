/*
 * Connects ZhuanlanFragment's recyclerview field to the view with the same id, failing if it is
 * absent or not a RecyclerView. unbind clears it once and throws on a second call.
 */
package com.garnolin.yongji.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class ZhuanlanFragment_ViewBinding implements Unbinder {
    private ZhuanlanFragment target;

    public ZhuanlanFragment_ViewBinding(ZhuanlanFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhuanlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
