/*
 * Shows how much disk space four storage areas use and deletes one of them on request. The four
 * areas are the app's image cache, the temp download folder, and the current user's storage folder
 * counted twice, once for image files and once for .mp4 files. initCreat writes each area's size
 * into the right-hand text of its row and makes the rows clickable. A click opens a confirm dialog
 * tagged with the row's view id, and clearSure takes that id, deletes the matching files and
 * writes the new size back into the same row. User paths are built from UserInfoController's user
 * info bean each time, so that bean must be present while this screen is in use.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.Context;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.view.TitleView;

public class ClearCacheFragment extends BaseFragment {

    public static final String TAG = "ClearCacheFragment";

    @BindView(R.id.clear_cache_layout_title)
    TitleView clearCacheLayoutTitle;
    @BindView(R.id.clear_cache_layout_im_cache)
    ConstraintLayout clearCacheLayoutImCache;
    @BindView(R.id.clear_cache_layout_im_cache_tv_right)
    TextView clearCacheLayoutImCacheTvRight;
    @BindView(R.id.clear_cache_layout_download_file)
    ConstraintLayout clearCacheLayoutDownloadFile;
    @BindView(R.id.clear_cache_layout_download_file_tv_right)
    TextView clearCacheLayoutDownloadFileTvRight;
    @BindView(R.id.clear_cache_layout_local_im_cache)
    ConstraintLayout clearCacheLayoutLocalImCache;
    @BindView(R.id.clear_cache_layout_local_im_cache_tv_right)
    TextView clearCacheLayoutLocalImCacheTvRight;
    @BindView(R.id.clear_cache_layout_local_video_cache)
    ConstraintLayout clearCacheLayoutLocalVideoCache;
    @BindView(R.id.clear_cache_layout_local_video_cache_tv_right)
    TextView clearCacheLayoutLocalVideoCacheTvRight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clear_cache_layout;
    }

    @Override
    public void initCreat() {
        // The title bar gets a back arrow and this fragment as its listener, which is how its left
        // arrow reaches leftClick.
        clearCacheLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.cache_clear), this);
        clearCacheLayoutTitle.setLayoutBg(R.color.white);
        clearCacheLayoutTitle.setTitleColor(R.color.font_base_color);
        // All four rows share this fragment as click listener; onSingleClick tells them apart by
        // view id.
        clearCacheLayoutImCache.setOnClickListener(this);
        clearCacheLayoutDownloadFile.setOnClickListener(this);
        clearCacheLayoutLocalImCache.setOnClickListener(this);
        clearCacheLayoutLocalVideoCache.setOnClickListener(this);

        //系统默认的图片缓存位置
        String iMCache = CacheUtil.getCacheSize(mActivity);
        clearCacheLayoutImCacheTvRight.setText(iMCache);
        //摄像机照片存储位置
        String localIMCache = CacheUtil.getCacheSize(FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId()), CacheUtil.imageType());
        clearCacheLayoutLocalImCacheTvRight.setText(localIMCache);
        //下载文件存储位置
        String downloadCache = CacheUtil.getCacheSize(FileUtils.getFileStoragePathTemp(), "");
        clearCacheLayoutDownloadFileTvRight.setText(downloadCache);
        //摄像机视频存储位置
        String localVideoCache = CacheUtil.getCacheSize(FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId()), ".mp4");
        clearCacheLayoutLocalVideoCacheTvRight.setText(localVideoCache);
        clearCacheLayoutImCacheTvRight.setText(CacheUtil.getCacheSize(mActivity));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void leftClick() {
        // When flagLeftClick() is false the activity handles back; super.leftClick() runs in
        // either case.
        if(!flagLeftClick()) mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_layout_im_cache:
            case R.id.clear_cache_layout_download_file:
            case R.id.clear_cache_layout_local_im_cache:
            case R.id.clear_cache_layout_local_video_cache:
                // The row's view id is passed on as the dialog type, so clearSure can later tell
                // which area was confirmed.
                CreatDialog(v.getId());
                break;
        }
    }

    /**
     * Maps a row id to its prompt text; any other id would leave the prompt empty, but
     * onSingleClick only passes the four row ids.
     */
    private void CreatDialog(int type) {
        String s = "";
        if (type == R.id.clear_cache_layout_im_cache) {
            s = mActivity.getString(R.string.clear_local_picture_cache);
        } else if (type == R.id.clear_cache_layout_download_file) {
            s = mActivity.getString(R.string.clear_local_file_downloads);
        } else if (type == R.id.clear_cache_layout_local_im_cache) {
            s = mActivity.getString(R.string.clear_local_pictures);
        } else if (type == R.id.clear_cache_layout_local_video_cache) {
            s = mActivity.getString(R.string.clear_local_video);
        }
        SureCancleDialogFragment fragment = new SureCancleDialogFragment();
        fragment.initContent(s, type);
        fragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Takes a row view id, the same value CreatDialog gave to the dialog's initContent, deletes
     * that area and refreshes only that row's size.
     */
    public void clearSure(int type) {
        if (type == R.id.clear_cache_layout_im_cache) {
            // The in-memory image cache is cleared here on the calling thread; the disk part is
            // cleared on the worker below.
            CacheUtil.clearImageMemoryCache(mActivity);
            // The worker gets the application context and the TextView as final copies, so it does
            // not read fragment fields and holds no activity reference.
            final Context context = mActivity.getApplicationContext();
            final TextView sizeView = clearCacheLayoutImCacheTvRight;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Off the main thread the disk cache is cleared before its size is read again.
                    CacheUtil.clearImageAllCache(context);
                    final String size = CacheUtil.getCacheSize(context);
                    // Views may only be changed on the UI thread, so the new size is posted back
                    // to the TextView instead of set from the worker.
                    sizeView.post(new Runnable() {
                        @Override
                        public void run() {
                            sizeView.setText(size);
                        }
                    });
                }
            }).start();
        } else if (type == R.id.clear_cache_layout_download_file) {
            // Deleting first and measuring again afterwards makes the row show whatever is left in
            // the folder, not an assumed zero.
            CacheUtil.deleteFolderFile(FileUtils.getFileStoragePathTemp(), "");
            String localIMCache = CacheUtil.getCacheSize(FileUtils.getFileStoragePathTemp(), "");
            clearCacheLayoutDownloadFileTvRight.setText(localIMCache);
        } else if (type == R.id.clear_cache_layout_local_im_cache) {
            CacheUtil.deleteFolderFile(FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId()), CacheUtil.imageType());
            String localIMCache = CacheUtil.getCacheSize(FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId()), CacheUtil.imageType());
            clearCacheLayoutLocalImCacheTvRight.setText(localIMCache);
            // After local pictures are deleted, a message with what 1048663 is sent on the bus
            // channel named "MediaFileFragment"; the video branch sends the same message.
            LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 1048663));
        } else if (type == R.id.clear_cache_layout_local_video_cache) {
            // Only .mp4 files in the user folder are deleted, so the pictures counted by the image
            // row stay.
            CacheUtil.deleteFolderFile(FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId()), ".mp4");
            String localIMCache = CacheUtil.getCacheSize(FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId()), ".mp4");
            LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 1048663));

            clearCacheLayoutLocalVideoCacheTvRight.setText(localIMCache);
        }
    }
}
