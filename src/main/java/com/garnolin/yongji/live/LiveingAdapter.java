/*
 * Shows chat rows with two layouts: rows typed "message" get an avatar, nickname and text, and any
 * other type gets a centred welcome line built from the nickname. getItemViewType maps each row's
 * type to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it by checking the holder's class.
 */
package com.garnolin.yongji.live;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so LiveActivity's appends show after notifyDataSetChanged.
     */
    List<LiveMessage> list;
    Activity activity;
    /**
     * View type that getItemViewType returns for "message" rows.
     */
    private final int LEFT = 1;


    public LiveingAdapter(List<LiveMessage> messages, Activity activity) {
        list = messages;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LEFT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_live_left, parent, false);
            return new LeftViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.recycle_live_middle, parent, false);
            return new MiddlerViewHolder(view);
        }
    }

    /**
     * Replaces the reference and re-binds every row; there is no diffing, so each new message
     * rebinds the whole list.
     */
    public void setList(List<LiveMessage> messages) {
        list = messages;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LeftViewHolder) {
            Log.e("onBindViewHolder", "LeftViewHolder");
            ((LeftViewHolder) holder).content.setText(list.get(position).getMessage());
            ((LeftViewHolder) holder).name.setText(list.get(position).getNickname());

            // Glide shows the app logo until the avatar loads.
            Glide.with(activity).load(list.get(position).getHeadImg()).placeholder(R.mipmap.logo).into(((LeftViewHolder) holder).head);
        } else if (holder instanceof MiddlerViewHolder) {
            ((MiddlerViewHolder) holder).content.setText("欢迎" + list.get(position).getNickname() + "加入本场直播");
            Log.e("onBindViewHolder", "MiddlerViewHolder");
        }
        Log.e("onBindViewHolder", "MiddlerViewHolder");
    }

    @Override
    public int getItemViewType(int position) {
        // Each row needs a non-null type. The match is exact and case-sensitive, so a type of
        // "Message" gets the middle layout.
        if (list.get(position).getType().equals("message")) {
            return LEFT;  //左侧View
        } else {
            return 0;  //中间View
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for "message" rows; it looks up its three views once, so binding does not search the
     * view tree again.
     */
    class LeftViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView name;
        CircleImageView head;

        public LeftViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Holder for join rows; only the content text is used.
     */
    class MiddlerViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public MiddlerViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }
}
