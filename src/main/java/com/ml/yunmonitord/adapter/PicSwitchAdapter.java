/*
 * Pages through a list of prebuilt views, adding the view for a position to the pager's container
 * when that page is created and removing it when the page is destroyed. Each page is keyed by the
 * view object itself.
 */
package com.ml.yunmonitord.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PicSwitchAdapter extends PagerAdapter {
    public List<View> mList = new ArrayList<>();

    public PicSwitchAdapter(List<View> mList){
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container,int position){
        View view = mList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == o;
    }

}
