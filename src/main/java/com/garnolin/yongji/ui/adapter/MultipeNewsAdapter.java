/*
 * Holds a NewsBean list and inflates one of two article layouts by view type: recycle_normal for
 * VIEW_1 and recycle_normal_1 for anything else. getItemViewType returns RecyclerView's default
 * type, 0, for every position, so each item gets the recycle_normal_1 layout.
 */
package com.garnolin.yongji.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.NewsBean;

import java.util.List;

public class MultipeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<NewsBean>list;
    Activity activity;
    private final int VIEW_1 = 1;
    private final int VIEW_2 = 2;

    public MultipeNewsAdapter(List<NewsBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_1){
            View inflate = LayoutInflater.from(activity).inflate(R.layout.recycle_normal, parent, false);
            return new ViewHolder1(inflate);
        }else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.recycle_normal_1, parent, false);
            return new ViewHolder2(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, the only place the list
        // is set.
        return list.size();
    }

    /**
     * Holder with no view fields, created for recycle_normal_1.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        public ViewHolder2(View inflate) {
            super(inflate);
        }
    }


    class ViewHolder1 extends RecyclerView.ViewHolder {
        public ViewHolder1(View inflate) {
            super(inflate);
        }
    }
}
