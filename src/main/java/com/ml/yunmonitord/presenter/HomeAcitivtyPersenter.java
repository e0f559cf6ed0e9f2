/*
 * Handles app version checks and the app download link. checkUpdataVersion and getVersion send
 * requests through UserInfoController with this presenter as callback. CallBack answers 69638 by
 * comparing the installed versionCode with the server version and telling the view, and answers
 * 65622 by posting the download URI on the bus to "AppShareFragment". Both replies store
 * versionBean, and getVersion reuses it instead of asking again. onDestory cancels HTTP requests
 * tied to this presenter.
 */
package com.ml.yunmonitord.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.VersionBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.ToastUtils;

/**
 * home actpresenter
 */
public class HomeAcitivtyPersenter extends BaseActivityPersenter implements HttpResultCallBack {

    @Override
    public void onCreat() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }



    @Override
    public void onDestory() {
        Model.peekInstance().cancelHttp(this);
    }

    @Override
    public void CallBack(Message message) {
        ParcelablePoolObject obj = (ParcelablePoolObject)message.obj;
        Bundle data = obj.getData();
        switch (message.what){
            case 69638: {
                // On success the view gets 69638 with arg1 0, arg2 1 when the server version is
                // newer or -1 otherwise, and the bean as obj. On failure arg2 is 0.
                if(message.arg1 == 0){
                    versionBean = data.getParcelable("success_msg");
                    // The showtoast flag travels in the reply's Bundle and decides whether any
                    // toast is shown on either path.
                    boolean showToast = data.getBoolean("showtoast");
                    MessageToView(Message.obtain(null, 69638,
                            message.arg1,
                            compreVersion(versionBean, showToast) ? 1 : -1,
                            versionBean));
                }else{
                    if(data.getBoolean("showtoast")){
                        Object error_msg = data.get("error_msg");
                        // Error code 1018 is reported as already up to date rather than as an
                        // error.
                        if(data.getInt("error_code") == 1018) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.YOU_ARE_UP_TO_DATE));
                        }else if(error_msg instanceof  String){
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                        }else if(error_msg instanceof AliyunIoTResponse){
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                    ((AliyunIoTResponse) error_msg).getLocalizedMsg());
                        }
                    }
                    MessageToView(Message.obtain(null, 69638, message.arg1,  0));
                }
            }
            break;
            case 65622 :{
                if(message.arg1 == 0){
                    // Stores the bean so later getVersion calls post its URI without a new
                    // request. The 69638 case also writes this field.
                    versionBean = data.getParcelable("success_msg");
                    LiveDataBusController.getInstance().sendBusMessage("AppShareFragment", Message.obtain(null, 65622, 0, 0, versionBean.getUri()));
                }else{
                    LiveDataBusController.getInstance().sendBusMessage("AppShareFragment", Message.obtain(null, 65622, 1 , 0));
                }
            }
            break;
        }
    }
    /**
     * Returns true only when the installed versionCode is below the server version parsed as an
     * int. For example, installed 12 and server "15" gives true; server "12" gives false, with an
     * up-to-date toast if showToast is set. A null version gives false, and NameNotFoundException
     * gives false with no toast.
     */
    private boolean compreVersion(VersionBean versionBean, boolean showToast){
        PackageManager manager = MyApplication.getInstance().getPackageManager();
        PackageInfo info = null;
        try {
            // A non-numeric server version makes parseInt below throw NumberFormatException, which
            // this try does not catch.
            info = manager.getPackageInfo(StringConstantResource.LOCAL_FILE_ADDRESS, 0);
            if(versionBean.getVersion() != null){
                if(info.versionCode < Integer.parseInt(versionBean.getVersion())){
                    return true;
                }
            }
            if(showToast){
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.YOU_ARE_UP_TO_DATE));
            }
            return false ;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false ;
    }

    public void checkUpdataVersion(String banben, String patch, boolean type) {
        // Passes the arguments unchanged to the controller; the reply returns as 69638.
        UserInfoController.getInstance().checkUpdataVersion(banben, patch, type ,HomeAcitivtyPersenter.this);
    }
    /**
     * Last version reply from either request, shared by CallBack and getVersion; null until one
     * succeeds.
     */
    private VersionBean versionBean;

    public void getVersion() {
        // With a cached bean the URI is posted at once. Otherwise the link is requested, and the
        // 65622 case posts the same bus message when the reply arrives.
        if(versionBean != null){
            LiveDataBusController.getInstance().sendBusMessage("AppShareFragment", Message.obtain(null, 65622, 0, 0, versionBean.getUri()));
        }else{
            UserInfoController.getInstance().getAppDownLoadLink(StringConstantResource.PACKAGE_NAME, StringConstantResource.AILYUN_CN, false, HomeAcitivtyPersenter.this);
        }
    }
}
