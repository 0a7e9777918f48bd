/*
 * Connects the PartyFragment fields to views found by id in the inflated layout: the list, the
 * title bar's left image and middle text, the refresh container and the web view. The constructor
 * fails if an id is missing or a view has another class. unbind nulls all five fields once and
 * throws if called again.
 */
package com.garnolin.yongji.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnolin.yongji.R;
import com.ycbjie.webviewlib.X5WvWebView;

public class PartyFragment_ViewBinding implements Unbinder {
    private PartyFragment target;

    public PartyFragment_ViewBinding(PartyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.party_recycle, "field 'recyclerView'", RecyclerView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'close'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WvWebView.class);
    }

    @Override
    public void unbind() {
        PartyFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.close = null;
        target.title = null;
        target.refreshLayout = null;
        target.webView = null;
    }
}
