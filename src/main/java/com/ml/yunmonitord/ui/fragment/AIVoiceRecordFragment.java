/*
 * The recorder field doubles as the state: non-null means a recording is running, and play, upload
 * and the record button all test it. A Handler tick counts the seconds and ends the recording at
 * the limit. Each new recording deletes and replaces the single clip file in the cache folder,
 * which play and upload then read. Leaving the page stops the recorder and the player, so neither
 * the microphone nor the player is held afterwards.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.VoiceListBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录制自定义报警语音
 * Records a clip of at most MAX_SECONDS from the microphone into the cache folder, plays it back,
 * and uploads it as the custom voice (Id 8) through the parent's AudioAlarmConfig write (65923).
 */
public class AIVoiceRecordFragment extends BaseFragment<DeviceSetFragment> implements View.OnClickListener {

    public static final String TAG = "AIVoiceRecordFragment";
    /**
     * The tick stops the recording when the count reaches this, so a clip runs at most about this
     * many seconds.
     */
    public static final int MAX_SECONDS = 10;
    /**
     * A single fixed name, so each new recording replaces the last one and upload always sends the
     * latest clip.
     */
    static final String FILE_NAME = "voice_custom.amr";

    ImageView mBackView;
    TextView mSaveTextView;
    TextView mTimeTextView;
    TextView mRecordTextView;
    TextView mPlayTextView;

    MediaRecorder mMediaRecorder;
    MediaPlayer mMediaPlayer;
    /**
     * Whole seconds since recording began; it is reset on each start.
     */
    int mSeconds = 0;
    Handler mHandler = new Handler();
    /**
     * Runs once a second while recording. On the tick that brings mSeconds to 10 it calls
     * stopRecord instead of posting itself again, so the display ends on 00:10.
     */
    Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            mTimeTextView.setText(timeText(mSeconds));
            if (mSeconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_voice_record_layout;
    }

    @Override
    public void initCreat() {
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mRecordTextView.setOnClickListener(this);
        mPlayTextView.setOnClickListener(this);
        mSeconds = 0;
        mTimeTextView.setText(timeText(0));
        mRecordTextView.setText(getString(R.string.voice_record_start));
    }

    static String timeText(int seconds) {
        // The minutes are always 00, so this is right only below 60 seconds. For example, 7 gives
        // "00:07" and 10 gives "00:10".
        return String.format("00:%02d", seconds);
    }

    File getFile() {
        return new File(mActivity.getCacheDir(), FILE_NAME);
    }

    private void startRecord() {
        // Without the microphone permission this only asks for it and returns, so the user has to
        // tap record again once it is granted.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        // Playback is stopped before the clip file is deleted and written again.
        stopPlay();
        File file = getFile();
        // Deleting first means that a recording which fails leaves no old clip behind for play or
        // upload to find.
        if (file.exists())
            file.delete();
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order, then
        // prepare and start; any other order throws.
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing and nulling makes the record button act as not recording again after a
            // failure.
            mMediaRecorder.release();
            mMediaRecorder = null;
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.voice_record_failed));
            return;
        }
        mSeconds = 0;
        mTimeTextView.setText(timeText(0));
        mRecordTextView.setText(getString(R.string.voice_record_stop));
        // The first tick comes one second after start, when the display moves from 00:00 to 00:01.
        mHandler.postDelayed(mTick, 1000);
    }

    private void stopRecord() {
        // Stopping the tick first keeps a pending tick from calling stopRecord again. This also
        // makes the method safe to call when nothing is recording, as onDestroyView does.
        mHandler.removeCallbacks(mTick);
        if (mMediaRecorder != null) {
            try {
                // stop throws when almost nothing was recorded. The error is only logged, and the
                // recorder is still released below.
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // The label may already be gone when this runs from onDestroyView, hence the null check.
        if (mRecordTextView != null)
            mRecordTextView.setText(getString(R.string.voice_record_start));
    }

    private void play() {
        stopPlay();
        File file = getFile();
        // A missing or zero-length file means that there is no clip to play, and the user is told
        // so.
        if (!file.exists() || file.length() == 0) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.voice_record_none));
            return;
        }
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(file.getAbsolutePath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the half-set player is released so that the next play starts from a clean
            // state.
            stopPlay();
        }
    }

    private void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Sends the recorded clip as ResList [{Id:8, Name, Times:1, Type:0, AudioDataUrl}], the clip
     * as a data URL.
     */
    private void upload() {
        File file = getFile();
        // Upload is refused while recording, since the file is still being written, and also when
        // no clip exists.
        if (mMediaRecorder != null || !file.exists() || file.length() == 0) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.voice_record_none));
            return;
        }
        // The file length is cast to int; a clip of ten seconds at most is far below that limit.
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                // read may return fewer bytes than asked for, so the loop keeps reading until the
                // buffer is full or the stream ends.
                while (off < bytes.length) {
                    int n = in.read(bytes, off, bytes.length - off);
                    if (n < 0)
                        break;
                    off += n;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.voice_record_none));
            return;
        }
        VoiceListBean bean = new VoiceListBean();
        bean.setId(8);
        bean.setName(getString(R.string.voice_string23));
        bean.setTimes(1);
        bean.setType(0);
        // NO_WRAP keeps the Base64 text on one line, so the data URL has no line breaks inside it.
        bean.setAudioDataUrl("data:audio/amr;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP));
        List<VoiceListBean> list = new ArrayList<>();
        list.add(bean);
        // The one-item list is turned into JSON with Gson and handed to the parent with code
        // 65923.
        getMyParentFragment().setAIVoiceConfig(65923, new Gson().toJson(list));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_record_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.voice_record_record:
                // The same button starts and stops, chosen by whether a recorder is live.
                if (mMediaRecorder == null)
                    startRecord();
                else
                    stopRecord();
                break;
            case R.id.voice_record_play:
                // Play does nothing while recording, so the file is never read while it is still
                // being written.
                if (mMediaRecorder == null)
                    play();
                break;
            case R.id.voice_record_save:
                upload();
                break;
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
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The recorder and the player are released before the view goes, which also frees the
        // microphone when the page closes mid-recording.
        stopRecord();
        stopPlay();
        super.onDestroyView();
    }
}
