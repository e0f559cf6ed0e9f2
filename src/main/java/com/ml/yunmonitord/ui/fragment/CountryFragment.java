/*
 * Lets the user pick a country from the list returned by IoTSmart.getCountryList and narrow it by
 * text typed into the title bar. initCreat resets state, sets up the RecyclerView and adapter, and
 * starts the fetch. On success the list is stored and shown; on failure a retry dialog of type 0
 * opens. Tapping a row stores the country and opens a confirm dialog of type 1. selectSure takes
 * that type and either reruns initCreat or hands the stored country to the parent fragment's
 * removeCountry.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.CountryAdapter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CountryFragment extends BaseFragment<RegisterFragment> implements CountryAdapter.ItemClick, TextWatcher {

    public static final String TAG = "CountryFragment";
    @BindView(R.id.country_title)
    TitleView countryTitle;
    @BindView(R.id.country_rv)
    RecyclerView countryRv;
    private List<IoTSmart.Country> dataList;
    private CountryAdapter channelEncodeAdapter;
    private IoTSmart.Country mCountry;
    /**
     * Reused buffer for filter results: it is cleared on each non-empty query, and this same list
     * instance is handed to the adapter.
     */
    List<IoTSmart.Country> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_country_layout;
    }

    @Override
    public void initCreat() {
        // Stays null until the fetch succeeds, so afterTextChanged does no filtering before data
        // exists; a retry through initCreat resets it as well.
        dataList = null;
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        mCountry = null;
        // The title's edit text reports typing to afterTextChanged through this watcher.
        countryTitle.setEditTextWatcher(this);
        countryTitle.initTitleView(R.mipmap.arrow_left_white, 0, "", 0, 0, View.GONE, 0, false, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countryRv.setLayoutManager(layoutManager);
        channelEncodeAdapter = new CountryAdapter();
        countryRv.setAdapter(channelEncodeAdapter);
        channelEncodeAdapter.setListener(this);
        IoTSmart.getCountryList(new IoTSmart.ICountryListGetCallBack() {
            @Override
            public void onSucess(List<IoTSmart.Country> list) {
                dataList = list;
                channelEncodeAdapter.setData(dataList);
            }

            @Override
            public void onFail(String s, int i, String s1) {
                // Type 0 marks the retry dialog; selectSure answers type 0 by running initCreat
                // again.
                creatSureCancleDialog(mActivity.getResources().getString(R.string.account_get_country_error) + mActivity.getResources().getString(R.string.is_retry), 0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Focus is taken off the title's edit text before the view is torn down.
        countryTitle.cancleFocusEditText();
        super.onDestroyView();
    }

    private List<IoTSmart.Country> dataClassification(List<IoTSmart.Country> list) {
        List<IoTSmart.Country> countryList = new LinkedList<>();
        Map<String, List<IoTSmart.Country>> countryListMap = new HashMap<>();
        String language = LanguageUtil.getLanguage();
        if ("zh".equals(language)) {

        }
        return countryList;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    public void creatSureCancleDialog(String s, int type) {
        SureCancleDialogFragment fragment = new SureCancleDialogFragment();
        fragment.initContent(s, type);
        // showNow adds the dialog at once instead of scheduling the transaction for later.
        fragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public void onItemClick(IoTSmart.Country country, int postion) {
        // The country is kept so selectSure can use it after the user confirms; it stays null if
        // no row was tapped, hence the null check there.
        mCountry = country;
        creatSureCancleDialog(mActivity.getResources().getString(R.string.are_you_sure_select_country_is) + country.areaName, 1);
    }

    public void selectSure(int type) {
        // Any non-zero type, not only 1, falls through to the country branch.
        if (type == 0) {
            initCreat();
        } else {
            if (mCountry != null)
                getMyParentFragment().removeCountry(mCountry);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dataList != null) {
            // An empty query restores the full fetched list.
            if (TextUtils.isEmpty(s.toString())) {
                channelEncodeAdapter.setData(dataList);
            } else {
                mList.clear();
                for (IoTSmart.Country c : dataList) {
                    // String.contains is a case-sensitive substring test, so "Chin" keeps "China"
                    // but "chin" does not.
                    if (c.areaName.contains(s)) {
                        mList.add(c);
                    }
                }
                channelEncodeAdapter.setData(mList);
            }
        }
    }
}
