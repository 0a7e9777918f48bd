/*
 * Lists live sessions in the recycle_party layout, with one holder type for every item. Each bind
 * sets the title, a formatted creation time and the cover image, then picks the status label,
 * background and playback tag from the item's state. Taps on the row, image, title, status or time
 * all report the bound position to a listener typed as PartyAdapter.OnItemClickListener, set
 * through setOnItemClick.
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
import com.garnolin.yongji.bean.LiveListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
    Activity activity;
    List<LiveListBean.ListBean>listBeans;
    PartyAdapter.OnItemClickListener onItemClickListener;
    public LiveAdapter(List<LiveListBean.ListBean>listBeans, Activity activity) {
        this.activity = activity;
        this.listBeans = listBeans;
    }
    /**
     * Holds the given list itself and redraws every row.
     */
    public void setListBeans(List<LiveListBean.ListBean>listBeans){
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.recycle_party, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // One listener is shared by five views, so a tap anywhere on the row reports the same
        // position; it throws if no listener was set.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        };
        holder.rela.setOnClickListener(onClickListener);
        holder.image.setOnClickListener(onClickListener);
        holder.title.setOnClickListener(onClickListener);
        holder.status.setOnClickListener(onClickListener);
        holder.time.setOnClickListener(onClickListener);
        holder.title.setText(listBeans.get(position).getTitle());
        // SimpleDateFormat.format receives a long here, which DateFormat treats as milliseconds.
        // The 1000L keeps the multiplication in long arithmetic so large seconds values do not
        // overflow int, and the text uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // created_at is in seconds
        holder.time.setText(simpleDateFormat.format(listBeans.get(position).getCreated_at()*1000L));
        Glide.with(activity).load(listBeans.get(position).getCover()).into(holder.image);
        // State 2 uses the underway background and state 1 the coming background. Every other
        // value, unknown ones included, falls to the over background with overTag shown. The first
        // two branches hide overTag again, because a recycled holder may still show it from an
        // item in the last branch.
        if(listBeans.get(position).getState()==2){
            holder.status.setText("正在直播");
            holder.status.setBackground(activity.getDrawable(R.drawable.party_status_underway));
            holder.overTag.setVisibility(View.GONE);
        }else if(listBeans.get(position).getState()==1){
            holder.status.setText("即将直播");
            holder.status.setBackground(activity.getDrawable(R.drawable.party_status_coming));
            holder.overTag.setVisibility(View.GONE);
        }else{
            holder.status.setBackground(activity.getDrawable(R.drawable.party_status_over));
            holder.status.setText("直播回放");
            holder.overTag.setVisibility(View.VISIBLE);
            holder.overTag.setImageResource(R.mipmap.live_playback);
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }
    /**
     * Takes PartyAdapter's listener type, not the interface declared at the bottom of this class.
     */
    public void setOnItemClick(PartyAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        TextView status;
        TextView time;
        RelativeLayout rela;
        ImageView overTag;
        public ViewHolder( View inflate) {
            super(inflate);
            image = inflate.findViewById(R.id.party_recycle_image);
            title = inflate.findViewById(R.id.party_recycle_title);
            status = inflate.findViewById(R.id.party_recycle_sataus);
            time = inflate.findViewById(R.id.party_recycle_time);
            rela = inflate.findViewById(R.id.party_recycle_rela);
            overTag = inflate.findViewById(R.id.over_tag);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
