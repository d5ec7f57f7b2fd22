/*
 * Shows genre categories in a two-column grid and loads them page by page as the user scrolls.
 * onCreateView clears list_stations, requests page 1, installs an EndlessScrollListener and
 * attaches a GenreListAdapter over that same list. Each CallApi response stores total_pages,
 * appends that page's categories to the shared list and notifies the adapter. The scroll listener
 * asks for a further page only while it is within total_pages.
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.adapter.GenreListAdapter;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.gallalix.radiostanicebosna.utils.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_genre extends Fragment {

    RecyclerView recyclerView;
    List<CurrentPlayListBean> list_stations = new ArrayList<>();
    GenreListAdapter adapter;
    GridLayoutManager llm;
    ProgressBar progressBar_cyclic;
    /**
     * Holds the last total_pages value from the server. It is 0 until the first response arrives,
     * so scroll-triggered loads before then are ignored.
     */
    private int total_pages;
    /**
     * Used only for the first request; later page numbers come from the scroll listener, not from
     * this field.
     */
    int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment, container, false);
        recyclerView = v.findViewById(R.id.recycler_pager);
        progressBar_cyclic = v.findViewById(R.id.progressBar_cyclic);
        llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);
        // The field list outlives the view, so clearing it here stops a recreated view from
        // showing page 1 twice.
        list_stations.clear();
        CallApi(page);

        EndlessScrollListener scrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page parameter shadows the field. For example, with total_pages 3, a
                // reported page 2 requests page 3, while a reported page 3 gives p=4, which is
                // skipped.
                int p=page+1;
                if (p<=total_pages){
                    CallApi(p);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The request above is already queued and its response calls adapter.notifyDataSetChanged,
        // so the adapter must be assigned in this method.
        adapter = new GenreListAdapter(getActivity(), list_stations);
        recyclerView.setAdapter(adapter);
        return v;
    }

    private void CallApi(int page) {
        RequestQueue requestQueue = Constant.getRequestQueue(getActivity());
        progressBar_cyclic.setVisibility(View.VISIBLE);
        // The page number is appended with &, so Radio_GENRE_URL must already contain a query
        // string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.Radio_GENRE_URL+"&page="+page, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("looooo", response);
                progressBar_cyclic.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object =jsonObject.getJSONObject("result");
                    // Overwritten on every page, so the limit follows the latest response.
                    total_pages =object.getInt("total_pages");
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Items are appended without clearing, so the list grows by one page per
                    // response. An entry missing category_name, category_image or cid is skipped
                    // on its own.
                    for (int i = 0; i < jsonArray.length();i++) {
                        try {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String category_name = jsonObject1.getString("category_name");
                            String category_image = jsonObject1.getString("category_image");
                            String cid = jsonObject1.getString("cid");
                            CurrentPlayListBean currentPlayListBean = new CurrentPlayListBean();
                            currentPlayListBean.setImage(category_image);
                            currentPlayListBean.setTitle(category_name);
                            currentPlayListBean.setGenre_id(cid);

                            list_stations.add(currentPlayListBean);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                  adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Apidata", "nuuuuuu");
                progressBar_cyclic.setVisibility(View.GONE);
                Toast.makeText(progressBar_cyclic.getContext(), "No connection", Toast.LENGTH_SHORT).show();
            }
        }){
        };
        // The 0 ms starting timeout stays 0 across retries, because each retry adds timeout ×
        // backoff multiplier.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(stringRequest);
    }
}
