/*
 * Shows a list of posts in a RecyclerView with three row layouts chosen by each post's image
 * count: several images, exactly one, or none. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder checks the holder's class to fill
 * avatar, nickname, title, content and status and to load pictures with Glide. Every row forwards
 * taps on its tag area to the listener set by setOnItemClickListener, which must be set before a
 * row is tapped. setData swaps in a new list and rebinds all rows.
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
import com.garnolin.yongji.bean.CameraListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CameraListBean.ListBean> listBeanList;
    Activity activity;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private int TYPE_HIGH = 1;
    private int TYPE_LOW = 2;
    private int TYPE_NONE = 3;

    public CameraAdapter(List<CameraListBean.ListBean> listBeanList, Activity activity) {
        this.listBeanList = listBeanList;
        this.activity = activity;
    }

    OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any code other than TYPE_HIGH or TYPE_LOW falls through to the no-image layout.
        if (viewType == this.TYPE_HIGH) {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_camera_high, parent, false);
            return new ViewHolder1(view);
        } else if (viewType == this.TYPE_LOW) {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_camera_low, parent, false);
            return new ViewHolder2(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_camera_none, parent, false);
            return new ViewHolder3(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class mirrors the view type, so this instanceof chain takes the same branch
        // that getItemViewType chose for the position.
        if (holder instanceof ViewHolder1) {

            // The imgs field holds comma-separated image addresses; for "a,b,c" split gives three
            // entries, the first always going to image1.
            String[] imgsList = listBeanList.get(position).getImgs().split(",");

            Glide.with(activity)
                    .load(imgsList[0])
                    .placeholder(activity.getDrawable(R.drawable.image_holder))
                    .into(((ViewHolder1) holder).image1);
            // A recycled row may still show an earlier item's pictures in the slots this item
            // leaves empty.
            Glide.with(activity).clear(((ViewHolder1) holder).image2);
            Glide.with(activity).clear(((ViewHolder1) holder).image3);
            ((ViewHolder1) holder).image2.setImageDrawable(null);
            ((ViewHolder1) holder).image3.setImageDrawable(null);

            // Length 2 fills the second slot and length 3 the second and third; any other length,
            // such as 1 or 4, leaves both slots cleared as above and shows only the first image.
            if (imgsList.length == 2) {
                Glide.with(activity)
                        .load(imgsList[1])
                        .placeholder(activity.getDrawable(R.drawable.image_holder))
                        .into(((ViewHolder1) holder).image2);
            } else if (imgsList.length == 3) {
                Glide.with(activity)
                        .load(imgsList[1])
                        .placeholder(activity.getDrawable(R.drawable.image_holder))
                        .into(((ViewHolder1) holder).image2);
                Glide.with(activity)
                        .load(imgsList[2])
                        .placeholder(activity.getDrawable(R.drawable.image_holder))
                        .into(((ViewHolder1) holder).image3);
            }
            // The user info must not be null here, since its thumbnail and nickname are read
            // directly.
            Glide.with(activity)
                    .load(listBeanList.get(position).getUser_info().getThumb())
                    .placeholder(activity.getDrawable(R.drawable.image_holder))
                    .into(((ViewHolder1) holder).head);
            ((ViewHolder1) holder).name.setText(listBeanList.get(position).getUser_info().getNickname());
            ((ViewHolder1) holder).title.setText(listBeanList.get(position).getTitle());
            ((ViewHolder1) holder).content.setText(listBeanList.get(position).getContent());

            if (listBeanList.get(position).getStatus() == 1) {
                ((ViewHolder1) holder).status.setText("");
            } else {
                ((ViewHolder1) holder).status.setText("");
            }

            ((ViewHolder1) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was last bound.
                    onItemClickListener.onItemClick(position);
                }
            });
        } else if (holder instanceof ViewHolder2) {

            // In the single-image layout the whole imgs string is loaded as one address, without
            // splitting.
            Glide.with(activity)
                    .load(listBeanList.get(position).getImgs())
                    .placeholder(activity.getDrawable(R.drawable.image_holder))
                    .into(((ViewHolder2) holder).image);
            Glide.with(activity)
                    .load(listBeanList.get(position).getUser_info().getThumb())
                    .placeholder(activity.getDrawable(R.drawable.image_holder))
                    .into(((ViewHolder2) holder).head);
            ((ViewHolder2) holder).name.setText(listBeanList.get(position).getUser_info().getNickname());
            ((ViewHolder2) holder).title.setText(listBeanList.get(position).getTitle());
            ((ViewHolder2) holder).content.setText(listBeanList.get(position).getContent());

            if (listBeanList.get(position).getStatus() == 1) {
                ((ViewHolder2) holder).status.setText("");
            } else {
                ((ViewHolder2) holder).status.setText("");
            }

            ((ViewHolder2) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });

        } else {

            // Rows whose image count is zero or less show only avatar and text.
            Glide.with(activity)
                    .load(listBeanList.get(position).getUser_info().getThumb())
                    .placeholder(activity.getDrawable(R.drawable.image_holder))
                    .into(((ViewHolder3) holder).head);
            ((ViewHolder3) holder).name.setText(listBeanList.get(position).getUser_info().getNickname());
            ((ViewHolder3) holder).title.setText(listBeanList.get(position).getTitle());
            ((ViewHolder3) holder).content.setText(listBeanList.get(position).getContent());

            if (listBeanList.get(position).getStatus() == 1) {
                ((ViewHolder3) holder).status.setText("");
            } else {
                ((ViewHolder3) holder).status.setText("");
            }

            ((ViewHolder3) holder).relativeTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return listBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from img_count, not from the imgs string: a count of 3 gives TYPE_HIGH, 1
        // gives TYPE_LOW, and 0 or any negative count gives TYPE_NONE.
        if (listBeanList.get(position).getImg_count() > 1) {
            return TYPE_HIGH;
        } else if (listBeanList.get(position).getImg_count() == 1) {
            return TYPE_LOW;
        } else {
            return TYPE_NONE;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces the list reference and rebinds every row, so both view type and content are
     * recomputed.
     */
    public void setData(List<CameraListBean.ListBean> listBeanList) {
        this.listBeanList = listBeanList;
        notifyDataSetChanged();
    }

    /**
     * Holder for multi-image rows, with three image slots filled by onBindViewHolder.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        CircleImageView head;
        ImageView image3;
        ImageView image1, image2;
        TextView name, title, content, time, status;
        RelativeLayout relativeTag;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            relativeTag = itemView.findViewById(R.id.relativeTag);
        }
    }

    /**
     * Holder for rows with exactly one image.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        CircleImageView head;
        ImageView image;
        TextView name, title, content, time, status;
        RelativeLayout relativeTag;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            relativeTag = itemView.findViewById(R.id.relativeTag);
        }
    }

    /**
     * Holder for rows without images, holding only the avatar and text views.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {

        CircleImageView head;
        TextView name, title, content, time, status;
        RelativeLayout relativeTag;

        public ViewHolder3(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            relativeTag = itemView.findViewById(R.id.relativeTag);
        }
    }
}
