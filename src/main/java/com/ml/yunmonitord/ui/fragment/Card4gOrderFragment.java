/*
 * Lists the 4G card's orders for the parent Card4GDetailsFragment. initCreat sets up the title and
 * a vertical list, then asks the parent for orders with getCard4gOrder. updataOrder is the entry
 * point for the results; it sorts them and shows them. Clicks and messages are ignored.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.Card4gOrderAdapter;
import com.ml.yunmonitord.model.Card4gOrderInfoBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;

public class Card4gOrderFragment extends BaseFragment<Card4GDetailsFragment> {
    public static final String TAG = "Card4gOrderFragment";

    @BindView(R.id.cadr_4g_order_layout_title)
    TitleView mCard4gOrderLayoutTitle;
    @BindView(R.id.cadr_4g_order_layout_rl)
    RecyclerView mCard4gOrderLayoutRL;

    private Card4gOrderAdapter card4gOrderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_4g_order_layout;
    }

    @Override
    public void initCreat() {
        mCard4gOrderLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.my_bill), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mCard4gOrderLayoutRL.setLayoutManager(linearLayoutManager);
        card4gOrderAdapter = new Card4gOrderAdapter();
        mCard4gOrderLayoutRL.setAdapter(card4gOrderAdapter);
        getMyParentFragment().getCard4gOrder();
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public boolean handleMessage(Message message) {

        return false;
    }

    /**
     * Sorts the given list in place by Card4gOrderInfoBean's natural order, so the caller's list
     * is reordered too. If it is called before initCreat has created the adapter, the orders are
     * dropped.
     */
    public void updataOrder(ArrayList<Card4gOrderInfoBean> object) {
        if (card4gOrderAdapter != null) {
            Collections.sort(object);
            card4gOrderAdapter.setData(object);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void leftClick() {
        // Goes back through the activity only when flagLeftClick() is false; super.leftClick()
        // always runs.
        if (!flagLeftClick())
            mActivity.onBackPressed();
        super.leftClick();
    }
}
