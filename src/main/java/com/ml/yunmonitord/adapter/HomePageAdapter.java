/*
 * Supplies the home screen's fragments to a ViewPager through FragmentPagerAdapter, taking the
 * page count from the list.
 */
package com.ml.yunmonitord.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ml.yunmonitord.ui.baseui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home screen, one fragment per bottom tab, in list order.
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> list = new ArrayList<>();

    public HomePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<BaseFragment> list) {
        // A null list becomes an empty one, so getCount never fails.
        this.list = list == null ? new ArrayList<BaseFragment>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it has no fragment for that position yet,
        // and reuses that fragment after that.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
