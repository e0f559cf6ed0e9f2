/*
 * Landscape overlay of playback controls that passes most button presses to the hosting fragment
 * returned by getMyParentFragment(). initCreat wires every bound view to this fragment as its
 * listener, then syncs the controls with the parent's current screen split through
 * changScreenSpil. Back, exit, split, talkback, monitor, video, screenshot and resolution taps are
 * all passed up, and the split tap also re-syncs the visible controls afterwards. The PTZ button
 * only toggles the remote-control pad here, and pad directions go to the parent together with the
 * parent's speed.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.RemoteControlView;

public class MediaPlayLandscapeFuncationFragment extends BaseFragment<MediaPlayFragment> implements RemoteControlView.RemoteListener{

    public static final String TAG = "MediaPlayLandscapeFuncationFragment";
    @BindView(R.id.media_play_landscape_funcation_layout_back)
    ImageView mediaPlayLandscapeFuncationLayoutBack;
    @BindView(R.id.media_play_landscape_funcation_layout_exit)
    ImageView mediaPlayLandscapeFuncationLayoutExit;
    @BindView(R.id.media_play_landscape_funcation_layout_screen_spilt)
    ImageView mediaPlayLandscapeFuncationLayoutScreenSpilt;
    @BindView(R.id.media_play_landscape_funcation_layout_talkback)
    ImageView mediaPlayLandscapeFuncationLayoutTalkback;
    @BindView(R.id.media_play_landscape_funcation_layout_monitor)
    ImageView mediaPlayLandscapeFuncationLayoutMonitor;
    @BindView(R.id.media_play_landscape_funcation_layout_video)
    ImageView mediaPlayLandscapeFuncationLayoutVideo;
    @BindView(R.id.media_play_landscape_funcation_layout_screen_shot)
    ImageView mediaPlayLandscapeFuncationLayoutScreenShot;
    @BindView(R.id.media_play_landscape_funcation_layout_resolution)
    TextView mediaPlayLandscapeFuncationLayoutResolution;
    /**
     * Direction pad. Its callbacks arrive in onRemoteListener because initCreat registers this
     * fragment as its RemoteListener, not as a click listener.
     */
    @BindView(R.id.media_play_landscape_funcation_layout_remotecontrol)
    RemoteControlView mediaPlayLandscapeFuncationLayoutRemotecontrol;
    @BindView(R.id.media_play_landscape_funcation_layout_ptz)
    ImageView mediaPlayLandscapeFuncationLayoutPtz;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_landscape_funcation_layout;
    }

    /**
     * Needs the views already bound, since it dereferences every field. Calling changScreenSpil
     * last makes the first render match the parent's split instead of the layout defaults.
     */
    @Override
    public void initCreat() {
        mediaPlayLandscapeFuncationLayoutBack.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutExit.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutScreenSpilt.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutTalkback.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutMonitor.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutVideo.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutScreenShot.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutResolution.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutRemotecontrol.setRemoteListener(this);
        mediaPlayLandscapeFuncationLayoutPtz.setOnClickListener(this);
        changScreenSpil();
    }

    /**
     * Reads the parent's split value on every call instead of caching it, so it stays right after
     * the parent changes it. With value 4, the split button shows the preview_screen1_white icon
     * and the resolution, remote pad and PTZ views become GONE. Any other value shows the
     * preview_screen4_white icon and makes all three VISIBLE.
     */
    private void changScreenSpil(){
        if(getMyParentFragment().getNowScreenSpil() == 4){
            mediaPlayLandscapeFuncationLayoutScreenSpilt.setBackgroundResource(R.mipmap.preview_screen1_white);
            mediaPlayLandscapeFuncationLayoutResolution.setVisibility(View.GONE);
            mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.GONE);
            mediaPlayLandscapeFuncationLayoutPtz.setVisibility(View.GONE);
        }else{
            mediaPlayLandscapeFuncationLayoutScreenSpilt.setBackgroundResource(R.mipmap.preview_screen4_white);
            mediaPlayLandscapeFuncationLayoutResolution.setVisibility(View.VISIBLE);
            mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.VISIBLE);
            mediaPlayLandscapeFuncationLayoutPtz.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.media_play_landscape_funcation_layout_back:
                getMyParentFragment().onBackPressed();
                break;
            case R.id.media_play_landscape_funcation_layout_exit:
                getMyParentFragment().exit();
                break;
            case R.id.media_play_landscape_funcation_layout_screen_spilt:
                // The order matters: the parent handles the split first, so changScreenSpil then
                // reads the updated value and shows or hides the controls to match.
                getMyParentFragment().onSingleClick(view);
                changScreenSpil();
                break;
            case R.id.media_play_landscape_funcation_layout_talkback:
                getMyParentFragment().onSingleClick(view);
                break;
            case R.id.media_play_landscape_funcation_layout_monitor:
                getMyParentFragment().onSingleClick(view);
                break;
            case R.id.media_play_landscape_funcation_layout_video:
                getMyParentFragment().onSingleClick(view);
                break;
            case R.id.media_play_landscape_funcation_layout_screen_shot:
                getMyParentFragment().onSingleClick(view);
                break;
            case R.id.media_play_landscape_funcation_layout_resolution:
                getMyParentFragment().onSingleClick(view);
                break;
            // Handled here without the parent: it toggles the remote pad between VISIBLE and GONE.
            // changScreenSpil also forces the pad VISIBLE whenever the split value is not 4, so a
            // split tap can undo this toggle.
            case R.id.media_play_landscape_funcation_layout_ptz:
                if(mediaPlayLandscapeFuncationLayoutRemotecontrol.getVisibility() == View.VISIBLE){
                    mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.GONE);
                }else {
                    mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFastClick(View view) {

    }

    /**
     * Only direction is passed on; index and totol are dropped. The parent receives its own
     * getSpeed() value and a fixed 1 as the last argument. Example: a pad event (2, 0, 8) becomes
     * a parent call with (2, current speed, 1).
     */
    @Override
    public void onRemoteListener(final int direction, final int index, final int totol) {
        getMyParentFragment().onRemoteListener(direction, getMyParentFragment().getSpeed(), 1);
    }
}
