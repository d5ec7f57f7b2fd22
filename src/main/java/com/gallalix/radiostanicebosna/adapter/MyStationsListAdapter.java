/*
 * List adapter for saved stations: tapping a row plays it with the whole saved list as the
 * playlist, and the delete icon asks for confirmation before removing the row. delete is an
 * overridable hook and delete_message holds the dialog text, so a subclass can reuse these rows
 * and this dialog for other items.
 */
package com.gallalix.radiostanicebosna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.Preferences.MyStations_Preference;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class MyStationsListAdapter extends RecyclerView.Adapter<MyStationsListAdapter.ViewHolder> {

    Context context;
    List<CurrentPlayListBean> list;
    /**
     * Message resource shown in the confirmation dialog; subclasses replace it in their
     * constructor.
     */
    int delete_message = R.string.delete_station;

    public MyStationsListAdapter(Context context, List<CurrentPlayListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linear_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_station_name.setText(list.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The list is copied so later deletions here do not change the playlist already handed
            // to MainActivity; getAdapterPosition gives the row's current index after earlier
            // removals have shifted it.
            MainActivity.inst.SetList(new ArrayList<>(list), holder.getAdapterPosition());
            MainActivity.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        holder.iv_delete.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle(R.string.delete_confirm)
                .setMessage(delete_message)
                .setPositiveButton(R.string.delete_yes, (dialog, which) -> delete(holder.getAdapterPosition()))
                .setNegativeButton(R.string.delete_no, null)
                .show());
    }

    void delete(int position) {
        // The store entry is removed first, while list.get(position) still returns the confirmed
        // item.
        MyStations_Preference.getInstance(context).removeStation(context, list.get(position));
        list.remove(position);
        // Only this row is animated out and the rows after it shift up by one, so deleting index 2
        // of 5 leaves 4 rows.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_station_name;
        ImageView iv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            tv_station_name = itemView.findViewById(R.id.tv_station_name);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
