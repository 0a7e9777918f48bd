/*
 * Shows news entries in the same recycle_video row layout and view ids that the video list uses,
 * each with a title, a thumbnail loaded through Glide over a placeholder, and a formatted creation
 * time. A click on the image, title or time calls the listener stored by setOnItemClick with the
 * row position, so a listener must be set before clicks arrive. setData swaps the backing list and
 * redraws all rows.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.NewsListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiquAdapter extends RecyclerView.Adapter<XiquAdapter.ViewHolder> {
    Activity activity;
    List<NewsListBean.ListBean> listBeans;
    /**
     * Takes PartyAdapter's listener type, which is the type that setOnItemClick also accepts.
     */
    PartyAdapter.OnItemClickListener onItemClickListener;

    public XiquAdapter(List<NewsListBean.ListBean> listBeanList, Activity activity) {
        this.activity = activity;
        listBeans = listBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the video row layout, so the ids looked up in ViewHolder are the video_recycle
        // ones.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind creates a listener bound to this position, so a recycled row always reports
        // its current index.
        View.OnClickListener listener;
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        };
        holder.image.setOnClickListener(listener);
        holder.title.setOnClickListener(listener);
        holder.time.setOnClickListener(listener);

        holder.title.setText(listBeans.get(position).getTitle());
        // The image comes from getThumbnail, where the video list uses a cover field, and the
        // placeholder shows until loading completes.
        Glide.with(activity).load(listBeans.get(position).getThumbnail())
                .placeholder(activity.getDrawable(R.drawable.image_holder)).into(holder.image);

        // The formatter follows the device zone. For example, created_at 60 becomes 60000 ms,
        // which is 1970-01-01 00:01:00 in UTC, and the long literal keeps large second counts from
        // overflowing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // created_at is in seconds
        Date date = new Date(listBeans.get(position).getCreated_at() * 1000L);

        String time = sdf.format(date);
        holder.time.setText(time);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_recycle_image);
            title = itemView.findViewById(R.id.video_recycle_title);
            time = itemView.findViewById(R.id.video_recycle_time);
        }
    }

    public void setOnItemClick(PartyAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Swaps in the new list reference and rebinds every row at once.
     */
    public void setData(List<NewsListBean.ListBean> list) {
        listBeans = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
