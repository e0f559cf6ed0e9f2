/*
 * initCreat takes the SmartBean the parent holds, stamps it with the current device id and shows
 * its two flags on the check images. Each tap on a row flips one flag, updates its check image,
 * saves the bean into the device-keyed map in shared preferences, and sends the parent a message
 * carrying the new value.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.SmartBean;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.SharedPreferencesUtils;

import java.util.HashMap;

/**
 * Panel of the smart-frame overlay: the rule frames and the detection boxes, each on or off. The
 * choice is kept per device under the "smart" setting and applied to the live tiles at once.
 * A tap beside the panel closes it.
 */
public class MediaPlaySmartFragment extends BaseFragment<MediaPlayFragment> {
    public static final String TAG = "MediaPlaySmartFragment";
    /**
     * Preference key of the map from device id to SmartBean.
     */
    private static final String SMART_KEY = "smart";

    @BindView(R.id.media_play_smart_layout_root)
    ConstraintLayout mediaPlaySmartLayoutRoot;
    @BindView(R.id.media_play_smart_layout_root2)
    ConstraintLayout mediaPlaySmartLayoutRoot2;
    @BindView(R.id.media_play_smart_layout_rule)
    LinearLayout mediaPlaySmartLayoutRule;
    @BindView(R.id.media_play_smart_layout_rule_check)
    ImageView mediaPlaySmartLayoutRuleCheck;
    @BindView(R.id.media_play_smart_layout_result)
    LinearLayout mediaPlaySmartLayoutResult;
    @BindView(R.id.media_play_smart_layout_result_check)
    ImageView mediaPlaySmartLayoutResultCheck;

    private SmartBean mSmartBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_smart_layout;
    }

    @Override
    public void initCreat() {
        mediaPlaySmartLayoutRoot.setOnClickListener(this);
        mediaPlaySmartLayoutRule.setOnClickListener(this);
        mediaPlaySmartLayoutResult.setOnClickListener(this);
        mSmartBean = getMyParentFragment().getMapBean();
        // The id must be set before save, which uses it as the map key.
        mSmartBean.setDeviceID(getMyParentFragment().getDeviceInfoBean().getDeviceId());
        mediaPlaySmartLayoutRuleCheck.setSelected(mSmartBean.isRule());
        mediaPlaySmartLayoutResultCheck.setSelected(mSmartBean.isResult());
    }

    /**
     * Reads the whole map, replaces this device's entry and writes the whole map back, so the
     * choices of other devices are kept.
     */
    private void save() {
        HashMap<String, SmartBean> map = SharedPreferencesUtils.getHashMapData(SMART_KEY, SmartBean.class, StringConstantResource.SHAREDPREFERENCES_NAME);
        map.put(mSmartBean.getDeviceID(), mSmartBean);
        SharedPreferencesUtils.setHashMapData(SMART_KEY, map, StringConstantResource.SHAREDPREFERENCES_NAME);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            // A tap on the outer root, outside the inner panel, asks the parent to go back, which
            // closes this panel.
            case R.id.media_play_smart_layout_root:
                getMyParentFragment().onBackPressed();
                break;
            case R.id.media_play_smart_layout_rule:
                // Flip, redraw, save, then notify: the check image and the stored value always
                // match the value sent.
                mSmartBean.setRule(!mSmartBean.isRule());
                mediaPlaySmartLayoutRuleCheck.setSelected(mSmartBean.isRule());
                save();
                // The parent receives what 65797 with the new rule flag boxed as obj; 65798 below
                // carries the result flag the same way.
                getMyParentFragment().handleMessage(Message.obtain(null, 65797, mSmartBean.isRule()));
                break;
            case R.id.media_play_smart_layout_result:
                mSmartBean.setResult(!mSmartBean.isResult());
                mediaPlaySmartLayoutResultCheck.setSelected(mSmartBean.isResult());
                save();
                getMyParentFragment().handleMessage(Message.obtain(null, 65798, mSmartBean.isResult()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
