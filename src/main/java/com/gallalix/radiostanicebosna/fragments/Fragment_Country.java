/*
 * Lists the entries returned by the country endpoint in a two-column grid and adds one page at a
 * time as the user scrolls. onCreateView requests page 1 and installs a scroll listener that
 * requests the next page while it does not exceed total_pages, which each reply refreshes. Each
 * reply's data entries become CurrentPlayListBean objects holding a title, an image and a
 * genre_id, and they are added to list_stations, which the CountryListAdapter displays. No status
 * field is checked and there is no empty-state panel; a failed request only shows a toast.
 */
package com.gallalix.radiostanicebosna.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.adapter.CountryListAdapter;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.gallalix.radiostanicebosna.utils.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Country extends Fragment {
    CountryListAdapter adapter;
    /**
     * Backing list of the adapter. It is cleared in onCreateView and added to by each reply.
     */
    List<CurrentPlayListBean> list_stations = new ArrayList<>();
    RecyclerView recyclerView;

    int page=1;

    GridLayoutManager llm;

    /**
     * 0 until the first reply, so scrolling before then sends no further request.
     */
    private int total_pages;

    ProgressBar progressBar_cyclic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment, container, false);

        recyclerView = view.findViewById(R.id.recycler_pager);
        progressBar_cyclic=view.findViewById(R.id.progressBar_cyclic);

         llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);


        // The field outlives the view, so clearing it avoids showing page 1 twice when the view is
        // rebuilt.
        list_stations.clear();
        // The reply arrives later on the main thread, after the adapter below has been created and
        // set.
        CallApi(page);

        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {

                // Example: with total_pages 4, reaching current_page 4 gives next_page 5, which is
                // skipped.
                int next_page=current_page+1;

                if (next_page<=total_pages) {

                    CallApi(next_page);

                }


            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);


        adapter = new CountryListAdapter(getActivity(), list_stations);
        recyclerView.setAdapter(adapter);



        return view;
    }


    private void CallApi(int page) {

        RequestQueue requestQueue = Constant.getRequestQueue(getActivity());

        progressBar_cyclic.setVisibility(View.VISIBLE);
        // Only the page parameter varies. Page 3 adds "&page=3" to the fixed base URL.
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET,
                Constant.COUNTRY_API_URL + "&page=" + page,
                response -> {
                    Log.e("looooo",response);
                    // Hidden before parsing so it stops even when parsing fails.
                    progressBar_cyclic.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A body with no result object throws here, and the outer catch leaves the
                        // list unchanged without a refresh.
                        JSONObject result=jsonObject.getJSONObject("result");


                         total_pages=result.getInt("total_pages");

                        JSONArray data=result.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            try {
                                JSONObject obj = data.getJSONObject(i);

                                // These entries use the genre_* keys. An entry that lacks any of
                                // them is skipped by the inner catch.
                                String title = obj.getString("genre_name");
                                String image = obj.getString("genre_image");
                                String genre_id = obj.getString("genre_id");


                                CurrentPlayListBean currentPlayListBean = new CurrentPlayListBean();
                                currentPlayListBean.setImage(image);
                                currentPlayListBean.setTitle(title);
                                // No link is set on these beans; they carry genre_id instead.
                                currentPlayListBean.setGenre_id(genre_id);


                                list_stations.add(currentPlayListBean);



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        // Runs only when the outer parse succeeds, even if data was empty.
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
        // Initial timeout 0 ms with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


}
