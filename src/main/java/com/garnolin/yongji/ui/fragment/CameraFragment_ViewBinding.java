/*
 * Ties CameraFragment's six view fields to views in the inflated layout by id, checking that each
 * one exists and has the expected class. The constructor fills every field. unbind sets them all
 * to null and throws if called a second time. The constructor is marked to run on the UI thread.
 */
package com.garnolin.yongji.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnolin.yongji.R;

public class CameraFragment_ViewBinding implements Unbinder {

    private CameraFragment target;

    @UiThread
    public CameraFragment_ViewBinding(CameraFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, and
        // the quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.camera_recycle, "field 'recyclerView'", RecyclerView.class);
        target.classroom = Utils.findRequiredViewAsType(source, R.id.camera_class, "field 'classroom'", RelativeLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.camera_submit, "field 'submit'", Button.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.camera_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CameraFragment target = this.target;
        // target serves as the bound flag, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.classroom = null;
        target.submit = null;
        target.back = null;
        target.title = null;
        target.refreshLayout = null;
    }
}
