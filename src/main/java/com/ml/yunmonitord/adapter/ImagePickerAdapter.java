/*
 * Shows a grid of picture thumbnails, optionally led by a camera cell, and keeps the chosen paths
 * in order. getMediaFile maps an adapter position to a file, taking one off when the camera cell
 * is shown, and a null result marks the camera cell. Tapping a picture reports onMediaClick.
 * Tapping its mark toggles the path under the mMaxSelect limit, redraws the grid and reports
 * onMediaCheck.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格：每格一张缩略图和一个选中标记，最多选 maxSelect 张
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private Context mContext;
    private List<MediaFile> mMediaFileList;
    /**
     * Upper bound on the number of chosen paths; a value of 1 makes a new pick replace the old
     * one.
     */
    private int mMaxSelect;
    /**
     * With true, the first cell is a camera entry and the pictures start at position 1.
     */
    private boolean mIsShowCamera;
    /**
     * Paths of the chosen pictures, in the order they were chosen.
     */
    private ArrayList<String> mSelectList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onMediaClick(View view, int position);

        void onMediaCheck(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<MediaFile> mediaFileList, int maxSelect, boolean isShowCamera) {
        mContext = context;
        mMediaFileList = mediaFileList;
        mMaxSelect = maxSelect;
        mIsShowCamera = isShowCamera;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Shows another folder's pictures. The choice made so far is kept.
     */
    public void setMediaFileList(List<MediaFile> mediaFileList) {
        mMediaFileList = mediaFileList;
    }

    /**
     * Returns the live list, so a change made by the caller changes the selection shown.
     */
    public List<String> getSelectList() {
        return mSelectList;
    }

    /**
     * Example with the camera cell: position 0 gives index -1 and so null, and position 3 gives
     * the file at index 2. Positions past the end also give null.
     */
    private MediaFile getMediaFile(int position) {
        int index = mIsShowCamera ? position - 1 : position;
        if (mMediaFileList == null || index < 0 || index >= mMediaFileList.size())
            return null;
        return mMediaFileList.get(index);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_picker_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MediaFile mediaFile = getMediaFile(position);
        if (mediaFile == null) {
            // camera entry
            holder.mSelect.setVisibility(View.GONE);
            // Set on every bind, so a recycled cell does not keep an old thumbnail.
            holder.mImage.setImageResource(R.mipmap.icon_no_data_base);
        } else {
            holder.mSelect.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mediaFile.getPath()).into(holder.mImage);
            // Selection is matched by path, so the mark comes back when another folder lists the
            // same picture.
            holder.mSelect.setImageResource(mSelectList.contains(mediaFile.getPath()) ? R.mipmap.check_select_true : R.mipmap.check_select_false);
        }
        // The camera cell's tap is reported the same way, as position 0.
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onMediaClick(v, holder.getAdapterPosition());
            }
        });
        holder.mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera cell's mark is hidden, and this guard makes a tap on it do nothing.
                if (mediaFile == null)
                    return;
                String path = mediaFile.getPath();
                // A chosen path is always removed. With mMaxSelect 1, a new pick replaces the old
                // one; otherwise a path is added only below the limit. Example with a limit of 3
                // and two chosen: a third is added, and a fourth tap is ignored but still redraws
                // and reports onMediaCheck.
                if (mSelectList.contains(path)) {
                    mSelectList.remove(path);
                } else if (mMaxSelect == 1) {
                    // a single pick replaces the one made before
                    mSelectList.clear();
                    mSelectList.add(path);
                } else if (mSelectList.size() < mMaxSelect) {
                    mSelectList.add(path);
                }
                // Full redraw, since a replacement in single-pick mode also clears another cell's
                // mark.
                notifyDataSetChanged();
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onMediaCheck(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = mMediaFileList == null ? 0 : mMediaFileList.size();
        // One extra cell for the camera, e.g. 10 files give 11 cells.
        return mIsShowCamera ? size + 1 : size;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        ImageView mSelect;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.item_image_picker_iv);
            mSelect = itemView.findViewById(R.id.item_image_picker_check);
        }
    }
}
