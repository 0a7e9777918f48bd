/*
 * Binds SpecialBean items to fragment_recommend_zhuanti_item views, each showing one image and the
 * bean's name. show_status decides which image field Glide loads: home_img when it is 0, img
 * otherwise, with xinwen_moren as the placeholder in both cases. A tap on the item's linear
 * container passes the position to the shared OnItemClickListener from the utils package, which is
 * set through setOnItemClickListener.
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
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.SpecialBean;
import com.garnolin.yongji.utils.OnItemClickListener;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.ViewHolder> {

    Activity activity;
    List<SpecialBean> list;
    /**
     * This is the utils OnItemClickListener, not a nested interface. It is null until
     * setOnItemClickListener is called, because the constructor does not take one.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SpecialAdapter(Activity activity, List<SpecialBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Swaps the list and calls notifyDataSetChanged, so every visible row is bound again against
     * the new list.
     */
    public void setList(List<SpecialBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_zhuanti_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, show_status 0 loads getHome_img(), and 1 or any other value loads getImg().
        if (list.get(position).getShow_status() == 0) {
            Glide.with(activity).load(list.get(position).getHome_img()).placeholder(R.drawable.xinwen_moren).into(holder.image);
        } else {
            Glide.with(activity).load(list.get(position).getImg()).placeholder(R.drawable.xinwen_moren).into(holder.image);
        }

        holder.title.setText(list.get(position).getName());
        // The handler reads the listener field when tapped, so a listener set after binding still
        // receives the click for the captured position.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no items.
        return list.size();
    }

    /**
     * Looks up the image, title and linear container once per inflated item, so each bind reuses
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        LinearLayout linear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            linear = itemView.findViewById(R.id.linear);
        }
    }
}
