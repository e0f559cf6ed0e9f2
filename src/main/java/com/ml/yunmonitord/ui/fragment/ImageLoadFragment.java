/*
 * Lets the user pick images from device storage in a three-column grid grouped into folders, then
 * hands the chosen file paths to a callback. initCreat builds the grid with an empty list and
 * starts loadImage. loadImage runs the media query on an IO thread, then on the main thread groups
 * the results into folders, builds the folder popup and shows the first folder. Tapping the title
 * opens the popup, and choosing a folder there swaps the grid contents. The right title button
 * sends the selected paths through updatePic, which delivers them and closes the fragment. setInit
 * must run before initCreat, because maxSelect reaches the grid adapter only there.
 */
package com.ml.yunmonitord.ui.fragment;

import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.ImageFoldersAdapter;
import com.ml.yunmonitord.adapter.ImagePickerAdapter;
import com.ml.yunmonitord.model.MediaFile;
import com.ml.yunmonitord.model.MediaFolder;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.loader.ImageScanner;
import com.ml.yunmonitord.util.loader.PICUtils;
import com.ml.yunmonitord.view.ImageFolderPopupWindow;
import com.ml.yunmonitord.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载
 */
public class ImageLoadFragment extends BaseFragment implements ImagePickerAdapter.OnItemClickListener,
        ImageFoldersAdapter.OnImageFolderChangeListener {
    public static final String TAG = "ImageLoadFragment";
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Holds the running media scan so onDestroyView can dispose it; the scan's observer also
     * removes itself once it has a result.
     */
    private CompositeDisposable mCom = new CompositeDisposable();
    private ImagePickerAdapter mImagePickerAdapter;
    private List<MediaFolder> mMediaFolderList;
    private List<MediaFile> mMediaFileList;
    ImageScanner mImageScanner;
    /**
     * Receiver of the chosen paths; while it is null, updatePic does nothing and the fragment
     * stays open.
     */
    ImageLoadSelectCallBack back=null;
    private GridLayoutManager mGridLayoutManager;
    private ImageFolderPopupWindow mImageFolderPopupWindow;
    private String photo_path;
    private Uri photoURI;
    /**
     * Selection limit passed to ImagePickerAdapter in initCreat; it defaults to a single image.
     */
    int maxSelect=1;
    /**
     * Sets the receiver and the selection limit. The limit reaches the adapter only if this runs
     * before initCreat, while the receiver is read each time paths are sent.
     */
    public void setInit(ImageLoadSelectCallBack back,int maxSelect){
        this.back=back;
        this.maxSelect=maxSelect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_load_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initCreat() {
        title.setLayoutBg(R.color.white);
        title.setTitleColor(R.color.font_base_color);
        title.initTitleView(R.mipmap.arrow_left, "", mActivity.getResources().getString(R.string.complete), this);
        title.setTitleViewGravity(Gravity.CENTER_VERTICAL);
        mImageScanner = new ImageScanner(mActivity);
        // Three images per row, so the item view cache of 60 below keeps twenty rows of bound
        // views before they are recycled.
        mGridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(60);
        // The grid starts empty; real content is swapped in by setMediaFileList once the scan
        // returns.
        mMediaFileList = new ArrayList<>();
        mImagePickerAdapter = new ImagePickerAdapter(mActivity, mMediaFileList, maxSelect, false);
        mImagePickerAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mImagePickerAdapter);
        photo_path = "";
        photoURI = null;
        loadImage();
    }

    private void loadImage() {
        // Emits the query result once and never calls onComplete, so the observer disposes its own
        // subscription after onNext.
        Observable.create(new ObservableOnSubscribe<ArrayList<MediaFile>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<MediaFile>> emitter) throws Exception {
                // Runs on an IO thread because of subscribeOn; the callbacks below run on the main
                // thread, where views can be touched.
                emitter.onNext(mImageScanner.queryMedia());

            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<MediaFile>>() {
                    Disposable dis;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering with mCom lets onDestroyView cancel a scan still in
                        // progress; dis is kept so the callbacks can release this one
                        // subscription.
                        mCom.add(d);
                        dis = d;
                    }

                    @Override
                    public void onNext(ArrayList<MediaFile> value) {
                        // Folders are built before the popup, since creatPoPu passes
                        // mMediaFolderList to ImageFolderPopupWindow.
                        mMediaFolderList = PICUtils.getMediaFolder(mActivity, value, null);
                        creatPoPu();
                        // The first folder is shown by default; when no images are found, the grid
                        // is emptied and the title falls back to the all-media label.
                        if (mMediaFolderList != null && mMediaFolderList.size() > 0) {
                            mImagePickerAdapter.setMediaFileList(mMediaFolderList.get(0).getMediaFileList());
                            title.olnyModificationTitleName(mMediaFolderList.get(0).getFolderName());
                        } else {
                            mMediaFolderList = new ArrayList<>();
                            mImagePickerAdapter.setMediaFileList(new ArrayList<MediaFile>());
                            title.olnyModificationTitleName(mActivity.getResources().getString(R.string.all_media));

                        }
                        mImagePickerAdapter.notifyDataSetChanged();
                        // The scan produces only one result, so the subscription is disposed and
                        // dropped from mCom here.
                        dis.dispose();
                        mCom.remove(dis);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query only releases the subscription. The grid stays empty and
                        // no folder popup is created, so tapping the title does nothing.
                        dis.dispose();
                        mCom.remove(dis);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void onFastClick(View view) {
    }

    @Override
    public void onMediaClick(View view, int position) {

    }

    @Override
    public void onMediaCheck(View view, int position) {

    }

    /**
     * Receives the chosen paths as the obj of a Message whose what is 565; updatePic ignores the
     * boolean it returns.
     */
    public interface ImageLoadSelectCallBack {
        boolean handleMessage(Message msg);
    }

    @Override
    public void centerTvClick() {
        super.centerTvClick();
        // The popup exists only after the first scan result arrives; before that, the tap is
        // ignored.
        if (mImageFolderPopupWindow != null) {
            mImageFolderPopupWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void rigthClick() {
        if (mImagePickerAdapter != null) {
            List<String> list = mImagePickerAdapter.getSelectList();
            // Sends the adapter's selected paths; with nothing selected, a toast asks the user to
            // pick a picture instead.
            if (list.size() > 0) {
                updatePic(list);
            } else {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.select_picture), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Sends photo_path as a one-item list when it is set and names an existing file, then clears
     * it so the same file is not sent twice.
     */
    public void updatePicForCutter() {
        if (!TextUtils.isEmpty(photo_path)) {
            File test = new File(photo_path);
            if (test.exists()) {
                updatePic(photo_path);
                photo_path = "";
            }
        }
    }

    private void updatePic(String photo_path) {
        List<String> list = new ArrayList<>();
        list.add(photo_path);
        updatePic(list);
    }

    @Override
    public boolean onBackPressed() {

        return false;
    }

    @Override
    public void onDestroyView() {
        // Disposes any scan still running, so its main-thread callback does not reach views that
        // are being destroyed.
        mCom.clear();
        super.onDestroyView();
    }

    @Override
    public void leftClick() {
        // When flagLeftClick returns false, the host activity handles the back navigation.
        if (!flagLeftClick()){
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * Delivers the list and then closes through leftClick, so the callback runs while the fragment
     * is still shown.
     */
    private void updatePic(List<String> list) {
        if (back!=null){
            back.handleMessage(Message.obtain(null,565,list));
            leftClick();
        }
    }

    private void creatPoPu() {

        // Each scan result builds a new popup, and its adapter reports folder taps to
        // onImageFolderChange.
        mImageFolderPopupWindow = new ImageFolderPopupWindow(mActivity, mMediaFolderList);
        mImageFolderPopupWindow.setAnimationStyle(R.style.imageFolderAnimator);
        mImageFolderPopupWindow.getAdapter().setOnImageFolderChangeListener(this);
    }



    @Override
    public void onImageFolderChange(View view, int position) {
        // Position indexes mMediaFolderList in the order PICUtils.getMediaFolder returned. A
        // position past the end empties the grid, resets the title to all media and replaces the
        // folder list with an empty one.
        if (mMediaFolderList != null && mMediaFolderList.size() > position) {
            mImagePickerAdapter.setMediaFileList(mMediaFolderList.get(position).getMediaFileList());
            title.olnyModificationTitleName(mMediaFolderList.get(position).getFolderName());
        } else {
            mMediaFolderList = new ArrayList<>();
            mImagePickerAdapter.setMediaFileList(new ArrayList<MediaFile>());
            title.olnyModificationTitleName(mActivity.getResources().getString(R.string.all_media));

        }
        mImagePickerAdapter.notifyDataSetChanged();
        // mImageFolderPopupWindow is set by this point because the tap came from its own adapter.
        mImageFolderPopupWindow.dismiss();
    }
}
