/*
 * Station grid adapter whose rows are genres: a tap hands the genre id and title to a new
 * AllGenreStationsFragment that MainActivity shows, instead of starting playback.
 */
package com.gallalix.radiostanicebosna.adapter;

import android.content.Context;

import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.fragments.AllGenreStationsFragment;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;

import java.util.List;

public class GenreListAdapter extends StationsListAdapter {

    public GenreListAdapter(Context context, List<CurrentPlayListBean> list) {
        super(context, list);
    }

    //opens the stations of the tapped genre
    @Override
    void onItemClick(int position) {
        // The position comes from the base class click handler and indexes the shared list
        // directly.
        CurrentPlayListBean bean = list.get(position);
        MainActivity.inst.CreateFragment(AllGenreStationsFragment.newInstance(bean.getGenre_id(), bean.getTitle()));
    }
}
