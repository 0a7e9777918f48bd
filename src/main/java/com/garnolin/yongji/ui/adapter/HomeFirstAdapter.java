/*
 * Builds a two-level home feed in which each outer row shows one RecommendListBean and holds its
 * own vertical RecyclerView, driven by a new HomeSecondAdapter over that row's news. Row 0 is laid
 * out differently from the rest: it shows the hot icon, the more button and a nested list of
 * DajiaBean items instead of a title and an icon. Clicks from the inner lists and from the more
 * button all go to the single OnItemClickListener given through setOnItemClick. That listener is
 * read only when a click happens, so it must be set before the first click.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.RecommendListBean;
import com.garnolin.yongji.bean.DajiaBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFirstAdapter extends RecyclerView.Adapter<HomeFirstAdapter.ViewHolder> {
    Activity activity;
    List<RecommendListBean> list;
    List<DajiaBean>dajia_list;
    OnItemClickListener onItemClickListener;
    /**
     * Replaces the list that only row 0 shows; the full refresh rebinds row 0, so a new
     * DajiaAdapter is built over the new list.
     */
    public void setDajia_list(List<DajiaBean> dajia_list) {
        this.dajia_list = dajia_list;
        notifyDataSetChanged();
    }
    public HomeFirstAdapter(List<RecommendListBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;

    }
    public void setData(List<RecommendListBean>list){
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Swaps in a fresh empty list rather than emptying the caller's list, so getItemCount becomes
     * 0 and the earlier list is left as it was.
     */
    public void clearData(){
        list = new ArrayList<>();
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public HomeFirstAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_home_first,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFirstAdapter.ViewHolder holder,  int position) {
        // Row 0 is the header row, so it blanks the title and hides the column icon, while every
        // other row hides the header-only views. Each branch sets every view it toggles, because a
        // recycled holder may last have shown the other kind of row.
        if(position!=0){
            holder.title.setText(list.get(position).getColumn_name());
            holder.homeMore.setVisibility(View.GONE);
            holder.hotIcon.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.rl_dajia.setVisibility(View.GONE);
        }else {
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.title.setText("");
            holder.homeMore.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            holder.rl_dajia.setVisibility(View.VISIBLE);
            holder.rl_dajia.setAdapter(new DajiaAdapter(activity,dajia_list));
        }
        // This also runs for row 0, loading into the icon even though that row hides it.
        Glide.with(activity).load(list.get(position).getIcon()).into(holder.icon);
        // A new layout manager and inner adapter are built on every bind, so the inner list always
        // reflects the news of the row now bound.
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        HomeSecondAdapter homeSecondAdapter = new HomeSecondAdapter(list.get(position).getNews(), activity, new HomeSecondAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int newsPosition) {
                // Sends the outer row position with the inner item position. The item is
                // list.get(position).getNews().get(newsPosition).
                onItemClickListener.onItemClick(position,newsPosition);
            }

            @Override
            public void onVideoClick(int id) {
                // Passes the inner item's id through unchanged, with no outer position attached.
                onItemClickListener.onVideoClick(id);
            }
        });
        holder.recyclerView.setAdapter(homeSecondAdapter);
        holder.homeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onLoadmoreClick();
            }
        });
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends  RecyclerView.ViewHolder{
        TextView title;
        ImageView icon;
        RecyclerView recyclerView;
        RecyclerView rl_dajia;
        RelativeLayout homeMore;
        ImageView hotIcon;
        public ViewHolder( View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.home_title);
            recyclerView = itemView.findViewById(R.id.home_recycle);
            rl_dajia = itemView.findViewById(R.id.rl_dajia);
            icon = itemView.findViewById(R.id.home_icon);
            homeMore = itemView.findViewById(R.id.home_more);
            hotIcon = itemView.findViewById(R.id.home_icon_hot);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position,int newsPosition);
        void onVideoClick(int id);
        void onLoadmoreClick();
    }
}
