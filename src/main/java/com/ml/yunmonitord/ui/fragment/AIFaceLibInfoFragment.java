/*
 * Shows one face library entry from the current device's AI setup. It lets the user pick a library
 * or ID, edit the name, description and page number through dialogs, and step through pages.
 * initCreat registers the fragment on the LiveDataBusController bus and then calls init. init
 * reads the device ID from the parent DeviceAIFragment and fills the library list from that
 * class's static per-device map; onDestroyView removes the bus registration under the same key.
 * Picker and edit dialogs report back through editChange and editChange2, whose flag values match
 * those passed in onClick. The page buttons only change mCurPage, bounded by checks against 1 and
 * a maxPage computed at ten entries per page.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type argument lets init call getDeviceInfoBean() on the parent returned by
 * getMyParentFragment().
 */
public class AIFaceLibInfoFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {
    /**
     * Same text as the literal key used to register and unregister this fragment on the bus.
     */
    public static final String TAG = "AIFaceLibInfoFragment";
    /**
     * Each view field is filled by ID from the layout through AIFaceLibInfoFragment_ViewBinding
     * and set back to null when that binder is unbound.
     */
    @BindView(R.id.facelib_info_back)
    ImageView mBackView;
    @BindView(R.id.facelib_info_ly1)
    LinearLayout mFaceLibNameLayout;
    @BindView(R.id.facelib_info_ly2)
    LinearLayout mFaceLibIDLayout;
    @BindView(R.id.facelib_info_ly3)
    LinearLayout mNameLayout;
    @BindView(R.id.facelib_info_ly4)
    LinearLayout mDescribeLayout;
    @BindView(R.id.facelib_info_tv1)
    TextView mFaceLibNameTextView;
    @BindView(R.id.facelib_info_tv2)
    TextView mFaceLibIDTextView;
    @BindView(R.id.facelib_info_tv3)
    TextView mNameTextView;
    @BindView(R.id.facelib_info_tv4)
    TextView mDescribeTextView;
    @BindView(R.id.facelib_info_ly5)
    RelativeLayout mImageLayout;
    @BindView(R.id.facelib_info_img)
    ImageView mImageImageView;
    @BindView(R.id.facelib_info_tv5)
    TextView mPageTextView;
    @BindView(R.id.facelib_info_tv6)
    TextView mTotalPageTextView;
    @BindView(R.id.facelib_info_first)
    ImageView mFirstImageView;
    @BindView(R.id.facelib_info_pre)
    ImageView mPreImageView;
    @BindView(R.id.facelib_info_next)
    ImageView mNextImageView;
    @BindView(R.id.facelib_info_end)
    ImageView mEndImageView;
    @BindView(R.id.facelib_info_alter)
    TextView mAlterTextView;
    @BindView(R.id.facelib_info_delete)
    TextView mDeleteTextView;
    /**
     * Created on first use and then reused for both the library picker and the ID picker.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * Replaced with a fresh instance on every edit request.
     */
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;
    Gson gson = new Gson();
    int mMaxRegionNum = 0;
    List<String> mRegionNumList = new ArrayList<>();
    /**
     * Non-blank library names from the device's engine items, rebuilt by init; index 0 is shown
     * when the screen opens.
     */
    List<String> mLibList = new ArrayList<>();
    /**
     * Options shown by the ID picker.
     */
    List<String> mFaceIdList = new ArrayList<>();

    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();
    boolean mSelectAllFlag = false;
    int mCurPos = 0;
    /**
     * Page number moved by the first, previous, next and end buttons; it starts at 0.
     */
    int mCurPage = 0;
    int mCurTotalIdNum = 0;//当前库下相片所有数目
    int mCounter = 0;
    /**
     * Device ID from the parent's device info, used as the key into
     * DeviceAIFragment.mFaceLibListMap.
     */
    String mCurDeviceId = "";



    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_info_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * No case is handled, so every message returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void initCreat() {
        // The key must match the one passed to removeRegister in onDestroyView so the entry is
        // removed.
        LiveDataBusController.getInstance().addRegister("AIFaceLibInfoFragment", this, null);
        // Runs right after registration and needs the bound views and a parent that holds device
        // info.
        init();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    public void init() {
        // Requires the parent fragment and its device info bean to be non-null; a null here throws
        // before any listener is set.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        // Every clickable view routes to onClick, which dispatches on the view ID.
        mBackView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mFaceLibIDLayout.setOnClickListener(this);
        mNameLayout.setOnClickListener(this);
        mDescribeLayout.setOnClickListener(this);
        mImageLayout.setOnClickListener(this);
        mPageTextView.setOnClickListener(this);
        mFirstImageView.setOnClickListener(this);
        mPreImageView.setOnClickListener(this);
        mNextImageView.setOnClickListener(this);
        mEndImageView.setOnClickListener(this);
        mAlterTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        // Cleared first so that a repeated init does not duplicate names.
        mLibList.clear();
        // Null when the parent has no library data for this device; the list then stays empty and
        // the name view keeps its layout text.
        FaceLibBean faceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
        if(faceLibBean != null){
            List<FaceLibBean.EngineItemsBean> engineItemsBeens = faceLibBean.getEngineItems();
            if(engineItemsBeens != null && engineItemsBeens.size() > 0){
                for(int i=0;i<engineItemsBeens.size();i++){
                    // Blank names are skipped, so list positions need not match engine item
                    // positions; for example, items named "A", "" and "B" give the list [A, B].
                    if(!TextUtils.isEmpty(engineItemsBeens.get(i).getTargetName())){
                        mLibList.add(engineItemsBeens.get(i).getTargetName());
                    }
                }
            }
            if(mLibList != null && mLibList.size() > 0){
                mFaceLibNameTextView.setText(mLibList.get(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        //每页10条，计算总页数
        int maxPage = 0;
        // Ceiling division: 25 entries give 25/10+1 = 3 pages, 20 entries give 2, and 0 entries
        // give 0.
        if(mCurTotalIdNum%10 == 0){
            maxPage = mCurTotalIdNum/10;
        }else{
            maxPage = mCurTotalIdNum/10 + 1;
        }
        switch (v.getId()) {
            case R.id.facelib_info_back:
                // Goes back only when flagLeftClick() returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();//返回
                }
                break;

            case R.id.facelib_info_ly1:
                // The clicked view ID is passed to the picker as its flag.
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string5), mLibList);
                break;

            case R.id.facelib_info_ly2:
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string15), mFaceIdList);
                break;

            case R.id.facelib_info_ly3:
                // Flag 3 here and flag 4 below come back in editChange2 to choose between the name
                // view and the description view.
                chooseEditFragment("333", mNameTextView.getText().toString().trim(), 3);
                break;

            case R.id.facelib_info_ly4:
                chooseEditFragment("444", mDescribeTextView.getText().toString().trim(), 4);
                break;

            case R.id.facelib_info_ly5:
                // Each of the three buttons only dismisses the window; nothing is picked or stored
                // here.
                ShowLoadWindowUtil.showLoadDialogPhoto(0.3f,mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                    }
                });
                break;
            case R.id.facelib_info_tv5:
                // Flag 1 makes editChange2 write the result into the page view.
                chooseEditFragment("555", mPageTextView.getText().toString().trim(), 1);
                break;
            case R.id.facelib_info_first:
                // With zero or one page, every navigation button does nothing.
                if(maxPage == 0 || maxPage==1){
                    break;
                }
                if(mCurPage == 1){
                    break;
                }
                mCurPage = 1;
                break;
            case R.id.facelib_info_pre:
                if(maxPage == 0 || maxPage==1){
                    break;
                }
                if(mCurPage == 1){
                    break;
                }
                // Stops at page 1: page 3 goes to 2, while page 1 stays at 1.
                mCurPage--;
                break;
            case R.id.facelib_info_next:
                if(maxPage == 0 || maxPage==1){
                    break;
                }
                if(mCurPage == maxPage){
                    break;
                }
                // Stops at maxPage: with 3 pages, page 2 becomes 3 and page 3 stays.
                mCurPage++;
                break;
            case R.id.facelib_info_end:
                if(maxPage == 0 || maxPage==1){
                    break;
                }
                if(mCurPage == maxPage){
                    break;
                }
                mCurPage = maxPage;
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the bus registration made in initCreat, using the same key.
        LiveDataBusController.getInstance().removeRegister("AIFaceLibInfoFragment", this, null);
    }

    /**
     * Shows the shared picker only when FragmentCheckUtil reports that it is not already shown, so
     * quick taps do not open it twice.
     */
    private void chooseChannelFragment(int flag, String title, List<String> list) {
        if (mChannelEncodeSetDialogFragment == null)
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(flag, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Writes the chosen text into the ID view; the flag is ignored.
     */
    public void editChange(String s, int flag) {
        mFaceLibIDTextView.setText(s);
    }

    /**
     * Each call builds a new dialog and passes it the tag, the field's current text and the flag,
     * with empty strings and 0 for the remaining arguments.
     */
    private void chooseEditFragment(String tag, String title, int flag) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(tag, title, flag, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * Flag 1 updates the page view and returns early; flags 3 and 4 update the name and the
     * description; any other flag changes nothing.
     */
    public void editChange2(String s, int flag) {
        if(flag == 1){
            mPageTextView.setText(s);
            return;
        }
        switch (flag){
            case 3:
                mNameTextView.setText(s);
                break;
            case 4:
                mDescribeTextView.setText(s);
                break;
        }
    }

}
