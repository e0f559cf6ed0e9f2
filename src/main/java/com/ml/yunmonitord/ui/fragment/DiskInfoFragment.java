/*
 * Lists a device's disks and formats one of them, reaching the device only through the parent
 * DeviceSetFragment. On creation it asks the parent for disk info, using the plain or the NVR
 * request depending on device type. Replies come back through handleMessage, which keeps disks
 * with positive capacity and shows them through DiskInfoAdapter. Tapping a disk's button stores
 * its number and type and opens a confirm dialog, and selectSure then starts the format. An
 * accepted format shows the progress overlay and starts one-second polling through mHandler;
 * polling repeats until the disk reports 100, then the parent reboots the device and the overlay
 * can be closed.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DiskInfoAdapter;
import com.ml.yunmonitord.model.Disk4NVRParam;
import com.ml.yunmonitord.model.DiskFormatProgress4NVRBean;
import com.ml.yunmonitord.model.DiskFormatProgressBean;
import com.ml.yunmonitord.model.DiskParam;
import com.ml.yunmonitord.model.PersonResultBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DiskInfoFragment extends BaseFragment<DeviceSetFragment> {

    public final static String TAG = "DiskInfoFragment";
    /**
     * Number and type of the disk chosen for formatting. They are set in the adapter click
     * callback and read later by selectSure; the plain progress check also compares against mHDNO.
     */
    int mHDNO = 0;
    int mHDType = 0;

    /**
     * Read from the parent's device info in initCreat. It decides whether every later query,
     * format request and poll uses the plain or the NVR call.
     */
    int mDevType = 1; //1-》普通设备 其他-》NVR

    /**
     * True while a format runs, from an accepted format request until progress reaches 100 or a
     * failure is reported. While it is set, onSingleClick ignores the back and OK buttons.
     * onResume resets it to false.
     */
    boolean mClickEnable = false;

    /**
     * Overlay holding the status text, the spinner and the OK button. It stays hidden until a
     * format request is accepted.
     */
    @BindView(R.id.hd_view)
    LinearLayout mDiskView;

    @BindView(R.id.hd_back)
    ImageView mBackImageView;
    // 子内容界面
    @BindView(R.id.hd_lv)
    ListView mListView;

    @BindView(R.id.disk_status)
    TextView mStatusView;

    @BindView(R.id.disk_ok)
    Button mOKView;

    @BindView(R.id.disk_loading)
    ProgressBar diskLoading;

    /**
     * Disks shown in the list, limited to those with capacity above zero. NVR replies are copied
     * into this same bean type, so the adapter and the click handler only deal with one shape. The
     * list is null until the first valid disk reply.
     */
    List<DiskParam.DataBean.HDInfoListBean> mDiskParamList = null;

    /**
     * Polling trigger: any message it receives asks the parent once for format progress. The reply
     * returns through handleMessage, which re-arms the poll while progress is below 100.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            //1-》普通设备 其他-》NVR
            if(mDevType == 1) {
                getMyParentFragment().getDiskProgress();
            } else {
                getMyParentFragment().getDiskNVRProgress();
            }
        }
    };

    public void UpdateStatus() {
        // Schedules one poll a second later. Each progress reply below 100 calls this again, so
        // polling runs as a chain of single delays rather than a fixed timer.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Replies from the parent are told apart by msg.what. Cases 66304 to 66306 handle the
        // plain disk list, format result and progress; cases 66308 to 66310 handle their NVR
        // counterparts. A message with a null obj is ignored without a toast.
        switch (msg.what) {
            case 66304:
                if(msg.obj != null) {
                    DiskParam diskParam = (DiskParam) msg.obj;
                    if (diskParam == null || diskParam.getData() == null || diskParam.getData() == null || diskParam.getData().getHDInfoList() == null) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                        MyApplication.getInstance().getString(R.string.data_error));
                    } else {
                        List<DiskParam.DataBean.HDInfoListBean> HDInfoList = ((DiskParam) msg.obj).getData().getHDInfoList();
                        // The list is rebuilt on every reply, so a repeated reply replaces the
                        // earlier entries instead of adding to them.
                        mDiskParamList = new ArrayList<>();
                        for (int i = 0 ;i<HDInfoList.size();i++){
                            // Disks with zero or negative capacity are dropped. For example,
                            // capacities 500, 0 and 1000 leave two entries.
                            if(HDInfoList.get(i).getCapacity() > 0){
                                mDiskParamList.add(HDInfoList.get(i));
                            }
                        }
                        // setView does nothing when the filter leaves the list empty, so the list
                        // view keeps whatever adapter it already had.
                        setView();
                    }
                    Log.e("wy", "=mDiskParamList===" + mDiskParamList);
                }
                break;
            case 66305:
                if(msg.obj != null) {
                    PersonResultBean rusult = (PersonResultBean) msg.obj;
                    // A null result or a non-zero result code counts as a refused format. The
                    // overlay stays hidden and no polling starts.
                    if (rusult == null || rusult.getResultCode() != 0) {
                        mClickEnable = false;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getString(R.string.string_dev_diskformat6));
                    } else {
                        // On acceptance the overlay is shown, the status bar is darkened to match
                        // it, the buttons are locked and the first poll is scheduled a second
                        // later.
                        mDiskView.setVisibility(View.VISIBLE);
                        ((HomeAcitivty) mActivity).changeStatusColor(R.color.transparent_40_black);
                        mClickEnable = true;
                        UpdateStatus();
                    }
                    Log.e("wy", "=personResultBean===" + new Gson().toJson(rusult));
                }
                break;
            case 66306:
                if(msg.obj != null) {
                    DiskFormatProgressBean personResultBean = (DiskFormatProgressBean) msg.obj;
                    if (personResultBean == null ) {
                        mClickEnable = false;
                        mStatusView.setText(getString(R.string.string_dev_diskformat6));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                    MyApplication.getInstance().getString(R.string.string_dev_diskformat6));
                    } else {
                        if (personResultBean.getData() != null && personResultBean.getData() != null && personResultBean.getData().getProgressList() != null) {
                            List<DiskFormatProgressBean.DataBean.ProgressListBean> progressList = personResultBean.getData().getProgressList();
                            // Only the entry whose DiskNo equals the chosen mHDNO counts. If no
                            // entry matches, nothing changes and no further poll is scheduled.
                            for(int i = 0;i<progressList.size();i++) {
                                if(progressList.get(i).getDiskNo() == mHDNO) {
                                    // Exactly 100 ends the format: the status text changes, clicks
                                    // unlock, the parent reboots the device, the spinner hides and
                                    // OK becomes clickable. Any other value, such as 40, schedules
                                    // another poll.
                                    if(progressList.get(i).getDiskProgress() == 100) {
                                        mStatusView.setText(getString(R.string.string_dev_diskformat5));
                                        mClickEnable = false;
                                        getMyParentFragment().deviceReboot();
                                        diskLoading.setVisibility(View.GONE);
                                        mOKView.setClickable(true);
                                    } else {
                                        UpdateStatus();
                                        mStatusView.setText(getString(R.string.string_dev_diskformat4));
                                    }
                                }
                            }
                        }
                    }
                    Log.e("wy", "=personResultBean===" + new Gson().toJson(personResultBean));
                }
                break;
            case 66308:
                if(msg.obj != null) {
                    Disk4NVRParam diskParam = (Disk4NVRParam) msg.obj;
                    if (diskParam == null || diskParam.getData() == null || diskParam.getData() == null || diskParam.getData().getHDInfoList() == null) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getString(R.string.data_error));
                    } else {
                        mDiskParamList = new ArrayList<>();
                        List<Disk4NVRParam.DataBean.HDInfoListBean> HDInfoList = diskParam.getData().getHDInfoList();
                        for(int i = 0; i < HDInfoList.size();i++) {
                            // Each NVR entry is copied into a DiskParam bean. The NVR disk type
                            // becomes HDType, which selectSure later passes to setDiskNVRFormat.
                            DiskParam.DataBean.HDInfoListBean bean = new DiskParam.DataBean.HDInfoListBean();
                            bean.setCapacity(HDInfoList.get(i).getCapacity());
                            bean.setFreeSpace(HDInfoList.get(i).getFreeSpace());
                            bean.setHDNo(HDInfoList.get(i).getHDNo());
                            bean.setHDType(HDInfoList.get(i).getDiskType());

                            // This is the same capacity filter as the plain path, applied after
                            // the bean is built.
                            if(HDInfoList.get(i).getCapacity() > 0){
                                mDiskParamList.add(bean);
                            }
                        }
                        setView();
                    }
                    Log.e("wy", "=mDiskParamList===" + mDiskParamList);
                }
                break;
            case 66309:
                if(msg.obj != null) {
                    PersonResultBean rusult = (PersonResultBean) msg.obj;
                    if (rusult == null || rusult.getResultCode() != 0) {
                        mClickEnable = false;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getString(R.string.string_dev_diskformat6));
                    } else {
                        mDiskView.setVisibility(View.VISIBLE);
                        ((HomeAcitivty) mActivity).changeStatusColor(R.color.transparent_40_black);
                        mClickEnable = true;
                        UpdateStatus();
                    }
                    Log.e("wy", "=SET_DISK_NVR_FORMAT===" + new Gson().toJson(rusult));
                }
                break;
            case 66310:
                if(msg.obj != null) {
                    DiskFormatProgress4NVRBean personResultBean = (DiskFormatProgress4NVRBean) msg.obj;
                    if (personResultBean == null) {
                        mClickEnable = false;
                        mStatusView.setText(getString(R.string.string_dev_diskformat6));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getString(R.string.string_dev_diskformat6));
                    } else {
                        if (personResultBean.getData() != null) {
                            // The NVR reply carries a single progress value for the disk currently
                            // being formatted, so no disk-number match is made here.
                            if (personResultBean.getData().getCurFormatDiskProgress() == 100) {
                                mStatusView.setText(getString(R.string.string_dev_diskformat5));
                                mClickEnable = false;
                                getMyParentFragment().deviceReboot();
                                diskLoading.setVisibility(View.GONE);
                                mOKView.setClickable(true);
                            } else {
                                UpdateStatus();
                                mStatusView.setText(getString(R.string.string_dev_diskformat4));
                            }
                        }
                    }
                    Log.e("wy", "=GET_DISK_NVR_PROGRESS===" + new Gson().toJson(personResultBean));
                }
                break;
        }
        // Returns false for every message, whichever case ran.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_hd_layout;
    }

    @Override
    public void initCreat() {
        // OK stays unclickable until a format reaches 100, so the overlay cannot be dismissed
        // early.
        mOKView.setClickable(false);
        mOKView.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        // The device type has to be read before the request below, because handleMessage, mHandler
        // and selectSure all branch on it.
        mDevType = getMyParentFragment().getDeviceInfoBean().getDeviceType();
        //1-》普通设备 其他-》NVR
        if(mDevType == 1) {
            getMyParentFragment().getDiskInfo();
        } else { // 网络录像机
            getMyParentFragment().getDiskNVRInfo();
        }
    }

    public void setView() {
        if (mDiskParamList != null && mDiskParamList.size() > 0 ) {
            // A fresh adapter is built on each disk reply. It also receives the device type.
            DiskInfoAdapter diskInfoadapter = new DiskInfoAdapter(MyApplication.getInstance(), mDiskParamList,getMyParentFragment().getDeviceInfoBean().getDeviceType());
            mListView.setAdapter(diskInfoadapter);
            diskInfoadapter.buttonSetOnclick(new DiskInfoAdapter.ButtonInterface() {
                @Override
                public void onclick(View view, int position,int type) {
                    // Only button type 7 starts the format flow, and only when the device's owned
                    // flag is 1; otherwise a not-manager toast is shown. The chosen disk's number
                    // and type are stored before the dialog opens because selectSure reads them
                    // afterwards.
                    if (type == 7) {
                        if(getMyParentFragment().getDeviceInfoBean().getOwned() == 1) {
                            mHDNO = mDiskParamList.get(position).getHDNo();
                            mHDType = mDiskParamList.get(position).getHDType();
                            CreatDialog(type, mActivity.getResources().getString(R.string.string_dev_diskformat1));
                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.you_not_device_manager));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSingleClick(View v) {
        // During a format every click here is swallowed, including back.
        if(mClickEnable == true) {
            return;
        }
        switch (v.getId()) {
            case R.id.hd_back:// 返回
                // The activity's back press runs only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.disk_ok:
                // Hiding the overlay restores the white status bar that was darkened when the
                // format was accepted.
                mDiskView.setVisibility(View.GONE);
                ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Clicks are unlocked whenever the fragment resumes.
        mClickEnable = false;
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Passes the message text and the button type to the dialog and shows it under the tag
     * SureCancleDialogFragment.
     */
    private void CreatDialog(int type, String content) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(content,type);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public void onFastClick(View v) {
    }

    /**
     * Formats the disk stored by the last button click. Plain devices send only the disk number,
     * while NVRs also send the disk type. The result comes back as case 66305 or 66309.
     */
    public void selectSure(int type){
        if(mDevType == 1) {
            getMyParentFragment().setDiskFormat(mHDNO);
        } else {
            getMyParentFragment().setDiskNVRFormat(mHDNO,mHDType);
        }
    }
}
