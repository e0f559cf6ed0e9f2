/*
 * Displays stored media full screen: either a swipeable pager of pictures or one video played
 * through MediaPlayer on a SurfaceView. A caller first hands over data through setDataPath or
 * setDataPathList, and initCreat then builds one of two control sets chosen by fileType, 0 for
 * pictures and 1 for video. For video, surfaceCreated builds the player once, onPrepared starts it
 * and begins a Handler loop that redraws the seek bar and time labels roughly once a second, until
 * pause, completion, error or view destruction removes its messages. The fields path, mSpeed,
 * isPause, isPauseByUser and nowPlayState are shared by the click handlers, the lifecycle
 * callbacks and that loop.
 */
package com.ml.yunmonitord.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.PicSwitchAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.MediaFileBean;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.AnimationUtil;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.ScalableImageView;
import com.ml.yunmonitord.view.ZoomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so the player is created only after the drawing surface
 * exists; the callback is registered in initCreat only when fileType is 1, so picture mode never
 * reaches surfaceCreated.
 */
public class MediaFileShowFragment extends BaseFragment<MediaFileFragment> implements SurfaceHolder.Callback {
    private static final String TAG = "MediaFileShowFragment";
    @BindView(R.id.media_file_show_layout_sur)
    SurfaceView mediaFileShowLayoutSur;
    @BindView(R.id.media_file_show_layout_back)
    ImageView mediaFileShowLayoutBack;
    @BindView(R.id.media_file_show_layout_share)
    ImageView mediaFileShowLayoutShare;
    @BindView(R.id.media_file_show_layout_capture)
    ImageView mediaFileShowLayoutCapture;
    @BindView(R.id.media_file_show_layout_play)
    ImageView mediaFileShowLayoutPlay;
    @BindView(R.id.media_file_show_layout_seekbar)
    SeekBar mediaFileShowLayoutSeekbar;
    @BindView(R.id.media_file_show_layout_played_time)
    TextView mediaFileShowLayoutPlayedTime;
    @BindView(R.id.media_file_show_layout_time)
    TextView mediaFileShowLayoutTime;
    @BindView(R.id.media_file_show_layout_controller_cl)
    ConstraintLayout mediaFileShowLayoutControllerCl;
    @BindView(R.id.media_file_show_layout_play_middle)
    ImageView mediaFileShowLayoutPlayMiddle;

    @BindView(R.id.media_file_show_layout_slowArea)
    ConstraintLayout mediaFileShowLayoutSlowArea;
    @BindView(R.id.media_file_show_layout_slowUp)
    ImageView mediaFileShowLayoutSlowUp;
    @BindView(R.id.media_file_show_layout_slowDown)
    ImageView mediaFileShowLayoutSlowDown;
    @BindView(R.id.media_file_show_layout_slowValue)
    TextView mediaFileShowLayoutSlowValue;
    @BindView(R.id.media_file_show_layout_sur_cl)
    ConstraintLayout mediaFileShowLayoutSurCl;

    @BindView(R.id.media_file_show_layout_back_info)
    ConstraintLayout mediaFileShowLayoutBackInfo;
    @BindView(R.id.media_file_show_layout_vedio_info)
    TextView mediaFileShowLayoutVedioInfo;
    @BindView(R.id.media_file_show_layout_right_control)
    ConstraintLayout mediaFileShowLayoutRightControl;

    /**
     * Null until surfaceCreated calls creatPlay, and null again after onDestroyView releases it;
     * the lifecycle methods, the speed buttons and capture check for null before using it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Fed by onTouchListener; its single-tap handler toggles the picture title bar and the bottom
     * action area.
     */
    private GestureDetector gestureDetector;
    /**
     * Only displayed as text in the picture title bar; it is never parsed.
     */
    String createTime;

    @BindView(R.id.media_file_show_layout_im)
    ScalableImageView mediaFileShowLayoutIm;
    @BindView(R.id.media_file_show_layout_im_sd_share)
    LinearLayout mediaFileShowLayoutImSdShare;
    @BindView(R.id.media_file_show_layout_im_sd_delete)
    LinearLayout mediaFileShowLayoutImSdDelete;
    @BindView(R.id.media_file_show_layout_im_sd_surface_sd_area)
    ConstraintLayout mediaFileShowLayoutImSdSurfaceSdArea;
    @BindView(R.id.media_file_show_layout_title_pic_path)
    TextView mediaFileShowLayoutTitlePicPath;
    @BindView(R.id.media_file_show_layout_title_pic_createTime)
    TextView mediaFileShowLayoutTitlePicCreateTime;
    @BindView(R.id.media_file_show_layout_title_back_area)
    ConstraintLayout mediaFileShowLayoutTitleBackArea;
    @BindView(R.id.media_file_show_layout_title_back)
    ImageView mediaFileShowLayoutTitleBack;
    @BindView(R.id.media_file_show_layout_title_back_area2)
    ImageView mediaFileShowLayoutTitleBackArea2;
    @BindView(R.id.media_file_show_layout_title)
    ConstraintLayout mediaFileShowLayoutTitle;
    @BindView(R.id.media_file_show_layout_viewPager)
    ViewPager mediaFileShowLayoutViewPager;
    @BindView(R.id.media_file_show_layout_im_cons)
    LinearLayout mediaFileShowLayoutImCons;
    @BindView(R.id.media_file_show_layout_im_frame)
    FrameLayout mediaFileShowLayoutImFrame;

    /**
     * In picture mode onPageSelected rewrites this to the page in view, so it tracks the pager
     * rather than curPosition.
     */
    String path;//路径
    /**
     * Kept as the caller passed it and may name files that no longer exist; pages are built from
     * the filtered beanListNotTile instead.
     */
    List<MediaFileBean> pathList;
    int fileType;//图片类型还是视频类型  0 图片  1视频
    /**
     * Stays 0 when the current bean is not found in the filtered list, so the pager then opens on
     * its first page.
     */
    int curBitmapPosition = 0;//当前显示的是筛选后列表中的第几张图片

    Bitmap curBitmap;
    MediaFileBean curMediaFileBean;//当前图片的信息
    /**
     * Index into the unfiltered pathList, unlike curBitmapPosition, which indexes the filtered
     * list.
     */
    int curPosition;//当前图片在图片列表中的位置

    /**
     * Seek bar touch state, 0 while a finger is down and 1 otherwise; onProgressChanged seeks the
     * player only when it is 0, so the setProgress calls made by updataSeekBar never trigger a
     * seek.
     */
    int mediaFileShowLayoutSeekbarMotionEvent = 1;
    /**
     * Moves to PLAY_PREPARED in creatPlay, to PLAYING in onPrepared, on resume or on a drag seek,
     * and back to NO_PLAY on pause, completion or error; surfaceCreated starts a player only from
     * NO_PLAY.
     */
    private PlayState nowPlayState = PlayState.NO_PLAY;
    /**
     * Read by the capture button: while it is false the player is paused around the frame grab and
     * started again afterwards.
     */
    private boolean isPause = false;//是否暂停
    /**
     * Only ever holds a power of two between 0.125 and 8, so the exact float comparisons in the
     * speed buttons match; onPause resets it to 1.
     */
    private float mSpeed = 1.0f;//速度
    /**
     * Directory for captured frames, refilled by each getScreenShot call; the JPEG name is
     * appended to it directly, with no separator added.
     */
    private String SAVEPATH = "";
    /**
     * True while the video overlay controls are shown; a tap on the video area flips it.
     */
    private boolean isShowCons = true;
    /**
     * onResume restarts the player only when this is false, so a user pause survives leaving and
     * returning; completion and errors set it too.
     */
    private boolean isPauseByUser = false;//是否是用户的操作导致播放暂停
    /**
     * Lets surfaceCreated create the player only once per initCreat, because the surface is
     * created again each time the view comes back; the back button sets it true again.
     */
    boolean isFirst = true;

    //显示图片
    private List<View> imgList = new ArrayList<>();
    /**
     * Index-aligned with beanListNotTile, so one pager position selects both a picture and its
     * bean.
     */
    List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Beans whose files exist, kept in pathList order.
     */
    List<MediaFileBean> beanListNotTile = new ArrayList<>();


    /**
     * 根据路径显示
     *
     * @param path     路径
     * @param fileType 0图片 1视频
     */
    public void setDataPath(String path, int fileType, String createTime) {
        this.fileType = fileType;
        this.path = path;
        this.createTime = createTime;
    }

    /**
     * 传入一个列表路径 可以左右切换进行浏览
     *
     * @param pathList     列表
     * @param fileType     图片还是视频
     * @param curPosition  当前浏览的图片是第几张
     */
    public void setDataPathList(List<MediaFileBean> pathList, int fileType, String createTime, int curPosition) {
        // This must be called before initCreat, which builds the pager pages from bitmapList.
        // path, which share and delete read, follows the page shown.
        this.fileType = fileType;
        this.pathList = pathList;
        // pathList must be non-empty and curPosition a valid index, because get(curPosition) runs
        // before any check.
        this.path = pathList.get(curPosition).getFilePath();
        this.createTime = createTime;
        this.curPosition = curPosition;
        this.curMediaFileBean = pathList.get(curPosition);
        this.curBitmap = BitmapFactory.decodeFile(pathList.get(curPosition).getFilePath());

        //筛去不存在的文件，并求出当前图片在筛选后列表中的位置
        for (int i = 0; i < pathList.size(); i++) {
            // Existence is checked before decoding; a file that exists but fails to decode still
            // adds a null from BitmapFactory, which keeps bitmapList and beanListNotTile aligned.
            if (new File(pathList.get(i).getFilePath()).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(pathList.get(i).getFilePath());
                bitmapList.add(bitmap);
                beanListNotTile.add(pathList.get(i));
            }
        }
        // Finds the current bean in the filtered list by equals. Example: five entries with index
        // 1 missing and curPosition 3 give curBitmapPosition 2.
        for (int i = 0; i < beanListNotTile.size(); i++) {
            if (beanListNotTile.get(i).equals(curMediaFileBean)) {
                curBitmapPosition = i;
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_file_show_layout;
    }

    /**
     * Resets the playback flags first, so an instance shown again starts at NO_PLAY, 1X speed and
     * with auto-start allowed; it then sets up the views for pictures or for video.
     */
    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.black);
        nowPlayState = PlayState.NO_PLAY;
        isPause = false;
        mSpeed = 1.0f;
        isPauseByUser = false;
        isFirst = true;
        // Picture mode hides every video control and slides the title bar and the bottom
        // share/delete bar into view.
        if (fileType == 0) {
            mediaFileShowLayoutImCons.setVisibility(View.VISIBLE);

            AnimationUtil.showAnim(mActivity, R.anim.slide_top_to_middle, mediaFileShowLayoutTitle);
            AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, mediaFileShowLayoutImSdSurfaceSdArea);

            mediaFileShowLayoutTitlePicCreateTime.setText(createTime);
            mediaFileShowLayoutTitleBackArea.setOnClickListener(this);
            mediaFileShowLayoutTitleBackArea2.setOnClickListener(this);

            mediaFileShowLayoutImSdShare.setOnClickListener(this);
            mediaFileShowLayoutImSdDelete.setOnClickListener(this);

            mediaFileShowLayoutSur.setVisibility(View.GONE);
            mediaFileShowLayoutSurCl.setVisibility(View.GONE);
            mediaFileShowLayoutControllerCl.setVisibility(View.GONE);
            mediaFileShowLayoutPlayMiddle.setVisibility(View.GONE);
            mediaFileShowLayoutSlowArea.setVisibility(View.GONE);
            mediaFileShowLayoutBackInfo.setVisibility(View.GONE);
            mediaFileShowLayoutRightControl.setVisibility(View.GONE);

            // Builds one full-size page per decoded bitmap; each ZoomImageView is given the pager
            // through setParent.
            for (int i = 0; i < bitmapList.size(); i++) {
                ZoomImageView imageView = new ZoomImageView(mActivity);
                imageView.setParent(mediaFileShowLayoutViewPager);
                imageView.setImageBitmap(bitmapList.get(i));
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                imgList.add(imageView);
            }

            //创建适配器
            PicSwitchAdapter adapter = new PicSwitchAdapter(imgList);
            mediaFileShowLayoutViewPager.setAdapter(adapter);
            // Comes after setAdapter because ViewPager ignores setCurrentItem while it has no
            // adapter or no pages.
            mediaFileShowLayoutViewPager.setCurrentItem(curBitmapPosition);
            mediaFileShowLayoutViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps path on the visible page so share and delete act on it; position
                    // indexes beanListNotTile because the pages were built from that list. With a
                    // single page, only the first-page toast appears.
                    path = beanListNotTile.get(position).getFilePath();
                    if (position == 0) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.str_the_first_one));
                    } else if (position == bitmapList.size() - 1) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.str_the_last_one));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else if (fileType == 1) {
            mediaFileShowLayoutImCons.setVisibility(View.GONE);
            mediaFileShowLayoutSur.setVisibility(View.VISIBLE);
            mediaFileShowLayoutSurCl.setVisibility(View.VISIBLE);
            mediaFileShowLayoutControllerCl.setVisibility(View.VISIBLE);
            mediaFileShowLayoutPlayMiddle.setVisibility(View.GONE);
            mediaFileShowLayoutSlowArea.setVisibility(View.VISIBLE);
            mediaFileShowLayoutBackInfo.setVisibility(View.VISIBLE);
            mediaFileShowLayoutRightControl.setVisibility(View.VISIBLE);

            // Uses the first path segment containing .mp4 as the title and leaves it empty if none
            // matches. Example: a path ending in /video/rec_01.mp4 shows rec_01.mp4.
            String fileName = "";
            String[] split = path.split("/");
            for (int i = 0; i < split.length; i++) {
                if (split[i].contains(".mp4")) {
                    fileName = split[i];
                    break;
                }
            }
            mediaFileShowLayoutVedioInfo.setText(fileName);
            isShowCons = true;

            // Registering here means playback starts from surfaceCreated rather than directly from
            // initCreat.
            mediaFileShowLayoutSur.getHolder().addCallback(this);

            mediaFileShowLayoutPlay.setOnClickListener(this);
            mediaFileShowLayoutBack.setOnClickListener(this);

            mediaFileShowLayoutPlayMiddle.setOnClickListener(this);
            mediaFileShowLayoutShare.setOnClickListener(this);
            mediaFileShowLayoutCapture.setOnClickListener(this);
            mediaFileShowLayoutSurCl.setOnClickListener(this);

            //快进快退
            mediaFileShowLayoutSlowDown.setOnClickListener(this);
            mediaFileShowLayoutSlowUp.setOnClickListener(this);
            //拖动
            mediaFileShowLayoutSeekbar.setMax(100);

            ((HomeAcitivty) mActivity).changeStatusBar(true);
            ((HomeAcitivty) mActivity).screenCrientation(true);

            // Records finger down and up, and returns false so the SeekBar still handles the touch
            // itself.
            mediaFileShowLayoutSeekbar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            mediaFileShowLayoutSeekbarMotionEvent = 0;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            mediaFileShowLayoutSeekbarMotionEvent = 1;
                            break;
                        }
                    }
                    return false;
                }
            });

            mediaFileShowLayoutSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (nowPlayState == PlayState.PLAYING) {
                        if (mediaFileShowLayoutSeekbarMotionEvent == 0) {
                            float seekValue = (float) mediaPlayer.getDuration() * progress / 100f;
                            mediaPlayer.seekTo((int) seekValue);
                            mediaFileShowLayoutPlayedTime.setText(TimeZoneUtil.millisecondsToTime(mediaPlayer.getCurrentPosition()));
                        }
                    } else {
                        if (mediaFileShowLayoutSeekbarMotionEvent == 0) {
                            float seekValue = (float) mediaPlayer.getDuration() * progress / 100f;
                            mediaPlayer.seekTo((int) seekValue);
                            nowPlayState = PlayState.PLAYING;
                            mediaFileShowLayoutPlayedTime.setText(TimeZoneUtil.millisecondsToTime(mediaPlayer.getCurrentPosition()));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Clears the drag flag when tracking ends, as ACTION_UP does in the touch
                    // listener.
                    mediaFileShowLayoutSeekbarMotionEvent = 1;
                }
            });
        }
        // onSingleTapConfirmed fires only after the double-tap window has passed, so a double tap
        // does not toggle the bars. Each toggle hides or shows the title and bottom bars and
        // switches the status bar and frame background between black and white together.
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            // 确认是单击，而不是双击的第一次单击时触发
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mediaFileShowLayoutTitle.getVisibility() == View.VISIBLE) {
                    mediaFileShowLayoutTitle.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, mediaFileShowLayoutTitle);
                    mediaFileShowLayoutImSdSurfaceSdArea.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_bottom, mediaFileShowLayoutImSdSurfaceSdArea);
                    ((HomeAcitivty) mActivity).changeStatusColor(R.color.black);
                    mediaFileShowLayoutImFrame.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                } else {
                    mediaFileShowLayoutTitle.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_top_to_middle, mediaFileShowLayoutTitle);
                    mediaFileShowLayoutImSdSurfaceSdArea.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, mediaFileShowLayoutImSdSurfaceSdArea);
                    ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
                    mediaFileShowLayoutImFrame.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }
        });
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Passes each event to gestureDetector and returns false so the touched view keeps its own
     * handling.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return false;
        }
    };


    @Override
    public void leftClick() {
        // When flagLeftClick returns false the activity's back press runs; the base leftClick runs
        // in both cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * Prepares asynchronously, so start happens later in onPrepared. If setDataSource throws
     * IOException, the rest of the setup is skipped and a toast is shown, while the new player
     * stays assigned to mediaPlayer.
     */
    private void creatPlay(String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setDisplay(mediaFileShowLayoutSur.getHolder());
            nowPlayState = PlayState.PLAY_PREPARED;
            mediaPlayer.prepareAsync();
            // Looping comes from a stored preference; a looping MediaPlayer does not call
            // onCompletion at the end of the file.
            if (startRecordPlay()) {//设置循环播放
                mediaPlayer.setLooping(true);
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    nowPlayState = PlayState.PLAYING;
                    // Clears any pending refresh before starting a new one, so only one
                    // updataSeekBar chain runs.
                    handler.removeCallbacksAndMessages(null);
                    mp.start();
                    //开刷新进度条
                    handler.sendEmptyMessage(0);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放结束
                    isPauseByUser = true;
                    handler.removeCallbacksAndMessages(null);
                    isPause = true;
                    nowPlayState = PlayState.NO_PLAY;
                    mediaFileShowLayoutPlay.setBackgroundResource(R.mipmap.video_play);
                    mediaFileShowLayoutPlayMiddle.setVisibility(View.VISIBLE);
                    mediaFileShowLayoutPlayMiddle.setBackgroundResource(R.mipmap.video_play);
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    //调整SurfaceView
                    changeSurfaceSize(width, height);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer also call onCompletion, which applies the
                    // same pause state again.
                    nowPlayState = PlayState.NO_PLAY;
                    mediaFileShowLayoutPlay.setBackgroundResource(R.mipmap.video_play);
                    mediaFileShowLayoutPlayMiddle.setVisibility(View.VISIBLE);
                    mediaFileShowLayoutPlayMiddle.setBackgroundResource(R.mipmap.video_play);
                    mediaFileShowLayoutPlayedTime.setText("00:00:00");
                    mediaFileShowLayoutSeekbar.setProgress(0);
                    isPauseByUser = true;
                    handler.removeCallbacksAndMessages(null);
                    isPause = true;
                    Log.e("wy", "eeeeeeeee" + extra);
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            //开始播放文件错误
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.file_error));
        }
    }

    //调整Surface的尺寸比例
    private void changeSurfaceSize(int videoWidth, int videoHeight) {
        int viewWidth = mediaFileShowLayoutSurCl.getWidth();
        int viewHeight = mediaFileShowLayoutSurCl.getHeight();

        float videoRatio = (float) videoWidth / videoHeight;
        float viewRatio = (float) viewWidth / viewHeight;

        if (Math.abs(videoRatio - viewRatio) > 0.05) {
            float wRatio = (float) videoWidth / viewWidth;
            float hRatio = (float) videoHeight / viewHeight;

            // The larger ratio marks the side that fills the container first; that side is matched
            // and the other is divided by the same ratio.
            if (wRatio > hRatio) {
                //适配宽
                ViewGroup.LayoutParams paramsSur = mediaFileShowLayoutSur.getLayoutParams();
                paramsSur.width = viewWidth;
                paramsSur.height = (int) (videoHeight / wRatio);
                mediaFileShowLayoutSur.setLayoutParams(paramsSur);
            } else {
                //适配高
                ViewGroup.LayoutParams paramsSur = mediaFileShowLayoutSur.getLayoutParams();
                paramsSur.width = (int) (videoWidth / hRatio);
                paramsSur.height = viewHeight;
                mediaFileShowLayoutSur.setLayoutParams(paramsSur);
            }
        }
    }

    /**
     * 是否开启录制回放
     */
    private boolean startRecordPlay() {
        return SharedPreferencesUtils.getSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "record_play");
    }


    @Override
    public void onResume() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        if (mediaPlayer != null && !isPauseByUser) {
            mediaPlayer.start();
            //开刷新进度条
            handler.sendEmptyMessageDelayed(0, 100);
        }
        if (fileType == 1) {
            ((HomeAcitivty) mActivity).changeStatusBar(true);
            ((HomeAcitivty) mActivity).screenCrientation(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the refresh loop and resets the speed to 1X, with the label to match, so a resumed
        // video plays at normal speed.
        if (mediaPlayer != null) {
            handler.removeCallbacksAndMessages(null);
            //暂停并恢复正常速度
            setPlaySpeed(1.0f);
            mSpeed = 1.0f;
            mediaFileShowLayoutSlowValue.setText("1X");
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //开始播放
        if (nowPlayState == PlayState.NO_PLAY && fileType == 1 && !TextUtils.isEmpty(path) && isFirst) {
            mediaFileShowLayoutPlay.setBackgroundResource(R.mipmap.video_stop);
            mediaFileShowLayoutPlayMiddle.setBackgroundResource(R.mipmap.video_stop);
            creatPlay(path);
            isFirst = false;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Points the existing player at the holder again whenever the surface changes size or
        // format.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onDestroyView() {
        // Removes the pending refresh messages so updataSeekBar stops rescheduling itself,
        // restores the status bar, orientation and white status color, then stops and releases the
        // player.
        handler.removeCallbacksAndMessages(null);
        ((HomeAcitivty) mActivity).changeStatusBar(false);
        ((HomeAcitivty) mActivity).screenCrientation(false);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = null;
        super.onDestroyView();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.media_file_show_layout_title_back_area2:
            case R.id.media_file_show_layout_title_back_area: {
                mActivity.onBackPressed();
                break;
            }
            case R.id.media_file_show_layout_im_sd_share: {
                // Share and delete act on path: the video, or the picture shown.
                if (!TextUtils.isEmpty(path)) {
                    shareImgFile(path);
                }
                break;
            }
            case R.id.media_file_show_layout_im_sd_delete: {
                // Deletion happens only on the confirm button. It deletes the file at path, closes
                // this screen and posts a bus message to MediaFileFragment so the list reloads.
                ShowLoadWindowUtil.showMsgCSTitleNo(mActivity, mActivity.getResources().getString(R.string.is_delet_mediafile), true,
                        mActivity.getResources().getString(R.string.cancle), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowLoadWindowUtil.dismiss();
                            }
                        }, mActivity.getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowLoadWindowUtil.dismiss();
                                CacheUtil.deleteFile(path);

                                mActivity.onBackPressed();
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.delete_success));
                                //删除后刷新界面数据
                                LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 1048663));
                            }
                        });
                break;
            }
            // Tapping the video area hides or shows all overlays together; on show, the middle
            // play button appears only when there is no player or it is not playing.
            case R.id.media_file_show_layout_sur_cl: {
                if (isShowCons) {
                    mediaFileShowLayoutControllerCl.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_bottom, mediaFileShowLayoutControllerCl);
                    mediaFileShowLayoutPlayMiddle.setVisibility(View.GONE);
                    mediaFileShowLayoutRightControl.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_right, mediaFileShowLayoutRightControl);

                    mediaFileShowLayoutSlowArea.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_left, mediaFileShowLayoutSlowArea);

                    mediaFileShowLayoutBackInfo.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, mediaFileShowLayoutBackInfo);
                    isShowCons = false;
                } else {
                    mediaFileShowLayoutControllerCl.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, mediaFileShowLayoutControllerCl);

                    //播放显示按钮
                    if (mediaPlayer == null) {
                        mediaFileShowLayoutPlayMiddle.setVisibility(View.VISIBLE);
                    } else {
                        if (mediaPlayer.isPlaying()) {
                            mediaFileShowLayoutPlayMiddle.setVisibility(View.GONE);
                        } else {
                            mediaFileShowLayoutPlayMiddle.setVisibility(View.VISIBLE);
                        }
                    }
                    mediaFileShowLayoutRightControl.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_right_to_middle, mediaFileShowLayoutRightControl);

                    mediaFileShowLayoutSlowArea.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_left_to_middle, mediaFileShowLayoutSlowArea);

                    mediaFileShowLayoutBackInfo.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_top_to_middle, mediaFileShowLayoutBackInfo);
                    isShowCons = true;
                }
                break;
            }
            case R.id.media_file_show_layout_back:
                // isFirst is set again after going back.
                leftClick();
                isFirst = true;
                break;
            case R.id.media_file_show_layout_play: {
                // The middle button's visibility serves as the play state: GONE means playing, so
                // the tap pauses. Otherwise the tap resumes and restarts the refresh loop after
                // 100 ms. The play_middle case below repeats this logic.
                if (mediaFileShowLayoutPlayMiddle.getVisibility() == View.GONE) {
                    isPause = true;
                    isPauseByUser = true;
                    mediaPlayer.pause();
                    handler.removeCallbacksAndMessages(null);
                    nowPlayState = PlayState.NO_PLAY;
                    mediaFileShowLayoutPlay.setBackgroundResource(R.mipmap.video_play);
                    mediaFileShowLayoutPlayMiddle.setVisibility(View.VISIBLE);
                    mediaFileShowLayoutPlayMiddle.setBackgroundResource(R.mipmap.video_play);
                } else {
                    isPause = false;
                    isPauseByUser = false;
                    mediaPlayer.start();
                    //开刷新进度条
                    handler.sendEmptyMessageDelayed(0, 100);
                    nowPlayState = PlayState.PLAYING;
                    mediaFileShowLayoutPlay.setBackgroundResource(R.mipmap.video_stop);
                    mediaFileShowLayoutPlayMiddle.setVisibility(View.GONE);
                    mediaFileShowLayoutPlayMiddle.setBackgroundResource(R.mipmap.video_play);
                }
                break;
            }
            case R.id.media_file_show_layout_slowDown: {
                // Lowers the speed one power of two per tap along 8, 4, 2, 1, 1/2, 1/4, 1/8; at
                // 1/8 no branch matches and nothing changes. Changes are refused with a toast
                // unless the player is playing.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    //添加播放中才能调整点击事件
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.only_adjusted_during_playback));
                } else {
                    if (mSpeed == 8.0f) {
                        setPlaySpeed(4.0f);
                        mSpeed = 4.0f;
                        mediaFileShowLayoutSlowValue.setText("4X");
                    } else if (mSpeed == 4.0f) {
                        setPlaySpeed(2.0f);
                        mSpeed = 2.0f;
                        mediaFileShowLayoutSlowValue.setText("2X");
                    } else if (mSpeed == 2.0f) {
                        setPlaySpeed(1.0f);
                        mSpeed = 1.0f;
                        mediaFileShowLayoutSlowValue.setText("1X");
                    } else if (mSpeed == 1.0f) {
                        mSpeed = 0.5f;
                        mediaFileShowLayoutSlowValue.setText("1/2X");
                        setPlaySpeed(mSpeed);
                    } else if (mSpeed == 0.5f) {
                        mSpeed = 0.25f;
                        mediaFileShowLayoutSlowValue.setText("1/4X");
                        setPlaySpeed(mSpeed);
                    } else if (mSpeed == 0.25f) {
                        mSpeed = 0.125f;
                        mediaFileShowLayoutSlowValue.setText("1/8X");
                        setPlaySpeed(mSpeed);
                    }
                }
                break;
            }
            case R.id.media_file_show_layout_slowUp: {
                // Raises the speed along the same ladder up to 8X; at 8X no branch matches and the
                // speed stays.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.only_adjusted_during_playback));
                } else {
                    if (mSpeed == 0.125f) {
                        setPlaySpeed(0.25f);
                        mSpeed = 0.25f;
                        mediaFileShowLayoutSlowValue.setText("1/4X");
                    } else if (mSpeed == 0.25f) {
                        setPlaySpeed(0.5f);
                        mSpeed = 0.5f;
                        mediaFileShowLayoutSlowValue.setText("1/2X");
                    } else if (mSpeed == 0.5f) {
                        setPlaySpeed(1.0f);
                        mSpeed = 1.0f;
                        mediaFileShowLayoutSlowValue.setText("1X");
                    } else if (mSpeed == 1.0f) {
                        setPlaySpeed(2.0f);
                        mSpeed = 2.0f;
                        mediaFileShowLayoutSlowValue.setText("2X");
                    } else if (mSpeed == 2.0f) {
                        setPlaySpeed(4.0f);
                        mSpeed = 4.0f;
                        mediaFileShowLayoutSlowValue.setText("4X");
                    } else if (mSpeed == 4.0f) {
                        setPlaySpeed(8.0f);
                        mSpeed = 8.0f;
                        mediaFileShowLayoutSlowValue.setText("8X");
                    }
                }
                break;
            }
            case R.id.media_file_show_layout_play_middle:
                if (mediaFileShowLayoutPlayMiddle.getVisibility() == View.GONE) {
                    isPause = true;
                    isPauseByUser = true;
                    mediaPlayer.pause();
                    handler.removeCallbacksAndMessages(null);
                    nowPlayState = PlayState.NO_PLAY;
                    mediaFileShowLayoutPlay.setBackgroundResource(R.mipmap.video_play);
                    mediaFileShowLayoutPlayMiddle.setVisibility(View.VISIBLE);
                    mediaFileShowLayoutPlayMiddle.setBackgroundResource(R.mipmap.video_play);
                } else {
                    isPause = false;
                    isPauseByUser = false;
                    mediaPlayer.start();
                    //开刷新进度条
                    handler.sendEmptyMessageDelayed(0, 100);
                    nowPlayState = PlayState.PLAYING;
                    mediaFileShowLayoutPlay.setBackgroundResource(R.mipmap.video_stop);
                    mediaFileShowLayoutPlayMiddle.setVisibility(View.GONE);
                    mediaFileShowLayoutPlayMiddle.setBackgroundResource(R.mipmap.video_play);
                }
                break;
            case R.id.media_file_show_layout_share:
                // Orientation lock is dropped before the video goes to the share sheet; onResume
                // applies it again.
                if (!TextUtils.isEmpty(path)) {
                    ((HomeAcitivty) mActivity).changeStatusBar(true);
                    ((HomeAcitivty) mActivity).screenCrientation(false);
                    shareFile(path);
                }
                break;
            case R.id.media_file_show_layout_capture:
                // When playing, the player is paused around the grab and started afterwards; any
                // exception is printed and otherwise ignored.
                if (mediaPlayer != null) {
                    try {
                        if (!isPause) {
                            mediaPlayer.pause();
                            getScreenShot();
                            mediaPlayer.start();
                        } else {
                            getScreenShot();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 分享视频
     */
    private void shareFile(String filePath) {
        // From API 29 the file goes through the copy-based share helper, and below that through
        // the direct one.
        if (Build.VERSION.SDK_INT >= 29) {
            ShareFileUtils.shareFileToCopy(mActivity, filePath, ShareFileUtils.FileType.FILE_VIDEO);
        } else {
            ShareFileUtils.shareFile(mActivity, filePath, ShareFileUtils.FileType.FILE_VIDEO);
        }
    }

    private void shareImgFile(String filePath) {
        // Same API 29 split as shareFile, for image files.
        if (Build.VERSION.SDK_INT >= 29) {
            ShareFileUtils.shareFileToCopy(mActivity, filePath, ShareFileUtils.FileType.FILE_IMAGE);
        } else {
            ShareFileUtils.shareFile(mActivity, filePath, ShareFileUtils.FileType.FILE_IMAGE);
        }
    }

    /**
     * 设置播放速度
     */
    private boolean setPlaySpeed(float speed) {
        // PlaybackParams needs API 23; below that a toast is shown and false returned. A player
        // that rejects the params is logged and also gives false.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "setPlaySpeed: ", e);
                return false;
            }
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.system_version_lowest));
            return false;
        }
    }

    /**
     * 截屏
     */
    private void getScreenShot() {
        // Takes the frame from the file, not the surface. getFrameAtTime takes microseconds, hence
        // 1000 times the millisecond position, and OPTION_CLOSEST_SYNC returns the nearest sync
        // frame, which can differ from the frame on screen. Example: 12345 ms asks for 12345000
        // µs.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();//创建MediaMetadataRetriever对象
        //根据文件路径设置数据源
        mediaMetadataRetriever.setDataSource(path);
        //获得当前播放位置的图片
        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(1000L * mediaPlayer.getCurrentPosition(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        //图片保存到指定路径
        SAVEPATH = FileNameUtils.creatLocalVideoScreenShotFileName();
        File file = new File(SAVEPATH);
        // mkdir creates only the last directory level.
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the current epoch milliseconds plus .jpg, so captures collide only within
        // the same millisecond.
        String captureScreenPath = SAVEPATH + System.currentTimeMillis() + ".jpg";
        File myCaptureFile = new File(captureScreenPath);

        try {
            FileOutputStream fileos = new FileOutputStream(myCaptureFile);
            if (fileos != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileos);
                fileos.close();

                // Tells MediaFileFragment that a capture was added.
                LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 65567));
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.screen_shot_success));
            } else {
                fileos.close();
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.screen_shot_fail_video_is_play));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The retriever is released in finally, so it is freed on success and on failure.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tracks playback for surfaceCreated, the drag seek and the buttons; isPause and isPauseByUser
     * are kept separately.
     */
    enum PlayState {
        NO_PLAY,//未播放 未准备好
        PLAY_PREPARED,//准备好
        PLAYING//播放中
    }

    /**
     * Every message, whatever its what value, runs one updataSeekBar step, which schedules the
     * next. removeCallbacksAndMessages(null) is the only thing that ends the loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updataSeekBar();
        }
    };

    /**
     * Shows the position plus one second. When that passes the duration, the total time is shown
     * instead.
     */
    private void updataSeekBar() {
        int mSeekBarMaxProgress = 100;
        int delayTime = 1000;

        if (mediaPlayer != null) {
            int videoDuration = mediaPlayer.getDuration();//默认系统返回ms为单位
            int currentTime = mediaPlayer.getCurrentPosition() + 1000;//播放的当前时间

            //视频总时间
            String videoTotalTime = TimeZoneUtil.millisecondsToTime(videoDuration);
            //设定的时间刷新时间1s 测试运行时的花费时间 和 （设定的时间刷新时间1s - 运行花费的时间） 作为延时刷新的时间
            delayTime = 1000 - (currentTime - 1000) % 1000;

            //正在播放的时间
            String videoPlayTime = TimeZoneUtil.millisecondsToTime(currentTime);

            if (currentTime > videoDuration) {
                videoPlayTime = videoTotalTime;
            }

            mediaFileShowLayoutPlayedTime.setText(videoPlayTime);
            mediaFileShowLayoutTime.setText(videoTotalTime);

            //对正在播放的时间格式化
            if (videoTotalTime.equals(videoPlayTime)) {
                mSeekBarMaxProgress = 100;
            } else {
                float nowMs = currentTime;//用float做一为了正常百分比值
                int proportion = (int) (nowMs / videoDuration * 100);//算出比例再*进度条最大progress
                mSeekBarMaxProgress = proportion;
            }
            mediaFileShowLayoutSeekbar.setProgress(mSeekBarMaxProgress);
        }
        // At 4X and 8X the wait is divided by the speed, so 650 ms at 4X becomes 162 ms and the
        // label keeps up; slower speeds keep the full delay.
        if (mSpeed >= 4.0f) {
            delayTime = (int) (delayTime / mSpeed);
        }
        handler.sendEmptyMessageDelayed(0, delayTime);
    }
}
