/*
 * Loads one list of recent radio stations from the server and shows it as a two-column grid.
 * onCreateView inflates the layout, sets up the grid and at once calls CallApi, which queues a
 * single GET request. On success the callback rebuilds list_stations from result.data and attaches
 * a fresh StationsListAdapter. On error it only hides the spinner and shows a toast. There is no
 * paging or refresh, so the list is fetched once each time the view is created.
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
import com.gallalix.radiostanicebosna.adapter.StationsListAdapter;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Recent extends Fragment {
    RecyclerView recyclerView;
    /**
     * The list lives on the fragment instance, not the view, and is cleared at the start of each
     * successful response, so a repeated load replaces entries rather than appending them.
     */
    List<CurrentPlayListBean> list_stations = new ArrayList<>();
    StationsListAdapter adapter;
    GridLayoutManager llm;
    ProgressBar progressBar_cyclic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment, container, false);
        recyclerView = v.findViewById(R.id.recycler_pager);
        progressBar_cyclic = v.findViewById(R.id.progressBar_cyclic);
        llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);
        // Must run after progressBar_cyclic is assigned above, because CallApi makes it visible
        // straight away.
        CallApi();
        return v;
    }
    private void CallApi() {
        RequestQueue requestQueue = Constant.getRequestQueue(getActivity());
        progressBar_cyclic.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.RECENT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("looooo", response);
                // The spinner is hidden before parsing, so it goes away even when the body is not
                // valid JSON.
                progressBar_cyclic.setVisibility(View.GONE);
                list_stations.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a body shaped like {"result":{"data":[...]}}. A missing key jumps to
                    // the outer catch, leaving the list cleared and no new adapter set.
                    JSONObject result = jsonObject.getJSONObject("result");
                    JSONArray jsonArray = result.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length();i++) {
                        // The per-item try skips only an entry lacking id, radio_name, radio_image
                        // or radio_url and keeps the rest; for example, 5 entries with one bad
                        // entry give 4 stations.
                        try {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.getString("id");
                            String radio_name = jsonObject1.getString("radio_name");
                            String radio_image = jsonObject1.getString("radio_image");
                            String radio_url = jsonObject1.getString("radio_url");
                            CurrentPlayListBean currentPlayListBean = new CurrentPlayListBean();
                            currentPlayListBean.setImage(radio_image);
                            currentPlayListBean.setLink(radio_url);
                            currentPlayListBean.setTitle(radio_name);
                            currentPlayListBean.setTrack_id(id);
                            list_stations.add(currentPlayListBean);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A new adapter is built on every successful response instead of notifying an
                    // existing one, since onCreateView never creates one.
                    adapter = new StationsListAdapter(getActivity(), list_stations);
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Apidata", "nuuuuuu   "+ error.getMessage());
                progressBar_cyclic.setVisibility(View.GONE);
                Toast.makeText(progressBar_cyclic.getContext(), "No connection", Toast.LENGTH_SHORT).show();
            }
        }){
        };
        // Initial timeout of 0 ms with Volley's default retry count and backoff multiplier; each
        // retry adds timeout × multiplier, so 0 stays 0 on every retry.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(stringRequest);
    }
}
