/*
 * Adapter for the banner view that shows each SpecialBean in banner_item as an image with
 * five-density-point rounded corners. The title text is set but hidden. createViewHolder wraps
 * each page's view, and onBind passes the bean and position to the holder's bindData. A tap on the
 * image reports its position to the listener given to setOnItemClick.
 */
package com.garnolin.yongji.ui.weiget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.SpecialBean;
import com.garnolin.yongji.utils.RoundedCornersTransform;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.xutils.common.util.DensityUtil;

public class BannerAdapter2 extends BaseBannerAdapter<SpecialBean, BannerAdapter2.NetViewHolder> {
    Activity activity;
    /**
     * Must be set before any image is tapped, because the click handler calls it directly.
     */
    OnClickListener onClickListener;

    public BannerAdapter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBind(NetViewHolder holder, SpecialBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public NetViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new NetViewHolder(itemView);
    }

    public void setOnItemClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_item;
    }


    class NetViewHolder extends BaseViewHolder<SpecialBean> {
        /**
         * Initialized after super(itemView), so findView searches this holder's item view.
         */
        ImageView imageView = findView(R.id.banner_image);
        LinearLayout bannerBG;
        TextView textView = findView(R.id.tv_describe);

        public NetViewHolder(View itemView) {

            super(itemView);

        }

        @Override
        public void bindData(SpecialBean data, int position, int pageSize) {

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    textView.setText(data.getName());
                    // GONE hides the name and frees its space, leaving only the image visible.
                    textView.setVisibility(View.GONE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the position bindData received for this page.
                            onClickListener.onItemClick(position);
                        }
                    });
                }
            });

            // Converts the radius from density points to pixels for this screen, so at density 3 a
            // value of 5 becomes about 15 px.
            RoundedCornersTransform transform =
                    new RoundedCornersTransform(activity, DensityUtil.dip2px(5));
            transform.setNeedCorner(true, true, true, true);
            RequestOptions options =
                    new RequestOptions().transform(transform);
            // A show_status of 0 loads home_img, and any other value loads img.
            if (data.getShow_status() == 0) {
                Glide.with(activity).load(data.getHome_img()).apply(options).into(imageView);
            } else {
                Glide.with(activity).load(data.getImg()).apply(options).into(imageView);

            }

        }
    }
}
