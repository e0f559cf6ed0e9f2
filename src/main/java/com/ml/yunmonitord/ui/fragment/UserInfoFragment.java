/*
 * Shows the logged-in user's profile and turns taps on its rows into edits. initCreat fills the
 * nickname and avatar from the UserInfoController bean and wires the click listeners.
 * onSingleClick then opens a child fragment in R.id.user_info_layout_fl, a confirm dialog or a QR
 * code popup for each row. Public methods such as requestNickName, requestPassword and selectSure
 * forward requests to the presenter or the host activity. Results come back as bus messages to
 * handleMessage, which refreshes the view, removes the child, or drives the activity's load dialog
 * and logout. cameraSystemPicPath is shared state: CreatPicFile or a gallery pick sets it, and
 * setTakePicture reads it to thumbnail and upload the avatar.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.UserInfoFragmentPresenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.BitmapThumbnailUtil;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.GlideUtils;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户信息界面
 */
public class UserInfoFragment extends BasePresenterFragment<UserInfoFragmentPresenter> implements ImageLoadFragment.ImageLoadSelectCallBack,
        PermissionUtils.PermissionGrant {

    /**
     * Key under which initCreat registers this fragment on LiveDataBusController and onDestroyView
     * removes it; it equals the "UserInfoFragment" entry that the 65548 branch broadcasts to.
     */
    public static final String TAG = "UserInfoFragment";

    @BindView(R.id.user_info_layout_title)
    TitleView userInfoLayoutTitle;
    @BindView(R.id.user_info_layout_user_icon)
    ImageView userInfoLayoutUserIcon;
    /**
     * Holds the nickname; initCreat writes it and the 69633 branch rewrites it on each refresh.
     */
    @BindView(R.id.user_info_layout_edit_nickname_tv_right)
    TextView userInfoLayoutEditNicknameTvRight;
    @BindView(R.id.user_info_layout_edit_address_tv_right)
    TextView userInfoLayoutEditAddressTvRight;
    @BindView(R.id.user_info_layout_edit_password)
    ConstraintLayout userInfoLayoutEditPassword;
    @BindView(R.id.user_info_layout_edit_ewm)
    ConstraintLayout mEwmLayout;
    @BindView(R.id.user_info_layout_edit_nickname)
    ConstraintLayout userInfoLayoutEditNickname;
    @BindView(R.id.user_info_layout_edit_address)
    ConstraintLayout userInfoLayoutEditAddress;
    @BindView(R.id.user_info_layout_exit_login)
    Button userInfoLayoutExitLogin;
    //账号转移
    @BindView(R.id.user_info_layout_edit_account_transfer)
    ConstraintLayout mAccountTransfer;
    /**
     * Cancel-account row; its dialog carries this row's id, which selectSure matches to call the
     * presenter's cancleAccount.
     */
    @BindView(R.id.user_info_layout_edit_unaccount)
    ConstraintLayout unAccount;


    /**
     * 下级页面
     */
    private ImageLoadFragment mImageLoadFragment;
    /**
     * Child screens are created lazily on first use and then reused; each is added to
     * user_info_layout_fl only when it is not already added.
     */
    private AccountTransferFragment mAccountTransferFragment;
    private EditUserInfoChildFragment editUserInfoChildFragment;
    private PictureModeSelectionFragment pictureModeSelectionFragment;

    //拍照或从相册选择得到的图片路径
    private String cameraSystemPicPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info_layout;
    }

    @Override
    public UserInfoFragmentPresenter creatPersenter() {
        return new UserInfoFragmentPresenter();
    }

    /**
     * Text for the blocked-click state, which setNoClickEvent(true) turns on when there is no user
     * bean; the super call runs but its result is discarded.
     */
    @Override
    public String noClickInfo() {
        super.noClickInfo();
        return mActivity.getResources().getString(R.string.user_info_error);
    }

    @Override
    public void initCreat() {
        // Registration comes first so bus messages handled in handleMessage reach this fragment
        // until onDestroyView removes it.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        userInfoLayoutTitle.setLayoutBg(R.color.white);
        userInfoLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources()
                .getString(R.string.edit_user_info), this);
        UserInfoBean userInfoBean = UserInfoController.getInstance().getUserInfoBean();
        // The account transfer row shows only when the application_id string resource equals the
        // package literal; builds with another id hide it.
        if ("com.ml.yunmonitord".equals(MyApplication.getInstance().getResources().getString(R.string.application_id))){
            //账号转移
            mAccountTransfer.setVisibility(View.VISIBLE);
        }else{
            mAccountTransfer.setVisibility(View.GONE);
        }
        // With no bean the text keeps its layout default and clicks are blocked; an empty avatar
        // URL skips the load, so the layout's image stays.
        if (userInfoBean != null) {
            userInfoLayoutEditNicknameTvRight.setText(userInfoBean.getUserNick());
            if (!TextUtils.isEmpty(userInfoBean.getUserAvatarUrl())) {
                // Glide loads the avatar circle-cropped, with default_user_im passed for both
                // fallback images.
                GlideUtils.loadImage(this, userInfoBean.getUserAvatarUrl(), GlideUtils.optionsAddDefultErrorImage(
                        GlideUtils.creatRequestCircleCropOptions(), R.mipmap.default_user_im, R.mipmap.default_user_im),
                        userInfoLayoutUserIcon);
            }
        } else {
            setNoClickEvent(true);
        }
        // Every row routes to onSingleClick; the address row has no case there and falls through
        // to default.
        userInfoLayoutEditAddress.setOnClickListener(this);
        userInfoLayoutEditNickname.setOnClickListener(this);
        userInfoLayoutEditPassword.setOnClickListener(this);
        userInfoLayoutUserIcon.setOnClickListener(this);
        userInfoLayoutExitLogin.setOnClickListener(this);
        mAccountTransfer.setOnClickListener(this);
        mEwmLayout.setOnClickListener(this);//二维码
        unAccount.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same TAG as initCreat, so the bus stops delivering to this fragment once its
        // view is gone.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    @Override
    public void onSingleClick(View view) {
        // Password and nickname open the same edit child, with type 2 and 1. The exit and
        // cancel-account rows open a confirm dialog tagged with the row's id, so selectSure can
        // tell them apart.
        switch (view.getId()) {
            case R.id.user_info_layout_user_icon://头像
                creatPicModeFragment();
                break;
            case R.id.user_info_layout_edit_password:
                creatEditFragment(2);
                break;
            case R.id.user_info_layout_edit_nickname:
                creatEditFragment(1);
                break;
            case R.id.user_info_layout_edit_ewm://展示二维码
                //昵称
                String nickName2 = UserInfoController.getInstance().getUserInfoBean().getUserNick();
                //id
                String id = UserInfoController.getInstance().getUserInfoBean().getUserId();
                //头像
                String head = UserInfoController.getInstance().getUserInfoBean().getUserAvatarUrl();
                //角色
                String role=UserInfoController.getInstance().getUserInfoBean().getIdentity();

                //v=设备商编号&u=id&i=角色
                final String customerName = "v="+StringConstantResource.APP_VENDOR+"&u="+id+"&i="+role;


                // getEwm renders the payload at size 600 and returns null if encoding fails; the
                // popup gets that bitmap with the nickname, id and avatar URL.
                ShowLoadWindowUtil.showEWM(mActivity,nickName2,id,true,head,getEwm(customerName,600));
                break;
            case R.id.user_info_layout_edit_account_transfer://账号转移
                creatAccountTransferFragment();
                break;
            case R.id.user_info_layout_edit_unaccount:
                String unAccountInfo=
                        MyApplication.getInstance().getResources().getString(R.string.confirm_whether_cancel_your_account);
                // The whole confirm text, from 0 to its length, is colored red before the dialog
                // gets it.
                creatDialog(R.id.user_info_layout_edit_unaccount,         SpanUtil.getSpannableStringColor(unAccountInfo, 0,unAccountInfo.length(), R.color.red));



                break;
            case R.id.user_info_layout_exit_login:
                // The logout confirm uses the plain-string dialog variant with this row's id.
                CreatDialog(R.id.user_info_layout_exit_login);

                break;
            default:
                break;
        }
    }
    //创建账号迁移碎片
    private void creatAccountTransferFragment(){
        if (mAccountTransferFragment == null){
            mAccountTransferFragment = new AccountTransferFragment();
        }
        // The added check stops repeated clicks from stacking a second copy in the container.
        if (!FragmentCheckUtil.fragmentIsAdd(mAccountTransferFragment)){
            addFragment(mAccountTransferFragment, R.id.user_info_layout_fl, "AccountTransferFragment");
        }

    }
    //创建编辑下级界面
    private void creatEditFragment(int editType) {
        if (editUserInfoChildFragment == null) {
            editUserInfoChildFragment = new EditUserInfoChildFragment();
        }
        // setEditType is applied only on a fresh add, so a click while the child is showing keeps
        // its current type.
        if (!FragmentCheckUtil.fragmentIsAdd(editUserInfoChildFragment)) {
            editUserInfoChildFragment.setEditType(editType);
            addFragment(editUserInfoChildFragment, R.id.user_info_layout_fl,
                    "EditUserInfoChildFragment");
        }
    }

    private void creatDialog(int selectViewId,SpannableString info) {
        // A new dialog each time; selectViewId is stored in it, and selectSure compares against
        // the same row ids.
        SureCancleDialogFragment dialogFragment = new SureCancleDialogFragment();
        dialogFragment.initContent(info, selectViewId);
        dialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }
    @Override
    public void leftClick() {
        // If flagLeftClick returns false, the press goes to the activity's back handling;
        // super.leftClick runs in both cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();

    }

    @Override
    public boolean onBackPressed() {
        // Back first pops whatever child sits in user_info_layout_fl and reports the press
        // consumed; only with no child does it return false.
        if (getFragment(R.id.user_info_layout_fl) != null) {
            removeFragment(R.id.user_info_layout_fl);
            return true;
        }
        return false;
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Every branch falls through to return false after handling.
        switch (msg.what) {
            case 69633://用户信息改变
                // The same refresh as initCreat, rerun when the bus reports a change.
                UserInfoBean userInfoBean = UserInfoController.getInstance().getUserInfoBean();
                if (userInfoBean != null) {
                    userInfoLayoutEditNicknameTvRight.setText(userInfoBean.getUserNick());
                    if (!TextUtils.isEmpty(userInfoBean.getUserAvatarUrl())) {
                        GlideUtils.loadImage(this, userInfoBean.getUserAvatarUrl(),
                                GlideUtils.optionsAddDefultErrorImage(
                                        GlideUtils.creatRequestCircleCropOptions(),
                                        R.mipmap.default_user_im, R.mipmap.default_user_im), userInfoLayoutUserIcon);
                    }
                } else {
                    setNoClickEvent(true);
                }
                break;
            case 65548://通知本页面和我的页面刷新用户信息
                // Only arg1 == 0 triggers the refresh, which is sent by bus tag to this fragment
                // and to MyFragment and arrives back here as 69633.
                if (msg.arg1 == 0) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("UserInfoFragment");
                    list.add("MyFragment");
                    LiveDataBusController.getInstance().sendBusMessage(list, Message.obtain(null, 69633));
                }
                break;
            case 566://拍照
                // No data is read from the message; the path was set by CreatPicFile before the
                // camera started.
                setTakePicture(0);
                break;
            case 65563:
                // Only arg1 == 0 removes the child in user_info_layout_fl.
                if (msg.arg1 == 0) {
                    removeFragment(R.id.user_info_layout_fl);
                }
                break;
            case 565://图片加载数据回调
                // Unchecked cast: obj must be a List of path strings. Only the first entry is
                // used, and a null or empty list is ignored.
                List<String> imageUrls = (List<String>) msg.obj;
                if (imageUrls != null && imageUrls.size() > 0) {
                    cameraSystemPicPath = imageUrls.get(0);
                    setTakePicture(0);
                }
                break;
            // arg1 is passed unchanged to the host activity; mActivity must be a HomeAcitivty or
            // the cast throws.
            case 65593://解除加载框
                ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                break;
            case 65592://显示加载框
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), msg.arg1);
                break;
            case 65604://全部账号退出登录
                if (msg.arg1 == 0) {
                    ((HomeAcitivty) mActivity).exitLogin(65604);
                }
                break;
            default:
                break;
        }
        return false;
    }


    //设置拍照或相册选择回来的数据
    public void setTakePicture(int result) {
        // The original picture is not uploaded; the thumbnail is. An empty path shows the
        // file-path toast, and with no presenter nothing happens.
        if (!TextUtils.isEmpty(cameraSystemPicPath)) {
            if (mPersenter != null) {
                // Splits at the last slash; for example, "/a/b/pic.jpg" gives the directory "/a/b"
                // and the name "pic.jpg".
                int localX = cameraSystemPicPath.lastIndexOf("/");
                //获取文件路径
                String localizationPath = cameraSystemPicPath.substring(0, localX);
                //获取文件最终名称
                final String localizationName = cameraSystemPicPath.substring(localX + 1, cameraSystemPicPath.length());
                //上传的文件
                String uploadFile=creatThumbnail(localizationPath,localizationName);
                if (!TextUtils.isEmpty(uploadFile)){
                    // The thumbnail path is split the same way, because the presenter takes the
                    // directory and the name separately.
                    int localX2 = uploadFile.lastIndexOf("/");
                    //获取文件路径
                    String fileDirPath = uploadFile.substring(0, localX2);
                   //获取文件最终名称
                    final String fileName = uploadFile.substring(localX2 + 1, uploadFile.length());
                    // Besides the directory and name, the presenter gets a Uri built by
                    // ShareFileUtils for the thumbnail file.
                    mPersenter.uploadFile(fileDirPath,fileName, ShareFileUtils.creatUri(ShareFileUtils.FileType.FILE_IMAGE,uploadFile));
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.file_path_error));
                }

            }
        } else {
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.file_path_error));
        }
    }

    //创建缩略图 返回路径 用户图片目录/Thumbnail_fileName，失败返回空串
    public String creatThumbnail(String fileDir, String fileName) {
        // Returns "" for an empty directory, for any exception, and when createLiteImage reports
        // failure.
        if (TextUtils.isEmpty(fileDir)) {
            return "";
        }
        try {
            Bitmap bitmap = null;
            // From API 29, files outside the app's own Android/data directory are read through the
            // content resolver with a Uri; app-private paths and older versions decode by path.
            if (Build.VERSION.SDK_INT >= 29) {//Android10
                if (fileDir.contains("Android/data/"+MyApplication.getInstance().getResources().getString(R.string.application_id))) {//包名下面的路径
                    bitmap = BitmapFactory.decodeFile(fileDir + "/" + fileName);
                }else{
                    Bitmap bitmapTemp ;
                    //创建输入流
                    InputStream inputStream = (mActivity).getContentResolver().openInputStream(ShareFileUtils.creatUri(ShareFileUtils.FileType.FILE_IMAGE,fileDir + "/" + fileName));
                    bitmapTemp = BitmapFactory.decodeStream(inputStream);
                    bitmap=bitmapTemp;
                }
            }else{
                bitmap = BitmapFactory.decodeFile(fileDir + "/" + fileName);
            }
            // The thumbnail keeps the source name with a prefix; for example, "pic.jpg" becomes
            // "Thumbnail_pic.jpg" in the user image directory.
            String picCameraPath = FileUtils.getFileStoragePathUserImage() + "Thumbnail_" + fileName;//缩略图
            boolean result = BitmapThumbnailUtil.createLiteImage(bitmap, picCameraPath);
            if (result) {
                return picCameraPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 创建选择拍照或者相册的界面
     */
    private void creatPicModeFragment() {
        if (pictureModeSelectionFragment == null) {
            pictureModeSelectionFragment = new PictureModeSelectionFragment();
        }
        // The callback is set on each fresh add. The camera choice starts the capture and then
        // removes the picker; the album choice removes the picker by tag before adding the image
        // loader.
        if (!FragmentCheckUtil.fragmentIsAdd(pictureModeSelectionFragment)) {
            pictureModeSelectionFragment.setPictureModeCallBack(new PictureModeSelectionFragment.PictureModeCallBack() {
                @Override
                public void cancle() {
                    removeFragment(R.id.user_info_layout_fl);
                }

                @Override
                public void takePicture() {
                    UserInfoFragment.this.takePicture();
                    removeFragment(R.id.user_info_layout_fl);
                }

                @Override
                public void photoAlbum() {//去相册界面
                    removeFragment("PictureModeSelectionFragment");
                    // Passes this fragment as the selection callback and 1 as imageSize; the 565
                    // branch of handleMessage keeps only the first path.
                    creatImageLoadFragment(UserInfoFragment.this, 1);
                }
            });
            addFragment(pictureModeSelectionFragment, R.id.user_info_layout_fl,
                    "PictureModeSelectionFragment");
        }
    }

    /**
     * 相机拍照
     */
    private void takePicture() {
        // Continues only when requestPermission returns true for request code 3.
        if (PermissionUtils.requestPermission(mActivity,
                3, this)) {
            Intent recoderIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            File mediaFile = CreatPicFile();
            if (mediaFile != null) {
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {//7.0
                    uri = FileProvider.getUriForFile(mActivity, "com.enz.mp62200pro.fileprovider", mediaFile);
                } else {
                    uri = Uri.fromFile(mediaFile);
                }
                recoderIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                // "output" is the camera intent's output-location extra, so the full picture is
                // written to the prepared file.
                recoderIntent.putExtra("output", uri);
                // Request code 566 is the same value whose branch in handleMessage calls
                // setTakePicture.
                mActivity.startActivityForResult(recoderIntent, 566);
            }
        }
    }

    /**
     * Side effect: overwrites cameraSystemPicPath before the camera runs. The name is a
     * yyyyMMdd_HHmmss stamp, so two captures in the same second get the same name, and only a File
     * object is built here.
     */
    File CreatPicFile() {
        SimpleDateFormat dateFormate = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = dateFormate.format(new Date());
        cameraSystemPicPath = FileUtils.getFileStoragePathUserImage() + date + ".jpg";
        File mediaFile = new File(cameraSystemPicPath);
        return mediaFile;
    }

    /**
     * 创建图片选择界面
     */
    private void creatImageLoadFragment(ImageLoadFragment.ImageLoadSelectCallBack imageLoadSelectCallBack, int imageSize) {
        if (mImageLoadFragment == null) {
            mImageLoadFragment = new ImageLoadFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mImageLoadFragment)) {
            // The callback and size are set only on a fresh add, the same pattern as the other
            // children.
            mImageLoadFragment.setInit(imageLoadSelectCallBack, imageSize);
            addFragment(mImageLoadFragment, R.id.user_info_layout_fl, "ImageLoadFragment");
        }
    }

    @Override
    public void onFastClick(View v) {

    }


    @Override
    public void onPermissionGranted(int requestCode) {

    }

    //请求修改昵称
    public void requestNickName(String nickName) {
        if (mPersenter != null) {
            // Only the nickname is filled; the other fields go as empty strings under code 65607.
            mPersenter.editUserInfo(65607, nickName, "", "","","","");
        }
    }

    //请求修改密码
    public void requestPassword(String password) {
        if (mPersenter != null) {
            mPersenter.editPasssword(password);
        }
    }
    //显示退出登录
    private void CreatDialog(int selectViewId) {
        SureCancleDialogFragment dialogFragment = new SureCancleDialogFragment();
        // Same dialog as creatDialog, but with plain text instead of a colored span.
        dialogFragment.initContent(mActivity.getString(R.string.is_exit_login), selectViewId);
        dialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    public void selectSure(int selectViewId) {
        // Ids other than the two rows are ignored.
        if (selectViewId == R.id.user_info_layout_exit_login) {
            exitLogin();
        }else if (selectViewId == R.id.user_info_layout_edit_unaccount){//注销账号
            mPersenter.cancleAccount();
        }
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        ((HomeAcitivty) mActivity).exitLogin(567);
    }


    //生成二维码
    public Bitmap getEwm(String info,int size) {
        Bitmap bitmap = null;
        try {
            // Returns null when encoding throws WriterException, so callers must accept a null
            // bitmap.
            bitmap = EncodingHandler.createQRCode(info, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


}
