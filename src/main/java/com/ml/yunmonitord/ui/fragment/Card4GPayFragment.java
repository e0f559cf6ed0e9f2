/*
 * Shows the 4G data packages that can be bought for a device's card and starts payment for the
 * chosen one. initCreat sets up the four type tabs, the grid and the CCID line, then asks
 * Card4GController for the card's packages. The list later arrives through handleMessage, which
 * filters it by the selected type into Card4GPayAdapter. Tapping a tab changes nowSelectSetMeal,
 * restyles the tabs and refilters the list cached in Card4GController. Paying hands the adapter's
 * selected package to the parent Card4GDetailsFragment's creatPrepayid, and the fragment is
 * registered with LiveDataBusController under TAG from initCreat until onDestroyView.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.Card4GPayAdapter;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.PayController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.TrafficPackageBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;

/**
 * Implements Card4GPayAdapter.ItemClick, but adapeterClick is empty, so the chosen package is read
 * from the adapter only when paying.
 */
public class Card4GPayFragment extends BaseFragment<Card4GDetailsFragment> implements Card4GPayAdapter.ItemClick {
    public static final String TAG = "Card4GPayFragment";
    @BindView(R.id.card_4g_pay_layout_title)
    TitleView mCard4gPayLayoutTitle;
    @BindView(R.id.card_4g_pay_layout_ccid)
    TextView mCard4gPayLayoutCcid;
    @BindView(R.id.card_4g_pay_layout_pay_type1)
    TextView mCard4gPayLayoutPayType1;
    @BindView(R.id.card_4g_pay_layout_pay_type2)
    TextView mCard4gPayLayoutPayType2;
    @BindView(R.id.card_4g_pay_layout_pay_type3)
    TextView mCard4gPayLayoutPayType3;
    @BindView(R.id.card_4g_pay_layout_pay_type4)
    TextView mCard4gPayLayoutPayType4;
    @BindView(R.id.card_4g_pay_layout_rl)
    RecyclerView mCard4gPayLayoutRl;
    @BindView(R.id.card_4g_pay_layout_pay)
    TextView mCard4gPayLayoutPay;
    private Card4GPayAdapter card4GPayAdapter;
    /**
     * Package type currently selected; matched against TrafficPackageBean.getType()
     */
    int nowSelectSetMeal = 2;
    /**
     * Tab labels from R.array.card_4g_set_meal; initCreat reads indexes 0 to 3, so the resource
     * needs at least four entries.
     */
    private String[] array;

    /**
     * Restyles before storing the new value, because changePayTypeBg needs the previous code to
     * know which tab to clear.
     */
    private void setNowSelectSetMeal(int selectSetMeal) {
        changePayTypeBg(selectSetMeal, nowSelectSetMeal);
        nowSelectSetMeal = selectSetMeal;
    }

    /**
     * Maps type codes to tabs: 2 is tab 1, 3 is tab 2, 5 is tab 3 and 1 is tab 4, and any other
     * code touches no tab. The old tab is cleared before the new one is painted white, so when
     * both codes are equal, as in initCreat's first call with 2 and 2, that tab still ends up
     * white.
     */
    private void changePayTypeBg(int newSelectSetMeal, int oldSelectSetMeal) {
        switch (oldSelectSetMeal) {
            case 1:
                mCard4gPayLayoutPayType4.setBackground(null);
                break;
            case 2:
                mCard4gPayLayoutPayType1.setBackground(null);
                break;
            case 3:
                mCard4gPayLayoutPayType2.setBackground(null);
                break;
            case 5:
                mCard4gPayLayoutPayType3.setBackground(null);
                break;
        }
        switch (newSelectSetMeal) {
            case 1:
                mCard4gPayLayoutPayType4.setBackgroundResource(R.color.white);
                break;
            case 2:
                mCard4gPayLayoutPayType1.setBackgroundResource(R.color.white);
                break;
            case 3:
                mCard4gPayLayoutPayType2.setBackgroundResource(R.color.white);
                break;
            case 5:
                mCard4gPayLayoutPayType3.setBackgroundResource(R.color.white);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_4g_pay_layout;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 65678: {
                // No WeChat merchant came back: close the load dialog rather than ask again.
                if (PayController.getInstance().getPayMerchantInfoBean(PayController.WX_TYPE) == null) {
                    // Sends the parent message 65593 with arg1 65678 and shows the purchase-failed
                    // toast; no prepay order is created in this case.
                    getMyParentFragment().handleMessage(Message.obtain(null, 65593, 65678, 0));
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.purchase_fails_contact_customer_service_if_you_have_any_questions));
                    break;
                }
                // With a merchant present, goes on as a pay click does: the selected package is
                // passed to creatPrepayid, or a toast asks the user to pick one.
                TrafficPackageBean selectTrafficPackageBean = card4GPayAdapter.getSelectTrafficPackageBean();
                if (selectTrafficPackageBean != null)
                    getMyParentFragment().creatPrepayid(selectTrafficPackageBean);
                else
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.select_package_need_purchase));
                break;
            }
            case 65676: {
                // traffic package list arrived: hide progress and show the packages of the selected type
                getMyParentFragment().handleMessage(Message.obtain(null, 65593, 65684, 0));
                // message.obj is cast unchecked to a package list; a null obj gives an empty list
                // from filtrateTypeList, which clears the grid.
                card4GPayAdapter.setData(filtrateTypeList(nowSelectSetMeal, (ArrayList<TrafficPackageBean>) message.obj));
                break;
            }
        }
        // Both handled codes, and every other code, return false.
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.card_4g_pay_layout_pay://付款
                // Payment needs WeChat: without it no package check happens and only the install
                // toast is shown.
                if (Utils.isWeixinAvilible(mActivity)) {
                    TrafficPackageBean selectTrafficPackageBean = card4GPayAdapter.getSelectTrafficPackageBean();
                    if (selectTrafficPackageBean != null)
                        getMyParentFragment().creatPrepayid(selectTrafficPackageBean);
                    else
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.select_package_need_purchase));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_check_wechat_installed));
                }
                break;
            case R.id.card_4g_pay_layout_pay_type1:
                // Tab 1 maps to type 2, and tapping the tab that is already selected does nothing.
                // A null cached list leaves the grid as it is, while a list with no type-2
                // packages empties it.
                if (nowSelectSetMeal != 2) {
                    setNowSelectSetMeal(2);
                    ArrayList<TrafficPackageBean> trafficPackageList = Card4GController.getInstance().getTrafficPackageList();
                    if (trafficPackageList != null) {
                        ArrayList<TrafficPackageBean> filtrateTypeList = filtrateTypeList(nowSelectSetMeal, trafficPackageList);
                        card4GPayAdapter.setData(filtrateTypeList);
                    }
                }
                break;
            case R.id.card_4g_pay_layout_pay_type2:
                // Same flow as tab 1, for type 3.
                if (nowSelectSetMeal != 3) {
                    setNowSelectSetMeal(3);
                    ArrayList<TrafficPackageBean> trafficPackageList = Card4GController.getInstance().getTrafficPackageList();
                    if (trafficPackageList != null) {
                        ArrayList<TrafficPackageBean> filtrateTypeList = filtrateTypeList(nowSelectSetMeal, trafficPackageList);
                        card4GPayAdapter.setData(filtrateTypeList);
                    }
                }
                break;
            case R.id.card_4g_pay_layout_pay_type3:
                // Same flow as tab 1, for type 5.
                if (nowSelectSetMeal != 5) {
                    setNowSelectSetMeal(5);
                    ArrayList<TrafficPackageBean> trafficPackageList = Card4GController.getInstance().getTrafficPackageList();
                    if (trafficPackageList != null) {
                        ArrayList<TrafficPackageBean> filtrateTypeList = filtrateTypeList(nowSelectSetMeal, trafficPackageList);
                        card4GPayAdapter.setData(filtrateTypeList);
                    }
                }
                break;
            case R.id.card_4g_pay_layout_pay_type4:
                // Same flow as tab 1, for type 1.
                if (nowSelectSetMeal != 1) {
                    setNowSelectSetMeal(1);
                    ArrayList<TrafficPackageBean> trafficPackageList = Card4GController.getInstance().getTrafficPackageList();
                    if (trafficPackageList != null) {
                        ArrayList<TrafficPackageBean> filtrateTypeList = filtrateTypeList(nowSelectSetMeal, trafficPackageList);
                        card4GPayAdapter.setData(filtrateTypeList);
                    }
                }
                break;
        }
    }


    @Override
    public void initCreat() {
        // Undone in onDestroyView under the same TAG.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        mCard4gPayLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.card_4g_pay), this);
        array = mActivity.getResources().getStringArray(R.array.card_4g_set_meal);
        // Paints tab 1 as selected to match the default type 2.
        setNowSelectSetMeal(2);
        mCard4gPayLayoutPayType1.setText(array[0]);
        mCard4gPayLayoutPayType2.setText(array[1]);
        mCard4gPayLayoutPayType3.setText(array[2]);
        mCard4gPayLayoutPayType4.setText(array[3]);
        mCard4gPayLayoutPayType1.setOnClickListener(this);
        mCard4gPayLayoutPayType2.setOnClickListener(this);
        mCard4gPayLayoutPayType3.setOnClickListener(this);
        mCard4gPayLayoutPayType4.setOnClickListener(this);
        mCard4gPayLayoutPay.setOnClickListener(this);
        // The adapter is created only here, and handleMessage and onSingleClick use it without a
        // null check, so neither may run before initCreat.
        card4GPayAdapter = new Card4GPayAdapter();
        DeviceInfoBean deviceInfoBean = getMyParentFragment().getDeviceInfo();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mCard4gPayLayoutRl.setAdapter(card4GPayAdapter);
        card4GPayAdapter.setListener(this);
        mCard4gPayLayoutRl.setLayoutManager(gridLayoutManager);
        // Without a device, a property bean or an LTE config, the CCID line stays unset and no
        // package list is requested.
        if (deviceInfoBean != null
                && deviceInfoBean.getmDevicePropertyBean() != null
                && deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean() != null) {
            String ccid = deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID();
            mCard4gPayLayoutCcid.setText(mActivity.getResources().getString(R.string.ccid_number) + ":" + ccid);
            // Only when getCardTrafficPackage returns true is the parent sent 65592 with arg1
            // 65684; case 65676 later sends 65593 with the same arg1.
            boolean cardTrafficPackage = Card4GController.getInstance().getCardTrafficPackage(ccid);
            if (cardTrafficPackage)
                getMyParentFragment().handleMessage(Message.obtain(null, 65592, 65684, 0));
        }
    }

    /**
     * Keeps the packages whose getType equals the given code, in list order, and a null list gives
     * an empty one. For example, types 1, 2, 2, 5 with code 2 return the two type-2 packages. The
     * parameter shadows the field, so every caller passes the code explicitly.
     */
    ArrayList<TrafficPackageBean> filtrateTypeList(int nowSelectSetMeal, ArrayList<TrafficPackageBean> list) {
        ArrayList<TrafficPackageBean> arrayList = new ArrayList<>();
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                TrafficPackageBean trafficPackageBean = list.get(i);
                int type = trafficPackageBean.getType();
                if (type == nowSelectSetMeal)
                    arrayList.add(trafficPackageBean);
            }
        }
        return arrayList;
    }

    @Override
    public void onDestroyView() {
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void leftClick() {
        // Goes back through the activity only when flagLeftClick() returns false;
        // super.leftClick() runs either way.
        if (!flagLeftClick())
            mActivity.onBackPressed();
        super.leftClick();
    }

    /**
     * Left empty: tapping an item changes no state in this fragment.
     */
    @Override
    public void adapeterClick(TrafficPackageBean trafficPackageBean) {

    }
}
