/*
 * Shows a device's 4G data card (used and total traffic, CCID and status) and offers three
 * actions: recharge, an order list and a fresh card query. The caller must pass the device through
 * setDeviceInfoBean before the view is built, because initCreat reads it and onDestroyView clears
 * it. initCardInfo reads card data from the Card4GController cache. When that cache has nothing,
 * it asks the controller to add the card, and replies arrive later through handleMessage, which is
 * registered on LiveDataBusController under TAG. Recharge and order pages are child fragments
 * placed in card_4g_details_layout_fl, and payment goes through the presenter and PayController,
 * with loading dialogs on the host HomeAcitivty tagged by the request's message code.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.PayController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.PrepayIdBean;
import com.ml.yunmonitord.model.TrafficPackageBean;
import com.ml.yunmonitord.presenter.Card4GDetailsFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.IconTextView;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;

public class Card4GDetailsFragment extends BasePresenterFragment<Card4GDetailsFragmentPersenter> {
	public static final String TAG = "Card4GDetailsFragment";
	@BindView(R.id.card_4g_details_layout_title)
	TitleView mCard4gDetailsLayoutTitle;
	@BindView(R.id.card_4g_details_layout_use)
	TextView mCard4gDetailsLayoutUse;
	@BindView(R.id.card_4g_details_layout_total)
	TextView mCard4gDetailsLayoutTotal;
	@BindView(R.id.card_4g_details_layout_ccid)
	TextView mCard4gDetailsLayoutCcid;
	@BindView(R.id.card_4g_details_layout_balance)
	TextView mCard4gDetailsLayoutBalance;
	@BindView(R.id.card_4g_details_layout_status)
	TextView mCard4gDetailsLayoutStatus;
	@BindView(R.id.card_4g_details_layout_rl)
	RecyclerView mCard4gDetailsLayoutRl;
	@BindView(R.id.card_4g_details_layout_more)
	TextView mCard4gDetailsLayoutMore;
	@BindView(R.id.card_4g_details_layout_more_im)
	ImageView mCard4gDetailsLayoutMoreIm;
	@BindView(R.id.card_4g_details_layout_itv1)
	IconTextView mCard4gDetailsLayoutMoreItv1;
	@BindView(R.id.card_4g_details_layout_itv2)
	IconTextView mCard4gDetailsLayoutMoreItv2;
	@BindView(R.id.card_4g_details_layout_itv3)
	IconTextView mCard4gDetailsLayoutMoreItv3;

	/**
	 * Device being shown; set from outside through setDeviceInfoBean and dropped in onDestroyView.
	 */
	private DeviceInfoBean mDeviceInfoBean;
	/**
	 * Cached card record from Card4GController; stays null until the controller holds one for this
	 * device, and while null the recharge and order actions only show a data error.
	 */
	private Card4GInfoBean2 cardInfo;

	public Card4GDetailsFragment() {

	}

	@Override
	public Card4GDetailsFragmentPersenter creatPersenter() {
		return new Card4GDetailsFragmentPersenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_card_4g_details_layout;
	}

	/**
	 * On a cache miss it asks the controller to add the card from the property bean and leaves the
	 * views unfilled until the 65671 reply calls this method again. On a hit it fills the CCID,
	 * icons, click listeners and the traffic figures, dividing the raw values by 1024 before
	 * adding the MB suffix.
	 */
	void initCardInfo() {
		cardInfo = Card4GController.getInstance().getCardInfo(mDeviceInfoBean.getDeviceId());
		if (cardInfo == null) {
			Card4GController.getInstance().addCard4gInfo(mDeviceInfoBean.getDeviceId(), mDeviceInfoBean.getmDevicePropertyBean());
		} else {
			mCard4gDetailsLayoutCcid.setText("CCID:" + mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID());
			mCard4gDetailsLayoutMoreItv1.setIcon(R.mipmap.flow_recharge, R.string.flow_recharge);
			mCard4gDetailsLayoutMoreItv2.setIcon(R.mipmap.my_bill, R.string.my_bill);
			mCard4gDetailsLayoutMoreItv3.setIcon(R.mipmap.smart_check, R.string.smart_check);
			mCard4gDetailsLayoutMoreItv1.setOnClickListener(this);
			mCard4gDetailsLayoutMoreItv2.setOnClickListener(this);
			mCard4gDetailsLayoutMoreItv3.setOnClickListener(this);
			// The colon is stripped from the used_flow label because the value goes on the next
			// line rather than after it.
			String s = mActivity.getResources().getString(R.string.used_flow).replace(":", "");
			mCard4gDetailsLayoutUse.setText(s + "\n" + cardInfo.getUsed_flow_size() / 1024 + "MB");
			mCard4gDetailsLayoutTotal.setText(cardInfo.getFlow_total() / 1024 + "MB");
			// Card status arrives as a string and is parsed to an Integer to pick one of six
			// labels in setStatus.
			mCard4gDetailsLayoutStatus.setText(setStatus(Integer.valueOf(cardInfo.getCard_status())));
		}
	}

	@Override
	public void initCreat() {
		// Registers for bus replies under TAG; onDestroyView removes the registration with the
		// same key.
		LiveDataBusController.getInstance().addRegister(TAG, this, null);
		mCard4gDetailsLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.card_4g_details), this);
		// Three cases: full data builds the card view, no device only warns, and a device without
		// its property bean gets a dialog whose confirm (selectSure) requests the property again.
		if (mDeviceInfoBean != null && mDeviceInfoBean.getmDevicePropertyBean() != null) {
			initCardInfo();
		} else if (mDeviceInfoBean == null) {
			ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
		} else if (mDeviceInfoBean.getmDevicePropertyBean() == null) {
			creatDialog(0, mActivity.getResources().getString(R.string.whether_reacquire_ccid_error));
		}
	}

	/**
	 * Shows a confirm/cancel dialog with the given text and type on the child fragment manager.
	 */
	private void creatDialog(int type, String content) {
		SureCancleDialogFragment mSureCancleDialogFragment = new SureCancleDialogFragment<>();
		mSureCancleDialogFragment.initContent(content, type);
		mSureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
	}

	/**
	 * Builds the localized status word plus a colon, then appends the label for codes 1 to 6; any
	 * other code, e.g. 7, leaves only the prefix.
	 */
	private String setStatus(Integer status) {
		String s = mActivity.getResources().getString(R.string.status) + ":";
		switch (status) {
			case 1:
				s += mActivity.getResources().getString(R.string.card_4d_status1);
				break;
			case 2:
				s += mActivity.getResources().getString(R.string.card_4d_status2);
				break;
			case 3:
				s += mActivity.getResources().getString(R.string.card_4d_status3);
				break;
			case 4:
				s += mActivity.getResources().getString(R.string.card_4d_status4);
				break;
			case 5:
				s += mActivity.getResources().getString(R.string.card_4d_status5);
				break;
			case 6:
				s += mActivity.getResources().getString(R.string.card_4d_status6);
				break;
		}
		return s;
	}

	@Override
	public void onDestroyView() {
		// Drops the bus registration and every held reference. A recreated view therefore needs
		// setDeviceInfoBean again, or initCreat shows the data error toast, and the child pages
		// are rebuilt as new instances.
		LiveDataBusController.getInstance().removeRegister(TAG, this, null);
		mDeviceInfoBean = null;
		cardInfo = null;
		card4gOrderFragment = null;
		card4GPayFragment = null;
		super.onDestroyView();
	}

	@Override
	public void leftClick() {
		super.leftClick();
		mActivity.onBackPressed();
	}

	/**
	 * Returns true after removing a child page from card_4g_details_layout_fl, so back first
	 * closes the recharge or order page; false leaves back handling to the host.
	 */
	@Override
	public boolean onBackPressed() {
		if (getFragment(R.id.card_4g_details_layout_fl) != null) {
			removeFragment(R.id.card_4g_details_layout_fl);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onFastClick(View view) {

	}

	@Override
	public void onSingleClick(View view) {
		// Every action is blocked without the device and its property bean; the missing-property
		// case offers the same re-fetch dialog as initCreat.
		if (mDeviceInfoBean == null) {
			ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
			return;
		} else if (mDeviceInfoBean.getmDevicePropertyBean() == null) {
			creatDialog(0, mActivity.getResources().getString(R.string.whether_reacquire_ccid_error));
			return;
		}
		switch (view.getId()) {
			case R.id.card_4g_details_layout_itv1: {
				if (cardInfo != null)
					creatCard4GPayFragment();
				else
					ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
			}
			break;
			case R.id.card_4g_details_layout_itv2: {

				if (cardInfo != null)
					creatCard4gOrderFragment();
				else
					ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
			}
			break;
			case R.id.card_4g_details_layout_itv3: {
				// The card query needs a non-empty CCID. When the controller accepts the query, a
				// loading dialog tagged 65670 opens, and the 65671 reply closes it.
				if (mDeviceInfoBean != null && mDeviceInfoBean.getmDevicePropertyBean() != null && !TextUtils.isEmpty(mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID())) {
					if (Card4GController.getInstance().queryCardInfo(mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID(), mDeviceInfoBean.getDeviceId()))
						handleMessage(Message.obtain(null, 65592, 65670, 0));
				} else {
					ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
				}
			}
			break;
		}
	}

	/**
	 * Kept between clicks so repeated recharge taps reuse one instance.
	 */
	private Card4GPayFragment card4GPayFragment;

	/**
	 * Creates the recharge page once and replaces the container only when the page is not already
	 * added, so a double tap does not add it twice.
	 */
	private void creatCard4GPayFragment() {
		if (card4GPayFragment == null)
			card4GPayFragment = new Card4GPayFragment();
		if (!FragmentCheckUtil.fragmentIsAdd(card4GPayFragment))
			replaceFragment(card4GPayFragment, R.id.card_4g_details_layout_fl, "Card4GPayFragment");
	}

	private Card4gOrderFragment card4gOrderFragment;

	/**
	 * Same lazy create-and-replace as the recharge page, for the order list that handleMessage
	 * fills later.
	 */
	private void creatCard4gOrderFragment() {
		if (card4gOrderFragment == null)
			card4gOrderFragment = new Card4gOrderFragment();
		if (!FragmentCheckUtil.fragmentIsAdd(card4gOrderFragment))
			replaceFragment(card4gOrderFragment, R.id.card_4g_details_layout_fl, "Card4gOrderFragment");
	}

	/**
	 * Dispatches controller replies by msg.what. Loading dialogs are opened and closed through the
	 * 65592 and 65593 cases, with arg1 naming the request they belong to; the method always
	 * returns false.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			// 设备属性返回
			case 65671:
				// Closes the loading dialog opened by the card query, then refreshes only if the
				// reply's device id matches this device and its property has arrived.
				handleMessage(Message.obtain(null, 65593, 65670, 0));
				if (mDeviceInfoBean != null && mDeviceInfoBean.getDeviceId().equals((String) msg.obj) && mDeviceInfoBean.getmDevicePropertyBean() != null) {
					initCardInfo();
				}
				break;
			// 预支付单返回
			case 65677:
				// An arg1 of 0 with a prepay bean starts payment; any other arg1 closes the
				// loading dialog opened for 65677.
				if (msg.arg1 == 0) {
					if (msg.obj != null) {
						PayController.getInstance().payWx((PrepayIdBean) msg.obj);
					}
				} else {
					handleMessage(Message.obtain(null, 65593, 65677, 0));
				}
				break;
			// 订单列表返回
			case 65681:
				// The list reaches the order page only while that page is attached and arg1 is 0;
				// otherwise the reply is dropped.
				if (msg.arg1 == 0 && card4gOrderFragment != null && card4gOrderFragment.isAdded())
					card4gOrderFragment.updataOrder((ArrayList) msg.obj);
				break;
			// 购买结果
			case 65679:
				// arg1 values of 1, any other non-zero and 0 each close the loading dialog and
				// show a different purchase message.
				if (msg.arg1 == 1) {
					((HomeAcitivty) mActivity).cancleLoadDialog();
					ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.purchase_abnormal_contact_customer_service));
				} else if (msg.arg1 != 0) {
					((HomeAcitivty) mActivity).cancleLoadDialog();
					ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.purchase_fails_contact_customer_service_if_you_have_any_questions));
				} else {
					((HomeAcitivty) mActivity).cancleLoadDialog();
					ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.purchase_successful_check_my_order));
				}
				break;
			// 显示加载框
			case 65592:
				((HomeAcitivty) mActivity).creatLoadDialog("", msg.arg1);
				break;
			// 关闭加载框
			case 65593:
				((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
				break;
		}
		return false;
	}

	public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
		this.mDeviceInfoBean = deviceInfoBean;
	}

	public DeviceInfoBean getDeviceInfo() {
		return mDeviceInfoBean;
	}

	/**
	 * If no merchant info for WX_TYPE is cached, it requests that info and opens a loading dialog
	 * tagged 65678 without creating an order. Otherwise the presenter creates the prepay order for
	 * the card's CCID, and a 65677 loading dialog waits for the reply. Nothing happens before the
	 * presenter exists.
	 */
	public void creatPrepayid(TrafficPackageBean item) {
		if (mPersenter != null) {
			if (PayController.getInstance().getPayMerchantInfoBean(PayController.WX_TYPE) == null) {
				PayController.getInstance().getPayMerchantInfo(UserInfoController.getInstance().getUserInfoBean(), true);
				handleMessage(Message.obtain(null, 65592, 65678, 0));
			} else if (mPersenter.creatPrepayid(item, mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID())) {
				handleMessage(Message.obtain(null, 65592, 65677, 0));
			}
		}
	}

	public void getCard4gOrder() {
		// Asks the presenter for the card's orders by CCID and, if the request was sent, opens a
		// loading dialog tagged 65681; handleMessage passes the reply to the order page.
		if (mPersenter != null && mPersenter.getCard4gOrder(mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID())) {
			handleMessage(Message.obtain(null, 65592, 65681, 0));
		}

	}

	/**
	 * Confirm from the re-fetch dialog: requests the device property again, and the property reply
	 * (65671) then rebuilds the card view.
	 */
	public void selectSure(int type) {
		DeviceListController.getInstance().getDeviceProperty(mDeviceInfoBean.getDeviceId());
	}
}
