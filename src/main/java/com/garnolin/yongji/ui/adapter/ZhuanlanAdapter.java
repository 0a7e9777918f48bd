/*
 * Shows column entries in rows inflated from fragment_zhuanlan_item, each with its created_at
 * value as the time, its tname as the title and its thumb image loaded through Glide. Tapping
 * anywhere on a row opens TestActivity with a list address built from the entry id, titled with
 * tname. setListBeans replaces the backing list and redraws every row.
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
import com.garnolin.yongji.bean.ZhuanlanBean;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.utils.SharedPreferenceUtil;

import java.util.List;

public class ZhuanlanAdapter extends RecyclerView.Adapter<ZhuanlanAdapter.ViewHolder> {

    Activity activity;
    List<ZhuanlanBean> listBeans;
    PartyAdapter.OnItemClickListener onItemClickListener;
    public ZhuanlanAdapter(List<ZhuanlanBean> zhuanlanBeans,Activity activity){
        this.activity=activity;
        listBeans=zhuanlanBeans;
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so it must be called on the main
     * thread.
     */
    public void setListBeans(List<ZhuanlanBean> list){
        listBeans=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.fragment_zhuanlan_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The time is shown as the bean delivers it, with no date formatting, unlike the news and
        // video lists.
        holder.tv_time.setText(listBeans.get(position).getCreated_at());
        holder.tv_title.setText(listBeans.get(position).getTname());
        // Unlike the other lists, no placeholder is set, so the image view stays empty until Glide
        // finishes.
        Glide.with(activity).load(listBeans.get(position).getThumb()).into(holder.imageview);

        // The listener is set on the whole row view and captures this bind's position. A rebind
        // replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceUtil.getContent(v.getContext(), "token", "").toString();
                // The address ends in the entry id, so id 7 gives a query of id=7. The same id is
                // passed again as text through the +"" concatenation.
                TestActivity.loadUrl(v.getContext(), "http://media.example/zhuanlan/list?id="+listBeans.get(position).getId(), listBeans.get(position).getTname(), listBeans.get(position).getId()+"");
            }
        });



    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up tv_title, tv_time and imageview once per inflated row, so a bind does no
         * findViewById calls.
         */
        TextView tv_title,tv_time;
        ImageView imageview;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_time=itemView.findViewById(R.id.tv_time);
            imageview=itemView.findViewById(R.id.imageview);
        }
    }
    public void setOnItemClick(PartyAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
