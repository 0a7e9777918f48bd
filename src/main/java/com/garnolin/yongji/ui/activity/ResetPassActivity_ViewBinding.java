/*
 * Binds ResetPassActivity's view fields to its layout. The constructor resolves each id under a
 * source view, which is the decor view by default, and unbind sets every field back to null and
 * drops the target so that the bindings can only be cleared once.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class ResetPassActivity_ViewBinding implements Unbinder {
  private ResetPassActivity target;

  /**
   * Searches from the window's decor view so that the whole activity layout is covered.
   */
  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassActivity_ViewBinding(ResetPassActivity target, View source) {
    this.target = target;

    // Required typed lookups: a missing id or a view of another type throws, with the quoted field
    // description in the message.
    target.close = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'close'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
    target.resetPhone = Utils.findRequiredViewAsType(source, R.id.reset_phone, "field 'resetPhone'", EditText.class);
    target.resetSend = Utils.findRequiredViewAsType(source, R.id.reset_send, "field 'resetSend'", Button.class);
    target.resetCode = Utils.findRequiredViewAsType(source, R.id.reset_code, "field 'resetCode'", EditText.class);
    target.resetPass = Utils.findRequiredViewAsType(source, R.id.reset_pass, "field 'resetPass'", EditText.class);
    // The three meter bars are declared as plain View, so they use the untyped lookup with no cast
    // check.
    target.pass1 = Utils.findRequiredView(source, R.id.pass1, "field 'pass1'");
    target.pass2 = Utils.findRequiredView(source, R.id.pass2, "field 'pass2'");
    target.pass3 = Utils.findRequiredView(source, R.id.pass3, "field 'pass3'");
    target.resetSubmit = Utils.findRequiredViewAsType(source, R.id.reset_submit, "field 'resetSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPassActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this object no longer refers to the activity once unbinding
    // begins.
    this.target = null;

    target.close = null;
    target.title = null;
    target.resetPhone = null;
    target.resetSend = null;
    target.resetCode = null;
    target.resetPass = null;
    target.pass1 = null;
    target.pass2 = null;
    target.pass3 = null;
    target.resetSubmit = null;
  }
}
