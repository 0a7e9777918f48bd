/*
 * Binds a caller-owned list of image paths into RecyclerView tiles. Each tile loads its path with
 * Glide and shows a delete mark that reports onDeleteClick with the bound position. A path ending
 * in "defaultImage.png" marks the add tile instead: its delete mark is hidden and taps on its
 * image go to onAddClick. setData swaps the list and rebinds every tile.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;

import java.util.List;

/**
 * Grid of picked image paths, each with a delete mark. The placeholder tile (the file
 * UploadCameraActivity saves as defaultImage.png) has no delete mark and reports onAddClick.
 */
public class ImageDisplayAdapter extends RecyclerView.Adapter<ImageDisplayAdapter.ViewHolder> {

    List<String> list;
    Activity activity;
    OnItemClickListener onItemClickListener;

    public ImageDisplayAdapter(List<String> list, Activity activity, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the passed reference, not a copy, so the adapter always reads the caller's current
     * list; notifyDataSetChanged makes every visible tile rebind from it.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item's layout params are resolved against it, while
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_display, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the name's ending is checked, so any path ending with "defaultImage.png" counts as
        // the add tile.
        boolean isAdd = list.get(position).endsWith("defaultImage.png");
        Glide.with(activity).load(list.get(position)).into(holder.image);
        holder.delete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        // Setting null on ordinary tiles clears a listener left behind when a recycled view last
        // showed the add tile; without it, tapping a normal image could report onAddClick.
        holder.image.setOnClickListener(isAdd ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onAddClick(position);
            }
        } : null);
        // The delete listener is set on every tile, but on the add tile the mark is GONE and so
        // never receives a tap.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this tile was bound, not a value read at tap
                // time.
                onItemClickListener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.display_image);
            delete = itemView.findViewById(R.id.display_delete);
        }
    }

    public interface OnItemClickListener {
        void onDeleteClick(int position);

        void onAddClick(int position);
    }
}
