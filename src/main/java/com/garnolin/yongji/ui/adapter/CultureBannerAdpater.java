/*
 * Supplies pages to a banner view from the bannerview library, one per CultureBannerBean, each
 * inflated from the same banner_item layout. The base adapter calls getLayoutId and
 * createViewHolder to build pages and onBind to fill them. The holder shows the title, loads the
 * picture with rounded corners, and reports taps on the picture, with the page position, to the
 * listener set through setOnItemClick.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.CultureBannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class CultureBannerAdpater extends BaseBannerAdapter<CultureBannerBean, CultureBannerAdpater.NetViewHolder> {
    Activity activity;
    OnClickListener onClickListener;

    public CultureBannerAdpater(Activity activity) {
        this.activity = activity;
    }


    @Override
    protected void onBind(NetViewHolder netViewHolder, CultureBannerBean cultureBannerBean, int position, int pageSize) {
        // The page position and page count are passed straight to the holder.
        netViewHolder.bindData(cultureBannerBean, position, pageSize);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_item;
    }

    @Override
    public NetViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new NetViewHolder(itemView);
    }

    class NetViewHolder extends BaseViewHolder<CultureBannerBean> {
        TextView textView;
        ImageView imageView;
        LinearLayout bannerBG;

        public NetViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = findView(R.id.banner_image);
            textView = findView(R.id.tv_describe);
        }

        @Override
        public void bindData(CultureBannerBean data, int position, int pageSize) {
            // Text and click listener are set through the activity's UI thread: if bindData
            // already runs on it the Runnable runs at once, otherwise it is posted and may run
            // after the Glide request below has started.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setText(data.getTitle());
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener must be set before a page is tapped; position is the
                            // value onBind received for this page.
                            onClickListener.onItemClick(position);
                        }
                    });
                }
            });

            // Glide's RoundedCorners takes its radius in pixels, so 30 is not scaled by screen
            // density.
            Glide.with(activity)
                    .load(data.getBanner_img())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .into(imageView);
        }
    }

    public void setOnItemClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

}
