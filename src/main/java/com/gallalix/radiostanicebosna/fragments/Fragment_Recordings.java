/*
 * Shows the files in the app's recordings folder as a vertical list. onCreateView inflates the
 * layout, gives the RecyclerView a LinearLayoutManager and calls SetList. SetList rebuilds list1
 * from the folder's files and attaches a RecordingListAdapter only when at least one file was
 * found.
 */
package com.gallalix.radiostanicebosna.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.adapter.RecordingListAdapter;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;

import java.io.File;
import java.util.ArrayList;

public class Fragment_Recordings extends Fragment {

    public RecyclerView lv_recording;
    private ArrayList<CurrentPlayListBean> list1 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment, container, false);
        lv_recording = v.findViewById(R.id.recycler_pager);
        lv_recording.setLayoutManager(new LinearLayoutManager(getActivity()));
        SetList();
        return v;
    }

    public void SetList() {
        try {
            // Clearing first keeps a repeated SetList call from adding the same files twice.
            list1.clear();
            File file;
            // On Android Q and later the folder sits under the app-specific external music
            // directory; older releases use Constant.DOWNLOAD_PATH followed by the app name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String directory = getActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.app_name);
                file = new File(directory);
            } else {
                file = new File(Constant.DOWNLOAD_PATH + getResources().getString(R.string.app_name));
            }
            Log.d("directory", file.getName());
            // listFiles returns null when the path is not a readable directory, which the null
            // check below handles.
            File[] listFile = file.listFiles();
            if (listFile != null) {
                for (File file1 : listFile) {
                    // Subdirectories are skipped, so only plain files become list entries.
                    if (file1.isFile()) {
                        CurrentPlayListBean bean = new CurrentPlayListBean();
                        bean.setLink(file1.getAbsolutePath());
                        bean.setTitle(file1.getName());
                        bean.setImage("tyr.png");
                        // Inserting at index 0 puts the entries in the reverse of the order
                        // listFiles returned, e.g. files a, b, c appear as c, b, a.
                        list1.add(0, bean);
                    }
                }
            }
            // With no files, no new adapter is set, so whatever adapter was attached before stays
            // in place.
            if (list1 != null && !list1.isEmpty()) {
                RecordingListAdapter adapter = new RecordingListAdapter(getActivity(), list1);
                lv_recording.setAdapter(adapter);
            }
        } catch (Exception ignored) {
        }
    }
}
