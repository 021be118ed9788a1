/*
 * Pages a caller-supplied list of fragments in list order; the page count and the page at each
 * position come straight from that list.
 */
package com.eltevio.dgc.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments in order.
 */
public class ChannelFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments;

    public ChannelFragmentAdapter(FragmentManager manager, List<T> fragments) {
        super(manager);
        // Kept by reference, not copied, so later changes to the caller's list change what the
        // pager reports.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
