/*
 * Runs the device-sharing screen for the owner of one device: it lists the users the device is
 * shared with, shows the remaining share count, and walks the owner through child pages that
 * choose channels, a time rule and a power level, then create, edit or delete shares. The device
 * must be set through setDeviceInfoBean before initCreat runs. Each child page is added into the
 * share_device_layout_fl container and calls back into the public from…/creat… methods, which
 * store the chosen rule, power and channels in this fragment's fields and hand them to the
 * presenter. Presenter results come back as numbered messages to handleMessage, which refreshes
 * the list, the count or the pages shown.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.ShareDeviceUserAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.download.MD5Util;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.ShareRuleBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.presenter.ShareDeviceFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's itemClick so that tapping a user row reaches onItemClick, which opens
 * the time editor for that one user.
 */
public class ShareDeviceFragment extends BasePresenterFragment<ShareDeviceFragmentPersenter> implements ShareDeviceUserAdapter.itemClick{
    public static final String TAG = "ShareDeviceFragment";
    @BindView(R.id.share_device_layout_title)
    TitleView shareDeviceLayoutTitle;
    @BindView(R.id.share_device_layout_add_share)
    ImageView shareDeviceLayoutAddShare;
    @BindView(R.id.share_device_layout_rl)
    RecyclerView shareDeviceLayoutRl;
    @BindView(R.id.share_device_layout_delet_share)
    TextView shareDeviceLayoutDeletShare;
    @BindView(R.id.share_device_layout_cl_time)
    ConstraintLayout shareDeviceLayoutClTime;
    @BindView(R.id.share_device_layout_remove_share)
    ImageView shareDeviceLayoutRemoveShare;
    @BindView(R.id.share_device_layout_device_name)
    TextView shareDeviceLayoutDeviceName;
    @BindView(R.id.share_device_layout_cl_context)
    ConstraintLayout shareDeviceLayoutClContext;
    // 开始分享
    public static final int CHILD_TYPE_CREAT = 1;
    // 修改全部
    public static final int CHILD_TYPE_EDIT_ALL = 2;
    // 修改某个用户
    public static final int CHILD_TYPE_EDIT_USER = 3;
    /**
     * Child pages are built once on first use and kept, so later opens reuse the same instance and
     * its setters.
     */
    private ShareDeviceTimeFragment shareDeviceTimeFragment;
    private ShareDeviceContextFragment mShareDeviceContextFragment;
    // 用户手动选择、修改的规则
    private ShareRuleBean mShareRuleBean;
    // 用户手动选择、修改的权限
    private int power;
    // 存储子设备信息
    private List<DeviceInfoBean> mChildList = new ArrayList<>();
    private ShareDeviceChannelFragment mShareDeviceChannelFragment;
    private ShareDeviceShowQRFragment mShareDeviceShowQRFragment;
    private ShareDeviceChooseTypeFragment mShareDeviceChooseTypeFragment;
    private ShareDeviceToOtherFragment mShareDeviceToOtherFragment;
    private DeletShareUserFragment mDeletShareUserFragment;
    /**
     * Raw "used/total" text from message 65562, shown in brackets after the device name; empty
     * until that message arrives.
     */
    private String surplusShareCount = "";

    // 当前分享的DeviceInfoBean
    private DeviceInfoBean mDeviceInfoBean = null;

    public DeviceInfoBean getDeviceInfoBean() {
        return mDeviceInfoBean;
    }

    /**
     * Must be called before the fragment is created; if it is still null when initCreat runs, the
     * screen shows an error toast and goes back.
     */
    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.mDeviceInfoBean = deviceInfoBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_for_possessor_layout;
    }

    @Override
    public ShareDeviceFragmentPersenter creatPersenter() {
        return new ShareDeviceFragmentPersenter();
    }

    /**
     * 选中分享的通道（设备）id列表
     */
    private List<String> mSelectChannel = null;

    /**
     * Clears the rule, power, child list, shared users and selected channels so values left over
     * from an earlier device do not carry into the next one.
     */
    public void initData() {
        mShareRuleBean = null;
        power = 0;
        mChildList.clear();
        shareInfoBeans = null;
        mSelectChannel = null;
    }

    private ShareDeviceUserAdapter shareDeviceUserAdapter;
    /**
     * Filled only by message 65601; while it is null or empty, the edit-all rows ignore taps and
     * delete-all does nothing.
     */
    private ArrayList<UserInfoBean> shareInfoBeans;
    @Override
    public void initCreat() {
        // Registers under TAG so bus messages reach handleMessage; onDestroyView removes the same
        // registration.
        LiveDataBusController.getInstance().addRegister(TAG, this,null);
        if (mDeviceInfoBean!=null){

            initData();
            // 改变状态栏颜色
            ((HomeAcitivty)mActivity).changeStatusColor(R.color.white);

            shareDeviceLayoutTitle.setTitleColor(R.color.font_base_color);
            shareDeviceLayoutTitle.setLayoutBg(R.color.white);
            shareDeviceLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.device_share), this);

            // 显示分享设备名称
            String show = mActivity.getResources().getString(R.string.you_sharing_device)+":"+(TextUtils.isEmpty(mDeviceInfoBean.getDeviceNickName())?mDeviceInfoBean.getDeviceName():mDeviceInfoBean.deviceNickName);
            shareDeviceLayoutDeviceName.setText(show);

            shareDeviceLayoutRemoveShare.setOnClickListener(this);
            shareDeviceLayoutDeletShare.setOnClickListener(this);
            shareDeviceLayoutAddShare.setOnClickListener(this);
            shareDeviceLayoutClTime.setOnClickListener(this);
            shareDeviceLayoutRemoveShare.setOnClickListener(this);

            shareDeviceLayoutClContext.setOnClickListener(this);

            // 如果设备是网关类型，则先获取本地的子设备列表，如果没有，则去网络获取
            if (mDeviceInfoBean.getDeviceType() == 0) {// 网关类型
                // For a gateway (type 0) the cached child list is used when it has entries;
                // otherwise the presenter fetches it and the answer arrives as message 65550.
                List<DeviceInfoBean> deviceChild = DeviceListController.getInstance().getDeviceChild(mDeviceInfoBean.getDeviceId());
                if (deviceChild != null && deviceChild.size() > 0) {
                    mChildList.clear();
                    mChildList.addAll(deviceChild);
                }else {
                    mPersenter.getChildDevice(mDeviceInfoBean);
                }

            }

            //初始化视图
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            shareDeviceLayoutRl.setLayoutManager(manager);
            shareDeviceUserAdapter = new ShareDeviceUserAdapter();
            shareDeviceLayoutRl.setAdapter(shareDeviceUserAdapter);
            shareDeviceUserAdapter.setListener(this);
            // These requests load the sharer list and the used/total count; their results come
            // back through handleMessage.
            mPersenter.getSharer(mDeviceInfoBean);
            mPersenter.shareCountUser(mDeviceInfoBean);

            // 获取第一个被分享用户的分享规则
            ShareRuleHasPowerBean shareRuleFirst = null;
            // Preloads the first shared user's rule and power as the starting values for edit-all,
            // so the editors open with an existing setting.
            shareRuleFirst = DeviceListController.getInstance().getShareRuleForFristUser(mDeviceInfoBean.getDeviceId());
            surplusShareCount = "";
            if (shareRuleFirst != null) {
                // A non-null child map means a gateway share, so its keys become the selected
                // channels; otherwise the device id alone is the one selected channel.
                if (shareRuleFirst.childIotid != null) {
                    mSelectChannel = new ArrayList<>(shareRuleFirst.childIotid.keySet());
                    mShareRuleBean = shareRuleFirst.rule;
                    power = shareRuleFirst.power;
                }else{ // 子设备为空，证明当前是普通设备
                    mSelectChannel = new ArrayList<>();
                    mSelectChannel.add(mDeviceInfoBean.getDeviceId());
                    mShareRuleBean = shareRuleFirst.rule;
                    power = shareRuleFirst.power;
                }
            }

            DeviceListController.getInstance().getSharedInfo(mDeviceInfoBean.getDeviceId());

        }else {
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.deviceInfo_error));
            leftClick();
        }
        // The adapter exists only when a device was set, so this null check skips the tag listener
        // on the error path.
        if (shareDeviceUserAdapter != null)
            shareDeviceUserAdapter.setItemTagClickListener(itemTagClick);
    }

    /**
     * Tapping a user's tag asks for confirmation and, on "sure", deletes only that user's share
     * through a one-element list.
     */
    private ShareDeviceUserAdapter.ItemTagClick itemTagClick = new ShareDeviceUserAdapter.ItemTagClick() {
        @Override
        public void onItemTagClick(UserInfoBean userInfoBean) {
            ShowLoadWindowUtil.showMsgCSTitleNo(mActivity, mActivity.getResources().getString(R.string.sure_to_delete_this_share), true, mActivity.getResources().getString(R.string.cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadWindowUtil.dismiss();
                }
            }, mActivity.getResources().getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadWindowUtil.dismiss();
                    ArrayList<UserInfoBean> userInfoBeans = new ArrayList<>();
                    userInfoBeans.add(userInfoBean);
                    deletShareDevice(userInfoBeans);
                }
            });
        }
    };

    @Override
    public boolean onBackPressed() {
        // Back first closes any child page in the container and reports the event as handled; only
        // when none is open does the caller go back further.
        if (getFragment(R.id.share_device_layout_fl)!=null){
            removeFragment(R.id.share_device_layout_fl);
            return true;
        }
        return false;
    }

    @Override
    public String noClickInfo() {
        super.noClickInfo();
        return mActivity.getResources().getString(R.string.deviceInfo_error);
    }

    @Override
    public void onFastClick(View v) {

    }


    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.share_device_layout_add_share:
                // mShareRemainNumber starts at 8 and is replaced by total minus used from message
                // 65562; at zero a toast replaces the new-share flow.
                if (mShareRemainNumber == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.beyond_number_of_device_shares));
                } else {
                    addShareTimeFragment(CHILD_TYPE_CREAT);
                }
                break;
            case R.id.share_device_layout_remove_share:
                addDelectShareFrament();
                break;
            case R.id.share_device_layout_cl_time:
                // Editing all shares needs at least one shared user, so the tap does nothing
                // before the list has loaded.
                if (shareInfoBeans!=null&&shareInfoBeans.size()>0)
                    addShareTimeFragment(CHILD_TYPE_EDIT_ALL);
                break;
            case R.id.share_device_layout_delet_share:
                String content = mActivity.getResources().getString(R.string.sure_delet_all_share);
                // Select type 1 marks this dialog as delete-all; on confirm, selectSure(1) deletes
                // every listed user's share.
                creatSureCancleDialog(content,1);
                break;
            case R.id.share_device_layout_cl_context:
                if (shareInfoBeans!=null&&shareInfoBeans.size()>0)
                    addShareContextFragment(CHILD_TYPE_EDIT_ALL);
                break;
        }
    }

    /**
     * showNow commits the dialog at once, unlike creatDialog, which uses show.
     */
    public void creatSureCancleDialog(String content,int selectType){
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(content,selectType);
        sureCancleDialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    private void addDelectShareFrament() {
        if (mDeletShareUserFragment == null)
            mDeletShareUserFragment = new DeletShareUserFragment();
        // Adding only when not already added keeps repeated taps from stacking the same page twice
        // in the container.
        if (!FragmentCheckUtil.fragmentIsAdd(mDeletShareUserFragment)) {
            mDeletShareUserFragment.setUserInfoList(shareInfoBeans);
            addFragment(mDeletShareUserFragment, R.id.share_device_layout_fl, "DeletShareUserFragment");
        }
    }

    /**
     * Passes the device, the users to remove and the current selected channels to the presenter;
     * the result returns as message 65561.
     */
    protected void deletShareDevice(DeviceInfoBean deviceInfoBean,ArrayList<UserInfoBean> userInfoBeans,List<String> mSelectChannel) {
        List<String> iotIds = new ArrayList<>();
        iotIds.add(deviceInfoBean.getDeviceId());
        ((ShareDeviceFragmentPersenter) mPersenter).deletShareDevice(deviceInfoBean,userInfoBeans,mSelectChannel);
    }

    public void deletShareDevice(ArrayList<UserInfoBean> userInfoBeans) {
        deletShareDevice(mDeviceInfoBean,userInfoBeans,mSelectChannel);
    }

    private void addShareChannelFragment(){
        if (mShareDeviceChannelFragment==null)
            mShareDeviceChannelFragment = new ShareDeviceChannelFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mShareDeviceChannelFragment)){
            addFragment(mShareDeviceChannelFragment,R.id.share_device_layout_fl,"ShareDeviceChannelFragment");
        }
    }

    /**
     * 添加时间规则选择器
     */
    private void addShareTimeFragment(int type){
        addShareTimeFragment(type,null,null);
    }

    /**
     * 添加时间规则选择器
     */
    private void addShareTimeFragment(int type, ShareRuleHasPowerBean shareRuleHasPowerBean, UserInfoBean userInfoBean){
        // The type decides whether the page starts a new share, edits all shares or edits one
        // user; it is set only when the page is about to be added.
        if (shareDeviceTimeFragment==null)
            shareDeviceTimeFragment = new ShareDeviceTimeFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(shareDeviceTimeFragment)) {
            shareDeviceTimeFragment.setType(type);
            // The rule and the user are handed over only when both are given; onItemClick with no
            // cached rule therefore opens the editor without them.
            if (shareRuleHasPowerBean!=null&&userInfoBean!=null){
                shareDeviceTimeFragment.setShareRuleHasPowerBean(shareRuleHasPowerBean.copyShareRuleHasPowerBean());
                shareDeviceTimeFragment.setUserInfo(userInfoBean);
            }
            addFragment(shareDeviceTimeFragment, R.id.share_device_layout_fl, "ShareDeviceTimeFragment");
        }
    }

    /**
     * 添加设备控制选择器
     */
    private void addShareContextFragment(int type){
        addShareContextFragment(type, null, null);
    }

    /**
     * 添加设备控制选择器
     */
    private void addShareContextFragment(int type, ShareRuleHasPowerBean shareRuleHasPowerBean, UserInfoBean userInfoBean){
        if (mShareDeviceContextFragment==null)
            mShareDeviceContextFragment = new ShareDeviceContextFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mShareDeviceContextFragment)) {
            mShareDeviceContextFragment.setType(type);
            // Unlike the time page, only the rule is checked here, so the user is set together
            // with any non-null rule.
            if (shareRuleHasPowerBean!=null) {
                mShareDeviceContextFragment.setShareRuleHasPowerBean(shareRuleHasPowerBean);
                mShareDeviceContextFragment.setUserInfo(userInfoBean);
            }
            addFragment(mShareDeviceContextFragment, R.id.share_device_layout_fl, "ShareDeviceContextFragment");
        }
    }

    /**
     * 添加设备分享码展示界面
     */
    private void addShareQRShowFragment(String qrCodeKey){
        if (mShareDeviceShowQRFragment==null)
            mShareDeviceShowQRFragment = new ShareDeviceShowQRFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mShareDeviceShowQRFragment)){
            mShareDeviceShowQRFragment.setQrKey(qrCodeKey);
            addFragment(mShareDeviceShowQRFragment,R.id.share_device_layout_fl,"ShareDeviceShowQRFragment");
        }
    }

    public void addShareChooseFragment(int type){
        if (mShareDeviceChooseTypeFragment==null)
            mShareDeviceChooseTypeFragment = new ShareDeviceChooseTypeFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mShareDeviceChooseTypeFragment)) {
            mShareDeviceChooseTypeFragment.setType(type);
            addFragment(mShareDeviceChooseTypeFragment, R.id.share_device_layout_fl, "ShareDeviceChooseTypeFragment");
        }
    }

    public void addShareToOtherFragment(int type){
        // Clears every child page first, so this page replaces the chooser instead of sitting on
        // top of it.
        removeListFragment(R.id.share_device_layout_fl);
        if (mShareDeviceToOtherFragment==null)
            mShareDeviceToOtherFragment = new ShareDeviceToOtherFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mShareDeviceToOtherFragment)) {
            mShareDeviceToOtherFragment.setType(type);
            addFragment(mShareDeviceToOtherFragment, R.id.share_device_layout_fl, "ShareDeviceToOtherFragment");
        }
    }

    @Override
    public void leftClick() {
        // Goes back through the activity unless flagLeftClick returns true, then always runs the
        // base handling.
        if (!flagLeftClick())
            mActivity.onBackPressed();
        super.leftClick();
    }

    public List<DeviceInfoBean> getChildDeviceBean(){
        return mChildList;
    }

    /**
     * 从添加分享时，选择通道的子页面过来
     * @param childIotId
     */
    public void fromChannelToTimeFragment(List<String> childIotId) {
        // Stores the channels chosen on the channel page before the time page opens, so
        // creatShareRule later sends them.
        mSelectChannel = childIotId;
        addShareTimeFragment(CHILD_TYPE_CREAT);
    }

    public void fromTimeToContextFragment(ShareRuleBean shareRuleBean){
        mShareRuleBean = shareRuleBean;
        addShareContextFragment(CHILD_TYPE_CREAT);
    }

    public void editfromTimeToContextFragment(ShareRuleHasPowerBean shareRuleHasPowerBean, UserInfoBean userInfoBean){
        addShareContextFragment(CHILD_TYPE_EDIT_USER, shareRuleHasPowerBean, userInfoBean);
    }

    /**
     * 从添加分享时，填写完分享信息的子页面过来，创建分享规则并获取分享码
     * @param shareDevicePower
     */
    public void creatShareRule(int shareDevicePower) {
        // Gateway shares send the selected channels and the child count; a plain device sends null
        // channels and a count of 0. The QR code is requested right after, and its text arrives as
        // message 65554.
        power = shareDevicePower;
        if (mDeviceInfoBean.getDeviceType() == 0) {
            ((ShareDeviceFragmentPersenter) mPersenter).creatRule(mDeviceInfoBean, mSelectChannel, mShareRuleBean, power, mChildList.size());
            // The QR request lists the gateway id followed by every cached child id, not only the
            // selected channels; with two cached children that is three ids.
            List<String> iotIds = new ArrayList<>();
            iotIds.add(mDeviceInfoBean.getDeviceId());
            List<DeviceInfoBean> deviceChild = DeviceListController.getInstance().getDeviceChild(mDeviceInfoBean.getDeviceId());
            if (deviceChild != null) {
                for (DeviceInfoBean bean : deviceChild) {
                    iotIds.add(bean.getDeviceId());
                }
            }
            ((ShareDeviceFragmentPersenter) mPersenter).getSharerQrCode(mDeviceInfoBean, iotIds);
        } else {
            ((ShareDeviceFragmentPersenter) mPersenter).creatRule(mDeviceInfoBean, null, mShareRuleBean, power, 0);
            // 普通设备
            List<String> iotIds = new ArrayList<>();
            iotIds.add(mDeviceInfoBean.getDeviceId());
            ((ShareDeviceFragmentPersenter) mPersenter).getSharerQrCode(mDeviceInfoBean, iotIds);
        }
    }

    /**
     * Same rule creation as creatShareRule, but instead of a QR request it builds a key from res
     * and submits it.
     */
    public void creatShareRule2(int shareDevicePower,String res) {
        power = shareDevicePower;
        if (mDeviceInfoBean.getDeviceType() == 0) {
            ((ShareDeviceFragmentPersenter) mPersenter).creatRule(mDeviceInfoBean, mSelectChannel, mShareRuleBean, power, mChildList.size());
            List<String> iotIds = new ArrayList<>();
            iotIds.add(mDeviceInfoBean.getDeviceId());
            List<DeviceInfoBean> deviceChild = DeviceListController.getInstance().getDeviceChild(mDeviceInfoBean.getDeviceId());
            if (deviceChild != null) {
                for (DeviceInfoBean bean : deviceChild) {
                    iotIds.add(bean.getDeviceId());
                }
            }
            // The key text is the user's nick, the device name, res and the app_vendor string
            // joined by underscores, e.g. nick "a", device "cam", res "r" and vendor "v" give
            // "a_cam_r_v", which is then hashed by MD5Util.getStringMD5Lower.
            String s=UserInfoController.getInstance().getUserInfoBean().getUserNick()+"_"+mDeviceInfoBean.getDeviceName()+"_"+res+"_"+getString(R.string.app_vendor);
            Log.e("wy","====res=="+s);
            String key=MD5Util.getStringMD5Lower(s);
            Log.e("wy","====key=="+key);
            // 65817 is the same code that handleMessage forwards to the share-to-other page.
            mPersenter.submitSharingRules(key,65817);
        } else {
            ((ShareDeviceFragmentPersenter) mPersenter).creatRule(mDeviceInfoBean, null, mShareRuleBean, power, 0);
            // 普通设备
            List<String> iotIds = new ArrayList<>();
            iotIds.add(mDeviceInfoBean.getDeviceId());
            String s=UserInfoController.getInstance().getUserInfoBean().getUserNick()+"_"+mDeviceInfoBean.getDeviceName()+"_"+res+"_"+getString(R.string.app_vendor);
            String key=MD5Util.getStringMD5Lower(s);
            Log.e("wy","====key=="+key);
            mPersenter.submitSharingRules(key,65817);
        }
    }

    /**
     * Builds the id list as creatShareRule does (gateway plus cached children, or the device
     * alone) and passes it with qrId to the presenter.
     */
    public void shareDevicesAndScenes(String qrId) {
        if (mDeviceInfoBean.getDeviceType() == 0) {

            List<String> iotIds = new ArrayList<>();
            iotIds.add(mDeviceInfoBean.getDeviceId());
            List<DeviceInfoBean> deviceChild = DeviceListController.getInstance().getDeviceChild(mDeviceInfoBean.getDeviceId());
            if (deviceChild != null) {
                for (DeviceInfoBean bean : deviceChild) {
                    iotIds.add(bean.getDeviceId());
                }
            }
            ((ShareDeviceFragmentPersenter) mPersenter).shareDevicesAndScenes(qrId, iotIds);
        } else {
            List<String> iotIds = new ArrayList<>();
            iotIds.add(mDeviceInfoBean.getDeviceId());
            ((ShareDeviceFragmentPersenter) mPersenter).shareDevicesAndScenes(qrId, iotIds);
        }
    }

    public void getIdentityFromServer(String res) {

        mPersenter.getIdentityFromServer(res);
    }

    public void fromTimeEdit(ShareRuleBean shareRuleBean){
        mShareRuleBean = shareRuleBean;
        // 编辑分享便是编辑所有用户
        HashMap<String, ShareRuleHasPowerBean> mapRule = new HashMap<>();
        // Needs shareInfoBeans to be non-null; the edit-all entry is reached only after the list
        // has loaded with at least one user.
        for (UserInfoBean userInfoBean :
                shareInfoBeans) {
            ShareRuleHasPowerBean shareRule = DeviceListController.getInstance().getShareRule(mDeviceInfoBean.getDeviceId(), userInfoBean.getUserId());
            // Users with no stored rule get a new bean with the current power; users that have one
            // keep their power and get only the new time rule.
            if (shareRule == null) {
                shareRule = new ShareRuleHasPowerBean();

                shareRule.power = power;
                shareRule.rule = mShareRuleBean;
                mapRule.put(userInfoBean.getUserId(), shareRule);
            } else {

                // The bean returned by the controller gets the new rule set on it directly, before
                // editRuleAll is called.
                shareRule.rule = mShareRuleBean;
                mapRule.put(userInfoBean.getUserId(), shareRule);
            }
        }

        if (mDeviceInfoBean.getDeviceType() == 0) {// 网关类型

            ((ShareDeviceFragmentPersenter) mPersenter).editRuleAll(mDeviceInfoBean, mSelectChannel, mapRule);
        } else {

            ((ShareDeviceFragmentPersenter) mPersenter).editRuleAll(mDeviceInfoBean, null, mapRule);
        }
    }

    public void fromContextEdit(int shareDevicePower){
        power = shareDevicePower;
        // 编辑分享便是编辑所有用户
        HashMap<String, ShareRuleHasPowerBean> mapRule = new HashMap<>();
        for (UserInfoBean userInfoBean :
                shareInfoBeans) {
            ShareRuleHasPowerBean shareRule = DeviceListController.getInstance().getShareRule(mDeviceInfoBean.getDeviceId(), userInfoBean.getUserId());

            ShareRuleHasPowerBean shareRuleHasPowerBean = new ShareRuleHasPowerBean();
            shareRuleHasPowerBean.power = power;

            ShareRuleBean shareRuleBean = new ShareRuleBean();
            // One user without a stored rule stops the whole edit: a toast is shown and nothing is
            // sent, even for users already added to mapRule.
            if (shareRule == null||shareRule.rule == null) {
                ToastUtils.getToastUtils().makeText(mActivity, mActivity.getResources().getString(R.string.share_info_error_please_re_enter));
                return;
            } else {

                // Only the time parts of the stored rule are copied into a fresh bean, so every
                // user gets the new power but keeps their own schedule.
                shareRuleBean.week = shareRule.rule.week;
                shareRuleBean.time = shareRule.rule.time;
                shareRuleBean.weekTimeZone = shareRule.rule.weekTimeZone;
                // Converts the copied time and week-time zone to GMT before sending.
                shareRuleBean.toGMTTimeZone();
                shareRuleBean.toGMTWeekTimeZone();

                shareRuleHasPowerBean.rule = shareRuleBean;
                mapRule.put(userInfoBean.getUserId(), shareRuleHasPowerBean);
            }
        }
        if (mDeviceInfoBean.getDeviceType() == 0) {// 网关类型

            ((ShareDeviceFragmentPersenter) mPersenter).editRuleAll(mDeviceInfoBean, mSelectChannel, mapRule);
        } else {

            ((ShareDeviceFragmentPersenter) mPersenter).editRuleAll(mDeviceInfoBean, null, mapRule);
        }
    }

    public void fromContextEditUser(ShareRuleHasPowerBean shareRuleHasPowerBean, UserInfoBean userInfoBean){

        // 只编辑单个用户的分享
        List<UserInfoBean> userInfoBeans = new ArrayList<>();
        userInfoBeans.add(userInfoBean);
        // Gateways pass the current selected channels and plain devices pass null, as in the
        // edit-all paths.
        if (mDeviceInfoBean.getDeviceType() == 0) {// 网关类型

            ((ShareDeviceFragmentPersenter) mPersenter).editRuleAll(mDeviceInfoBean, mSelectChannel, userInfoBeans, shareRuleHasPowerBean);
        } else {

            ((ShareDeviceFragmentPersenter) mPersenter).editRuleAll(mDeviceInfoBean, null, userInfoBeans, shareRuleHasPowerBean);
        }
    }


    /**
     * Remaining share slots, checked before a new share starts.
     */
    int mShareRemainNumber = 8;
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Child-list result: an empty list or a failed fetch blocks clicks and shows a select
            // type 0 dialog whose confirm retries the fetch through selectSure(0); a non-empty
            // list unblocks clicks.
            case 65550:
                if (msg.arg1 == 0) {
                    List<DeviceInfoBean> deviceChild = DeviceListController.getInstance().getDeviceChild(mDeviceInfoBean.getDeviceId());
                    mChildList.clear();
                    if (deviceChild != null)
                        mChildList.addAll(deviceChild);
                    // mChildList is created at field setup and never set to null, so only the size
                    // test can be true here.
                    if (mChildList==null||mChildList.size()==0){
                        setNoClickEvent(true);
                        creatDialog(0,mActivity.getResources().getString(R.string.device_child_dismiss));
                    }else {
                        setNoClickEvent(false);
                    }
                }else {
                    setNoClickEvent(true);
                    creatDialog(0,mActivity.getResources().getString(R.string.device_child_dismiss));
                }
                break;
            case 65554:
                // A success carries the QR text; all child pages are cleared and the QR page shows
                // it.
                if (msg.arg1 == 0) {
                    String qr = (String) msg.obj;
                    removeListFragment(R.id.share_device_layout_fl);
                    addShareQRShowFragment(qr);
                }
                break;
            case 65601:
                // Reloads the shared users from the controller cache into the adapter.
                shareInfoBeans = DeviceListController.getInstance().getSharedInfoList(mDeviceInfoBean.getDeviceId());
                shareDeviceUserAdapter.setData(shareInfoBeans);
                break;
            case 65559:
                if (msg.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.modify_success));
                    removeListFragment(R.id.share_device_layout_fl);
                }
                break;
            case 65561:
                if (msg.arg1 == 0){

                    // On a successful delete, the map in msg.obj removes the entries from the
                    // cache, and the count is fetched again so the header and remaining number
                    // update.
                    DeviceListController.getInstance().deletSharedInfoList(mDeviceInfoBean.getDeviceId(), (HashMap) msg.obj);
                    mPersenter.shareCountUser(mDeviceInfoBean);
                }
                break;
            case 65562:
                if (msg.arg1==0){
                    // The header is updated with the raw text before it is split.
                    surplusShareCount = msg.obj.toString();
                    updataShowSurplusShareCount();
                    // 格式为 已用数/总数
                    String[] split = msg.obj.toString().split("/");
                    String used = split.length>=1?split[0]:"";
                    String allUser = split.length>=2?split[1]:"";
                    // For "3/10", used is 3 and total is 10, so 7 shares remain and the add button
                    // keeps working.
                    mShareRemainNumber = Integer.valueOf(allUser) - Integer.valueOf(used);
                }
                break;
            // Loading dialogs are shown and cancelled with the id carried in arg1.
            case 65592:
                ((HomeAcitivty)mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data),msg.arg1);
                break;
            case 65593:
                ((HomeAcitivty)mActivity).cancleLoadDialog(msg.arg1);
                break;
            case 65811:
                if (msg.arg1 == 0){
                    Log.e("wy","-----SHARER_TO_OTHER----");
                    removeListFragment(R.id.share_device_layout_fl);
                }
                break;
            case 65816:
                // On failure this returns false at once; otherwise the payload is forwarded only
                // while the share-to-other page is added.
                if (msg.arg1!=0)
                    return false;
                if (FragmentCheckUtil.fragmentIsAdd(mShareDeviceToOtherFragment))
                    mShareDeviceToOtherFragment.handleMessage(Message.obtain(null, 65816,msg.obj));
                break;
            case 65817:
                if (msg.arg1!=0)
                    return false;
                if (FragmentCheckUtil.fragmentIsAdd(mShareDeviceToOtherFragment))
                    mShareDeviceToOtherFragment.handleMessage(Message.obtain(null, 65817,""));
                break;
        }
        // Every handled case still returns false.
        return false;
    }
    private void updataShowSurplusShareCount(){
        // Cuts the name at the first "(" after position 0 and appends the current count, so
        // "Device:cam(3/10)" becomes "Device:cam(4/10)" instead of adding a second bracket.
        String dName = shareDeviceLayoutDeviceName.getText().toString();
        int indexOf = dName.indexOf("(");
        if (indexOf>0)
            dName = dName.substring(0,indexOf);
        dName = dName+"("+surplusShareCount+")";
        shareDeviceLayoutDeviceName.setText(dName);
    }
    private void creatDialog(int selectType,String content){
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(content,selectType);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * Empties the adapter, clears the rule, and clears the selected channels and child list in
     * place.
     */
    private void cleanData(){
        shareDeviceUserAdapter.setData(null);
        mShareRuleBean = null;
        if (mSelectChannel!=null)
            mSelectChannel.clear();
        if (mChildList!=null)
            mChildList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the addRegister in initCreat and puts the status bar back to blue.
        LiveDataBusController.getInstance().removeRegister(TAG,this,null);

        // 更改状态栏颜色
        ((HomeAcitivty)mActivity).changeStatusColor(R.color.base_blue);
    }


    @Override
    public void onItemClick(UserInfoBean userInfoBean) {
        // Opens the time editor for one user with that user's cached rule; if none is cached, the
        // page opens without a preset rule.
        ShareRuleHasPowerBean shareRuleHasPowerBean = DeviceListController.getInstance().getShareRule(mDeviceInfoBean.getDeviceId(), userInfoBean.getUserId());
        addShareTimeFragment(CHILD_TYPE_EDIT_USER, shareRuleHasPowerBean, userInfoBean);
    }

    /**
     * 删除分享或者刷新子设备列表
     * @param selectType
     */
    public void selectSure(int selectType) {
        // Type 0 comes from the missing-children dialog and fetches the children again; any other
        // type deletes every listed user's share, and does nothing while the list is empty.
        if (selectType==0) {
            if (mPersenter != null)
                mPersenter.getChildDevice(mDeviceInfoBean);
        }else {
            if (shareInfoBeans!=null&&shareInfoBeans.size()>0){
                deletShareDevice(mDeviceInfoBean,shareInfoBeans,mSelectChannel);
            }
        }
    }

    /**
     * Returns the raw "used/total" text, or an empty string before the count has arrived.
     */
    public String getSurplusShareCount() {
        return surplusShareCount;
    }
}
