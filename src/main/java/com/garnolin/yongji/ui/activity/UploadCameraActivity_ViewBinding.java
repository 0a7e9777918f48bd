/*
 * Binds UploadCameraActivity's six view fields from a root view and clears them again: the back
 * image and title text of the title bar, the two edit fields, the submit button and the image
 * grid. The one-argument constructor starts its lookups at the activity window's decor view. Each
 * view is required and checked against its type, and the field description is used in the error
 * when a view is missing. unbind may run only once: it drops the target and sets every field to
 * null, and a later call throws IllegalStateException.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class UploadCameraActivity_ViewBinding implements Unbinder {
  private UploadCameraActivity target;

  public UploadCameraActivity_ViewBinding(UploadCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadCameraActivity_ViewBinding(UploadCameraActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
    target.upTitle = Utils.findRequiredViewAsType(source, R.id.up_title, "field 'upTitle'", EditText.class);
    target.upContent = Utils.findRequiredViewAsType(source, R.id.up_content, "field 'upContent'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.upload_submit, "field 'submit'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.up_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.upTitle = null;
    target.upContent = null;
    target.submit = null;
    target.recyclerView = null;
  }
}
