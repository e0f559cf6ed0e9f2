/*
 * Base for the app's RecyclerView lists. Subclasses supply a layout per view type and bind rows by
 * position, while this class holds the row list, the item count and the listener field that
 * subclasses call on taps.
 */
package com.ml.yunmonitord.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of T, each row built from getLayoutId(viewType) and filled by
 * setBindViewHolder; clicks go to a listener of type L.
 */
public abstract class BaseAdapter<T, L> extends RecyclerView.Adapter<SmipleViewHolder> {

    protected List<T> list;
    protected L listener;

    /**
     * Shows the given rows (kept by reference).
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SmipleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is also handed to the holder, so subclasses can read it back through
        // holder.getViewType().
        return SmipleViewHolder.getHolder(parent.getContext(), parent, getLayoutId(viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SmipleViewHolder holder, int position) {
        setBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Called on every bind; subclasses read list and listener directly.
     */
    protected abstract void setBindViewHolder(SmipleViewHolder holder, int position);

    public abstract int getLayoutId(int viewType);
}
