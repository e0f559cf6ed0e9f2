/*
 * Lets the user edit a nickname or a password inside UserInfoFragment. The parent chooses the mode
 * with setEditType, and the call must come before initCreat for the right form to appear.
 * initCreat styles the title, then init shows only the section for that mode. The title's right
 * button runs editSure, which validates the input and, if it passes, hands the value to the
 * parent's request method. Entered text is cleared when view state is restored, and every field
 * loses focus on pause.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

public class EditUserInfoChildFragment extends BaseFragment<UserInfoFragment> implements View.OnClickListener {
    public final static String TAG = "EditUserInfoChildFragment";

    /**
     * Mode values accepted by setEditType and stored in nowEditType.
     */
    public final static int TYPE_EDIT_NICKNAME = 1;
    public final static int TYPE_EDIT_PASSWORD = 2;
    public final static int TYPE_EDIT_ADDRESS = 3;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.edit_user_oldpassword)
    EditText editUserOldpassword;
    @BindView(R.id.edit_user_newpassword)
    EditText editUserNewpassword;
    @BindView(R.id.edit_user_sure_newpassword)
    EditText editUserSureNewpassword;
    @BindView(R.id.edit_user_password_cl)
    ConstraintLayout editUserPasswordCl;
    @BindView(R.id.edit_user_nickname)
    EditText editUserNickname;
    @BindView(R.id.edit_user_nickname_cl)
    ConstraintLayout editUserNicknameCl;
    @BindView(R.id.edit_user_addre)
    EditText editUserAddre;
    @BindView(R.id.edit_user_address_cl)
    ConstraintLayout editUserAddressCl;
    /**
     * Current mode. It defaults to nickname, and init replaces any unknown value with nickname.
     */
    private  int    nowEditType = TYPE_EDIT_NICKNAME;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info_child_layout;
    }


    @Override
    public void initCreat() {
        title.setLayoutBg(R.color.white);
        title.setTitleColor(R.color.font_base_color);
        init();
    }

    public void setEditType(int type){
        nowEditType =  type;
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        // The base leftClick still runs after the back press.
        super.leftClick();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Clears every input after saved view state is restored, so text typed before a
        // recreation, including passwords, does not come back.
        editUserOldpassword.getText().clear();
        editUserNewpassword.getText().clear();
        editUserSureNewpassword.getText().clear();
        editUserNickname.getText().clear();
        editUserAddre.getText().clear();
    }

    private void init() {
        switch (nowEditType) {
            case TYPE_EDIT_NICKNAME:
                title.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.edit_nickname), mActivity.getResources().getString(R.string.complete), EditUserInfoChildFragment.this);
                editUserNicknameCl.setVisibility(View.VISIBLE);
                editUserPasswordCl.setVisibility(View.GONE);
                editUserAddressCl.setVisibility(View.GONE);
                break;
            case TYPE_EDIT_PASSWORD:
                title.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.edit_password), mActivity.getResources().getString(R.string.complete), EditUserInfoChildFragment.this);
                editUserNicknameCl.setVisibility(View.GONE);
                editUserPasswordCl.setVisibility(View.VISIBLE);
                editUserAddressCl.setVisibility(View.GONE);
                break;

            case TYPE_EDIT_ADDRESS:
                break;
            // An unknown type falls back to nickname mode and stores it, so editSure later
            // validates a nickname.
            default:
                nowEditType =  TYPE_EDIT_NICKNAME;
                title.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.edit_nickname), mActivity.getResources().getString(R.string.complete), EditUserInfoChildFragment.this);
                editUserNicknameCl.setVisibility(View.VISIBLE);
                editUserPasswordCl.setVisibility(View.GONE);
                editUserAddressCl.setVisibility(View.GONE);
        }
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        editSure();
    }

    private void editSure() {
        switch (nowEditType) {
            case TYPE_EDIT_NICKNAME:
                // Every space character is removed before checking, so " Tom Lee " becomes
                // "TomLee".
                String nickNameText = editUserNickname.getText().toString().replace(" ", "");
                if (checkNickname(nickNameText)) {
                    requestNickName(nickNameText);
                }
                break;
            case TYPE_EDIT_PASSWORD:
                String oldPasswordText = editUserOldpassword.getText().toString();
                String passwordText = editUserNewpassword.getText().toString();
                String passwordText2 = editUserSureNewpassword.getText().toString();
                if (checkPassword(oldPasswordText, passwordText, passwordText2)) {
                    requestPassword(oldPasswordText, passwordText);
                }
                break;
            case TYPE_EDIT_ADDRESS:
                break;
        }
    }

    private void requestAddress(String text) {
    }

    private void requestNickName(String text) {
        getMyParentFragment().requestNickName(text);
    }

    private void requestPassword(String text, String newPassword) {
        getMyParentFragment().requestPassword(newPassword);
    }

    private void request(String text,int type) {
    }

    private boolean checkPassword(String oldPassword, String passwordText, String passwordText2) {
        // The new password must be 6 to 16 characters long inclusive. For example, 5 or 17
        // characters are rejected with a toast.
        if(passwordText.length()<6||passwordText.length()>16){
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.password_in_6_to_16));
            return false;
        }
        // After the length check, the confirmation field must equal the new password exactly.
        if (!passwordText.equals(passwordText2)) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.new_password_not_match));
            return false;
        }
        return true;
    }

    private boolean checkNickname(String text) {


        UserInfoBean uerInfoBean = UserInfoController.getInstance().getUserInfoBean();
        // The checks run in order: same as the current nickname, then empty, then too long. The
        // first failure shows its toast and returns false. The current nickname is compared only
        // when user info is loaded.
        if(uerInfoBean!=null&&uerInfoBean.getUserNick().equals(text)){
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.old_and_new_nicknames_match));
            return false;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_enter_a_new_nickname));
            return false;
        }
        // The limit comes from the nickname_max_length integer resource and is compared with the
        // length after spaces were stripped.
        if(text.length()>mActivity.getResources().getInteger(R.integer.nickname_max_length)){
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.nickname_cannot_be_longer_than_20));
            return false;
        }
        return true;
    }


    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every field drops focus whenever the fragment pauses.
        editUserOldpassword.clearFocus();
        editUserNewpassword.clearFocus();
        editUserSureNewpassword.clearFocus();
        editUserNickname.clearFocus();
        editUserAddre.clearFocus();
    }

    @Override
    public void onFastClick(View v) {

    }
}
