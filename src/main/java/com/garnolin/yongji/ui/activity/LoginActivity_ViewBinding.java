/*
 * Looks up the thirteen views LoginActivity uses in a root view, assigns them to its
 * package-visible fields, and sets them back to null on unbind so the activity no longer holds
 * them.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the activity window's decor view is used, which covers everything set as
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or cannot be cast to the
    // given class. The quoted field description is used in that exception's message, so a missing
    // layout id is reported by field name.
    target.close = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'close'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'loginPass'", EditText.class);
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.login_agree, "field 'checkAgree'", CheckBox.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'agreement'", TextView.class);
    target.loginPrivacy = Utils.findRequiredViewAsType(source, R.id.private_text, "field 'loginPrivacy'", TextView.class);
    target.loginSubmit = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'loginSubmit'", Button.class);
    target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", TextView.class);
    target.loginFind = Utils.findRequiredViewAsType(source, R.id.login_find, "field 'loginFind'", TextView.class);
    target.loginWx = Utils.findRequiredViewAsType(source, R.id.login_wx, "field 'loginWx'", TextView.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.sendCode, "field 'sendCode'", Button.class);
    // The fields are filled in declaration order; a failure partway leaves the earlier fields
    // assigned and the later ones untouched.
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The binding keeps no reference after the first unbind, so calling unbind twice throws
    // IllegalStateException instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a new binding must add its field to
    // both places.
    target.close = null;
    target.title = null;
    target.loginPhone = null;
    target.loginPass = null;
    target.checkAgree = null;
    target.agreement = null;
    target.loginPrivacy = null;
    target.loginSubmit = null;
    target.loginRegister = null;
    target.loginFind = null;
    target.loginWx = null;
    target.sendCode = null;
    target.loginCode = null;
  }
}
