/*
 * Binds a list of face records into grid cells, each showing an image loaded from the record's
 * face data URL along with its name and description. Cell views are inflated once and then reused
 * through a holder stored as the view tag. refresh swaps the whole list and redraws the grid.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.Face2Channel;
import com.ml.yunmonitord.model.FacePicBean;
import com.ml.yunmonitord.util.GlideUtils;

import java.util.List;

public class FaceGridViewAdapter extends android.widget.BaseAdapter {

    LayoutInflater mLayoutInflater;

    List<FacePicBean.FaceResultsBean> mList;

    Context mContext;

    private ButtonInterface buttonInterface;

    public interface ButtonInterface {
        public void onclick(int devicePosition, Face2Channel userPosition, int delPoition);

        public void selsectChange();
    }

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }


    public FaceGridViewAdapter(Context mContext, List<FacePicBean.FaceResultsBean> list) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = list;
        // Each load shows the placeholder while it runs and bypasses both Glide's memory cache and
        // disk cache, so every bind fetches the image again. A load gives up after 2000 ms.
        options = new RequestOptions().placeholder(R.mipmap.icon_no_data_base).fitCenter().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(2000);
    }

    RequestOptions options;


    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells and getView is never reached
        // with a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot rather than a record.
        return mList == null ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new cell is inflated and its three child views are looked up once. A recycled cell
        // reads the holder back from its tag, so the tag must be set here.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_facelib_info2, viewGroup, false);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.item_facelib_info2_iv);
            holder.name = view.findViewById(R.id.item_facelib_info2_tv1);
            holder.decribe = view.findViewById(R.id.item_facelib_info2_tv2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideUtils.loadImage(mContext, mList.get(i).getFaceDataUrl(), options, holder.imageView);
        holder.name.setText(mList.get(i).getName());
        holder.decribe.setText(mList.get(i).getDescribe());
        return view;
    }

    /**
     * Keeps the given list reference rather than a copy. A null argument empties the grid.
     */
    public void refresh(List<FacePicBean.FaceResultsBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView imageView;//图片
        TextView decribe;
        TextView name;
        //view的Tag，在convertview变化时实现复用
    }
}
