/*
 * Shows one image per DajiaBean, loaded with Glide, and opens a bean's link in TestActivity when
 * its image is tapped. The list comes only from the constructor and is held by reference.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.DajiaBean;
import com.garnolin.yongji.ui.activity.TestActivity;

import java.util.List;

public class DajiaAdapter extends RecyclerView.Adapter<DajiaAdapter.ViewHolder> {

    Activity activity;
    List<DajiaBean> list;

    public DajiaAdapter(Activity activity, List<DajiaBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_dajia_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // xinwen_moren is shown while the thumbnail loads.
        Glide.with(activity)
                .load(list.get(position).getThumb())
                .placeholder(R.drawable.xinwen_moren)
                .into(holder.icon);

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read at tap time from the list at the bound position, and beans with
                // a null or empty link ignore the tap.
                String link_url = list.get(position).getLink_url();
                if (TextUtils.isEmpty(link_url)) {
                    return;
                }
                // Every item passes the same fixed title string and null as the last argument.
                TestActivity.loadUrl(activity, link_url, "举报专区", null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of being read.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // iv_dajia is the only view the row layout needs to provide.
            icon = itemView.findViewById(R.id.iv_dajia);
        }
    }
}
