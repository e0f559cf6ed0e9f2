/*
 * Shows a two-button confirmation dialog with a message and passes the tap back to whoever opened
 * it. The caller sets the message, a type code and the back/outside-touch lock through
 * initContent. It can also hide the cancel button with hideCanle and cache an object with setT,
 * all before initCreat copies that state into the bound views. Confirm hands the type code to the
 * first matching parent fragment class, or to the host activity when none matches. Cancel reaches
 * only the host activity or one parent class. Both buttons then dismiss the dialog.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

/**
 * T is the type of the single cached object; only the DeviceListFragment branch of confirm reads
 * it back.
 */
public class SureCancleDialogFragment<T> extends BaseDialogFragment {


    @BindView(R.id.sure_cancle_dialog_layout_content)
    TextView sureCancleDialogLayoutContent;
    @BindView(R.id.sure_cancle_dialog_layout_sure)
    TextView sureCancleDialogLayoutSure;
    @BindView(R.id.sure_cancle_dialog_layout_cancle)
    TextView sureCancleDialogLayoutCancle;
    /**
     * Plain message text, shown only while spannableStringSizeColor is null.
     */
    String content = "";
    public static final String TAG = "SureCancleDialogFragment";
    /**
     * Styled message; when non-null it wins over content in initCreat. The String overloads of
     * initContent do not clear it, so once set it stays shown for this instance.
     */
    SpannableString spannableStringSizeColor = null;
    /**
     * Caller-chosen code handed back to the parent's selectSure or selectCancle, so one parent can
     * tell which of its prompts was answered; 0 when the one-argument initContent is used.
     */
    int type = 0;
    /**
     * Read in initCreat to drop the cancel button; reset in onDestroyView so it lasts for one
     * showing.
     */
    private boolean hideCancle;
    /**
     * When true, touches outside the window no longer cancel it and onKey swallows every key
     * event, including back, so only the two buttons can close the dialog.
     */
    private boolean mOutSide;
    private T t;//缓存对象

    public T getT() {
        return t;
    }

    /**
     * Must be set before the confirm tap for DeviceListFragment to receive it; otherwise it
     * receives null.
     */
    public void setT(T t) {
        this.t = t;
    }

    private int[] ints;

    {
        // Instance initializer runs at construction and reads pixel sizes through the application
        // singleton, so the size pair exists before any activity is attached; setInts replaces the
        // whole pair.
        ints = new int[]{MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_260),
                MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.step_dialog_fragment_h)};
    }

    public void setInts(int[] ints) {
        this.ints = ints;
    }

    @Override
    public int[] getDialogWH() {
        // Returns the held array itself, so a caller that changes its entries changes this
        // dialog's size.
        return ints;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sure_cancle_dialog_layout;
    }

    /**
     * Returns a fresh raw-typed instance on each call; state is filled in afterwards through
     * initContent and the other setters.
     */
    public static SureCancleDialogFragment getInstence() {
        return new SureCancleDialogFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the look.
        setStyle(0, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists; dims the screen behind it to half.
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so back cannot dismiss a locked dialog.
        if (mOutSide) {
            return true;
        } else
            return super.onKey(dialog, keyCode, event);
    }

    public void initContent(String tent) {
        initContent(tent, 0);
    }

    public void initContent(String tent, int type) {
        initContent(tent, type, false);
    }

    /**
     * isBack is stored as mOutSide; the String is kept even though a previously set
     * SpannableString still takes priority when shown.
     */
    public void initContent(String tent, int type, boolean isBack) {
        this.content = tent;
        this.type = type;
        this.mOutSide = isBack;
    }

    public void initContent(SpannableString spannableStringSizeColor, int type, boolean moutSide) {
        this.spannableStringSizeColor = spannableStringSizeColor;
        this.type = type;
        this.mOutSide = moutSide;
    }

    public void initContent(SpannableString spannableStringSizeColor, int type) {
        initContent(spannableStringSizeColor, type, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the one-time hide request so a reused instance shows cancel again unless
        // hideCanle is called again.
        hideCancle = false;
    }

    @Override
    public void initCreat() {
        // Only switches outside-touch cancel off when locked; with mOutSide false the dialog's
        // default outside-touch behaviour is left as is.
        if (mOutSide) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        if (spannableStringSizeColor != null) {
            sureCancleDialogLayoutContent.setText(spannableStringSizeColor);
        } else {
            sureCancleDialogLayoutContent.setText(content);
        }
        // With cancel hidden, confirm gets a background for the whole bottom edge; with both
        // buttons shown, the bottom-right variant.
        if (hideCancle) {
            sureCancleDialogLayoutCancle.setVisibility(View.GONE);
            sureCancleDialogLayoutSure.setBackgroundResource(R.drawable.shape_dialog_bg_bottom_selector);
        } else {
            sureCancleDialogLayoutCancle.setVisibility(View.VISIBLE);
            sureCancleDialogLayoutSure.setBackgroundResource(R.drawable.shape_dialog_bg_bottom_right_selector);
        }
        // Both buttons share this fragment as listener; onSingleClick tells them apart by view id.
        sureCancleDialogLayoutSure.setOnClickListener(this);
        sureCancleDialogLayoutCancle.setOnClickListener(this);
    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Takes effect only if called before initCreat for the next showing.
     */
    public void hideCanle() {
        hideCancle = true;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.sure_cancle_dialog_layout_cancle:
                // Without a parent fragment, the host activity is told if it is one of the two
                // known ones. With a parent, only AddDeviceLANDeviceWifiFragment hears about the
                // cancel, together with the type.
                if (getParentFragment() == null) {
                    if (mActivity instanceof StratActivity) {
                        ((StratActivity) mActivity).select();
                    } else if (mActivity instanceof HomeAcitivty) {
                        ((HomeAcitivty) mActivity).select();
                    }
                } else {
                    if (getParentFragment() instanceof AddDeviceLANDeviceWifiFragment) {
                        ((AddDeviceLANDeviceWifiFragment) getParentFragment()).selectCancle(type);
                    }
                }
                // Dismisses even if the host state was already saved, where a plain dismiss would
                // throw.
                dismissAllowingStateLoss();
                break;
            case R.id.sure_cancle_dialog_layout_sure:
                // Checked in order, and only the first match is called. Most parents get the type.
                // DeviceTimeSetFragment gets the message text as shown, DaylignhSavingTimeFragment
                // and DevicePushSetFragment2 get no argument, and DeviceListFragment also gets the
                // cached t. A null or unlisted parent falls through to the host activity's
                // select().
                Fragment f = getParentFragment();
                if (f instanceof ClearCacheFragment) {
                    ((ClearCacheFragment) f).clearSure(type);
                } else if (f instanceof AddDeviceSetWifiFragment) {
                    ((AddDeviceSetWifiFragment) f).selectSure(type);
                } else if (f instanceof CountryFragment) {
                    ((CountryFragment) f).selectSure(type);
                } else if (f instanceof AddDeviceLANDeviceWifiFragment) {
                    ((AddDeviceLANDeviceWifiFragment) f).selectSure(type);
                } else if (f instanceof MyFragment) {
                    ((MyFragment) f).selectSure(type);
                } else if (f instanceof UserInfoFragment) {
                    ((UserInfoFragment) f).selectSure(type);
                } else if (f instanceof ChannelEncodeSetFragment) {
                    ((ChannelEncodeSetFragment) f).selectSure(type);
                } else if (f instanceof ChannelEncodeSetNVRFragment) {
                    ((ChannelEncodeSetNVRFragment) f).selectSure(type);
                } else if (f instanceof ChannelVideoSetFragment) {
                    ((ChannelVideoSetFragment) f).selectSure(type);
                } else if (f instanceof ChannelVideoSetNVRFragment) {
                    ((ChannelVideoSetNVRFragment) f).selectSure(type);
                } else if (f instanceof DeviceSetFragment) {
                    ((DeviceSetFragment) f).selectSure(type);
                } else if (f instanceof DeviceTimeSetFragment) {
                    ((DeviceTimeSetFragment) f).selectSure(sureCancleDialogLayoutContent.getText().toString());
                } else if (f instanceof ShareDeviceFragment) {
                    ((ShareDeviceFragment) f).selectSure(type);
                } else if (f instanceof AddDeviceFragment) {
                    ((AddDeviceFragment) f).selectSure(type);
                } else if (f instanceof DaylignhSavingTimeFragment) {
                    ((DaylignhSavingTimeFragment) f).selectSure();
                } else if (f instanceof DevicePushSetFragment2) {
                    ((DevicePushSetFragment2) f).selectSure();
                } else if (f instanceof MediaFileFragment) {
                    ((MediaFileFragment) f).selectSure(type);
                } else if (f instanceof AlarmFragment) {
                    ((AlarmFragment) f).selectSure(type);
                } else if (f instanceof RegisterFragment) {
                    ((RegisterFragment) f).selectSure(type);
                } else if (f instanceof DiskInfoFragment) {
                    ((DiskInfoFragment) f).selectSure(type);
                } else if (f instanceof MediaPlayFragment) {
                    ((MediaPlayFragment) f).selectSure(type);
                } else if (f instanceof DeviceListFragment) {
                    ((DeviceListFragment) f).selectSure(type, t);
                } else if (f instanceof AddDeviceLANFragment) {
                    ((AddDeviceLANFragment) f).selectSure(type);
                } else if (f instanceof AIFaceLibConfigFragment) {
                    ((AIFaceLibConfigFragment) f).selectSure(type);
                } else if (f instanceof AIFaceLibInfo2DetailFragment) {
                    ((AIFaceLibInfo2DetailFragment) f).selectSure(type);
                } else if (f instanceof AIFaceLibConfig4HVRFragment) {
                    ((AIFaceLibConfig4HVRFragment) f).selectSure(type);
                } else if (f instanceof AIFaceLibInfo2Detail4HVRFragment) {
                    ((AIFaceLibInfo2Detail4HVRFragment) f).selectSure(type);
                } else if (f instanceof Card4GDetailsFragment) {
                    ((Card4GDetailsFragment) f).selectSure(type);
                } else if (f instanceof AccountTransferFragment) {
                    ((AccountTransferFragment) f).selectSure(type);
                } else if (f instanceof MediaPTZControlFragment) {
                    ((MediaPTZControlFragment) f).selectSure(type);
                } else if (f instanceof MediaPTZControlFragment) {
                    ((UserInfoFragment) f).selectSure(type);
                } else if (mActivity instanceof StratActivity) {
                    ((StratActivity) mActivity).select();
                } else if (mActivity instanceof HomeAcitivty) {
                    ((HomeAcitivty) mActivity).select();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Same lock as the third initContent argument; set it before initCreat so the outside-touch
     * change applies.
     */
    public void setOutSide(boolean mOutSide) {
        this.mOutSide = mOutSide;
    }


}
