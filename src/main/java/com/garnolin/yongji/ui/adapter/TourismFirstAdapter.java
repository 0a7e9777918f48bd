/*
 * Shows TourismListBean sections, each one a column-name heading above a vertical list of its
 * news, which a TourismSecondAdapter fills inside the item's own RecyclerView. A tap on a news row
 * reaches this adapter's listener as the section position plus the news position. The checkMore
 * view reports only the section position, through onMoreClick. setData swaps the section list and
 * calls notifyDataSetChanged, so every visible section is bound again with a fresh inner adapter.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.TourismListBean;

import java.util.List;

public class TourismFirstAdapter extends RecyclerView.Adapter<TourismFirstAdapter.ViewHolder> {

    Activity activity;
    List<TourismListBean> listBeans;
    /**
     * Receives both news taps and more taps. It comes from the constructor or from setOnItemClick,
     * and the handlers read it at tap time.
     */
    OnItemClickListener onItemClickListener;

    public TourismFirstAdapter(Activity activity, List<TourismListBean> listBeans, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.listBeans = listBeans;
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<TourismListBean> listBeans) {
        this.listBeans = listBeans;
        // Every visible section rebinds, which creates new inner adapters from the news lists of
        // the new data.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_tourism, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.title.setText(listBeans.get(position).getColumn_name());
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // holder never keeps the news of an earlier section.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // The inner callback closes over this section's position. For example, tapping the first
        // news item of the fourth section calls onItemClick(3, 0).
        TourismSecondAdapter secondAdapter = new TourismSecondAdapter(listBeans.get(position).getNews(), activity, new TourismSecondAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int newsPosition) {
                onItemClickListener.onItemClick(position, newsPosition);
            }
        });

        holder.checkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries only the section index, with no news index.
                onItemClickListener.onMoreClick(position);
            }
        });
        // The adapter is attached after the layout manager is set, so the inner list lays out
        // vertically from its first pass.
        holder.recyclerView.setAdapter(secondAdapter);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Holds the heading text, the nested RecyclerView and the checkMore view of recycle_tourism.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        RecyclerView recyclerView;
        TextView checkMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.home_title);
            recyclerView = itemView.findViewById(R.id.home_recycle);
            checkMore = itemView.findViewById(R.id.checkMore);
        }
    }



    public interface OnItemClickListener {
        /**
         * position is the section index in this adapter, and newsPosition is the row index inside
         * that section's news list.
         */
        void onItemClick(int position, int newsPosition);

        void onMoreClick(int position);
    }
}
