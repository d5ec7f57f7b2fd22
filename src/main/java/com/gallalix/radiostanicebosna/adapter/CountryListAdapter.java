/*
 * Station grid adapter whose rows are cities: a tap opens that city's station list in MainActivity
 * instead of playing, reusing the row binding from StationsListAdapter.
 */
package com.gallalix.radiostanicebosna.adapter;

import android.content.Context;

import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.fragments.AllCountryStationsFragment;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;

import java.util.List;

public class CountryListAdapter extends StationsListAdapter {

    public CountryListAdapter(Context context, List<CurrentPlayListBean> list) {
        super(context, list);
    }

    //opens the stations of the tapped city
    @Override
    void onItemClick(int position) {
        CurrentPlayListBean bean = list.get(position);
        // The row's genre_id value is passed as the id of the city whose stations are listed.
        MainActivity.inst.CreateFragment(AllCountryStationsFragment.newInstance(bean.getGenre_id(), bean.getTitle()));
    }
}
