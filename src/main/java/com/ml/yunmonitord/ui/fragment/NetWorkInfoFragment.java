/*
 * Shows a device's network settings as a child of a device settings fragment, reusing that layout
 * with its container and delete button hidden. initCreat asks the parent for data: type 1 devices
 * request card info directly, while others request the card list first. handleMessage then picks
 * the first card from the list (65656) and builds the rows once card info arrives (65589). Tapping
 * the interface row opens a picker of card names, and editChange switches the selected card and
 * requests its info again, which rebuilds the rows.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.NetCardCollectionBean;
import com.ml.yunmonitord.model.NetCardInfoBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument is the parent class that getMyParentFragment returns.
 */
public class NetWorkInfoFragment extends BaseFragment<DeviceSetFragment> implements DeviceSetAdapter.OnItemClick {
    public static final String TAG = "NetWorkInfoFragment";

    @BindView(R.id.device_set_layout_title)
    TitleView deviceSetLayoutTitle;

    @BindView(R.id.device_set_layout_fl)
    FrameLayout deviceSetLayoutFl;

    @BindView(R.id.device_set_layout_rl)
    RecyclerView deviceSetLayoutRl;

    @BindView(R.id.device_set_layout_delet_device)
    TextView deviceSetLayoutDeletDevice;
    private DeviceSetAdapter deviceSetAdapter;
    /**
     * Latest card info, read for every value row except the interface row on devices whose type is
     * not 1.
     */
    private NetCardInfoBean mNetCardInfoBean;
    /**
     * Assigned only by the 65656 message, so getIfNameList and editChange rely on the list path
     * having run.
     */
    private NetCardCollectionBean mNetCardCollectionBean;
    private NetCardCollectionBean.NetCardsBean netCardsBean;
    /**
     * Created on first use and reused on later taps.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_layout;
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        // A child shown in the container takes the back press first: it is removed, and true stops
        // further handling.
        if (getFragment(R.id.device_set_layout_fl) != null){
            removeFragment(R.id.device_set_layout_fl);
            return true;
        }
        return false;
    }

    @Override
    public void leftClick() {
        // Activity back runs only when flagLeftClick returns false; super.leftClick runs either
        // way.
        if (!flagLeftClick()){
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initCreat() {
        deviceSetLayoutFl.setVisibility(View.GONE);
        deviceSetLayoutDeletDevice.setVisibility(View.GONE);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        deviceSetLayoutTitle.setTitleColor(R.color.font_base_color);
        deviceSetLayoutTitle.setLayoutBg(R.color.white);
        deviceSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.network_info), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        deviceSetLayoutRl.setLayoutManager(layoutManager);
        deviceSetLayoutRl.setAdapter(deviceSetAdapter);
        // device type 1 queries its single net card directly, others list the cards first
        if (getMyParentFragment().getDeviceInfoBean().getDeviceType() == 1){
            // handleMessage consumes the replies: 65656 continues the list path by requesting the
            // first card's info, and 65589 builds the rows.
            getMyParentFragment().getNetCardInfo();
        }else{
            getMyParentFragment().getNetCardCollection();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // net card list received: query the first card
            case 65656:
                mNetCardCollectionBean = (NetCardCollectionBean)msg.obj;
                // The first card is selected at first; editChange can later replace netCardsBean.
                netCardsBean = mNetCardCollectionBean.getNetCards().get(0);
                getMyParentFragment().getNetCardInfo(netCardsBean.getIfName());
                break;
            // net card info received
            case 65589:
                mNetCardInfoBean = (NetCardInfoBean)msg.obj;
                // Rows are rebuilt from scratch on each info message, so a reload triggered by
                // editChange refreshes the list.
                initItemData();
                break;
        }
        return false;
    }

    private void initItemData (){
        String[] stringArray = mActivity.getResources().getStringArray(R.array.net_work_info);
        ArrayList<TitleItemBean> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            list.add(creatTitleBean(stringArray[i], i));
        }
        // The second insert comes after the first has shifted positions: rows [r0,r1,r2,r3] become
        // [r0,H,r1,r2,H,r3]. The array therefore needs at least three entries for index 4 to be
        // valid.
        list.add(1,TitleItemBean.creatTypeItemTitle());
        list.add(4,TitleItemBean.creatTypeItemTitle());
        deviceSetAdapter.setData(list);
    }

    private TitleItemBean creatTitleBean(String s, int i) {
        TitleItemBean bean = new TitleItemBean();

        // Rows are matched by comparing their text to each array entry in order, not by index, so
        // equal texts would all take the first matching branch. The array is reloaded for every
        // comparison.
        if (mActivity.getResources().getStringArray(R.array.net_work_info)[0].equals(s)){
            if (getMyParentFragment().getDeviceInfoBean().getDeviceType() == 1){
                // Type 1 devices show the default route here (empty when null); other devices show
                // the selected card's name.
                bean.init(s, 0,mNetCardInfoBean.getDefaultRoute() == null?"":mNetCardInfoBean.getDefaultRoute(), 530);
            }else{
                bean.init(s, 0,netCardsBean.getIfName(), 530);
            }
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[1].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getIP(), 531);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[2].equals(s)){
            // A DHCP value of 0 shows the forbidden text, and any other value shows start_using.
            bean.init(s, 0,mNetCardInfoBean.getDHCP() == 0?MyApplication.getInstance().getResources().getString(R.string.forbidden):MyApplication.getInstance().getResources().getString(R.string.start_using), 532);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[3].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getNetmask(), 533);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[4].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getMacAddress(), 534);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[5].equals(s)){
            // Int ports become text by concatenation, e.g. 80 becomes "80".
            bean.init(s, 0,mNetCardInfoBean.getHTTPPort() + "", 535);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[6].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getRTMPPort() + "", 536);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[7].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getAutoDNS() == 0?MyApplication.getInstance().getResources().getString(R.string.forbidden):MyApplication.getInstance().getResources().getString(R.string.start_using), 537);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[8].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getMainDNS(), 538);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[9].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getSubDNS(), 539);
        }else if (mActivity.getResources().getStringArray(R.array.net_work_info)[10].equals(s)){
            bean.init(s, 0,mNetCardInfoBean.getDefaultRoute() == null?"":mNetCardInfoBean.getDefaultRoute(), 540);
        }else{
            bean.init();
        }

        return bean;
    }

    private void chooseChannelFragment(int itemKey, String itemTitle,List<String> mlist){
        if (mChannelEncodeSetDialogFragment == null){
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        // Showing is skipped while this dialog is already up, so repeated taps don't stack it.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(itemKey,itemTitle,mlist);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    @Override
    public void OnItemViewClick(TitleItemBean bean, int postion) {
        switch (bean.getItemType()) {
            case 530:
                // Only the interface row (530) reacts to taps.
                chooseChannelFragment(530,mActivity.getResources().getStringArray(R.array.net_work_info)[0],getIfNameList());
                break;
        }
    }

    public List<String> getIfNameList(){
        ArrayList<String> list = new ArrayList<>();
        // Names keep the card list's order.
        for (NetCardCollectionBean.NetCardsBean netCardsBean1: mNetCardCollectionBean.getNetCards()) {
            list.add(netCardsBean1.getIfName());
        }
        return list;
    }

    @Override
    public void onSingleClick(View v) {

    }


    public void editChange(String key, int type, int postion) {
        for (NetCardCollectionBean.NetCardsBean netCardsBean1: mNetCardCollectionBean.getNetCards()) {
            // Every card whose name equals key triggers a new info request, and the last match
            // stays selected; type and postion are not used.
            if (key.equals(netCardsBean1.getIfName())){
                netCardsBean = netCardsBean1;
                getMyParentFragment().getNetCardInfo(netCardsBean1.getIfName());
            }
        }
    }
}
