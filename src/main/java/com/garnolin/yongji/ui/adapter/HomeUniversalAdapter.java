/*
 * Shows a flat list of news articles in one of two layouts, chosen per item by show_status in
 * getItemViewType: 0 gives the single-image row and any other value gives the three-slot image
 * row. onCreateViewHolder inflates the layout for the type, and onBindViewHolder fills the
 * matching holder class. A tap on a row's relativeTag reports that row's bind-time position to the
 * listener set through setOnItemClick, which must be set before the first tap. setData swaps the
 * list and redraws every row.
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
import com.garnolin.yongji.bean.NewsListBean;

import java.util.List;

public class HomeUniversalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<NewsListBean.ListBean>listBeans;
    OnItemClickListener onItemClickListener;
    /**
     * View-type codes: 1 selects HighViewHolder with recycle_normal, and 2 selects LowViewHolder
     * with recycle_normal_1.
     */
    private  int TYPE_1 = 1;
    private  int TYPE_2 = 2;
    public HomeUniversalAdapter(List<NewsListBean.ListBean>listBeans, Activity activity) {
        this.listBeans = listBeans;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than 1, including 2, gets the single-image layout.
        if(viewType == TYPE_1) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.recycle_normal, parent, false);
            return new HighViewHolder(inflate);
        }else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.recycle_normal_1, parent, false);
            return new LowViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HighViewHolder) {
            // thumbnail holds comma-separated URLs. For example, "a,b" splits to length 2: a goes
            // to image1, b goes to image2, and image3 is cleared of an earlier row's picture. Three
            // or more URLs fill all slots, and any past the third are not shown.
            String[] split = listBeans.get(position).getThumbnail().split(",");
            // With one URL, both image2 and image3 are cleared, so a recycled holder that last
            // showed three images keeps none of the old ones. A null thumbnail would already have
            // thrown at the split above.
            if (split.length == 1) {
                Glide.with(activity).load(split[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder)holder).image1);
                Glide.with(activity).clear(((HighViewHolder)holder).image2);
                Glide.with(activity).clear(((HighViewHolder)holder).image3);
            } else if (split.length == 2) {
                Glide.with(activity).load(split[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder)holder).image1);
                Glide.with(activity).load(split[1]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder)holder).image2);
                Glide.with(activity).clear(((HighViewHolder)holder).image3);
            }else {
                Glide.with(activity).load(split[0]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder)holder).image1);
                Glide.with(activity).load(split[1]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder)holder).image2);
                Glide.with(activity).load(split[2]).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((HighViewHolder)holder).image3);
            }
            ((HighViewHolder) holder).read.setText( listBeans.get(position).getViews()+"人已阅");
            ((HighViewHolder) holder).time.setText(listBeans.get(position).getNews_time());
            ((HighViewHolder) holder).title.setText(listBeans.get(position).getTitle());
            ((HighViewHolder) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so this throws if setOnItemClick was never
                    // called.
                    onItemClickListener.onItemClick(position);
                }
            });
        }else {
            ((LowViewHolder)holder).title.setText(listBeans.get(position).getTitle());
            ((LowViewHolder)holder).read.setText(listBeans.get(position).getViews()+"人已阅");
            ((LowViewHolder)holder).time.setText(listBeans.get(position).getNews_time());
            // Here thumbnail is loaded whole as a single URL, with no comma split, and the
            // placeholder shows until the image arrives.
            Glide.with(activity).load(listBeans.get(position).getThumbnail()).placeholder(activity.getDrawable(R.drawable.image_holder)).into(((LowViewHolder)holder).image);
            ((LowViewHolder)holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    public void setOnItemClick(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    
    @Override
    public int getItemCount() {
        
            // Reads the current list field, so after setData the count follows the new list.
            return  listBeans.size();
        
    }

    /**
     * Holder for recycle_normal, with three image slots, the title, view count, time and the
     * tappable relativeTag.
     */
    class HighViewHolder extends RecyclerView.ViewHolder{
        ImageView image1 ;
        ImageView  image2;
        ImageView  image3;
        TextView  title;
        TextView  read;
        TextView  time;
        RelativeLayout relativeTag;
        public HighViewHolder( View inflate) {
            super(inflate);
            image1 =inflate.findViewById(R.id.image1);
            image2 =inflate.findViewById(R.id.image2);
            image3 =inflate.findViewById(R.id.image3);
            title =inflate.findViewById(R.id.title);
            time =inflate.findViewById(R.id.time);
            read =inflate.findViewById(R.id.read);
            relativeTag = inflate.findViewById(R.id.relativeTag);
        }
    }
    /**
     * Holder for recycle_normal_1; its views use the _1 ids, while relativeTag keeps the same id
     * in both layouts.
     */
    class LowViewHolder extends RecyclerView.ViewHolder{
        TextView  time;
        ImageView  image;
        TextView  title;
        TextView read;
        RelativeLayout relativeTag;
        public LowViewHolder( View inflate) {
            super(inflate);
            time = inflate.findViewById(R.id.time_1);
            image = inflate.findViewById(R.id.image_1);
            title = inflate.findViewById(R.id.title_1);
            read = inflate.findViewById(R.id.read_1);
            relativeTag = inflate.findViewById(R.id.relativeTag);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only show_status 0 gives the single-image type; any other value, negative ones included,
        // gives the three-slot type.
        if(listBeans.get(position).getShow_status()==0){
            return TYPE_2;
        }else {
            return TYPE_1;

        }
    }
    /**
     * Keeps a reference to the given list rather than a copy, then refreshes all rows.
     */
    public void setData(List<NewsListBean.ListBean> listBeans){
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onItemClick(int position);
    }
}
