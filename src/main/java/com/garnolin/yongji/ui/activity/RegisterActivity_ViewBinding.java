/*
 * Binds RegisterActivity's view fields to the views in its layout. The constructor looks up each
 * id in a source view and casts it to the field's declared type, and unbind clears every field and
 * the target reference.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or has the wrong type, it throws, and the
    // message quotes the field description passed here.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerSend = Utils.findRequiredViewAsType(source, R.id.register_send, "field 'registerSend'", Button.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.registerAgree = Utils.findRequiredViewAsType(source, R.id.register_agree, "field 'registerAgree'", CheckBox.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'agreement'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.private_text, "field 'privacy'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.register_submit, "field 'submit'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'close'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Makes unbind one-shot, so a second call throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this instance holds no link to the
    // activity after the call.
    this.target = null;

    target.registerPhone = null;
    target.registerSend = null;
    target.registerCode = null;
    target.registerAgree = null;
    target.agreement = null;
    target.privacy = null;
    target.submit = null;
    target.close = null;
    target.title = null;
  }
}
