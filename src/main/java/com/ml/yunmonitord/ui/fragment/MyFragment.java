/*
 * Builds the account page: it shows the signed-in user's avatar, account name and nickname, lists
 * settings rows from a string array, and turns taps into navigation calls on the host activity.
 * initCreat registers the fragment with LiveDataBusController under TAG and onDestroyView removes
 * that registration, so the two must stay paired. handleMessage refreshes the nickname and avatar
 * from UserInfoController on message 69633. Every navigation helper casts mActivity to
 * HomeAcitivty, so the host must be that activity.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.MyFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.GlideUtils;
import com.ml.yunmonitord.util.SharedPreferencesUtils;

import java.util.ArrayList;

public class MyFragment extends BasePresenterFragment<MyFragmentPersenter> implements DeviceSetAdapter.OnItemClick {

    public static final String TAG = "MyFragment";
    @BindView(R.id.exit)
    ImageView exit;
    @BindView(R.id.exit_fl)
    ConstraintLayout exit_fl;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.my_layout_rv)
    RecyclerView myLayoutRv;
    @BindView(R.id.user_info)
    ConstraintLayout userInfo;
    @BindView(R.id.user_nickName)
    TextView userNickName;
    private DeviceSetAdapter mDeviceSetAdapter;
    /**
     * Account shown in userName and used as the nickname fallback; it stays null when neither the
     * user info nor the stored preference supplies one.
     */
    private String currentAccount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_layout;
    }

    @Override
    public MyFragmentPersenter creatPersenter() {
        return new MyFragmentPersenter();
    }

    @Override
    public void initCreat() {
        // Registered here and removed in onDestroyView with the same TAG and arguments.
        LiveDataBusController.getInstance().addRegister(TAG,this,null);
        exit.setOnClickListener(this);
        // Both exit views lead to the same confirmation dialog through onSingleClick.
        exit_fl.setOnClickListener(this);
        userInfo.setOnClickListener(this);
        UserInfoBean userInfoBean = UserInfoController.getInstance().getUserInfoBean();
        // The avatar is requested only when a URL exists, using circle-crop options with
        // default_user_im passed for both default image arguments.
        if (!TextUtils.isEmpty(userInfoBean.getUserAvatarUrl())){
            GlideUtils.loadImage(this, userInfoBean.getUserAvatarUrl(),
                    GlideUtils.optionsAddDefultErrorImage(GlideUtils.creatRequestCircleCropOptions(), R.mipmap.default_user_im,
                            R.mipmap.default_user_im), userIcon);
        }
        if (TextUtils.isEmpty(userInfoBean.getAccount())) {
            // fall back to the first stored account
            String account = SharedPreferencesUtils.getSharedPreferencesDataString("user_account",
                    "account");
            if (account != ""){
                // The preference holds comma-separated accounts and only the first one is shown:
                // for "a1,a2" currentAccount becomes "a1", and a value with no comma is used
                // whole.
                currentAccount = account.split(",")[0];
                userName.setText(currentAccount);
            }
        } else {
            currentAccount = userInfoBean.getAccount();
            userName.setText(currentAccount);
        }
        // With a null nick the account is shown instead, e.g. account "a1" appears as the nickname
        // "a1".
        userNickName.setText(userInfoBean != null && userInfoBean.getUserNick() != null?userInfoBean.getUserNick():currentAccount);
        mDeviceSetAdapter = new DeviceSetAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myLayoutRv.setAdapter(mDeviceSetAdapter);
        myLayoutRv.setLayoutManager(layoutManager);
        // Row taps come back through OnItemViewClick.
        mDeviceSetAdapter.setListener(this);
        initListData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG,this,null);
    }

    private void initListData() {
        // Rows follow the array's order, and creatTitleBean assigns type codes by position, so
        // reordering the array changes which screen each row opens.
        String[] stringArray = mActivity.getResources().getStringArray(R.array.my_set_array);
        ArrayList<TitleItemBean> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            list.add(creatTitleBean(stringArray[i], i));
        }
        mDeviceSetAdapter.setData(list);
    }

    private TitleItemBean creatTitleBean(String s, int i) {
        TitleItemBean bean = new TitleItemBean();
        // Positions 0 to 6 map to codes that OnItemViewClick dispatches: position 0 gets 582,
        // which opens the message center, and position 5 gets 561, which opens help. Any later
        // position gets the no-argument init, which OnItemViewClick has no case for.
        switch (i) {
            case 0:
                bean.init(s, R.mipmap.arrow_right_gray, 582);
                break;
            case 1:
                bean.init(s, R.mipmap.arrow_right_gray, 560);
                break;
            case 2:
                bean.init(s, R.mipmap.arrow_right_gray, 580);
                break;
            case 3:
                bean.init(s, R.mipmap.arrow_right_gray, 564);
                break;
            case 4:
                bean.init(s, R.mipmap.arrow_right_gray, 563);
                break;
            case 5:
                bean.init(s, R.mipmap.arrow_right_gray, 561);
                break;
            case 6:
                bean.init(s, R.mipmap.arrow_right_gray, 562);
                break;
            default:
                bean.init();
                break;
        }
        return bean;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    public void changeStatusColor() {
        // Skipped while mActivity is null; otherwise the host is cast to HomeAcitivty.
        if (mActivity != null){
            ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        // Only single clicks act; onFastClick ignores every view.
        switch (v.getId()){
            case R.id.user_info:
                editUserInfo();
                break;
            case R.id.exit_fl:
            case R.id.exit:
                // R.id.exit is passed even for exit_fl, so selectSure sees one id for both views.
                CreatDialog(R.id.exit);
                break;
        }
    }

    private void CreatDialog(int id) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        // The id travels with the dialog so selectSure can tell which action was confirmed.
        sureCancleDialogFragment.initContent(mActivity.getString(R.string.is_exit_login),id);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    private void editUserInfo() {
        ((HomeAcitivty)mActivity).creatUserInfoFragment();
    }

    private void exitLogin(){
        ((HomeAcitivty)mActivity).exitLogin(567);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // user info updated
            case 69633:
                UserInfoBean userInfoBean = UserInfoController.getInstance().getUserInfoBean();
                userNickName.setText(userInfoBean != null && userInfoBean.getUserNick() != null?userInfoBean.getUserNick():currentAccount);
                // Same load as initCreat, so a new URL replaces the shown image; an empty URL
                // leaves the current one.
                if (!TextUtils.isEmpty(userInfoBean.getUserAvatarUrl())){
                    GlideUtils.loadImage(this,userInfoBean.getUserAvatarUrl(),
                            GlideUtils.optionsAddDefultErrorImage(GlideUtils.creatRequestCircleCropOptions(),R.mipmap.default_user_im,
                                    R.mipmap.default_user_im),userIcon);
                }
                break;
        }
        // Returns false whether or not the message matched.
        return false;
    }

    @Override
    public void OnItemViewClick(TitleItemBean bean, int postion) {
        // Dispatches on the codes set in creatTitleBean; the position is unused and an unknown
        // code does nothing.
        switch (bean.getItemType()){
            case 560:
                creatLocatFragment();
                break;
            case 561:
                // Help always opens at the fixed StringConstantResource.HELP_URL.
                creatHelpFragment(StringConstantResource.HELP_URL);
                break;
            case 562:
                creatAboutFragment();
                break;
            case 563:
                creatFeedbackChooseFragment();
                break;
            case 564:
                creatCacheFragment();
                break;
            case 580:
                creatToolFragment();
                break;
            case 582:
                creatMessageCenterFragment();
                break;
        }
    }

    private void creatFeedbackChooseFragment(){
        ((HomeAcitivty)mActivity).creatFeedbackChooseFragment();
    }

    private void creatLocatFragment(){
        ((HomeAcitivty)mActivity).creatLocatFragment();
    }

    private void creatFeedbackFragment(){
        ((HomeAcitivty)mActivity).creatFeedbackFragment();
    }

    private void creatCacheFragment(){
        ((HomeAcitivty)mActivity).creatCacheFragment();
    }

    private void creatHelpFragment(String url){
        ((HomeAcitivty)mActivity).creatHelpFragment(url);
    }

    private void creatAboutFragment(){
        ((HomeAcitivty)mActivity).creatAboutFragment();
    }

    /**
     * Acts only on R.id.exit, the id CreatDialog attaches to the logout confirmation; other ids
     * are ignored.
     */
    public void selectSure(int viewId) {
        switch (viewId){
            case R.id.exit:
                exitLogin();
                break;
        }
    }

    private void creatToolFragment (){
        ((HomeAcitivty)mActivity).creatToolFragment();
    }

    private void creatMessageCenterFragment (){
        ((HomeAcitivty)mActivity).creatMessageCenterFragment();
    }
}
