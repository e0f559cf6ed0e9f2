/*
 * Generic holder that inflates an item layout, remembers the view type it was created for, and
 * caches child views by ID so repeated lookups skip findViewById.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//通用的Holder
public class SmipleViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    /**
     * Maps a view ID to its child view and is filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    //保存的每一个itemview的类型,RecycleView会自动回收一部分去复用
    private int viewType;

    public View getConvertView() {
        return mConvertView;
    }

    public int getViewType() {
        return viewType;
    }

    public SmipleViewHolder(Context context, View itemView, ViewGroup parent,int viewType) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
        this.viewType = viewType;
    }

    /**
     * The first call for an ID searches the item view and stores the result, and later calls
     * return the stored view. An ID that is not found stores null and is searched again on the
     * next call. The cast is unchecked, so a wrong target type fails where the caller assigns the
     * result.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    //创建ViewHolder
    public static SmipleViewHolder getHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        SmipleViewHolder holder = new SmipleViewHolder(context, itemView, parent,viewType);//viewType,后面可以根据子item类型不同处理不同类型布局
        return holder;
    }
}
