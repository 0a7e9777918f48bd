/*
 * Adapter for the banner view that shows each HomeBannerBean in banner_item: its title goes in a
 * text view and banner_img is loaded with Glide as a rounded image. createViewHolder wraps each
 * page's view, and onBind passes the bean and position to the holder's bindData. Taps on the image
 * report that position to the listener given to setOnItemClick.
 */
package com.garnolin.yongji.ui.weiget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.HomeBannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<HomeBannerBean, BannerAdapter.NetViewHolder> {
    Activity activity;
    /**
     * Must be set before any banner image is tapped, because the click handler calls it directly.
     */
    OnClickListener onClickListener;

    public BannerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBind(NetViewHolder holder, HomeBannerBean data, int position, int pageSize) {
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


    class NetViewHolder extends BaseViewHolder<HomeBannerBean> {
        /**
         * Field initializers run after super(itemView) returns, so findView can already search
         * this holder's item view.
         */
        ImageView imageView = findView(R.id.banner_image);
        LinearLayout bannerBG;
        TextView textView = findView(R.id.tv_describe);

        public NetViewHolder(View itemView) {

            super(itemView);

        }

        @Override
        public void bindData(HomeBannerBean data, int position, int pageSize) {

            // The text and click listener are applied through runOnUiThread, which runs at once if
            // this is already the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    textView.setText(data.getTitle());
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the position bindData received for this page, not one read
                            // at click time.
                            onClickListener.onItemClick(position);
                        }
                    });
                }
            });


            // The placeholder shows until the image arrives. RoundedCorners takes its radius, 30,
            // in pixels.
            Glide.with(activity).load(data.getBanner_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).placeholder(R.drawable.xinwen_moren).into(imageView);


        }
    }
}
