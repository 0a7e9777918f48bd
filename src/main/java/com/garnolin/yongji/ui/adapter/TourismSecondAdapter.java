/*
 * Lists one tourism section's news items in two layouts, chosen per item by show_status. A value
 * of 0 uses recycle_normal_1 with one thumbnail, and any other value uses recycle_normal with up
 * to three thumbnails. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills in the title, time and a read count. The read count is the
 * views value followed by a fixed suffix, so 7 becomes "7人已阅". Glide loads the images and shows
 * image_holder until each load completes. In both layouts, a tap on relativeTag sends the row
 * position to the listener.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.TourismListBean;

import java.util.List;

public class TourismSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and read by getItemViewType, by binding and by getItemCount.
     */
    List<TourismListBean.NewsBean> listBeans;
    Activity activity;
    /**
     * View type ids returned by getItemViewType.
     */
    private final int LOW = 1;
    private final int HIGH = 2;
    /**
     * Set at construction and replaceable through setOnItemClick. Click handlers read it at tap
     * time.
     */
    OnItemClickListener onItemClickListener;


    public TourismSecondAdapter(List<TourismListBean.NewsBean> listBeans, Activity activity, OnItemClickListener onItemClickListener) {
        this.listBeans = listBeans;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than HIGH, which here can only be LOW, inflates the single-image
        // layout.
        if (viewType == HIGH) {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_normal, parent, false);
            return new HighViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_normal_1, parent, false);
            return new LowViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not viewType, selects the branch. It always matches, because each
        // holder is built from the type that getItemViewType returned for that row.
        if (holder instanceof HighViewHolder) {
            // The thumbnail holds comma-separated URLs and must be non-null. For example, "a,b"
            // gives two URLs that fill image1 and image2, and image3 is cleared. With four or more
            // URLs, only the first three are loaded.
            String[] urls = listBeans.get(position).getThumbnail().split(",");
            // Java's split drops trailing empty pieces, so "a," counts as one URL and takes this
            // branch.
            if (urls.length == 1) {
                Glide.with(activity).load(urls[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder) holder).image1);
                // Clearing matters on recycled holders: without it, a row with fewer URLs could
                // still show images loaded for an earlier row.
                Glide.with(activity).clear(((HighViewHolder) holder).image2);
                Glide.with(activity).clear(((HighViewHolder) holder).image3);
            } else if (urls.length == 2) {
                Glide.with(activity).load(urls[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder) holder).image1);
                Glide.with(activity).load(urls[1]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder) holder).image2);
                Glide.with(activity).clear(((HighViewHolder) holder).image3);
            } else {
                // Reached when there are three or more pieces, so indexes 0 to 2 are present.
                Glide.with(activity).load(urls[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder) holder).image1);
                Glide.with(activity).load(urls[1]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder) holder).image2);
                Glide.with(activity).load(urls[2]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder) holder).image3);
            }
            ((HighViewHolder) holder).read.setText(listBeans.get(position).getViews() + "人已阅");
            ((HighViewHolder) holder).time.setText(listBeans.get(position).getNews_time());
            ((HighViewHolder) holder).title.setText(listBeans.get(position).getTitle());

            ((HighViewHolder) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the listener gets the index this row
                    // had when it was last bound.
                    onItemClickListener.onItemClick(position);
                }
            });
        } else {
            ((LowViewHolder) holder).title.setText(listBeans.get(position).getTitle());
            ((LowViewHolder) holder).read.setText(listBeans.get(position).getViews() + "人已阅");
            ((LowViewHolder) holder).time.setText(listBeans.get(position).getNews_time());
            // Low rows pass the whole thumbnail string to Glide as a single URL, with no comma
            // splitting.
            Glide.with(activity).load(listBeans.get(position).getThumbnail()).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((LowViewHolder) holder).image);
            ((LowViewHolder) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same callback as the high layout, so the caller cannot tell which layout was
                    // tapped.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }


    /**
     * Replaces the constructor's listener. Rows already bound use the new one because their
     * handlers read the field when tapped.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    @Override
    public int getItemViewType(int position) {
        // For example, show_status 0 gives LOW, while 1, 2 or any other value gives HIGH.
        if (listBeans.get(position).getShow_status() == 0)
            return LOW;
        return HIGH;
    }

    /**
     * Holds the three image slots, the title, time and read views, and the tappable relativeTag of
     * recycle_normal.
     */
    class HighViewHolder extends RecyclerView.ViewHolder {

        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView title;
        TextView time;
        TextView read;
        RelativeLayout relativeTag;

        public HighViewHolder(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            read = itemView.findViewById(R.id.read);
            relativeTag = itemView.findViewById(R.id.relativeTag);
        }
    }

    /**
     * The views of recycle_normal_1 use ids ending in _1, except relativeTag, which shares its id
     * with the high layout.
     */
    class LowViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        ImageView image;
        TextView title;
        TextView read;
        RelativeLayout relativeTag;

        public LowViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time_1);
            image = itemView.findViewById(R.id.image_1);
            title = itemView.findViewById(R.id.title_1);
            read = itemView.findViewById(R.id.read_1);
            relativeTag = itemView.findViewById(R.id.relativeTag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
