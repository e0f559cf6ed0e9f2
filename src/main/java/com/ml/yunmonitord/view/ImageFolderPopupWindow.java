package com.ml.yunmonitord.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.ImageFoldersAdapter;
import com.ml.yunmonitord.model.MediaFolder;

import java.util.List;

/**
 * 图片文件夹选择弹窗，从底部弹出，占屏幕高度的六成
 */
public class ImageFolderPopupWindow extends PopupWindow {

    private Context mContext;
    private List<MediaFolder> mMediaFolderList;
    private RecyclerView mRecyclerView;
    private ImageFoldersAdapter mImageFoldersAdapter;

    public ImageFolderPopupWindow(Context context, List<MediaFolder> mediaFolderList) {
        mContext = context;
        mMediaFolderList = mediaFolderList;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_image_folder_layout, null);
        mRecyclerView = view.findViewById(R.id.popup_image_folder_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mImageFoldersAdapter = new ImageFoldersAdapter(mContext, mMediaFolderList, 0);
        mRecyclerView.setAdapter(mImageFoldersAdapter);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6));
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public ImageFoldersAdapter getAdapter() {
        return mImageFoldersAdapter;
    }
}
