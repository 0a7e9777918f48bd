/*
 * Feeds a RecyclerView one row per AdmonitionBean in the list given at construction, each row
 * inflated from the same layout.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.AdmonitionBean;

import java.util.List;

public class AdmonitionAdapter extends RecyclerView.Adapter<AdmonitionAdapter.ViewHolder> {
    Activity activity;
    List<AdmonitionBean> list;
    OnItemClickListener onItemClickListener;

    /**
     * The list is held by reference, so the row count follows later changes to it once the adapter
     * is notified.
     */
    public AdmonitionAdapter(List<AdmonitionBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it here.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_admonition, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback receiving the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
