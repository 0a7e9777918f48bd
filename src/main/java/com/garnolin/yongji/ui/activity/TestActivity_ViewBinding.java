/*
 * Finds five views of a TestActivity by resource id, stores them in its fields, and clears those
 * fields again on unbind, which one binding allows only once.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;
import com.garnolin.yongji.web.tencentx5.config.WebProgress;
import com.ycbjie.webviewlib.X5WvWebView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    // Given only the activity, every id is searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webView'", X5WvWebView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tvGunTitle = Utils.findRequiredViewAsType(source, R.id.tv_gun_title, "field 'tvGunTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", WebProgress.class);
    target.callec = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'callec'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields stay set until this point.
    target.webView = null;
    target.iv_close = null;
    target.tvGunTitle = null;
    target.mProgressBar = null;
    target.callec = null;
  }
}
