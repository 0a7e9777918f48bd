/*
 * Links PasswordActivity's two password fields, three strength bars, submit button, title text and
 * back image to views found by id under a root view, and clears them on unbind.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // The single-argument form searches the activity window's decor view, which covers the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity source, View root) {
    this.target = source;

    // Typed lookups throw if the id is missing or the view has another type. The quoted field name
    // is used in that error.
    source.password = Utils.findRequiredViewAsType(root, R.id.password_pass, "field 'password'", EditText.class);
    source.passwordSure = Utils.findRequiredViewAsType(root, R.id.password_sure, "field 'passwordSure'", EditText.class);
    // The strength bars are bound as plain View, since PasswordActivity only changes their
    // backgrounds.
    source.pass1 = Utils.findRequiredView(root, R.id.pass1, "field 'pass1'");
    source.pass2 = Utils.findRequiredView(root, R.id.pass2, "field 'pass2'");
    source.pass3 = Utils.findRequiredView(root, R.id.pass3, "field 'pass3'");
    source.submit = Utils.findRequiredViewAsType(root, R.id.password_submit, "field 'submit'", Button.class);
    source.title = Utils.findRequiredViewAsType(root, R.id.title_mid_text, "field 'title'", TextView.class);
    source.back = Utils.findRequiredViewAsType(root, R.id.title_left_image, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // Unbinding twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds its views after unbind.
    target.password = null;
    target.passwordSure = null;
    target.pass1 = null;
    target.pass2 = null;
    target.pass3 = null;
    target.submit = null;
    target.title = null;
    target.back = null;
  }
}
