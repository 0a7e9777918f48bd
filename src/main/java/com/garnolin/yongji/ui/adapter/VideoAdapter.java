/*
 * Shows video entries in rows inflated from recycle_video, each with a title, a cover image loaded
 * through Glide over a placeholder, and a creation time written as a date and time. A click on the
 * image, title or time is passed, with the row position, to the listener given to setOnItemClick.
 * That listener must be set before the first click. setData swaps the whole backing list and
 * redraws every row.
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
import com.garnolin.yongji.bean.VideoListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    Activity activity;
    List<VideoListBean.ListBean> listBeans;
    /**
     * Typed as PartyAdapter's listener, not the interface declared at the end of this class, and
     * setOnItemClick takes that same type.
     */
    PartyAdapter.OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list by reference, so later changes to that list appear after a notify
     * call.
     */
    public VideoAdapter(List<VideoListBean.ListBean> listBeanList, Activity activity) {
        this.activity = activity;
        listBeans = listBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each bind makes a new listener that captures this position, so all three views of a row
        // report the same index.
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

        Glide.with(activity).load(listBeans.get(position).getCover())
                .placeholder(activity.getDrawable(R.drawable.image_holder)).into(holder.image);


        // A new formatter on each bind uses the device's default zone and locale. The 1000L makes
        // the product a long, so created_at 1 becomes 1000 ms, which is 1970-01-01 00:00:01 in
        // UTC.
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
     * Replaces the list reference rather than its contents, and notifyDataSetChanged rebinds every
     * visible row without item animations.
     */
    public void setData(List<VideoListBean.ListBean> list) {
        listBeans = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
