package com.ml.yunmonitord.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.view.scrawl.VMJDrawViewT;

/**
 * One video tile: the video surface with its overlays (loading, recording dot, PTZ direction
 * arrows, channel name, 4G card label, selection border, replay button, smart-frame overlay).
 * Pinch zooms the picture; a horizontal swipe is reported to the listener as a drag from start to
 * end point; a plain tap stays a click on the tile.
 */
public class PlayLayout extends FrameLayout {
    private static final float MAX_SCALE = 4f;

    private TextureView textureView;
    private VMJDrawViewT smartView;
    private ProgressBar progressBar;
    private ImageView recordView;
    private ImageView directionUp;
    private ImageView directionDown;
    private ImageView directionLeft;
    private ImageView directionRight;
    private ImageView directionLeftUp;
    private ImageView directionRightUp;
    private ImageView directionLeftDown;
    private ImageView directionRightDown;
    private TextView channelNameView;
    private TextView card4gView;
    private View borderView;
    private View resetView;

    private PlayLayoutListener playLayoutListener;
    private boolean showResetFlag = false;
    private String card4gIotId = "";

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float scale = 1f;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public PlayLayout(Context context) {
        this(context, null);
    }

    public PlayLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.play_layout, this, true);
        textureView = findViewById(R.id.play_layout_texture);
        smartView = findViewById(R.id.play_layout_smart);
        progressBar = findViewById(R.id.play_layout_progress);
        recordView = findViewById(R.id.play_layout_record);
        directionUp = findViewById(R.id.play_layout_direction_up);
        directionDown = findViewById(R.id.play_layout_direction_down);
        directionLeft = findViewById(R.id.play_layout_direction_left);
        directionRight = findViewById(R.id.play_layout_direction_right);
        directionLeftUp = findViewById(R.id.play_layout_direction_left_up);
        directionRightUp = findViewById(R.id.play_layout_direction_right_up);
        directionLeftDown = findViewById(R.id.play_layout_direction_left_down);
        directionRightDown = findViewById(R.id.play_layout_direction_right_down);
        channelNameView = findViewById(R.id.play_layout_channel_name);
        card4gView = findViewById(R.id.play_layout_4g);
        borderView = findViewById(R.id.play_layout_border);
        resetView = findViewById(R.id.video_reset);
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playLayoutListener != null) {
                    playLayoutListener.PlayLayoutRefreshVideo();
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                applyScale();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A zoomed picture is moved by dragging instead of swiping the tile.
                if (scale > 1f) {
                    textureView.setTranslationX(clampTranslation(textureView.getTranslationX() - distanceX, getWidth()));
                    textureView.setTranslationY(clampTranslation(textureView.getTranslationY() - distanceY, getHeight()));
                    return true;
                }
                return false;
            }
        });
    }

    public interface PlayLayoutListener {
        /** A finished drag on the tile, from its start to its end point, in pixels. */
        void calculateDistanceTraveled(float start_x, float start_y, float end_x, float end_y);

        /** The replay button was tapped. */
        void PlayLayoutRefreshVideo();
    }

    public void setPlayLayoutListener(PlayLayoutListener playLayoutListener) {
        this.playLayoutListener = playLayoutListener;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps on the replay button stay with it; every other gesture belongs to the tile.
        if (resetView.getVisibility() == View.VISIBLE && ev.getPointerCount() == 1 && isOn(resetView, ev)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                cancelClick(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    cancelClick(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (scale == 1f && playLayoutListener != null) {
                        playLayoutListener.calculateDistanceTraveled(downX, downY, event.getX(), event.getY());
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        if (dragging) {
            return true;
        }
        super.onTouchEvent(event);
        return true;
    }

    /** From here on the gesture is a drag or a pinch, not a tap on the tile. */
    private void cancelClick(MotionEvent event) {
        if (dragging) {
            return;
        }
        dragging = true;
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean isOn(View child, MotionEvent ev) {
        return ev.getX() >= child.getLeft() && ev.getX() < child.getRight() && ev.getY() >= child.getTop() && ev.getY() < child.getBottom();
    }

    private float clampTranslation(float value, int size) {
        float max = size * (scale - 1f) / 2f;
        return Math.max(-max, Math.min(max, value));
    }

    private void applyScale() {
        textureView.setScaleX(scale);
        textureView.setScaleY(scale);
        textureView.setTranslationX(clampTranslation(textureView.getTranslationX(), getWidth()));
        textureView.setTranslationY(clampTranslation(textureView.getTranslationY(), getHeight()));
    }

    /** Back to the unzoomed picture. */
    public void clearScale() {
        scale = 1f;
        textureView.setScaleX(1f);
        textureView.setScaleY(1f);
        textureView.setTranslationX(0);
        textureView.setTranslationY(0);
    }

    public void showLoading(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideRecord(boolean isShow) {
        recordView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** The selected tile gets a border. */
    public void showHideBorder(boolean isShow) {
        borderView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** Whether a stopped tile offers the replay button. */
    public void setShowResetFlag(boolean showResetFlag) {
        this.showResetFlag = showResetFlag;
        if (!showResetFlag) {
            resetView.setVisibility(View.GONE);
        }
    }

    public void showReset(boolean isShow) {
        resetView.setVisibility(isShow && showResetFlag ? View.VISIBLE : View.GONE);
    }

    public void setChannelName(String name) {
        channelNameView.setText(name);
        channelNameView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    public void showHideDirectionUp(boolean isShow) {
        directionUp.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideDirectionDown(boolean isShow) {
        directionDown.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideDirectionLeft(boolean isShow) {
        directionLeft.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideDirectionRight(boolean isShow) {
        directionRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideDirectionLeftUp(boolean isShow) {
        directionLeftUp.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideDirectionRightUp(boolean isShow) {
        directionRightUp.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideDirectionLeftDown(boolean isShow) {
        directionLeftDown.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showHideDirectionRightDown(boolean isShow) {
        directionRightDown.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the card's traffic on the tile of device iotId. The label stays hidden while the
     * device's "network_show" setting is off.
     */
    public void setCardInfo(Card4GInfoBean2 cardInfo, String iotId) {
        card4gIotId = iotId == null ? "" : iotId;
        if (cardInfo == null) {
            card4gView.setText("");
            card4gView.setVisibility(View.GONE);
            return;
        }
        // The card reports KB; the label shows MB.
        String text = getResources().getString(R.string.play_layout_4g_flow, cardInfo.getUsed_flow_size() / 1024, cardInfo.getFlow_total() / 1024);
        card4gView.setText(text);
        showHide4g(networkShow(card4gIotId), card4gIotId);
    }

    /** Shows or hides the 4G label; it shows only for the device whose card is on the tile. */
    public void showHide4g(boolean isShow, String iotId) {
        boolean hasCard = !TextUtils.isEmpty(card4gView.getText()) && card4gIotId.equals(iotId);
        card4gView.setVisibility(isShow && hasCard ? View.VISIBLE : View.GONE);
    }

    private boolean networkShow(String iotId) {
        if (TextUtils.isEmpty(iotId)) {
            return true;
        }
        SharedPreferences preferences = PreferenceController.getSharedPreferences(iotId);
        return preferences.getInt(PreferenceController.SHAREDPREFERENCES_NETWORK_SHOW, 1) != 0;
    }

    public VMJDrawViewT getSmartView() {
        return smartView;
    }

    /** Shows the smart-frame overlay over the picture of a video of res[0] x res[1]. */
    public void showSmartFrameView(int[] res) {
        smartView.setVisibility(View.VISIBLE);
        adjustmentSmartView(res);
    }

    /** Fits the overlay to the picture: the largest res[0]:res[1] box centred in the tile. */
    public void adjustmentSmartView(int[] res) {
        LayoutParams params = (LayoutParams) smartView.getLayoutParams();
        int w = getWidth();
        int h = getHeight();
        if (res == null || res.length < 2 || res[0] <= 0 || res[1] <= 0 || w <= 0 || h <= 0) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        } else if ((float) w / h > (float) res[0] / res[1]) {
            params.height = h;
            params.width = h * res[0] / res[1];
        } else {
            params.width = w;
            params.height = w * res[1] / res[0];
        }
        params.gravity = android.view.Gravity.CENTER;
        smartView.setLayoutParams(params);
        smartView.invalidate();
    }
}
