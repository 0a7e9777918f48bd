/*
 * Renders one row's news items in three layouts, chosen per item. getItemViewType picks the type
 * from the item's cover and show_status, onCreateViewHolder inflates the matching layout and
 * holder class, and onBindViewHolder fills the holder by testing its class. Article items report
 * their list position through the listener given to the constructor, while video items report the
 * item's id.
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
import com.garnolin.yongji.bean.RecommendListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<RecommendListBean.NewsBean> listBeans;
    /**
     * Supplied at construction and called on every click, so a null listener would throw when an
     * item is tapped.
     */
    OnItemClickListener onItemClickListener;
    /**
     * View-type codes returned by getItemViewType: 1 is the multi-image article, 2 the
     * single-image article and 3 the video item.
     */
    private final static int TYPE_1 = 1;
    private final static int TYPE_2 = 2;
    private final static int TYPE_3 = 3;

    public HomeSecondAdapter(List<RecommendListBean.NewsBean> listBeans, Activity activity,OnItemClickListener onItemClickListener) {
        this.listBeans = listBeans;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 or 2 falls to the last branch, which is how TYPE_3 gets the video
        // layout.
        if (viewType == TYPE_1) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.recycle_normal, parent, false);
            return new ViewHolder1(inflate);
        } else if (viewType == TYPE_2) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.recycle_normal_1, parent, false);
            return new ViewHolder2(inflate);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_video, parent, false);
            return new ViewHolder3(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type; each holder class is created for
        // only one type, so the two agree.
        if (holder instanceof HomeSecondAdapter.ViewHolder1) {
            // thumbnail holds comma-separated URLs and is split on each bind. For "a,b,c,d" the
            // length is 4, so the last branch loads a, b and c into the three slots and d is not
            // shown. A null thumbnail would throw at this split.
            String[] split = listBeans.get(position).getThumbnail().split(",");
            if (split.length == 1) {
                Glide.with(activity).load(split[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder1) holder).image1);
            } else if (split.length == 2) {
                Glide.with(activity).load(split[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder1) holder).image1);
                Glide.with(activity).load(split[1]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder1) holder).image2);
            } else {
                Glide.with(activity).load(split[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder1) holder).image1);
                Glide.with(activity).load(split[1]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder1) holder).image2);
                Glide.with(activity).load(split[2]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder1) holder).image3);
            }
            ((ViewHolder1) holder).read.setText(listBeans.get(position).getViews() + "人已阅");
            ((ViewHolder1) holder).time.setText(listBeans.get(position).getNews_time());
            ((ViewHolder1) holder).title.setText(listBeans.get(position).getTitle());
            ((ViewHolder1) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this holder was bound, not a value read
                    // at click time.
                    onItemClickListener.onItemClick(position);
                }
            });
        } else if (holder instanceof HomeSecondAdapter.ViewHolder2) {
            if (listBeans.get(position).getCover() == null) {
                Glide.with(activity).load(listBeans.get(position).getThumbnail()).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder2) holder).image);
            } else {
                Glide.with(activity).load(listBeans.get(position).getCover()).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder2) holder).image);
            }
            ((ViewHolder2) holder).title.setText(listBeans.get(position).getTitle());
            ((ViewHolder2) holder).read.setText(listBeans.get(position).getViews() + "人已阅");
            ((ViewHolder2) holder).time.setText(listBeans.get(position).getNews_time());
            ((ViewHolder2) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        } else if (holder instanceof ViewHolder3) {
            // One listener serves the image, the title and the time, so a tap on any of them
            // reports the same item id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onVideoClick(listBeans.get(position).getId());
                }
            };
            ((ViewHolder3) holder).image.setOnClickListener(onClickListener);
            ((ViewHolder3) holder).title.setOnClickListener(onClickListener);
            ((ViewHolder3) holder).time.setOnClickListener(onClickListener);
            ((ViewHolder3) holder).title.setText(listBeans.get(position).getTitle());
            Glide.with(activity).load(listBeans.get(position).getCover()).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((ViewHolder3) holder).image);
            // SimpleDateFormat uses the device's default locale and time zone, so the same
            // created_at can show a different clock time on different devices. Multiplying by the
            // long 1000L keeps seconds values above 2,147,483 from overflowing int arithmetic.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // created_at is in seconds
            Date date = new Date(listBeans.get(position).getCreated_at() * 1000L);
            ((ViewHolder3) holder).time.setText(simpleDateFormat.format(date));
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null cover alone makes the item a video, whatever its show_status. Only items
        // without a cover are split by show_status: 0 gives the single-image layout and any other
        // value gives the multi-image one.
        if (listBeans.get(position).getCover() != null) {
            return TYPE_3;
        } else {
            if (listBeans.get(position).getShow_status() == 0) {
                return TYPE_2;
            } else {
                return TYPE_1;
            }
        }
    }

    /**
     * Holder for recycle_normal, with three image slots plus the title, view count, time and the
     * tappable relativeTag container.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView title;
        TextView read;
        TextView time;
        RelativeLayout relativeTag;

        public ViewHolder1(View inflate) {
            super(inflate);
            image1 = inflate.findViewById(R.id.image1);
            image2 = inflate.findViewById(R.id.image2);
            image3 = inflate.findViewById(R.id.image3);
            title = inflate.findViewById(R.id.title);
            time = inflate.findViewById(R.id.time);
            read = inflate.findViewById(R.id.read);
            relativeTag = inflate.findViewById(R.id.relativeTag);
        }
    }

    /**
     * Holder for recycle_normal_1, whose views use the _1 ids and which has one image slot.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView time;
        ImageView image;
        TextView title;
        TextView read;
        RelativeLayout relativeTag;

        public ViewHolder2(View inflate) {
            super(inflate);
            time = inflate.findViewById(R.id.time_1);
            image = inflate.findViewById(R.id.image_1);
            title = inflate.findViewById(R.id.title_1);
            read = inflate.findViewById(R.id.read_1);
            relativeTag = inflate.findViewById(R.id.relativeTag);
        }
    }

    /**
     * Holder for recycle_video; it has no separate click container, so the image, title and time
     * carry the listener.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {
        ImageView image;
        TextView time;
        TextView title;

        public ViewHolder3(View inflate) {
            super(inflate);
            image = inflate.findViewById(R.id.video_recycle_image);
            title = inflate.findViewById(R.id.video_recycle_title);
            time = inflate.findViewById(R.id.video_recycle_time);

        }
    }
    /**
     * onItemClick gets the adapter position of an article, and onVideoClick gets the id of a video
     * item.
     */
    public interface  OnItemClickListener{
        void onItemClick(int position);
        void onVideoClick(int id);
    }
}
