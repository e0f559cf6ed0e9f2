/*
 * Picture mirror/flip chooser for a device identified by an iotId, with four options shown as
 * buttons, the chosen one highlighted. initCreat asks the parent fragment to fetch the current
 * setting, and the reply arrives through handleMessage, which replaces the held MirrorFlipbean and
 * highlights its mode. Tapping an option highlights it, dims the previous one, stores the new mode
 * in the bean and asks the parent to write that bean to the device. Tapping the outer root calls
 * the parent's onBackPressed.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.MirrorFlipbean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;

public class MediaPlayPictureFlipFragment extends BaseFragment<MediaPlayFragment> {

    public static final String TAG = "MediaPlayPictureFlipFragment";
    @BindView(R.id.media_play_pic_flip_layout_root)
    ConstraintLayout mediaPlayPicFlipLayoutRoot;
    @BindView(R.id.media_play_pic_flip_layout_root2)
    ConstraintLayout mediaPlayPicFlipLayoutRoot2;
    @BindView(R.id.media_play_layout_item_none)
    TextView mediaPlayPicFlipLayoutNone;
    @BindView(R.id.media_play_layout_item_horizontal)
    TextView mediaPlayPicFlipLayoutHorizontal;
    @BindView(R.id.media_play_layout_item_vertical)
    TextView mediaPlayPicFlipLayoutVertical;
    @BindView(R.id.media_play_layout_item_180)
    TextView mediaPlayPicFlipLayout180;
    /**
     * Must be set through setDeviceInfoBean before initCreat runs, or no fetch is requested. It is
     * also passed unchanged with every write.
     */
    String iotId = null;
    /**
     * Holds the mode shown as selected. -1 means no mode is known yet, and selectChange then has
     * nothing to dim. After a device reply, each write sends that received bean back with only its
     * mode changed.
     */
    MirrorFlipbean mMirrorFlipbean = null;

    /**
     * Only stores the id. The fetch happens later, in initCreat.
     */
    public void setDeviceInfoBean(String iotId){
        this.iotId = iotId;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_pic_flip_layout;
    }

    @Override
    public void initCreat() {
        // Starting at -1 means a tap made before any reply only highlights the new option, because
        // an old value of -1 falls to the default branch.
        mMirrorFlipbean = new MirrorFlipbean();
        mMirrorFlipbean.setMinorMode(-1);
        mediaPlayPicFlipLayoutRoot.setOnClickListener(this);
        mediaPlayPicFlipLayoutNone.setOnClickListener(this);
        mediaPlayPicFlipLayoutHorizontal.setOnClickListener(this);
        mediaPlayPicFlipLayoutVertical.setOnClickListener(this);
        mediaPlayPicFlipLayout180.setOnClickListener(this);
        if(!TextUtils.isEmpty(iotId)){
            getMyParentFragment().getMirrorFlip(iotId);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.media_play_pic_flip_layout_root:
                getMyParentFragment().onBackPressed();
                break;
            case R.id.media_play_layout_item_none:
                // selectChange must run before setMinorMode, since it needs the old mode to dim
                // the previous button. Example: with mode 2 (vertical) selected, tapping this
                // calls selectChange(0, 2), which highlights none and dims vertical. The mode then
                // becomes 0 and the bean is sent.
                selectChange(0,mMirrorFlipbean.getMinorMode());
                mMirrorFlipbean.setMinorMode(0);
                if(mMirrorFlipbean != null && mMirrorFlipbean.getMinorMode() != -1){
                    getMyParentFragment().setMirrorFlip(iotId,mMirrorFlipbean);
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            case R.id.media_play_layout_item_horizontal:
                selectChange(1,mMirrorFlipbean.getMinorMode());
                mMirrorFlipbean.setMinorMode(1);
                if(mMirrorFlipbean != null && mMirrorFlipbean.getMinorMode() != -1){
                    getMyParentFragment().setMirrorFlip(iotId,mMirrorFlipbean);
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            case R.id.media_play_layout_item_vertical:
                selectChange(2,mMirrorFlipbean.getMinorMode());
                mMirrorFlipbean.setMinorMode(2);
                if(mMirrorFlipbean != null && mMirrorFlipbean.getMinorMode() != -1){
                    getMyParentFragment().setMirrorFlip(iotId,mMirrorFlipbean);
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            case R.id.media_play_layout_item_180:
                selectChange(3,mMirrorFlipbean.getMinorMode());
                mMirrorFlipbean.setMinorMode(3);
                if(mMirrorFlipbean != null && mMirrorFlipbean.getMinorMode() != -1){
                    getMyParentFragment().setMirrorFlip(iotId,mMirrorFlipbean);
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // mirror/flip settings received from the device
            case 65667:
                // A null payload leaves the current bean and the highlight untouched.
                if(msg.obj != null){
                    mMirrorFlipbean = (MirrorFlipbean) msg.obj;
                    // Passing -1 as old dims nothing, so only the button for the received mode
                    // changes.
                    selectChange(mMirrorFlipbean.getMinorMode(),-1);
                }
                break;
        }
        return false;
    }
    /**
     * Gives the button for index the rounded_rectangle_blue_base background and the button for old
     * the rounded_rectangle_light_bule background. Modes 3, 4 and 5 all map to the 180 button. Any
     * other value, including -1, leaves the views unchanged.
     */
    void selectChange(int index,int old){
        switch (index) {
            case 0:
                mediaPlayPicFlipLayoutNone.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                break;
            case 1:
                mediaPlayPicFlipLayoutHorizontal.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                break;
            case 2:
                mediaPlayPicFlipLayoutVertical.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                break;
            case 3:
            case 4:
            case 5:
                mediaPlayPicFlipLayout180.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                break;
            default:
                break;
        }
        switch (old) {
            case 0:
                mediaPlayPicFlipLayoutNone.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                break;
            case 1:
                mediaPlayPicFlipLayoutHorizontal.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                break;
            case 2:
                mediaPlayPicFlipLayoutVertical.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                break;
            case 3:
            case 4:
            case 5:
                mediaPlayPicFlipLayout180.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                break;
            default:
                break;
        }
    }
}
