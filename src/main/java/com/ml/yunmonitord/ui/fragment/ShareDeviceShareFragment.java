/*
 * Shows the share rule that applies to one device for the current user. setDeviceInfoBean must be
 * called before initCreat, because every step there is skipped when no device is set. initCreat
 * styles the title bar, shows the device name, and asks the presenter to fetch the rule. It then
 * fills the week, time-range and permission fields from the rule already cached in
 * DeviceListController, if one exists. The status bar is switched to white while the fragment is
 * shown and back to blue in onDestroyView.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.presenter.ShareDeviceShareFragmentPresenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.ShareWeekAndContentUtils;
import com.ml.yunmonitord.view.TitleView;

public class ShareDeviceShareFragment extends BasePresenterFragment<ShareDeviceShareFragmentPresenter> {

    public final static String TAG = "ShareDeviceShareFragment";

    @BindView(R.id.share_device_layout_title)
    TitleView shareDeviceLayoutTitle;

    @BindView(R.id.share_device_layout_device_name)
    TextView shareDeviceLayoutDeviceName;

    @BindView(R.id.share_device_layout_share_time_context)
    TextView shareDeviceLayoutShareTimeContext;

    @BindView(R.id.share_device_layout_share_time_quantum)
    TextView shareDeviceLayoutShareTimeQuantum;

    @BindView(R.id.share_device_layout_share_context)
    TextView shareDeviceLayoutShareContext;

    /**
     * Device whose share rule is shown; stays null until setDeviceInfoBean is called.
     */
    private DeviceInfoBean mDeviceInfoBean;

    public void setDeviceInfoBean(DeviceInfoBean info){
        this.mDeviceInfoBean = info;
    }

    @Override
    public void onDestroyView() {
        // Restores the status bar colour that initCreat changed to white.
        super.onDestroyView();
        ((HomeAcitivty)mActivity).changeStatusColor(R.color.base_blue);
    }

    @Override
    public void initCreat() {
        if (mDeviceInfoBean != null){
            ((HomeAcitivty)mActivity).changeStatusColor(R.color.white);
            shareDeviceLayoutTitle.setTitleColor(R.color.font_base_color);
            shareDeviceLayoutTitle.setLayoutBg(R.color.white);
            shareDeviceLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.device_share),ShareDeviceShareFragment.this);
            // Prefers the nickname and falls back to the device name only when the nickname is
            // null or empty.
            shareDeviceLayoutDeviceName.setText(mActivity.getResources().getString(R.string.now_device)+":"+(TextUtils.isEmpty(mDeviceInfoBean.getDeviceNickName())?mDeviceInfoBean.getDeviceName():mDeviceInfoBean.deviceNickName));
            // The fetch goes through the presenter, while the lines below read whatever rule is
            // already cached for this device and user id.
            mPersenter.getShareRule(mDeviceInfoBean,UserInfoController.getInstance().getUserInfoBean().getUserId());
            // May be null when nothing is cached yet, in which case the three rule fields keep
            // their layout defaults.
            ShareRuleHasPowerBean bean = DeviceListController.getInstance().getShareRule(mDeviceInfoBean.getDeviceId(),UserInfoController.getInstance().getUserInfoBean().getUserId());
            if (bean != null) {
                parseInit(bean);
            }
        }
    }

    /**
     * Each field is set only when its part of the rule is present. A week value of 0, a power of 0
     * or an empty time list leaves that TextView untouched. bean.rule and its time list must not
     * be null.
     */
    private void parseInit(ShareRuleHasPowerBean bean){
        if (bean.rule.week > 0){
            // The week value is passed through differentDates first, and only its result is turned
            // into text.
            int week = ShareWeekAndContentUtils.differentDates(bean);
            String WeekStr = ShareWeekAndContentUtils.intToWeek(week);
            shareDeviceLayoutShareTimeContext.setText(WeekStr);
        }
        if (bean.power > 0){
            String powerStr = ShareWeekAndContentUtils.intToPower(bean.power);
            shareDeviceLayoutShareContext.setText(powerStr);
        }
        if (bean.rule.time.size() > 0 ){
            String timestartandstop = ShareWeekAndContentUtils.intToStartStopTime(bean.rule.time);
            shareDeviceLayoutShareTimeQuantum.setText(timestartandstop);
        }
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void leftClick() {
        // Goes back only when flagLeftClick() returns false; the base class handler runs in both
        // cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_for_share_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public ShareDeviceShareFragmentPresenter creatPersenter() {
        return new ShareDeviceShareFragmentPresenter();
    }
}
