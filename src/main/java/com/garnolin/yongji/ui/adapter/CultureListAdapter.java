/*
 * Lists culture-sharing events in a RecyclerView, one row per CultureHomeBean, showing a cover
 * image, title, content, the event's time window and a signup count. The list comes from the
 * constructor or from setData, which replaces it and rebinds every row. Taps on a row's outer
 * layout go, with the row position, to the listener set through setOnItemClick.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.CultureHomeBean;
import com.garnolin.yongji.utils.RoundedCornersTransform;

import java.text.SimpleDateFormat;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 文化共享
 */
public class CultureListAdapter extends RecyclerView.Adapter<CultureListAdapter.ViewHolder> {
    Activity activity;
    List<CultureHomeBean> listBeanList;
    OnItemClickListener onItemClickListener;

    public CultureListAdapter(List<CultureHomeBean> listBeanList, Activity activity) {
        this.listBeanList = listBeanList;
        this.activity = activity;
    }

    /**
     * Replaces the list reference and asks every row to rebind.
     */
    public void setData(List<CultureHomeBean> listBeanList) {
        this.listBeanList = listBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(activity)
                .inflate(R.layout.recycle_cultrue_home, viewGroup, false);

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        viewHolder.title.setText(listBeanList.get(i).getTitle());

        // A new transform is built on each bind, with 5 dp converted to pixels for the screen
        // density as its radius.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(activity, DensityUtil.dip2px(5));
        roundedCornersTransform.setNeedCorner(true, true, false, false);
        RequestOptions options = new RequestOptions().transform(roundedCornersTransform);
        Glide.with(activity)
                .load(listBeanList.get(i).getThumb())
                .placeholder(activity.getDrawable(R.drawable.image_holder))
                .apply(options)
                .into(viewHolder.image);
        viewHolder.content.setText(listBeanList.get(i).getContent());

        // Start and end times are in seconds, multiplied by 1000L so the product is computed as
        // long milliseconds without int overflow; for example 1,700,000,000 s becomes
        // 1,700,000,000,000 ms and is shown as month/day hour:minute in the device's default time
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
        viewHolder.time.setText(simpleDateFormat.format(listBeanList.get(i).getStart_time() * 1000L) + " ～ " + simpleDateFormat.format(listBeanList.get(i).getEnd_time() * 1000L));

        // A recruit number of 0 means no limit: 12 signups with number 0 show "12人已报名 / 人数不限",
        // while with number 30 they show "12人已报名 / 招募30人".
        if (listBeanList.get(i).getNumber() == 0) {
            viewHolder.number.setText(listBeanList.get(i).getSign_number() + "人已报名 / 人数不限");
        } else {
            viewHolder.number.setText(listBeanList.get(i).getSign_number() + "人已报名 / 招募" + listBeanList.get(i).getNumber() + "人");
        }

        viewHolder.linTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the index captured at bind time; the listener must already be set.
                onItemClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return listBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title, content, time, number;
        LinearLayout linTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.culture_image);
            title = itemView.findViewById(R.id.culture_title);
            content = itemView.findViewById(R.id.culture_content);
            time = itemView.findViewById(R.id.culture_time);
            number = itemView.findViewById(R.id.culture_number);
            linTag = itemView.findViewById(R.id.linTag);
        }
    }


    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
