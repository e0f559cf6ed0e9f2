/*
 * Runs a four-page home screen: a ViewPager holding the device list, media file, alarm and "my"
 * child fragments, with a bottom bar of four clickable tabs whose icons and label colours follow
 * the selected page. initCreat takes one of two paths. If there is no user info, it sends message
 * 1010 to the host activity after 300 ms. Otherwise it registers with LiveDataBusController, wires
 * the tab clicks and builds the pager 500 ms later. A tab click only moves the pager, and the
 * page-change listener then calls selectChange, which restyles the bar and keeps the alarm badge
 * in step with the "notice_num" count in shared preferences. handleMessage sends message codes on
 * to the visible child or refreshes that badge.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.HomePageAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.CrashReportBuglyUtil;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TipView;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    public static final String TAG = "HomePageFragment";

    /**
     * 选择布置控件
     **/
    @BindView(R.id.homepage_layout_device_label)
    ImageView homepageLayoutDeviceLabel;
    @BindView(R.id.homepage_layout_device)
    ConstraintLayout homepageLayoutDevice;
    @BindView(R.id.homepage_layout_file_label)
    ImageView homepageLayoutFileLabel;
    @BindView(R.id.homepage_layout_file)
    ConstraintLayout homepageLayoutFile;
    @BindView(R.id.homepage_layout_alarm_label)
    ImageView homepageLayoutAlarmLabel;
    @BindView(R.id.homepage_layout_alarm)
    ConstraintLayout homepageLayoutAlarm;
    @BindView(R.id.homepage_layout_my_label)
    ImageView homepageLayoutMyLabel;
    @BindView(R.id.homepage_layout_my)
    ConstraintLayout homepageLayoutMy;
    @BindView(R.id.homepage_layout_vp)
    ViewPager homepageLayoutVp;
    @BindView(R.id.homepage_layout_alarm_label_num)
    TipView homepageLayoutAlarmLabelNum;
    @BindView(R.id.homepage_layout_device_label_txt)
    TextView homepageLayoutDeviceLabelTxt;
    @BindView(R.id.homepage_layout_file_label_txt)
    TextView homepageLayoutFileLabelTxt;
    @BindView(R.id.homepage_layout_alarm_label_txt)
    TextView homepageLayoutAlarmLabelTxt;
    @BindView(R.id.homepage_layout_my_label_txt)
    TextView homepageLayoutMyLabelTxt;


    /**
     * The four SELECT_ constants are page positions and must match the order in which initViewPage
     * adds children to mChildFragmentList: device 0, media 1, alarm 2, my 3.
     */
    private final int SELECT_DEVICE_LIST = 0x00;
    private final int SELECT_MEDIA_FILE = 0x01;
    private final int SELECT_ALARM_MSG = 0x02;
    private final int SELECT_MY = 0x03;

    private HomePageAdapter mHomePageAdapter;
    /**
     * Filled once by initViewPage, and the order of adds fixes each child's page position.
     */
    private List<BaseFragment> mChildFragmentList = new ArrayList<>();
    /**
     * Position last set by initViewPage or reported by onPageSelected; onBackPressed,
     * onSingleClick and handleMessage use it to pick which child acts.
     */
    int nowSelectIndex = 0;
    /**
     * True while the alarm page is the selected one: the SELECT_ALARM_MSG case sets it, and the
     * next other page clears it only after zeroing the stored notice count.
     */
    private boolean ifChooseAlam = false;

    /**
     * These stay null until initViewPage runs, at least 500 ms after initCreat. selectChange,
     * allChildFragmentStateClear and onBackPressed use them without checks, so they rely on the
     * pager having been built.
     */
    private DeviceListFragment mDeviceListFragment;
    private MediaFileFragment mMediaFileFragment;
    private AlarmFragment mAlarmFragment;
    private MyFragment mMyFragment;

    @Override
    public void initCreat() {
        MyApplication.getMyApplication().changeTW_TR(false);
        // Without user info the tabs and pager are never set up. The crash is reported and the
        // activity gets message 1010 on the main looper after 300 ms. mActivity is rechecked
        // because the fragment may have been detached during the delay.
        if (UserInfoController.getInstance().getUserInfoBean() == null) {
            CrashReportBuglyUtil.crashReport(TAG + "=UserInfoController.getInstance().getUserInfoBean() == null");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null)
                        ((HomeAcitivty) mActivity).handleMessage(Message.obtain(null, 1010));
                }
            }, 300);
        } else {
            // Paired with removeRegister in onDestroyView under the same TAG.
            LiveDataBusController.getInstance().addRegister(TAG, this, null);
            // The four tab containers send their clicks to this fragment; onSingleClick maps each
            // container id to a page position.
            homepageLayoutDevice.setOnClickListener(this);
            homepageLayoutAlarm.setOnClickListener(this);
            homepageLayoutFile.setOnClickListener(this);
            homepageLayoutMy.setOnClickListener(this);

            // The pager is built 500 ms later on this thread's looper, and the child fields stay
            // null until then.
            new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initViewPage();
                        }
                    },
                    500);
            ((HomeAcitivty) mActivity).checkVersionForChangeState();

            // The badge starts from the stored count: 5 shows "5", while 0 or any negative value
            // hides it. selectChange and handleMessage repeat this same rule.
            int msgNum = SharedPreferencesUtils.getSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num");
            if (msgNum > 0) {
                homepageLayoutAlarmLabelNum.setVisibility(View.VISIBLE);
                homepageLayoutAlarmLabelNum.setText(msgNum);
            } else {
                homepageLayoutAlarmLabelNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initCreat so the bus no longer reaches this destroyed
        // view.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_layout;
    }

    @Override
    public void onFastClick(View view) {

    }

    /**
     * Returns without building anything if the pager field is null, which is what it holds after
     * unbind. An offscreen limit of 3 keeps all four pages alive around the current one, so
     * switching tabs does not recreate the children.
     */
    private void initViewPage() {
        if (homepageLayoutVp != null) {
            homepageLayoutVp.setOffscreenPageLimit(3);
            homepageLayoutVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The field is stored before selectChange so that later clicks, back presses
                    // and messages see the new page.
                    nowSelectIndex = position;
                    selectChange(nowSelectIndex);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mDeviceListFragment = new DeviceListFragment();
            mMediaFileFragment = new MediaFileFragment();
            mAlarmFragment = new AlarmFragment();
            mMyFragment = new MyFragment();

            // The add order fixes the page positions that the SELECT_ constants name.
            mChildFragmentList.add(mDeviceListFragment);
            mChildFragmentList.add(mMediaFileFragment);
            mChildFragmentList.add(mAlarmFragment);
            mChildFragmentList.add(mMyFragment);
            nowSelectIndex = 0;
            // The child fragment manager ties the four pages to this fragment's lifecycle.
            mHomePageAdapter = new HomePageAdapter(getChildFragmentManager());
            mHomePageAdapter.setData(mChildFragmentList);
            homepageLayoutVp.setAdapter(mHomePageAdapter);

            // selectChange is also called directly so the bar is styled even if no page-selected
            // callback arrives for the starting item 0.
            homepageLayoutVp.setCurrentItem(nowSelectIndex);
            selectChange(nowSelectIndex);
        }
    }

    /**
     * Restyles the bar for the given position: the chosen icon uses its _select image and its
     * label turns base_blue, while the others go back to plain images and gray_dark_dark. When the
     * page leaving the alarm tab is device, media or my, the stored count is zeroed. On other
     * switches the badge is redrawn from the stored count. Example: with a count of 5, device
     * shows "5", alarm hides the badge and writes 0, and my then stays hidden.
     */
    void selectChange(int nowSelectIndex) {
        // The edit box focus is cleared only if the device list child is attached, because this
        // runs before that child may be added.
        if(FragmentCheckUtil.fragmentIsAdd(mDeviceListFragment)) {
            mDeviceListFragment.cancleFocusEditText();
        }
        allChildFragmentStateClear();
        switch (nowSelectIndex) {
            case SELECT_DEVICE_LIST:
                mDeviceListFragment.changeStatusColor();
                homepageLayoutDeviceLabel.setBackgroundResource(R.mipmap.icon_dev_tag_select);
                homepageLayoutFileLabel.setBackgroundResource(R.mipmap.media_label);
                homepageLayoutAlarmLabel.setBackgroundResource(R.mipmap.alarm_label);
                homepageLayoutMyLabel.setBackgroundResource(R.mipmap.my_label);

                homepageLayoutDeviceLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.base_blue));
                homepageLayoutFileLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutAlarmLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutMyLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));

                // The alarm page was the previous selection, so the count it cleared is written
                // back as 0.
                if (ifChooseAlam) {
                    int msgNum = 0;
                    SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", msgNum);
                    // Sent before the flag is cleared, so handleMessage takes its alarm-selected
                    // branch and hides the badge.
                    handleMessage(Message.obtain(null, 1048660));
                    ifChooseAlam = false;
                } else {
                    int msgNum = SharedPreferencesUtils.getSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num");
                    if (msgNum > 0) {
                        homepageLayoutAlarmLabelNum.setVisibility(View.VISIBLE);
                        homepageLayoutAlarmLabelNum.setText(msgNum);
                    } else {
                        homepageLayoutAlarmLabelNum.setVisibility(View.GONE);
                    }
                }
                break;
            case SELECT_MEDIA_FILE:
                mMediaFileFragment.changeStatusColor();
                // The media page also runs its own update check each time it is selected.
                mMediaFileFragment.checkIsUpdata();
                homepageLayoutDeviceLabel.setBackgroundResource(R.mipmap.icon_dev_tag);
                homepageLayoutFileLabel.setBackgroundResource(R.mipmap.media_label_select);
                homepageLayoutAlarmLabel.setBackgroundResource(R.mipmap.alarm_label);
                homepageLayoutMyLabel.setBackgroundResource(R.mipmap.my_label);

                homepageLayoutDeviceLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutFileLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.base_blue));
                homepageLayoutAlarmLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutMyLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));

                if (ifChooseAlam) {
                    int msgNum = 0;
                    SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", msgNum);
                    handleMessage(Message.obtain(null, 1048660));
                    ifChooseAlam = false;
                } else {
                    int msgNum = SharedPreferencesUtils.getSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num");
                    if (msgNum > 0) {
                        homepageLayoutAlarmLabelNum.setVisibility(View.VISIBLE);
                        homepageLayoutAlarmLabelNum.setText(msgNum);
                    } else {
                        homepageLayoutAlarmLabelNum.setVisibility(View.GONE);
                    }
                }
                break;
            case SELECT_ALARM_MSG:
                mAlarmFragment.changeStatusColor();
                // The alarm list is refreshed on every selection of its page.
                mAlarmFragment.onRefresh();
                homepageLayoutDeviceLabel.setBackgroundResource(R.mipmap.icon_dev_tag);
                homepageLayoutFileLabel.setBackgroundResource(R.mipmap.media_label);
                homepageLayoutAlarmLabel.setBackgroundResource(R.mipmap.alarm_label_select);
                homepageLayoutMyLabel.setBackgroundResource(R.mipmap.my_label);
                homepageLayoutDeviceLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutFileLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutAlarmLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.base_blue));
                homepageLayoutMyLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                // The badge is hidden and the count is zeroed at once. While this flag stays true,
                // message 1048660 keeps the badge hidden.
                ifChooseAlam = true;
                homepageLayoutAlarmLabelNum.setVisibility(View.GONE);
                SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", 0);
                break;
            case SELECT_MY:
                mMyFragment.changeStatusColor();
                homepageLayoutDeviceLabel.setBackgroundResource(R.mipmap.icon_dev_tag);
                homepageLayoutFileLabel.setBackgroundResource(R.mipmap.media_label);
                homepageLayoutAlarmLabel.setBackgroundResource(R.mipmap.alarm_label);
                homepageLayoutMyLabel.setBackgroundResource(R.mipmap.my_label_select);
                homepageLayoutDeviceLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutFileLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutAlarmLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.gray_dark_dark));
                homepageLayoutMyLabelTxt.setTextColor(mActivity.getResources().getColor(R.color.base_blue));

                if (ifChooseAlam) {
                    int msgNum = 0;
                    SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", msgNum);
                    handleMessage(Message.obtain(null, 1048660));
                    ifChooseAlam = false;
                } else {
                    int msgNum = SharedPreferencesUtils.getSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num");
                    if (msgNum > 0) {
                        homepageLayoutAlarmLabelNum.setVisibility(View.VISIBLE);
                        homepageLayoutAlarmLabelNum.setText(msgNum);
                    } else {
                        homepageLayoutAlarmLabelNum.setVisibility(View.GONE);
                    }
                }
                break;
            // For a position outside 0–3 the bar is left as it was, though
            // allChildFragmentStateClear has already run.
            default:
                break;
        }
    }


    /**
     * Runs before every page selection: it hides the soft keyboard and calls setTypeShow on the
     * alarm and media children.
     */
    void allChildFragmentStateClear() {
        Utils.HideKeyboard(mActivity);
        mAlarmFragment.setTypeShow();
        mMediaFileFragment.setTypeShow();
    }

    /**
     * Only the media and alarm pages get the back press, and their result is passed through. Other
     * pages return false and leave handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (nowSelectIndex==SELECT_MEDIA_FILE)
            return mMediaFileFragment.onBackPressed();
        if (nowSelectIndex==SELECT_ALARM_MSG)
            return mAlarmFragment.onBackPressed();
        return false;
    }

    @Override
    public void onSingleClick(View v) {
        // A click on the current tab does nothing. Otherwise the pager moves, and the styling
        // follows from onPageSelected.
        switch (v.getId()) {
            case R.id.homepage_layout_device:
                if (nowSelectIndex != SELECT_DEVICE_LIST)
                    homepageLayoutVp.setCurrentItem(SELECT_DEVICE_LIST);
                break;
            case R.id.homepage_layout_file:
                if (nowSelectIndex != SELECT_MEDIA_FILE)
                    homepageLayoutVp.setCurrentItem(SELECT_MEDIA_FILE);
                break;
            case R.id.homepage_layout_alarm:
                if (nowSelectIndex != SELECT_ALARM_MSG)
                    homepageLayoutVp.setCurrentItem(SELECT_ALARM_MSG);
                break;
            case R.id.homepage_layout_my:
                if (nowSelectIndex != SELECT_MY)
                    homepageLayoutVp.setCurrentItem(SELECT_MY);
                break;
        }
    }

    /**
     * Always returns false whatever the code; each case acts only on the page that is currently
     * selected.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A QR result goes to the device list child only while its page is shown and the child
            // exists.
            case IntegerConstantResource.REQ_QR_CODE_FORM_DEV:
                if (nowSelectIndex == SELECT_DEVICE_LIST && mDeviceListFragment != null)
                    mDeviceListFragment.handleMessage(msg);
                break;
            // The alarm list is refreshed only when the alarm page is visible.
            case 65608:
                if (nowSelectIndex == SELECT_ALARM_MSG) {
                    mAlarmFragment.onRefresh();
                }
                break;
            // Redraws the badge: while the alarm page is selected it stays hidden and the count is
            // written as 0, otherwise it is shown from the stored count.
            case 1048660:
                if (ifChooseAlam) {
                    homepageLayoutAlarmLabelNum.setVisibility(View.GONE);
                    SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", 0);
                } else {
                    int msgNum = SharedPreferencesUtils.getSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num");
                    if (msgNum > 0) {
                        homepageLayoutAlarmLabelNum.setVisibility(View.VISIBLE);
                        homepageLayoutAlarmLabelNum.setText(msgNum);
                    } else {
                        homepageLayoutAlarmLabelNum.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
