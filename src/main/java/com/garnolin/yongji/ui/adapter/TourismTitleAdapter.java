/*
 * Shows each TourismListBean's column name in a tile and reports the tapped tile's index through
 * the shared OnItemClickListener. The listener is not a constructor argument:
 * setOnItemClickListener must be called before any tile is tapped, because onClick calls it
 * without a null check. setData swaps the list reference and rebinds all tiles.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.TourismListBean;
import com.garnolin.yongji.utils.OnItemClickListener;

import java.util.List;

/**
 * Grid of tourism column names. Each tile reports its index on tap.
 */
public class TourismTitleAdapter extends RecyclerView.Adapter<TourismTitleAdapter.ViewHolder> {

    List<TourismListBean> listBeans;
    Activity activity;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;

    public TourismTitleAdapter(List<TourismListBean> listBeans, Activity activity) {
        this.listBeans = listBeans;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the passed reference rather than copying it; notifyDataSetChanged then rebinds every
     * tile from the new list.
     */
    public void setData(List<TourismListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tourism_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(listBeans.get(position).getColumn_name());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which is the index into listBeans
                // that the caller looks up.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tourism_title);
        }
    }
}
