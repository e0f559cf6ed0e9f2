/*
 * Shows a camera-control panel inside a MediaPlayFragment and turns touches into device commands
 * that it passes to that parent through getMyParentFragment(). Two tab texts switch the panel
 * between a settings group (direction pad, lens buttons, speed bar) and a grid of eight
 * cruise-point images. The direction pad and press-and-hold lens buttons send a move command on
 * press and the stop code 100 on release; a plain click sends the command and then schedules a
 * delayed stop through the Handler. Cruise requests go out through the parent, and their replies
 * arrive in handleMessage, where arg1 == 0 means success. The replies update the shared cruiseList
 * and isUse state, which the click, long-click and image-loading code then read.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.itheima.wheelpicker.WheelPicker;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.CruiseListBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.GlideUtils;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.RemoteControlView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every device action goes through getMyParentFragment(), which the generic argument types as
 * MediaPlayFragment. Results come back as Message objects in handleMessage and are keyed by
 * msg.what.
 */
public class MediaPTZControlFragment extends BaseFragment<MediaPlayFragment>
        implements RemoteControlView.RemoteListener, WheelPicker.OnItemSelectedListener,
        View.OnTouchListener, View.OnLongClickListener {

    public static final String TAG = "MediaPTZControlFragment";

    /**
     * Clicking the outer root calls the parent's onBackPressed, which closes the panel from the
     * parent's side.
     */
    @BindView(R.id.media_play_ptz_control_layout_root)
    ConstraintLayout mediaPlayPtzControlLayoutRoot;
    @BindView(R.id.media_play_ptz_control_layout_root2)
    ConstraintLayout mediaPlayPtzControlLayoutRoot2;
    /**
     * Direction pad; its callbacks arrive in onRemoteListener, which replaces the speed it reports
     * with the slider's ptzSpeed.
     */
    @BindView(R.id.media_play_ptz_control_layout_remotecontrolview)
    RemoteControlView mediaPlayPtzControlLayoutRemotecontrolview;
    /**
     * The six lens buttons below are driven mainly by onTouch: a press sends the button's command
     * and a release sends the stop code 100.
     */
    @BindView(R.id.media_play_ptz_control_layout_diaphragm_add)
    TextView mediaPlayPtzControlLayoutDiaphragmAdd;
    @BindView(R.id.media_play_ptz_control_layout_diaphragm_romve)
    TextView mediaPlayPtzControlLayoutDiaphragmRomve;
    @BindView(R.id.media_play_ptz_control_layout_focus_add)
    TextView mediaPlayPtzControlLayoutFocusAdd;
    @BindView(R.id.media_play_ptz_control_layout_focus_romve)
    TextView mediaPlayPtzControlLayoutFocusRomve;
    @BindView(R.id.media_play_ptz_control_layout_zoom_add)
    TextView mediaPlayPtzControlLayoutZoomAdd;
    @BindView(R.id.media_play_ptz_control_layout_zoom_romve)
    TextView mediaPlayPtzControlLayoutZoomRomve;
    @BindView(R.id.media_play_ptz_control_layout_zoom_cl)
    ConstraintLayout mediaPlayPtzControlLayoutZoomCl;
    /**
     * Delete control for the cruise line. onSingleClick lets it open a confirmation dialog only
     * while the cruise is not running.
     */
    @BindView(R.id.media_play_ptz_control_layout_cruise_x_show)
    ImageView mediaPlayPtzControlLayoutCruiseXShow;
    /**
     * Images 1 to 8 are the cruise-point slots: slot n shows preset number n and calls it on
     * click. A long click on any slot adds the next preset.
     */
    @BindView(R.id.media_play_ptz_control_layout_cruise_image1)
    ImageView mediaPlayPtzControlLayoutCruiseImage1;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image1_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage1X;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image2)
    ImageView mediaPlayPtzControlLayoutCruiseImage2;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image2_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage2X;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image3)
    ImageView mediaPlayPtzControlLayoutCruiseImage3;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image3_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage3X;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image4)
    ImageView mediaPlayPtzControlLayoutCruiseImage4;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image4_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage4X;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image5)
    ImageView mediaPlayPtzControlLayoutCruiseImage5;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image5_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage5X;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image6)
    ImageView mediaPlayPtzControlLayoutCruiseImage6;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image6_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage6X;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image7)
    ImageView mediaPlayPtzControlLayoutCruiseImage7;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image7_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage7X;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image8)
    ImageView mediaPlayPtzControlLayoutCruiseImage8;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image8_x)
    ImageView mediaPlayPtzControlLayoutCruiseImage8X;
    /**
     * Start/stop toggle for the cruise; changeUse swaps its background to match isUse.
     */
    @BindView(R.id.media_play_ptz_control_layout_cruise_user)
    ImageView mediaPlayPtzControlLayoutCruiseUser;
    @BindView(R.id.media_play_ptz_control_layout_preset_tv)
    TextView mediaPlayPtzControlLayoutPresetTv;
    @BindView(R.id.media_play_ptz_control_layout_ptz_tv)
    TextView mediaPlayPtzControlLayoutPtzTv;
    /**
     * Visible in the settings tab. The two cruise groups below take its place in the preset tab,
     * and onSingleClick keeps the two tabs mutually exclusive.
     */
    @BindView(R.id.media_play_ptz_control_layout_set_group)
    Group mediaPlayPtzControlLayoutSetGroup;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image_x_group)
    Group mediaPlayPtzControlLayoutCruiseImageXGroup;
    @BindView(R.id.media_play_ptz_control_layout_cruise_image_group)
    Group mediaPlayPtzControlLayoutCruiseImageGroup;
    /**
     * Shows the current ptzSpeed as a number; setMinSeekBarCount rewrites it on every slider
     * change.
     */
    @BindView(R.id.media_play_ptz_control_layout_speed_max)
    TextView mediaPlayPtzControlLayoutSpeedMin;
    @BindView(R.id.media_play_ptz_control_layout_speed_seekbar)
    SeekBar mediaPlayPtzControlLayoutSpeedSeekbar;
    /**
     * Upper bound of the speed slider. Progress can be 0..10, but setMinSeekBarCount lifts 0 to 1,
     * so the speed sent is always in 1..10.
     */
    final int MAX_SEEK_BAR = 10;
    final int MIN_SEEK_BAR = 1;


    /**
     * Only creatCruiseDialogFragment assigns this, and it shows the dialog through the child
     * fragment manager.
     */
    private CruiseDialogFragment cruiseDialogFragment;

    /**
     * Handles a confirmed dialog by the view id that creatDialog put into it. A slot id comes from
     * onLongClick's re-request prompt when the list is null and reloads the list; the delete id
     * comes from the delete prompt and removes the line.
     */
    public void selectSure(int ViewId) {
        switch (ViewId) {
            case R.id.media_play_ptz_control_layout_cruise_image1:
            case R.id.media_play_ptz_control_layout_cruise_image2:
            case R.id.media_play_ptz_control_layout_cruise_image3:
            case R.id.media_play_ptz_control_layout_cruise_image4:
            case R.id.media_play_ptz_control_layout_cruise_image5:
            case R.id.media_play_ptz_control_layout_cruise_image6:
            case R.id.media_play_ptz_control_layout_cruise_image7:
            case R.id.media_play_ptz_control_layout_cruise_image8:
                //重新获取数据
                getCruise(getCruiseInt());
                break;
            case R.id.media_play_ptz_control_layout_cruise_x_show:
                //删除巡航线
                deletCruise(getCruiseInt());
                break;
        }
    }

    /**
     * Asks the parent for cruise line cruiseInt; the result later reaches handleMessage under the
     * case that reads a CruiseListBean.
     */
    public void getCruise(int cruiseInt) {
        getMyParentFragment().getCruise(cruiseInt);
    }

    /**
     * Asks the parent to delete the cruise line; success clears the slots in handleMessage.
     */
    public void deletCruise(int cruiseInt) {
        getMyParentFragment().deletCruise(cruiseInt);
    }

    public void addCruise(int cruiseInt, String cruisePtNo, String dwellTime, String speed) {
    }

    /**
     * use is 1 to start the cruise and 0 to stop it; the reply flips isUse in handleMessage.
     */
    private void useCruise(int cruiseInt, int use) {
        getMyParentFragment().useCruise(cruiseInt, use);
    }

    public int getCruiseInt() {
        return 1;
    }

    public int getPtzSpeed() {
        return ptzSpeed;
    }

    /**
     * Speed used for direction, iris and focus commands. It starts at 2 and setMinSeekBarCount
     * keeps it in 1..10; zoom ignores it and always sends 2.
     */
    int ptzSpeed = 2;
    /**
     * View id of the button that last got ACTION_DOWN. ACTION_UP switches on this value, so the
     * release is matched to the button that was pressed.
     */
    int nowTouch = 0;
    private ArrayList<Integer> mPresetPoint;
    /**
     * Null means not loaded yet or the load failed; an empty list means loaded with no points.
     * Once loaded it is sorted, and the slot checks compare their slot number with its size.
     */
    private List<CruiseListBean.CruiseBean> cruiseList;
    /**
     * True while a cruise is running. It is seeded from the parent, flipped only on a successful
     * start/stop reply, cleared on a successful delete, and written back to the parent each time.
     */
    boolean isUse = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_ptz_control_layout;
    }

    /**
     * Resets all local state before wiring listeners, so a reused instance does not carry over the
     * previous speed, touch or list. isUse is read from the parent instead of being reset, so the
     * toggle icon matches a cruise that is already running.
     */
    @Override
    public void initCreat() {
        ptzSpeed = 2;
        nowTouch = 0;
        cruiseList = null;
        isUse = getMyParentFragment().getCruiseUse();
        mediaPlayPtzControlLayoutPtzTv.setOnClickListener(this);
        mediaPlayPtzControlLayoutPresetTv.setOnClickListener(this);
        // Touch listeners give the six lens buttons press-and-hold behaviour; only the first one
        // also gets a click listener.
        mediaPlayPtzControlLayoutDiaphragmAdd.setOnTouchListener(this);
        mediaPlayPtzControlLayoutDiaphragmRomve.setOnTouchListener(this);
        mediaPlayPtzControlLayoutFocusAdd.setOnTouchListener(this);
        mediaPlayPtzControlLayoutFocusRomve.setOnTouchListener(this);
        mediaPlayPtzControlLayoutZoomAdd.setOnTouchListener(this);
        mediaPlayPtzControlLayoutZoomRomve.setOnTouchListener(this);

        mediaPlayPtzControlLayoutDiaphragmAdd.setOnClickListener(this);
        mediaPlayPtzControlLayoutRemotecontrolview.setRemoteListener(this);

        mediaPlayPtzControlLayoutCruiseXShow.setOnClickListener(this);
        mediaPlayPtzControlLayoutRoot2.setOnClickListener(this);


        // The panel always opens on the settings tab, with both cruise-image groups hidden.
        mediaPlayPtzControlLayoutCruiseImageGroup.setVisibility(View.GONE);
        mediaPlayPtzControlLayoutCruiseImageXGroup.setVisibility(View.GONE);
        mediaPlayPtzControlLayoutSetGroup.setVisibility(View.VISIBLE);
        mediaPlayPtzControlLayoutRoot.setOnClickListener(this);
        mediaPlayPtzControlLayoutRoot2.setOnClickListener(this);
        //最高灵敏度
        mediaPlayPtzControlLayoutSpeedSeekbar.setMax(MAX_SEEK_BAR);
        // Setting progress 2 and then calling setMinSeekBarCount makes ptzSpeed and the label
        // agree before the first touch.
        mediaPlayPtzControlLayoutSpeedSeekbar.setProgress(ptzSpeed);
        setMinSeekBarCount(mediaPlayPtzControlLayoutSpeedSeekbar);

        mediaPlayPtzControlLayoutCruiseImage1.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage2.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage3.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage4.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage5.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage6.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage7.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage8.setOnClickListener(this);
        mediaPlayPtzControlLayoutCruiseUser.setOnClickListener(this);

        mediaPlayPtzControlLayoutCruiseImage1.setOnLongClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage2.setOnLongClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage3.setOnLongClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage4.setOnLongClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage5.setOnLongClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage6.setOnLongClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage7.setOnLongClickListener(this);
        mediaPlayPtzControlLayoutCruiseImage8.setOnLongClickListener(this);

        // Both live changes and the end of a drag go through setMinSeekBarCount, so ptzSpeed
        // follows the thumb while it moves.
        mediaPlayPtzControlLayoutSpeedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                setMinSeekBarCount(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                setMinSeekBarCount(seekBar);
            }
        });


        // Loads the cruise list at once, so the slots and the checks on cruiseList have data
        // before the user switches to the preset tab.
        getCruise(getCruiseInt());
        changeUse();
    }

    /**
     * Picks the toggle background from isUse; it is called after every change to that flag.
     */
    private void changeUse() {
        if (isUse) {
            mediaPlayPtzControlLayoutCruiseUser.setBackgroundResource(R.mipmap.cruise_user_start);
        } else {
            mediaPlayPtzControlLayoutCruiseUser.setBackgroundResource(R.mipmap.cruise_user_stop);
        }
    }

    /**
     * Reads the slider into ptzSpeed and raises 0 to 1. For example, progress 0 gives speed 1 and
     * label "1", while progress 7 gives speed 7 and label "7".
     */
    void setMinSeekBarCount(SeekBar seekBar) {
        ptzSpeed = seekBar.getProgress();
        if (ptzSpeed <= 0) {
            ptzSpeed = 1;
        }
        mediaPlayPtzControlLayoutSpeedMin.setText("" + ptzSpeed);
    }

    /**
     * Switches tabs, sends one-shot lens commands, and starts the delete, start/stop and
     * go-to-preset actions for the cruise controls.
     */
    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.media_play_ptz_control_layout_root:
                getMyParentFragment().onBackPressed();
                break;
            case R.id.media_play_ptz_control_layout_ptz_tv:
                // Acts only when the settings group is hidden, so tapping the tab that is already
                // active changes nothing.
                if (mediaPlayPtzControlLayoutSetGroup.getVisibility() == View.GONE) {
                    mediaPlayPtzControlLayoutSetGroup.setVisibility(View.VISIBLE);
                    mediaPlayPtzControlLayoutCruiseImageGroup.setVisibility(View.GONE);
                    mediaPlayPtzControlLayoutCruiseImageXGroup.setVisibility(View.GONE);
                    mediaPlayPtzControlLayoutPresetTv.setTextColor(mActivity.getResources().getColor(R.color.font_base_color));
                    mediaPlayPtzControlLayoutPtzTv.setTextColor(mActivity.getResources().getColor(R.color.base_blue));
                }
                break;
            case R.id.media_play_ptz_control_layout_preset_tv:
                // The cruise X group stays hidden here as well; this branch shows only the slot
                // images.
                if (mediaPlayPtzControlLayoutCruiseImageGroup.getVisibility() == View.GONE) {
                    mediaPlayPtzControlLayoutSetGroup.setVisibility(View.GONE);
                    mediaPlayPtzControlLayoutCruiseImageGroup.setVisibility(View.VISIBLE);
                    mediaPlayPtzControlLayoutCruiseImageXGroup.setVisibility(View.GONE);
                    mediaPlayPtzControlLayoutPtzTv.setTextColor(mActivity.getResources().getColor(R.color.font_base_color));
                    mediaPlayPtzControlLayoutPresetTv.setTextColor(mActivity.getResources().getColor(R.color.base_blue));
                }
                break;
            case R.id.media_play_ptz_control_layout_diaphragm_add:
                // A single click sends the command for this button and then calls sendStopCmd, so
                // the movement stops about 300 ms later instead of running on.
                setCmd(109, ptzSpeed, 1);
                sendStopCmd();
                break;
            case R.id.media_play_ptz_control_layout_diaphragm_romve:
                setCmd(110, ptzSpeed, 1);
                sendStopCmd();
                break;
            case R.id.media_play_ptz_control_layout_focus_add:
                setCmd(111, ptzSpeed, 1);
                sendStopCmd();
                break;
            case R.id.media_play_ptz_control_layout_focus_romve:
                setCmd(112, ptzSpeed, 1);
                sendStopCmd();
                break;
            // Zoom commands send a fixed 2 in the speed position, here and in onTouch, and ignore
            // the slider.
            case R.id.media_play_ptz_control_layout_zoom_add:
                setCmd(113, 2, 1);
                sendStopCmd();
                break;
            case R.id.media_play_ptz_control_layout_zoom_romve:
                setCmd(114, 2, 1);
                sendStopCmd();
                break;
            case R.id.media_play_ptz_control_layout_cruise_x_show:
                // Deleting a running cruise is refused with a toast. Otherwise a confirmation
                // dialog carries this view id, which selectSure maps to deletCruise.
                if (!isUse) {
                    creatDialog(view.getId(), mActivity.getResources().getString(R.string.confirm_whether_delete_cruise_data));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_turned_on));
                }
                break;

            case R.id.media_play_ptz_control_layout_cruise_user:
                // Needs at least one loaded point. It sends 0 (stop) when isUse is true and 1
                // (start) when it is false, and leaves isUse unchanged until the reply arrives.
                if (cruiseList!=null&&cruiseList.size()>0) {
                    useCruise(getCruiseInt(), isUse ? 0 : 1);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_added));
                }
                break;
            // 116: go to the given preset point
            case R.id.media_play_ptz_control_layout_cruise_image1:
                // Slot n is usable only when the list holds at least n points. For example, with 3
                // points slots 1 to 3 call their preset and slot 4 shows a toast. The call passes
                // speed 1 and the slot number as the preset.
                if (cruiseList!=null&&cruiseList.size()>=1) {
                    setCmdPresetPoint(116, 1, 1);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
            case R.id.media_play_ptz_control_layout_cruise_image2:
                if (cruiseList!=null&&cruiseList.size()>=2) {
                    setCmdPresetPoint(116, 1, 2);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
            case R.id.media_play_ptz_control_layout_cruise_image3:
                if (cruiseList!=null&&cruiseList.size()>=3) {
                    setCmdPresetPoint(116, 1, 3);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
            case R.id.media_play_ptz_control_layout_cruise_image4:
                if (cruiseList!=null&&cruiseList.size()>=4) {
                    setCmdPresetPoint(116, 1, 4);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
            case R.id.media_play_ptz_control_layout_cruise_image5:
                if (cruiseList!=null&&cruiseList.size()>=5) {
                    setCmdPresetPoint(116, 1, 5);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
            case R.id.media_play_ptz_control_layout_cruise_image6:
                if (cruiseList!=null&&cruiseList.size()>=6) {
                    setCmdPresetPoint(116, 1, 6);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
            case R.id.media_play_ptz_control_layout_cruise_image7:
                if (cruiseList!=null&&cruiseList.size()>=7) {
                    setCmdPresetPoint(116, 1, 7);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
            case R.id.media_play_ptz_control_layout_cruise_image8:
                if (cruiseList!=null&&cruiseList.size()>=8) {
                    setCmdPresetPoint(116, 1, 8);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_cruise_point_set));
                }
                break;
        }
    }

    /**
     * Builds the cruise dialog for the given line number and shows it under a fixed tag.
     */
    private void creatCruiseDialogFragment(int cruiseInt) {
        cruiseDialogFragment = new CruiseDialogFragment();
        cruiseDialogFragment.setCruiseInt(cruiseInt);
        cruiseDialogFragment.show(getChildManager(), "CruiseDialogFragment");
    }

    @Override
    public void onFastClick(View view) {

    }

    /**
     * Drops any pending stop and schedules a new one for 300 ms later. With clicks at t = 0 and t
     * = 200 ms, only one stop goes out, at t = 500 ms.
     */
    private void sendStopCmd() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Returns false, so this fragment never consumes a back press itself.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * For each reply, arg1 == 0 means success. The method always returns false, whichever case
     * matched.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // cruise list result
            case 65689:
                if (msg.arg1 == 0) {
                    // The sort uses CruiseBean's natural order; getLastPorint later reads the last
                    // element of this sorted list to pick the next preset number.
                    cruiseList = ((CruiseListBean) msg.obj).getCruise();
                    if (cruiseList != null) {
                        Collections.sort(cruiseList);
                        parseCruise(cruiseList);
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.failed_obtain_cruise_data));
                    }
                } else {
                    // A failed load also leaves the list null, which turns off slot calls and the
                    // start toggle and routes long clicks to the retry prompt.
                    cruiseList = null;
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.failed_obtain_cruise_data));
                }
                break;
            // delete cruise line result
            case 65690:
                // After a delete the cruise can no longer run. The flag is cleared here and in the
                // parent, and an empty list makes parseCruise reset all eight slots to the default
                // image.
                if (msg.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.success_delete_cruise_line));
                    isUse = false;
                    getMyParentFragment().setCruiseUse(isUse);
                    changeUse();
                    cruiseList=new ArrayList<>();
                    parseCruise(cruiseList);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.failed_delete_cruise_line));
                }
                break;
            // reload the cruise list on success
            case 65692:
                // On success the list is fetched again, so the slots show the server's current
                // points.
                if (msg.arg1 == 0) {
                    getCruise(getCruiseInt());
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.failed_obtain_cruise_data));
                }
                break;
            // start/stop cruise result
            case 65693:
                if (msg.arg1 == 0) {
                    // isUse is flipped only on success. On failure it still holds its old value,
                    // so !isUse there means a start was attempted and the start-failure text is
                    // chosen.
                    isUse = !isUse;
                    changeUse();
                    getMyParentFragment().setCruiseUse(isUse);
                    if (isUse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.call_cruise_successfully));
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.stop_cruise_successfully));
                    }
                } else {
                    if (!isUse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.call_cruise_failure));
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.stop_cruise_failure));
                    }

                }
                break;
        }
        return false;
    }

    /**
     * An empty list resets all eight slots to the default image. Otherwise only slots whose preset
     * number is in the list are reloaded, so for presets {1,2} slots 3 to 8 keep whatever they
     * showed before. Preset numbers outside 1..8 are ignored.
     */
    private void parseCruise(List<CruiseListBean.CruiseBean> cruiseList) {
        int size = cruiseList.size();
        if (size == 0) {
            for (int i = 1; i < 9; i++) {
                switch (i) {
                    case 1:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage1,"",R.mipmap.cruise_defult);
                        break;
                    case 2:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage2,"",R.mipmap.cruise_defult);
                        break;
                    case 3:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage3,"",R.mipmap.cruise_defult);
                        break;
                    case 4:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage4,"",R.mipmap.cruise_defult);
                        break;
                    case 5:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage5,"",R.mipmap.cruise_defult);
                        break;
                    case 6:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage6,"",R.mipmap.cruise_defult);
                        break;
                    case 7:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage7,"",R.mipmap.cruise_defult);
                        break;
                    case 8:
                        loadImage(mediaPlayPtzControlLayoutCruiseImage8,"",R.mipmap.cruise_defult);
                        break;
                }
            }
        } else {
            for (CruiseListBean.CruiseBean cruise : cruiseList) {
                switch (cruise.getPresetNo()) {
                    case 1:
                        // With no capture URL from the device, the slot uses the parent's local
                        // capture for this preset. The error image is language-specific: the CN
                        // image when LanguageUtil reports "CN", the EN image otherwise.
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(1);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage1, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_1 : R.mipmap.cruise_en_1);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage1,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_1 : R.mipmap.cruise_en_1);

                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(2);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage2, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_2 : R.mipmap.cruise_en_2);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage2,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_2 : R.mipmap.cruise_en_2);

                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(3);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage3, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_3 : R.mipmap.cruise_en_3);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage3,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_3 : R.mipmap.cruise_en_3);

                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(4);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage4, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_4 : R.mipmap.cruise_en_4);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage4,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_4 : R.mipmap.cruise_en_4);

                        }
                        break;
                    case 5:
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(5);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage5, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_5 : R.mipmap.cruise_en_5);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage5,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_5 : R.mipmap.cruise_en_5);

                        }
                        break;
                    case 6:
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(6);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage6, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_6 : R.mipmap.cruise_en_6);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage6,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_6 : R.mipmap.cruise_en_6);

                        }
                        break;
                    case 7:
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(7);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage7, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_7 : R.mipmap.cruise_en_7);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage7,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_7 : R.mipmap.cruise_en_7);

                        }
                        break;
                    case 8:
                        if (TextUtils.isEmpty(cruise.getCaptureURL())){
                            String localCapture = getMyParentFragment().getLocalCaptureURL(8);
                            loadImage(mediaPlayPtzControlLayoutCruiseImage8, localCapture, "CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_8 : R.mipmap.cruise_en_8);

                        }else {
                            loadImage(mediaPlayPtzControlLayoutCruiseImage8,cruise.getCaptureURL(),"CN".equals(LanguageUtil.getLanguageToCN_EN2()) ? R.mipmap.cruise_cn_8 : R.mipmap.cruise_en_8);

                        }
                        break;
                }
            }
        }
    }

    /**
     * An empty url loads the resource image directly. Otherwise it loads the url with resId as the
     * error image, so a failed download still shows the numbered placeholder.
     */
    void loadImage(ImageView iv, String url,int resId) {
        if (TextUtils.isEmpty(url)){
            GlideUtils.loadImage(mActivity, Integer.valueOf(resId), GlideUtils.creatRequestOptionsNowCache(), iv);

        }else {
            GlideUtils.loadImage(iv,url, GlideUtils.optionsAddErrorImage(GlideUtils.creatRequestOptionsNowCache(), resId),iv);

        }
    }

    /**
     * Any message it receives sends the stop code; sendStopCmd is the only sender and posts what =
     * 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // stop the current PTZ movement
            setCmd(100, 0, 0);

        }
    };

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {

    }

    /**
     * Uses the view's direction but replaces its type and count with ptzSpeed and 1, so the
     * direction pad always follows the slider.
     */
    @Override
    public void onRemoteListener(int direction, int type, int typeCount) {
        setCmd(direction, ptzSpeed, 1);
    }

    /**
     * The type and typeCount parameters carry the speed and the count as they are passed on to the
     * parent; the stop code 100 is sent with 0 and 0.
     */
    public void setCmd(int direction, int type, int typeCount) {
        getMyParentFragment().onRemoteListener(direction, type, typeCount);
    }

    /**
     * The preset number goes through unchanged; the callers in this class use only 1..8.
     */
    public void setCmdPresetPoint(int cmd, int speed, int preset_point) {
        getMyParentFragment().onRemoteListenerPresetPoint(cmd, speed, preset_point);
    }

    /**
     * Removes pending delayed stops so the handler does not call the parent after the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A press changes the button's background and starts its command, and the release restores the
     * background and sends stop code 100. The method always returns true, so it consumes the touch
     * sequence.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nowTouch = view.getId();
                switch (view.getId()) {
                    case R.id.media_play_ptz_control_layout_diaphragm_add:
                        mediaPlayPtzControlLayoutDiaphragmAdd.setBackgroundResource(R.drawable.shape_tag_bg_right_pressed);
                        setCmd(109, ptzSpeed, 1);
                        break;
                    case R.id.media_play_ptz_control_layout_diaphragm_romve:
                        mediaPlayPtzControlLayoutDiaphragmRomve.setBackgroundResource(R.drawable.shape_tag_bg_left_pressed);
                        setCmd(110, ptzSpeed, 1);
                        break;
                    case R.id.media_play_ptz_control_layout_focus_add:
                        mediaPlayPtzControlLayoutFocusAdd.setBackgroundResource(R.drawable.shape_tag_bg_right_pressed);
                        setCmd(111, ptzSpeed, 1);
                        break;
                    case R.id.media_play_ptz_control_layout_focus_romve:
                        mediaPlayPtzControlLayoutFocusRomve.setBackgroundResource(R.drawable.shape_tag_bg_left_pressed);
                        setCmd(112, ptzSpeed, 1);
                        break;
                    case R.id.media_play_ptz_control_layout_zoom_add:
                        mediaPlayPtzControlLayoutZoomAdd.setBackgroundResource(R.drawable.shape_tag_bg_right_pressed);
                        setCmd(113, 2, 1);
                        break;
                    case R.id.media_play_ptz_control_layout_zoom_romve:
                        mediaPlayPtzControlLayoutZoomRomve.setBackgroundResource(R.drawable.shape_tag_bg_left_pressed);
                        setCmd(114, 2, 1);
                        break;

                }
                break;
            // Switches on nowTouch instead of the view that was passed in, so the button recorded
            // at ACTION_DOWN is the one restored and stopped.
            case MotionEvent.ACTION_UP:
                switch (nowTouch) {
                    case R.id.media_play_ptz_control_layout_diaphragm_add:
                        mediaPlayPtzControlLayoutDiaphragmAdd.setBackgroundResource(R.drawable.shape_tag_bg_right);
                        setCmd(100, 0, 0);
                        break;
                    case R.id.media_play_ptz_control_layout_diaphragm_romve:
                        mediaPlayPtzControlLayoutDiaphragmRomve.setBackgroundResource(R.drawable.shape_tag_bg_left);
                        setCmd(100, 0, 0);
                        break;
                    case R.id.media_play_ptz_control_layout_focus_add:
                        mediaPlayPtzControlLayoutFocusAdd.setBackgroundResource(R.drawable.shape_tag_bg_right);
                        setCmd(100, 0, 0);
                        break;
                    case R.id.media_play_ptz_control_layout_focus_romve:
                        mediaPlayPtzControlLayoutFocusRomve.setBackgroundResource(R.drawable.shape_tag_bg_left);
                        setCmd(100, 0, 0);
                        break;
                    case R.id.media_play_ptz_control_layout_zoom_add:
                        mediaPlayPtzControlLayoutZoomAdd.setBackgroundResource(R.drawable.shape_tag_bg_right);
                        setCmd(100, 0, 0);
                        break;
                    case R.id.media_play_ptz_control_layout_zoom_romve:
                        mediaPlayPtzControlLayoutZoomRomve.setBackgroundResource(R.drawable.shape_tag_bg_left);
                        setCmd(100, 0, 0);
                        break;

                }
                break;
        }


        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // Without loaded data no point can be numbered, so the dialog offers a reload instead; its
        // confirmation reaches selectSure with this slot's id.
        if (cruiseList==null){
            creatDialog(view.getId(),mActivity.getResources().getString(R.string.whether_request_again_cruise_data_abnormal));
        }else {
            switch (view.getId()) {
                case R.id.media_play_ptz_control_layout_cruise_image1:
                case R.id.media_play_ptz_control_layout_cruise_image2:
                case R.id.media_play_ptz_control_layout_cruise_image3:
                case R.id.media_play_ptz_control_layout_cruise_image4:
                case R.id.media_play_ptz_control_layout_cruise_image5:
                case R.id.media_play_ptz_control_layout_cruise_image6:
                case R.id.media_play_ptz_control_layout_cruise_image7:
                case R.id.media_play_ptz_control_layout_cruise_image8:
                    // Any slot adds the next preset after the last one, whichever slot was
                    // pressed. For example, if the last point is preset 3, the parent is asked to
                    // set preset 4; a next number above 8 means all slots are full.
                    int lastPorint = getLastPorint();
                    if (lastPorint > 8) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.cruise_point_set));
                    }else if (lastPorint<1){
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));

                    } else {
                        getMyParentFragment().setPreset(lastPorint);
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Returns the last sorted preset number plus 1, or 1 for an empty list; the caller must make
     * sure cruiseList is not null first.
     */
    private int getLastPorint() {
        if (cruiseList.size()>0){

            return cruiseList.get(cruiseList.size()-1).getPresetNo()+1;
        }else {
            return 1;
        }
    }

    /**
     * Puts the message and the view id into a confirmation dialog; these are the ids that
     * selectSure switches on.
     */
    private void creatDialog(int viewID,String message) {
        SureCancleDialogFragment dialogFragment = new SureCancleDialogFragment();
        dialogFragment.initContent(message, viewID);

        dialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

}
