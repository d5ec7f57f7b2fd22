/*
 * Lets the user search stations by name and shows matches in a two-column grid. onCreateView wires
 * a back button that pops the fragment back stack and an editor action on the search field.
 * Pressing the keyboard's search action empties the current results and calls CallApi with the
 * trimmed text. CallApi sends a GET with the URL-encoded query and fills list_stations from
 * result.data when status is "success"; otherwise it shows the no-data panel, and network errors
 * only toast. One adapter over list_stations is created once and notified after each change.
 */
package com.gallalix.radiostanicebosna.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class SearchStationsFragment extends Fragment {
    RecyclerView recyclerView;
    List<CurrentPlayListBean> list_stations = new ArrayList<>();
    StationsListAdapter adapter;
    GridLayoutManager llm;
    ProgressBar progressBar_cyclic;
    ImageView iv_back;
    TextView tv_title, tv_no_data;
    String text_name;
    /**
     * Panel holding tv_no_data. It is shown for a non-success status or an unparsable body and
     * hidden after a successful search.
     */
    RelativeLayout relative;

    public static SearchStationsFragment newInstance() {
        return new SearchStationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_stations, container, false);
        recyclerView = view.findViewById(R.id.recycler_pager);
        progressBar_cyclic = view.findViewById(R.id.progressBar_cyclic);
        relative = view.findViewById(R.id.relative);
        iv_back = view.findViewById(R.id.iv_back);
        tv_title = view.findViewById(R.id.tv_title);
        EditText search_text = view.findViewById(R.id.search_text);
        // Stays hidden until a search starts, since nothing is loaded when the screen opens.
        progressBar_cyclic.setVisibility(View.GONE);
        // The no-data text view is looked up by the tv_no_connection id.
        tv_no_data = view.findViewById(R.id.tv_no_connection);
        iv_back.setOnClickListener(view1 -> getActivity().getSupportFragmentManager().popBackStack());
        llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);

        search_text.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; other actions return false, so the field
            // keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Clearing and notifying before the request makes the previous results vanish at
                // once instead of waiting for the response.
                list_stations.clear();
                adapter.notifyDataSetChanged();
                // trim drops surrounding spaces, so "  jazz " is sent as "jazz"; an empty string
                // is still sent.
                CallApi(search_text.getText().toString().trim());
                return true;
            }
            return false;
        });
        // Created after the listener is registered but before any search can be typed, so the
        // listener finds adapter already set.
        adapter = new StationsListAdapter(getActivity(), list_stations);
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void CallApi(String query) {
        RequestQueue requestQueue = Constant.getRequestQueue(getActivity());
        progressBar_cyclic.setVisibility(View.VISIBLE);
        // Uri.encode escapes spaces and reserved characters, so a query of "radio 1" is appended
        // to SEARCH_URL as radio%201.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.SEARCH_URL + Uri.encode(query), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("looooo", response);
                progressBar_cyclic.setVisibility(View.GONE);
                // Cleared again here so that, when two searches overlap, whichever response
                // arrives last replaces the grid instead of adding to it.
                list_stations.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Any status other than the exact string success shows the no-data panel over
                    // an empty list.
                    if (status.equals("success")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Search items carry no id, so only name, image and stream URL are
                                // set. An entry missing one of these is skipped.
                                String radio_name = jsonObject1.getString("radio_name");
                                String radio_image = jsonObject1.getString("radio_image");
                                String radio_url = jsonObject1.getString("radio_url");
                                CurrentPlayListBean currentPlayListBean = new CurrentPlayListBean();
                                currentPlayListBean.setImage(radio_image);
                                currentPlayListBean.setLink(radio_url);
                                currentPlayListBean.setTitle(radio_name);

                                list_stations.add(currentPlayListBean);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Hidden even when data is empty, so an empty success shows a blank grid
                        // rather than the message.
                        relative.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();

                    } else {
                        relative.setVisibility(View.VISIBLE);
                        tv_no_data.setText("No Data Found");
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Invalid JSON or a missing status, result or data lands here with the list
                    // already cleared, showing the same message as a failed status.
                    e.printStackTrace();
                    relative.setVisibility(View.VISIBLE);
                    tv_no_data.setText("No Data Found");
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The network error path leaves the no-data panel as it was; it only hides the
                // spinner and shows a toast.
                Log.d("Apidata", "nuuuuuu");
                progressBar_cyclic.setVisibility(View.GONE);
                Toast.makeText(progressBar_cyclic.getContext(), "No connection", Toast.LENGTH_SHORT).show();
            }
        }) {
        };
        // The 0 ms initial timeout stays 0 on retries, since each retry adds timeout × backoff
        // multiplier.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(stringRequest);
    }
}
