/*
 * Fills a grid with face entries: for each `FaceResultsBean` it loads the face image from its URL
 * and shows the name and description. The image request options are built once in the constructor
 * and reused for every cell. `refresh` swaps in a new list and redraws the grid. The count, item
 * and id methods treat a null list as empty.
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
import com.ml.yunmonitord.model.FacePic4HVRBean;
import com.ml.yunmonitord.util.GlideUtils;

import java.util.List;

/**
 * 显示人脸图片、名称和描述
 */
public class Face4HVRGridViewAdapter extends android.widget.BaseAdapter {

    LayoutInflater mLayoutInflater = null;
    Context mContext = null;

    private ButtonInterface buttonInterface;
    List<FacePic4HVRBean.FaceResultsBean> mList;
    /**
     * Shared by all cells: it shows a placeholder while loading, fits the image centred, and skips
     * both memory and disk cache so each bind fetches the image again. Requests time out after
     * 2000 ms.
     */
    RequestOptions options;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    //    这里定义的是一个所有的按钮被点击的监听器
    public interface ButtonInterface {
        void onclick(int index, Face2Channel face2Channel, int tag);

        void selsectChange();
    }

    public Face4HVRGridViewAdapter(Context context, List<FacePic4HVRBean.FaceResultsBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        options = new RequestOptions().placeholder(R.mipmap.icon_no_data_base).fitCenter().
                skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).timeout(2000);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, which lets `refresh(null)` clear it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mList == null ? 0 : i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_facelib_info2, viewGroup, false);
            holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.item_facelib_info2_iv);
            holder.name = (TextView) convertView.findViewById(R.id.item_facelib_info2_tv1);
            holder.decribe = (TextView) convertView.findViewById(R.id.item_facelib_info2_tv2);

            convertView.setTag(holder);

        } else {
            // The tag holds the holder set when the view was first inflated, so no lookup is
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // The image, name and description are set on every bind, so a recycled cell never shows
        // another entry's data.
        GlideUtils.loadImage(mContext, mList.get(position).getFaceDataUrl(), options, holder.imageView);
        holder.name.setText(mList.get(position).getName());
        holder.decribe.setText(mList.get(position).getDescribe());
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView decribe;
    }

    /**
     * Replaces the reference rather than copying, then asks the grid to redraw every visible cell.
     */
    public void refresh(List<FacePic4HVRBean.FaceResultsBean> l) {
        mList = l;
        notifyDataSetChanged();
    }
}
