/*
 * Lists the media folders for the image picker and tracks which one is current. A tap on a row
 * makes it current and redraws the list to move the check mark, then tells the listener the new
 * index.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.MediaFolder;

import java.util.List;

/**
 * 图片文件夹列表：封面、名称、张数，当前文件夹带选中标记
 */
public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.ViewHolder> {

    private Context mContext;
    private List<MediaFolder> mMediaFolderList;
    /**
     * Index of the row with the check mark; it starts from the constructor and then changes with
     * taps.
     */
    private int mCurrentImageFolderIndex;
    private OnImageFolderChangeListener mImageFolderChangeListener;

    public interface OnImageFolderChangeListener {
        void onImageFolderChange(View view, int position);
    }

    public ImageFoldersAdapter(Context context, List<MediaFolder> mediaFolderList, int position) {
        mContext = context;
        mMediaFolderList = mediaFolderList;
        mCurrentImageFolderIndex = position;
    }

    public void setOnImageFolderChangeListener(OnImageFolderChangeListener onImageFolderChangeListener) {
        mImageFolderChangeListener = onImageFolderChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_folder_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MediaFolder mediaFolder = mMediaFolderList.get(position);
        holder.mFolderName.setText(mediaFolder.getFolderName());
        // A null file list counts as 0 pictures; String.valueOf makes setText take text instead of
        // reading the number as a resource id.
        holder.mImageSize.setText(String.valueOf(mediaFolder.getMediaFileList() == null ? 0 : mediaFolder.getMediaFileList().size()));
        // Glide loads the cover asynchronously into the recycled ImageView and replaces any
        // earlier request on it.
        Glide.with(mContext).load(mediaFolder.getFolderCover()).into(holder.mImageCover);
        holder.mImageFolderCheck.setVisibility(mCurrentImageFolderIndex == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position instead of the one at bind
                // time.
                mCurrentImageFolderIndex = holder.getAdapterPosition();
                // The whole list is redrawn because the old row and the new row both change their
                // check mark.
                notifyDataSetChanged();
                if (mImageFolderChangeListener != null)
                    mImageFolderChangeListener.onImageFolderChange(v, mCurrentImageFolderIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMediaFolderList == null ? 0 : mMediaFolderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageCover;
        TextView mFolderName;
        TextView mImageSize;
        ImageView mImageFolderCheck;

        ViewHolder(View itemView) {
            super(itemView);
            mImageCover = itemView.findViewById(R.id.item_image_folder_cover);
            mFolderName = itemView.findViewById(R.id.item_image_folder_name);
            mImageSize = itemView.findViewById(R.id.item_image_folder_size);
            mImageFolderCheck = itemView.findViewById(R.id.item_image_folder_check);
        }
    }
}
