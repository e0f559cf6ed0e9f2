/*
 * Dialog that lists the points of one cruise and lets the user add a point or delete one, working
 * through the parent MediaPTZControlFragment. setCruiseInt must be called before the dialog
 * starts, because initCreat immediately asks the parent for that cruise and both buttons pass the
 * same number back. Input is checked locally by checkAdd before any add request reaches the
 * parent. setCruise fills the list. deletCruiseResult drops the last shown point when it receives
 * a result of 0.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.CruiseDialogAdapter;
import com.ml.yunmonitord.model.CruiseListBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.List;

public class CruiseDialogFragment extends BaseDialogFragment {

    public static final String TAG = "CruiseDialogFragment";

    @BindView(R.id.cruise_dialog_layout_input_preset)
    EditText cruiseDialogLayoutInputPreset;
    @BindView(R.id.cruise_dialog_layout_input_cruise_time)
    EditText cruiseDialogLayoutInputCruiseTime;
    @BindView(R.id.cruise_dialog_layout_input_cruise_speed)
    EditText cruiseDialogLayoutInputCruiseSpeed;
    @BindView(R.id.cruise_dialog_layout_add_cruise)
    TextView cruiseDialogLayoutAddCruise;
    @BindView(R.id.cruise_dialog_layout_delet_cruise)
    TextView cruiseDialogLayoutDeletCruise;
    @BindView(R.id.cruise_dialog_layout_rl)
    RecyclerView cruiseDialogLayoutRl;
    private CruiseDialogAdapter cruiseDialogAdapter;
    /**
     * Stays -1 until setCruiseInt is called; the value is passed unchanged in every call to the
     * parent.
     */
    private int cruiseInt = -1;

    public void setCruiseInt(int cruiseInt) {
        this.cruiseInt = cruiseInt;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cruise_dialog_layout;
    }

    @Override
    public int[] getDialogWH() {
        // Width and height in pixels, taken from the dp_315 and dp_400 dimension resources.
        int[] ints = new int[]{MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_315),
                MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_400)};
        return ints;
    }

    @Override
    public void initCreat() {
        cruiseDialogLayoutAddCruise.setOnClickListener(this);
        cruiseDialogLayoutDeletCruise.setOnClickListener(this);
        ((MediaPTZControlFragment) getParentFragment()).getCruise(cruiseInt);
        cruiseDialogAdapter = new CruiseDialogAdapter();
        cruiseDialogLayoutRl.setAdapter(cruiseDialogAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cruiseDialogLayoutRl.setLayoutManager(layoutManager);
        cruiseDialogLayoutRl.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.cruise_dialog_layout_add_cruise:
                String cruise_point = cruiseDialogLayoutInputPreset.getText().toString().trim();
                String cruise_time = cruiseDialogLayoutInputCruiseTime.getText().toString().trim();
                String cruise_speed = cruiseDialogLayoutInputCruiseSpeed.getText().toString().trim();
                // An empty result means every check passed; otherwise the result is the message to
                // show as a toast.
                String string = checkAdd(cruise_point, cruise_time, cruise_speed);
                if (TextUtils.isEmpty(string)) {
                    addCruise(cruise_point, cruise_time, cruise_speed);
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), string);
                }
                break;
            case R.id.cruise_dialog_layout_delet_cruise:
                ((MediaPTZControlFragment) getParentFragment()).deletCruise(cruiseInt);
                break;
        }
    }

    private void addCruise(String cruise_point, String cruise_time, String cruise_speed) {
        ((MediaPTZControlFragment) getParentFragment()).addCruise(cruiseInt, cruise_point, cruise_time, cruise_speed);
    }

    /**
     * Checks point, then time, then speed, and stops at the first failure. Valid inclusive ranges
     * are point 0–255, time 1–255 and speed 1–7. For example, point "12", time "0" and speed ""
     * returns the time-range message, and speed is never checked.
     */
    private String checkAdd(String cruise_point, String cruise_time, String cruise_speed) {
        String string = "";
        if (TextUtils.isEmpty(cruise_point)) {
            string = MyApplication.getInstance().getResources().getString(R.string.cruise_point_cannot_empty);
        } else {
            if (Integer.parseInt(cruise_point) < 0 || Integer.parseInt(cruise_point) > 255) {
                string = MyApplication.getInstance().getResources().getString(R.string.cruise_point_value_range);
            } else {
                if (TextUtils.isEmpty(cruise_time)) {
                    string = MyApplication.getInstance().getResources().getString(R.string.cruise_time_cannot_empty);
                } else {
                    if (Integer.parseInt(cruise_time) < 1 || Integer.parseInt(cruise_time) > 255) {
                        string = MyApplication.getInstance().getResources().getString(R.string.cruise_time_value_range);
                    } else {
                        if (TextUtils.isEmpty(cruise_speed)) {
                            string = MyApplication.getInstance().getResources().getString(R.string.cruise_speed_cannot_empty);
                        } else {
                            if (Integer.parseInt(cruise_speed) < 1 || Integer.parseInt(cruise_speed) > 7) {
                                string = MyApplication.getInstance().getResources().getString(R.string.cruise_speed_value_range);
                            }
                        }
                    }
                }
            }
        }
        return string;
    }

    public void setCruise(CruiseListBean cruiseListBean) {
        if (cruiseDialogAdapter != null) {
            // Replaces the shown entries with the bean's cruise list; data is ignored while the
            // adapter is still null, before initCreat has created it.
            cruiseDialogAdapter.setData(cruiseListBean.getCruise());
        }
    }

    public void deletCruiseResult(int result) {
        // Result 0 counts as success: the last entry of the shown list is removed and the list is
        // set on the adapter again.
        if (result == 0) {
            List<CruiseListBean.CruiseBean> list = cruiseDialogAdapter.getList();
            list.remove(list.size()-1);
            cruiseDialogAdapter.setData(list);
        }
    }
}
