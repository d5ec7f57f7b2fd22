/*
 * Grid adapter for station lists: each row shows a title and a Glide-loaded logo, and a tap goes
 * through onItemClick, which by default plays the station. CountryListAdapter and GenreListAdapter
 * override onItemClick to open a sub-list instead, so the binding here serves all three.
 */
package com.gallalix.radiostanicebosna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class StationsListAdapter extends RecyclerView.Adapter<StationsListAdapter.ViewHolder> {

    Context context;
    List<CurrentPlayListBean> list;

    public StationsListAdapter(Context context, List<CurrentPlayListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CurrentPlayListBean bean = list.get(position);
        holder.tv_station_name.setText(bean.getTitle());
        // Glide shows the grey app icon until the station image has loaded.
        Glide.with(context).load(bean.getImage()).placeholder(R.drawable.app_icon_grey).into(holder.iv_station);
        // The position is read at tap time, so the index stays correct if rows were inserted or
        // removed after binding.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    //plays the tapped station with the whole list as the playlist
    void onItemClick(int position) {
        // Copies the list so the playlist MainActivity keeps is not changed by later updates to
        // this adapter's list; position picks the starting station.
        MainActivity.inst.SetList(new ArrayList<>(list), position);
        MainActivity.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_station;
        TextView tv_station_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_station = itemView.findViewById(R.id.iv_station);
            tv_station_name = itemView.findViewById(R.id.tv_station_name);
        }
    }
}
