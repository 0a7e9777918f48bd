/*
 * Binds a list of PartyListBean rows to items inflated from recycle_party, filling each row's time
 * and title from the bean. The status text, status background, thumbnail and end tag come from the
 * row's position, not from the bean: the first row, the second row, and every row after that each
 * get their own fixed set. Each bind builds one click handler that is shared by five views of the
 * row and passes the row position to the listener set through setOnItemClick. The list is kept by
 * reference and read again on every bind and count.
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

import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.PartyListBean;

import java.util.List;

public class PartyAdapter extends RecyclerView.Adapter<PartyAdapter.ViewHolder> {
    Activity activity;
    List<PartyListBean> list;
    /**
     * Null until setOnItemClick is called, because the constructor does not take a listener.
     */
    OnItemClickListener onItemClickListener;

    public PartyAdapter(List<PartyListBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }
    /**
     * Replaces the list reference without calling any notify method, so rows already on screen
     * keep their old binding until the RecyclerView binds them again.
     */
    public void setData(List<PartyListBean> list){
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_party, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // One handler serves the whole row, so a tap on the container, image, title, status or
        // time reports the same position. It reads the listener field at tap time, not at bind
        // time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setOnItemClick are dropped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        };
        holder.rela.setOnClickListener(onClickListener);
        holder.image.setOnClickListener(onClickListener);
        holder.title.setOnClickListener(onClickListener);
        holder.status.setOnClickListener(onClickListener);
        holder.time.setOnClickListener(onClickListener);
        holder.time.setText(list.get(position).getTime());
        holder.title.setText(list.get(position).getTitle());
        // Position 0 gets the underway background and live7, and position 1 gets the coming
        // background and live8. Any other position, for example 5, takes the else branch with the
        // over background, live9 and a visible end tag.
        if (position == 0) {
            holder.status.setText("正在进行");
            holder.status.setBackground(activity.getDrawable(R.drawable.party_status_underway));
            holder.image.setImageResource(R.drawable.live7);
            // overTag is hidden explicitly because a recycled holder may last have shown a later
            // row, where it was made visible.
            holder.overTag.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.status.setText("即将直播");
            holder.image.setImageResource(R.drawable.live8);
            holder.status.setBackground(activity.getDrawable(R.drawable.party_status_coming));
            holder.overTag.setVisibility(View.GONE);
        } else {
            holder.status.setBackground(activity.getDrawable(R.drawable.party_status_over));
            holder.status.setText("直播回放");
            holder.image.setImageResource(R.drawable.live9);
            holder.overTag.setVisibility(View.VISIBLE);
            // The end-tag image is set on each bind in this branch, together with making it
            // visible.
            holder.overTag.setImageResource(R.mipmap.live_end);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    /**
     * Looks up the six child views once per inflated item, so each bind reuses them without
     * searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView status;
        RelativeLayout rela;
        TextView time;
        ImageView overTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.party_recycle_image);
            title = itemView.findViewById(R.id.party_recycle_title);
            status = itemView.findViewById(R.id.party_recycle_sataus);
            time = itemView.findViewById(R.id.party_recycle_time);
            rela = itemView.findViewById(R.id.party_recycle_rela);
            overTag = itemView.findViewById(R.id.over_tag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener. Rows already bound pick up the new one because their handlers
     * read this field when tapped.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
