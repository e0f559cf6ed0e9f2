/*
 * Shows share messages in a list that refreshes on swipe and loads more when scrolled to the end.
 * Each row's accept, reject or cancel button updates that row's status locally and calls the
 * presenter. Presenter results come back as numbered messages to handleMessage, which shows or
 * hides the loading dialog, replaces the list, stops the refresh spinner, or continues the accept
 * flow. An accepted share fetches the cloud device list, and the matching device then gets a join
 * request keyed by an MD5 hash. The device name and nickname remembered from the last button tap
 * connect the two steps. Registration with LiveDataBusController in initCreat is undone in
 * onDestroyView.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.MessageCenterAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.download.MD5Util;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DeviceInfoHasPageResultBean;
import com.ml.yunmonitord.model.ShareMessageBean;
import com.ml.yunmonitord.presenter.MyFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageCenterFragment extends BasePresenterFragment<MyFragmentPersenter> implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "MessageCenterFragment";
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_EVENT = 0;

    public static final int TYPE_SHOW = 0;
    public static final int TYPE_EDIT = 1;

    int nowType = TYPE_EVENT;
    /**
     * Set on every button tap and read later, when the cloud device list arrives; only the most
     * recent tap is remembered.
     */
    String mShareDeviceName = "";
    String mShareNickName  = "";

    @BindView(R.id.message_center_back)
    ImageView mBackView;
    @BindView(R.id.message_center_read)
    ImageView mReadImageView;
    @BindView(R.id.message_center_delete)
    ImageView mDeleteImageView;
    @BindView(R.id.message_center_edit)
    TextView mEditTextView;
    @BindView(R.id.message_center_select)
    TextView mSelectTextView;
    @BindView(R.id.message_center_complete)
    TextView mCompleteTextView;
    @BindView(R.id.message_center_rv)
    RecyclerView alarmLayoutRv;
    @BindView(R.id.message_center_sl)
    SwipeRefreshLayout alarmLayoutSwipeRefresh;

    @BindView(R.id.message_center_edit_ly)
    RelativeLayout mEditLayout;
    @BindView(R.id.message_center_select_ly)
    LinearLayout mSelectLayout;

    private MessageCenterAdapter mMessageCenterAdapter;

    /**
     * Replaced as a whole on each list update; the adapter's positions index into this list, so
     * the adapter must show this same list.
     */
    List<ShareMessageBean.DataBean> mCurDataList = new ArrayList<>();

    @Override
    public MyFragmentPersenter creatPersenter() {
        return new MyFragmentPersenter();
    }

    @Override
    public void initCreat() {
        // Paired with removeRegister in onDestroyView, under the same TAG.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        mBackView.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        mSelectTextView.setOnClickListener(this);
        mCompleteTextView.setOnClickListener(this);
        mReadImageView.setOnClickListener(this);
        mDeleteImageView.setOnClickListener(this);
        alarmLayoutSwipeRefresh.setOnRefreshListener(this);
        alarmLayoutSwipeRefresh.setColorSchemeResources(R.color.base_blue, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        mMessageCenterAdapter = new MessageCenterAdapter();
        mMessageCenterAdapter.buttonSetOnclick(new MessageCenterAdapter.ButtonInterface() {
            @Override
            public void onclick(int position, ShareMessageBean.DataBean bean, int type) {
                // A null row changes nothing, including the remembered share names.
                if (bean == null) return;
                mShareDeviceName = bean.getDeviceName();
                mShareNickName = bean.getInitiatorAlias();
                switch (type){
                    case 1: //同意
                        // The status is changed before the presenter call, so the row updates at
                        // once through the setData call below, whatever the server returns.
                        MessageCenterFragment.this.mCurDataList.get(position).setStatus(1);
                        mPersenter.confirmShare(0, bean.getBatchId(), 65824);
                        break;
                    case 2: //拒绝
                        MessageCenterFragment.this.mCurDataList.get(position).setStatus(0);
                        // Reject passes 65813, the code that handleMessage treats as the accept or
                        // reject reply; accept passes a different code.
                        mPersenter.confirmShare(1, bean.getBatchId(), 65813);
                        break;
                    case 3: //取消分享
                        MessageCenterFragment.this.mCurDataList.get(position).setStatus(2);
                        mPersenter.cancelShare(bean.getBatchId());
                        break;
                }
                MessageCenterFragment.this.mMessageCenterAdapter.setData(MessageCenterFragment.this.mCurDataList);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        alarmLayoutRv.setLayoutManager(layoutManager);
        alarmLayoutRv.setAdapter(mMessageCenterAdapter);
        alarmLayoutRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                int lastItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // 获取最后一个可见view的位置
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                }
                if (null != mMessageCenterAdapter) {
                    // Loads more only when scrolling has stopped and the adapter's last item is
                    // visible; for example, with 20 items the last visible position must be 19.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && (lastItemPosition + 1) == mMessageCenterAdapter.getItemCount()) {
                        //获取所有view的总数
                        int totalItemCount = layoutManager.getItemCount();
                        if (totalItemCount >= ((LinearLayoutManager) layoutManager).getChildCount()) {
                            if (null != mPersenter) {
                                mPersenter.getMoreNoticeList();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    @Override
    public void onFastClick(View view) { }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.message_center_back:
                // The back press is skipped when flagLeftClick returns true.
                if(!flagLeftClick()){
                    mActivity.onBackPressed();
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65592:
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data),msg.arg1);
                break;
            case 65593:
                ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                break;
            case 65828:
                // The presenter's list is filtered by batchList2 before being stored and shown.
                mCurDataList = batchList2(((MyFragmentPersenter) mPersenter).getList());
                mMessageCenterAdapter.setData(mCurDataList);
                break;
            case 65829:
                // Stops the spinner that onRefresh started; if no refresh is running, nothing
                // happens.
                if(alarmLayoutSwipeRefresh.isRefreshing()){
                    alarmLayoutSwipeRefresh.setRefreshing(false);
                }
                break;
            case 65813:                 // 接受/拒绝 分享 回调
                // Only when arg1 is 0 does the flow continue to fetch the cloud device list for
                // the join step.
                if (msg.arg1 == 0) {
                    mPersenter.getALiYunDeviceList(); //获取云上的设备列表
                }
                break;
            case 65826:
                Log.e("wy", "====SHARER_ALIYUN_DEVICE_LIST=1111111=");
                DeviceInfoHasPageResultBean deviceinfo = (DeviceInfoHasPageResultBean) msg.obj;
                if (null != deviceinfo && null != deviceinfo.data) {
                    Iterator<DeviceInfoBean> iterator = deviceinfo.data.iterator();
                    while (iterator.hasNext()) {
                        DeviceInfoBean bean = iterator.next();
                        // The first device whose name equals the remembered name gets the join
                        // request, and the break stops the search there; if none match, no request
                        // is sent. For nickname A, device cam1, user u1 and vendor v, the hashed
                        // text is "A_cam1_u1_v".
                        if (bean.getDeviceName().equals(mShareDeviceName)) {
                            String res = mShareNickName + "_" + mShareDeviceName + "_" + UserInfoController.getInstance().getUserInfoBean().getUserId() + "_" + getString(R.string.app_vendor);
                            String key = MD5Util.getStringMD5Lower(res);
                            Log.e("wy", "====key=======" + bean.getDeviceId());
                            mPersenter.addUserJoinShare(key, bean.getDeviceId());
                            break;
                        }
                    }
                }
                break;
        }
        // Always returns false, whichever message was handled.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_center_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Asks the presenter for the first page again; the 65828 and 65829 messages then update the
     * list and stop the spinner.
     */
    @Override
    public void onRefresh() {
        if (null != mPersenter) {
            mPersenter.getShareNoticeList();
        }
    }

    /**
     * Returns a new list without null entries, entries with no device name, or names containing
     * "-CH"; a null bean or null data gives an empty list.
     */
    public List<ShareMessageBean.DataBean> batchList(ShareMessageBean bean) {
        List<ShareMessageBean.DataBean> list = new ArrayList<>();
        if (bean != null && bean.getDatar() != null) {
            List<ShareMessageBean.DataBean> list1 = bean.getDatar();
            for (int i = 0; i < list1.size(); i++) {
                ShareMessageBean.DataBean dataBean = list1.get(i);
                if (dataBean != null && dataBean.getDeviceName() != null) {
                    if (!dataBean.getDeviceName().contains("-CH")) {
                        list.add(dataBean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Applies the same filter as batchList and also drops rows whose receiver or initiator alias
     * is empty. The argument itself must not be null, because size is called on it directly.
     */
    public List<ShareMessageBean.DataBean> batchList2(List<ShareMessageBean.DataBean> bean) {
        List<ShareMessageBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            ShareMessageBean.DataBean dataBean = bean.get(i);
            if (dataBean != null && dataBean.getDeviceName() != null && !TextUtils.isEmpty(dataBean.getReceiverAlias()) && !TextUtils.isEmpty(dataBean.getInitiatorAlias())) {
                if (!dataBean.getDeviceName().contains("-CH")) {
                    list.add(dataBean);
                }
            }
        }
        return list;
    }
}
