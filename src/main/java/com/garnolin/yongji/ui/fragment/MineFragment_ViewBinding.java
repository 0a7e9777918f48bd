/*
 * Connects the views of an inflated MineFragment layout to the fragment's fields, and later
 * disconnects them. The constructor looks up each view by id under the source view, checks its
 * class, and stores it on the target. unbind drops the stored target and nulls every field, so the
 * fragment stops holding the view tree. Each binding can be unbound only once, because a second
 * call finds no target and throws.
 */
package com.garnolin.yongji.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the fragment. It becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private MineFragment target;

    /**
     * Utils.findRequiredViewAsType fails if an id is absent or the view has another class, and the
     * quoted text names the field in its message. A layout without any one of these nineteen ids
     * therefore fails here, rather than leaving a null field to be hit later.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.mineIfo = Utils.findRequiredViewAsType(source, R.id.mine_info, "field 'mineIfo'", RelativeLayout.class);
        // Shared title-bar ids are reused here: the bar's right image becomes mineSet and its left
        // image becomes back.
        target.mineSet = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'mineSet'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'back'", ImageView.class);
        target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
        target.mineWX = Utils.findRequiredViewAsType(source, R.id.mine_wx, "field 'mineWX'", ImageView.class);
        target.collection = Utils.findRequiredViewAsType(source, R.id.mine_collection, "field 'collection'", RelativeLayout.class);
        target.mineRoute = Utils.findRequiredViewAsType(source, R.id.mine_route, "field 'mineRoute'", RelativeLayout.class);
        target.mineComment = Utils.findRequiredViewAsType(source, R.id.mine_comment, "field 'mineComment'", RelativeLayout.class);
        target.mineOponion = Utils.findRequiredViewAsType(source, R.id.mine_opinion, "field 'mineOponion'", RelativeLayout.class);
        target.minePhoto = Utils.findRequiredViewAsType(source, R.id.mine_photo, "field 'minePhoto'", RelativeLayout.class);
        target.mineLevel = Utils.findRequiredViewAsType(source, R.id.mine_level, "field 'mineLevel'", TextView.class);
        target.mineIntegral = Utils.findRequiredViewAsType(source, R.id.mine_integral, "field 'mineIntegral'", TextView.class);
        target.integralIcon = Utils.findRequiredViewAsType(source, R.id.integralIcon, "field 'integralIcon'", ImageView.class);
        target.toLogin = Utils.findRequiredViewAsType(source, R.id.toLogin, "field 'toLogin'", TextView.class);
        target.mine_share = Utils.findRequiredViewAsType(source, R.id.mine_share, "field 'mine_share'", RelativeLayout.class);
        target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // reaches the fragment.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. A field added there must also be
        // added here, or the fragment keeps pointing at a detached view.
        target.mineIfo = null;
        target.mineSet = null;
        target.title = null;
        target.back = null;
        target.mineHead = null;
        target.mineName = null;
        target.minePhone = null;
        target.mineWX = null;
        target.collection = null;
        target.mineRoute = null;
        target.mineComment = null;
        target.mineOponion = null;
        target.minePhoto = null;
        target.mineLevel = null;
        target.mineIntegral = null;
        target.integralIcon = null;
        target.toLogin = null;
        target.mine_share = null;
        target.tv_version_name = null;
    }
}
