/*
 * Uses the same rows and confirmation dialog as the saved stations list, but a confirmed delete
 * removes the recording's file from storage instead of a saved-station entry.
 */
package com.gallalix.radiostanicebosna.adapter;

import android.content.Context;

import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;

import java.io.File;
import java.util.List;

public class RecordingListAdapter extends MyStationsListAdapter {

    public RecordingListAdapter(Context context, List<CurrentPlayListBean> list) {
        super(context, list);
        // Replaces the dialog message set by the parent constructor.
        delete_message = R.string.delete_text;
    }

    //a recording's link is its file
    @Override
    void delete(int position) {
        new File(list.get(position).getLink()).delete();
        list.remove(position);
        notifyItemRemoved(position);
    }
}
