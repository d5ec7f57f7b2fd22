/*
 * Shows the saved favourite stations in a two-column grid, read from FavouritePreference instead
 * of the network. onCreateView sets up the grid and calls CallApi once, so the grid shows the
 * favourites as they were when the view was created. A null or empty result shows the
 * no-favourites panel; otherwise a new StationsListAdapter is attached over the returned list.
 */
package com.gallalix.radiostanicebosna.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.Preferences.FavouritePreference;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.adapter.StationsListAdapter;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Favourite extends Fragment {

    StationsListAdapter adapter;
    /**
     * Replaced wholesale by CallApi with whatever FavouritePreference returns, which may be null.
     */
    List<CurrentPlayListBean> list_stations = new ArrayList<>();
    RecyclerView recyclerView;


    GridLayoutManager llm;

    RelativeLayout relative;

    TextView tv_nofav;
    ProgressBar progressBar_cyclic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment, container, false);

        recyclerView = view.findViewById(R.id.recycler_pager);
        progressBar_cyclic=view.findViewById(R.id.progressBar_cyclic);

        tv_nofav=view.findViewById(R.id.tv_no_connection);

        relative=view.findViewById(R.id.relative);


        llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);

        // The grid is only rebuilt when the view is recreated, so favourites changed elsewhere do
        // not appear until then.
        CallApi();


        return view;
    }

    private void CallApi() {


        // Nothing loads asynchronously, so the spinner is hidden at once.
        progressBar_cyclic.setVisibility(View.GONE);

        list_stations=new ArrayList<>();
        list_stations.clear();


        list_stations = FavouritePreference.getInstance(getActivity()).getFavourites(getActivity());


        // Null and empty both show the same message, and in both cases no adapter is attached to
        // the grid.
        if (list_stations==null){

            relative.setVisibility(View.VISIBLE);
            tv_nofav.setText(getResources().getString(R.string.no_favorites));

        }else {

            if (list_stations.isEmpty()){

                relative.setVisibility(View.VISIBLE);
                tv_nofav.setText(getResources().getString(R.string.no_favorites));

            }else {
                relative.setVisibility(View.GONE);
                // The adapter is created only when at least one favourite exists.
                adapter = new StationsListAdapter(getActivity(), list_stations);
                recyclerView.setAdapter(adapter);

                adapter.notifyDataSetChanged();


            }

        }

    }




}
