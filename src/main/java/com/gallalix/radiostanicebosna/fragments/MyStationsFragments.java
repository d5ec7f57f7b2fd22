/*
 * Shows the user's own stations, read from MyStations_Preference, and lets the user add new ones.
 * onCreateView binds the views, makes the back button pop the fragment back stack and the add
 * button open ShowDialoge, then fills the list with SetList. ShowDialoge saves a name and stream
 * URL as a CurrentPlayListBean and calls SetList again, so the list is always reloaded from the
 * store rather than edited in memory. SetList either shows the empty-state layout relative or
 * hides it and attaches a fresh adapter.
 */
package com.gallalix.radiostanicebosna.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.Preferences.MyStations_Preference;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.adapter.MyStationsListAdapter;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;

import java.util.ArrayList;
import java.util.List;

public class MyStationsFragments extends Fragment {
    RecyclerView recyclerView;
    ImageView iv_add, iv_back;
    RelativeLayout relative;
    List<CurrentPlayListBean> list_stations ;
    LinearLayoutManager linearLayoutManager;
    MyStationsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_stations_fragments, container, false);

        recyclerView = v.findViewById(R.id.recycler_pager);
        relative = v.findViewById(R.id.relative);
        iv_add = v.findViewById(R.id.iv_add);
        iv_back = v.findViewById(R.id.iv_back);
        // This empty list is a placeholder; SetList replaces it with the stored stations.
        list_stations = new ArrayList<>();

        //click on back button
        iv_back.setOnClickListener(view -> getActivity().getSupportFragmentManager().popBackStack());
//click on add button
        iv_add.setOnClickListener(view -> {
            ShowDialoge();
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        SetList();
        return v;
    }
    public void ShowDialoge() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the dialog; a successful save is what dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.my_stations);
        TextView tv_save = dialog.findViewById(R.id.tv_save);
        EditText et_station_name = dialog.findViewById(R.id.et_station_name);
        EditText et_stream_url = dialog.findViewById(R.id.et_stream_url);
        tv_save.setOnClickListener(view -> {
            // Both fields must be non-empty; otherwise the tap does nothing and the dialog stays
            // open with the entered text.
            if (!et_station_name.getText().toString().isEmpty() && !et_stream_url.getText().toString().isEmpty()){
                CurrentPlayListBean bean= new CurrentPlayListBean();
                bean.setTitle(et_station_name.getText().toString());
                bean.setLink(et_stream_url.getText().toString());
                // The station must be stored before SetList runs, because SetList reads the list
                // back from the preference store.
                MyStations_Preference.getInstance(getActivity()).addStation(getActivity(), bean);
                SetList();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void SetList() {
        list_stations= MyStations_Preference.getInstance(getActivity()).getStations(getActivity());
        // A null result and an empty list are handled the same way: the empty-state layout is
        // shown and the adapter is left unchanged.
        if (list_stations == null){
            relative.setVisibility(View.VISIBLE);
        }else if (list_stations.isEmpty()){
            relative.setVisibility(View.VISIBLE);
        }else {
            relative.setVisibility(View.GONE);
            // A new adapter is built on every call with the freshly loaded list instead of
            // updating the old one.
            adapter = new MyStationsListAdapter(getActivity(), list_stations);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
