/*
 * Shows four colour sliders for luminance, contrast, saturability and chroma, and reports changes
 * to the parent MediaPlayFragment. The four int fields are the stored state. initColour or
 * updataColour fill them from outside, and initView and updataColour push them onto the bars and
 * the value labels. Releasing a bar copies its position into its field and then calls changeColour
 * on the parent with all four values; while a bar is being dragged only its value label changes.
 * setDeviceInfoBean must run before initCreat, which reads the device type to pick each bar's
 * minimum.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;

public class MediaPlayColourFragment extends BaseFragment<MediaPlayFragment> implements SeekBar.OnSeekBarChangeListener {
    public static final String TAG = "MediaPlayColourFragment";
    /**
     * Upper bound for every bar. With minimum 0 a bar covers 256 positions; with minimum 1 it
     * covers 255.
     */
    int MAX_SEEK_BAR = 255;
    /**
     * Hold the last values released on a bar or set by initColour, updataColour or the default
     * button. changeColor sends these fields, not the bars' current positions.
     */
    int luminance;
    int contrast;
    int saturability;
    int chroma = 0;
    @BindView(R.id.media_play_colour_layout_luminance_seekbar)
    SeekBar mediaPlayColourLayoutLuminanceSeekbar;
    @BindView(R.id.media_play_colour_layout_contrast_seekbar)
    SeekBar mediaPlayColourLayoutContrastSeekbar;
    @BindView(R.id.media_play_colour_layout_saturability_seekbar)
    SeekBar mediaPlayColourLayoutSaturabilitySeekbar;
    @BindView(R.id.media_play_colour_layout_chroma_seekbar)
    SeekBar mediaPlayColourLayoutChromaSeekbar;
    @BindView(R.id.media_play_colour_layout_root2)
    ConstraintLayout mediaPlayColourLayoutRoot2;
    @BindView(R.id.media_play_colour_layout_root)
    ConstraintLayout mediaPlayColourLayoutRoot;
    @BindView(R.id.media_play_colour_layout_luminance_min)
    TextView mediaPlayColourLayoutLuminanceMin;
    @BindView(R.id.media_play_colour_layout_contrast_min)
    TextView mediaPlayColourLayoutContrastMin;
    @BindView(R.id.media_play_colour_layout_saturability_min)
    TextView mediaPlayColourLayoutSaturabilityMin;
    @BindView(R.id.media_play_colour_layout_chroma_min)
    TextView mediaPlayColourLayoutChromaMin;
    @BindView(R.id.media_play_colour_layout_defult)
    TextView mediaPlayColourLayoutDefult;
    @BindView(R.id.media_play_colour_layout_luminance_now)
    TextView mediaPlayColourLayoutLuminanceNow;
    @BindView(R.id.media_play_colour_layout_contrast_now)
    TextView mediaPlayColourLayoutContrastNow;
    @BindView(R.id.media_play_colour_layout_saturability_now)
    TextView mediaPlayColourLayoutSaturabilityNow;
    @BindView(R.id.media_play_colour_layout_chroma_now)
    TextView mediaPlayColourLayoutChromaNow;
    /**
     * Set through setDeviceInfoBean. initCreat reads it with no null check, so it must be set
     * before then.
     */
    private DeviceInfoBean mDeviceInfoBean;

    public MediaPlayColourFragment() {
    }

    /**
     * Only stores the values and touches no view, so it can run before the views are bound; they
     * appear once initView runs from onViewStateRestored.
     */
    public void initColour(int luminance, int contrast, int saturability, int chroma) {
        this.chroma = chroma;
        this.luminance = luminance;
        this.saturability = saturability;
        this.contrast = contrast;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Sets the range of all four bars and wires the listeners. Device type 1 gets minimum 0 and
     * any other type gets minimum 1, and the min labels are written to match.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initCreat() {
        mediaPlayColourLayoutLuminanceSeekbar.setMax(MAX_SEEK_BAR);
        mediaPlayColourLayoutContrastSeekbar.setMax(MAX_SEEK_BAR);
        mediaPlayColourLayoutSaturabilitySeekbar.setMax(MAX_SEEK_BAR);
        mediaPlayColourLayoutChromaSeekbar.setMax(MAX_SEEK_BAR);
        if (mDeviceInfoBean.getDeviceType() == 1) {
            // SeekBar.setMin exists only from API level 26, and older platforms throw
            // NoSuchMethodError. That error is swallowed, so the min label text below is still set
            // either way.
            try {
                mediaPlayColourLayoutLuminanceSeekbar.setMin(0);
                mediaPlayColourLayoutContrastSeekbar.setMin(0);
                mediaPlayColourLayoutSaturabilitySeekbar.setMin(0);
                mediaPlayColourLayoutChromaSeekbar.setMin(0);
            } catch (NoSuchMethodError e) {

            }
            mediaPlayColourLayoutLuminanceMin.setText("0");
            mediaPlayColourLayoutContrastMin.setText("0");
            mediaPlayColourLayoutSaturabilityMin.setText("0");
            mediaPlayColourLayoutChromaMin.setText("0");
        } else {
            try {
                mediaPlayColourLayoutLuminanceSeekbar.setMin(1);
                mediaPlayColourLayoutContrastSeekbar.setMin(1);
                mediaPlayColourLayoutSaturabilitySeekbar.setMin(1);
                mediaPlayColourLayoutChromaSeekbar.setMin(1);
            } catch (NoSuchMethodError e) {

            }
            mediaPlayColourLayoutLuminanceMin.setText("1");
            mediaPlayColourLayoutContrastMin.setText("1");
            mediaPlayColourLayoutSaturabilityMin.setText("1");
            mediaPlayColourLayoutChromaMin.setText("1");
        }
        // One listener serves all four bars, so onProgressChanged and onStopTrackingTouch tell
        // them apart by the bar's view id.
        mediaPlayColourLayoutLuminanceSeekbar.setOnSeekBarChangeListener(this);
        mediaPlayColourLayoutContrastSeekbar.setOnSeekBarChangeListener(this);
        mediaPlayColourLayoutSaturabilitySeekbar.setOnSeekBarChangeListener(this);
        mediaPlayColourLayoutChromaSeekbar.setOnSeekBarChangeListener(this);
        // root2 has no case in onSingleClick, so a click on it does nothing here. root and the
        // default label are handled there.
        mediaPlayColourLayoutRoot2.setOnClickListener(this);
        mediaPlayColourLayoutRoot.setOnClickListener(this);
        mediaPlayColourLayoutDefult.setOnClickListener(this);
    }

    /**
     * Copies the four fields onto the bars, then rewrites the value labels from the fields, so the
     * labels show the stored values.
     */
    private void initView() {
        mediaPlayColourLayoutLuminanceSeekbar.setProgress(luminance);
        mediaPlayColourLayoutContrastSeekbar.setProgress(contrast);
        mediaPlayColourLayoutSaturabilitySeekbar.setProgress(saturability);
        mediaPlayColourLayoutChromaSeekbar.setProgress(chroma);
        initMinTextView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs once the view state has been restored, so the stored fields replace any bar
        // position restored from the bundle.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_colour_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the parent the colour panel is now closed.
        getMyParentFragment().changeColourFragmentState(MediaPlayFragment.ChildFragmentOpenState.CLOSE);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Refreshes all four value labels from the stored fields. Each call touches one label, so the
     * order of the calls does not matter.
     */
    private void initMinTextView() {
        setMinTextView(R.id.media_play_colour_layout_luminance_seekbar);
        setMinTextView(R.id.media_play_colour_layout_chroma_seekbar);
        setMinTextView(R.id.media_play_colour_layout_contrast_seekbar);
        setMinTextView(R.id.media_play_colour_layout_saturability_seekbar);
    }

    /**
     * Writes the stored field for the bar with this id into its value label. An id that matches no
     * case leaves every label unchanged.
     */
    private void setMinTextView(int layoutId) {
        switch (layoutId) {
            case R.id.media_play_colour_layout_luminance_seekbar:
                mediaPlayColourLayoutLuminanceNow.setText("" + luminance);
                break;
            case R.id.media_play_colour_layout_contrast_seekbar:
                mediaPlayColourLayoutContrastNow.setText("" + contrast);
                break;
            case R.id.media_play_colour_layout_saturability_seekbar:
                mediaPlayColourLayoutSaturabilityNow.setText("" + saturability);
                break;
            case R.id.media_play_colour_layout_chroma_seekbar:
                mediaPlayColourLayoutChromaNow.setText("" + chroma);
                break;
        }
    }

    /**
     * Same id mapping as the one-argument version, but it shows the given number. That lets a
     * label follow a moving bar before its field is updated.
     */
    private void setMinTextView(int layoutId, int number) {
        switch (layoutId) {
            case R.id.media_play_colour_layout_luminance_seekbar:
                mediaPlayColourLayoutLuminanceNow.setText("" + number);
                break;
            case R.id.media_play_colour_layout_contrast_seekbar:
                mediaPlayColourLayoutContrastNow.setText("" + number);
                break;
            case R.id.media_play_colour_layout_saturability_seekbar:
                mediaPlayColourLayoutSaturabilityNow.setText("" + number);
                break;
            case R.id.media_play_colour_layout_chroma_seekbar:
                mediaPlayColourLayoutChromaNow.setText("" + number);
                break;
        }
    }

    /**
     * Resets every bar and field to 128, refreshes the labels and sends the new four values to the
     * parent.
     */
    private void setColorDefult() {
        mediaPlayColourLayoutLuminanceSeekbar.setProgress(128);
        mediaPlayColourLayoutContrastSeekbar.setProgress(128);
        mediaPlayColourLayoutSaturabilitySeekbar.setProgress(128);
        mediaPlayColourLayoutChromaSeekbar.setProgress(128);
        chroma = 128;
        luminance = 128;
        contrast = 128;
        saturability = 128;
        initMinTextView();
        // Must come after the field assignments, because changeColor sends the fields, which are
        // then all 128.
        changeColor(0, 0);
    }

    @Override
    public void onSingleClick(View v) {
        // A click on the panel root hands back handling to the parent, and the default label
        // restores 128 on every bar.
        switch (v.getId()) {
            case R.id.media_play_colour_layout_root:
                getMyParentFragment().onBackPressed();
                break;
            case R.id.media_play_colour_layout_defult:
                setColorDefult();
                break;
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires both for drags and for setProgress calls. It only updates the value label, so the
        // field and the parent stay unchanged until the touch ends.
        switch (seekBar.getId()) {
            case R.id.media_play_colour_layout_luminance_seekbar:
                setMinTextView(R.id.media_play_colour_layout_luminance_seekbar, progress);
                break;
            case R.id.media_play_colour_layout_contrast_seekbar:
                setMinTextView(R.id.media_play_colour_layout_contrast_seekbar, progress);
                break;
            case R.id.media_play_colour_layout_saturability_seekbar:
                setMinTextView(R.id.media_play_colour_layout_saturability_seekbar, progress);
                break;
            case R.id.media_play_colour_layout_chroma_seekbar:
                setMinTextView(R.id.media_play_colour_layout_chroma_seekbar, progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    // Type codes: 8193 luminance, 8194 contrast, 8195 saturability, 8196 chroma
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the field is updated first, because changeColor sends all four fields. For
        // example, dropping the contrast bar at 200 sets contrast to 200, and the parent gets the
        // current luminance, saturability and chroma with contrast 200. The label is then
        // rewritten from the field.
        switch (seekBar.getId()) {
            case R.id.media_play_colour_layout_luminance_seekbar:
                luminance = seekBar.getProgress();
                changeColor(8193, seekBar.getProgress());
                setMinTextView(R.id.media_play_colour_layout_luminance_seekbar);
                break;
            case R.id.media_play_colour_layout_contrast_seekbar:
                contrast = seekBar.getProgress();
                changeColor(8194, seekBar.getProgress());
                setMinTextView(R.id.media_play_colour_layout_contrast_seekbar);
                break;
            case R.id.media_play_colour_layout_saturability_seekbar:
                saturability = seekBar.getProgress();
                changeColor(8195, seekBar.getProgress());
                setMinTextView(R.id.media_play_colour_layout_saturability_seekbar);
                break;
            case R.id.media_play_colour_layout_chroma_seekbar:
                chroma = seekBar.getProgress();
                changeColor(8196, seekBar.getProgress());
                setMinTextView(R.id.media_play_colour_layout_chroma_seekbar);
                break;
        }
    }

    /**
     * Forwards the current four fields to the parent in the fixed order luminance, contrast,
     * saturability, chroma.
     */
    private void changeColor(int type, int number) {
        getMyParentFragment().changeColour(luminance, contrast, saturability, chroma);
    }

    /**
     * Stores new values and shows them at once, so the views must already be bound. Unlike a bar
     * release it never calls changeColour, so values that arrive from outside are not sent back to
     * the parent.
     */
    public void updataColour(int luminance, int contrast, int saturability, int chroma) {
        this.chroma = chroma;
        this.luminance = luminance;
        this.saturability = saturability;
        this.contrast = contrast;
        mediaPlayColourLayoutLuminanceSeekbar.setProgress(this.luminance);
        mediaPlayColourLayoutContrastSeekbar.setProgress(contrast);
        mediaPlayColourLayoutSaturabilitySeekbar.setProgress(saturability);
        mediaPlayColourLayoutChromaSeekbar.setProgress(this.chroma);
        initMinTextView();
    }

    /**
     * Must be called before initCreat, which reads the device type from this bean.
     */
    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.mDeviceInfoBean = deviceInfoBean;
    }
}
