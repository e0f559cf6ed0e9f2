/*
 * Dialog that shows a fixed title and explanatory text about sharing permissions, with no
 * interactive behaviour of its own. initCreat fills the two bound text views from string
 * resources, and getDialogWH supplies two pixel sizes from dimension resources; both click
 * handlers are empty.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

public class SharingPermissionDescriptionDialogFragment extends BaseDialogFragment {
    @BindView(R.id.sharing_permission_description_title)
    TextView sharingPermissionDescriptionTitle;
    @BindView(R.id.sharing_permission_description_log)
    TextView sharingPermissionDescriptionLog;
    public static final String TAG = "SharingPermissionDescriptionDialogFragment";

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Both sizes come from getDimensionPixelSize as whole pixels, read through the application's
     * resources rather than the dialog's own context.
     */
    @Override
    public int[] getDialogWH() {
        return new int[]{MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.encode_set_dialog_fragment_w),
        MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_315)};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initCreat() {
        // Relies on both text views being bound before it runs, since it writes to them directly.
        sharingPermissionDescriptionTitle.setText(R.string.sharing_permission_description);
        sharingPermissionDescriptionLog.setText(R.string.sharing_permission_description_context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sharing_permission_description_layout;
    }
}
