/*
 * Shows the radio stations of one genre in a two-column grid and loads them from the genre
 * endpoint a page at a time. The genre id and title travel in the arguments Bundle: newInstance
 * writes them and onCreate reads them. onCreateView requests page 1 and installs a scroll listener
 * that requests the next page while it does not exceed total_pages. Each reply with status
 * "success" adds its stations to list_stations, the list the adapter displays. Any other status
 * shows the no-data panel, and a network failure shows a toast.
 */
package com.gallalix.radiostanicebosna.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.adapter.StationsListAdapter;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.gallalix.radiostanicebosna.utils.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllGenreStationsFragment extends Fragment {


    /**
     * Keys must match between newInstance and onCreate.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_TITLE = "title";

    private String mId;
    private String mTitle;

    ImageView iv_back;
    ProgressBar progressBar_cyclic;
    RelativeLayout relative;
    TextView tv_no_data,tv_title;
    /**
     * 0 until a successful reply sets it, so scrolling before the first reply requests nothing
     * more.
     */
    private int total_pages;

    StationsListAdapter adapter;
    /**
     * Shared with the adapter and added to by every reply. Only onCreateView clears it.
     */
    List<CurrentPlayListBean> list_stations = new ArrayList<>();
    RecyclerView recyclerView;

    /**
     * Always 1 here. Later pages are numbered by the scroll listener instead.
     */
    int page=1;

    GridLayoutManager llm;

    public AllGenreStationsFragment() {

    }


    /**
     * Keeps the id and title in the arguments so they survive the system recreating the fragment.
     */
    public static AllGenreStationsFragment newInstance(String id, String title) {
        AllGenreStationsFragment fragment = new AllGenreStationsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString(ARG_ID);
            mTitle = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_stations, container, false);

        recyclerView = view.findViewById(R.id.recycler_pager);
        progressBar_cyclic=view.findViewById(R.id.progressBar_cyclic);
        relative=view.findViewById(R.id.relative);
        iv_back=view.findViewById(R.id.iv_back);
        tv_title=view.findViewById(R.id.tv_title);

        tv_no_data=view.findViewById(R.id.tv_no_connection);

        // Shows null text if no arguments were supplied.
        tv_title.setText(mTitle);

        iv_back.setOnClickListener(v -> {

            // Pops whatever entry is on top of the back stack, which assumes this fragment was
            // pushed onto it.
            getActivity().getSupportFragmentManager().popBackStack();


        });


         llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);


        // Prevents a second copy of page 1 when the view is recreated while the fragment instance,
        // and so this list, is kept.
        list_stations.clear();
        // Volley delivers the reply asynchronously on the main thread after onCreateView returns,
        // so the adapter below is set before the callback uses it.
        CallApi(page);

        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {

                // Example: if the listener reports current_page 1 and total_pages is 1, page 2 is
                // not requested.
                int next_page=current_page+1;

                if (next_page<=total_pages) {

                    CallApi(next_page);

                }


            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);


        adapter = new StationsListAdapter(getActivity(), list_stations);
        recyclerView.setAdapter(adapter);



        return view;
    }


    private void CallApi(int page) {

        RequestQueue requestQueue = Constant.getRequestQueue(getActivity());

        progressBar_cyclic.setVisibility(View.VISIBLE);
        // The genre id is joined directly to the base URL. With mId "12" and page 1 the URL ends
        // in "12&page=1".
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET,
                Constant.Radio_GENRE_STATIONS_URL + mId + "&page=" + page,
                response -> {
                    Log.e("looooo",response);
                    // The spinner is hidden before parsing, so a malformed body does not leave it
                    // spinning.
                    progressBar_cyclic.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String status = jsonObject.getString("status");

                        // Any other status keeps the existing entries and shows the "No Data
                        // Found" panel.
                        if (status.equals("success")){
                            JSONObject result=jsonObject.getJSONObject("result");


                            total_pages=result.getInt("total_pages");

                            JSONArray data=result.getJSONArray("data");

                            for (int i = 0; i < data.length(); i++) {
                                // An entry that lacks radio_name, radio_image or radio_url is
                                // skipped here without aborting the loop.
                                try {
                                    JSONObject obj = data.getJSONObject(i);


                                    String title = obj.getString("radio_name");
                                    String image = obj.getString("radio_image");
                                    String url = obj.getString("radio_url");

                                    CurrentPlayListBean currentPlayListBean = new CurrentPlayListBean();
                                    currentPlayListBean.setImage(image);
                                    currentPlayListBean.setLink(url);
                                    currentPlayListBean.setTitle(title);


                                    list_stations.add(currentPlayListBean);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Also reached with an empty data array, which hides the panel over an
                            // empty grid.
                            relative.setVisibility(View.GONE);

                        }else {

                            relative.setVisibility(View.VISIBLE);
                            tv_no_data.setText("No Data Found");

                        }
                        // Reached in both status branches, but not when the outer parse fails.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    Log.d("Apidata", "nuuuuuu");
                    progressBar_cyclic.setVisibility(View.GONE);
                    Toast.makeText(progressBar_cyclic.getContext(), "No connection", Toast.LENGTH_SHORT).show();
                }
        )
        {
        };
        // Initial timeout 0 ms, with Volley's default maximum retries and backoff multiplier.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
