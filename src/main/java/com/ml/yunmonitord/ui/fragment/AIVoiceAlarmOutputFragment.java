package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.VoiceAlarmAdapter;
import com.ml.yunmonitord.model.AlarmVoiceBean;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.VoiceAlarmLinkBean;
import com.ml.yunmonitord.model.VoiceConfigBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device-settings page for the AI voice alarm output. The load runs as a chain: the voice list
 * comes first, then the supported alarm links, then the config for each link one by one. After
 * that the list is built, and each toggle writes one link back.
 */
public class AIVoiceAlarmOutputFragment extends BaseFragment<DeviceSetFragment> implements View.OnClickListener
{
    public static final String TAG = "AIVoiceAlarmOutputFragment";
    @BindView(R.id.voice_alarm_back)
    ImageView mBackView;
    @BindView(R.id.voice_alarm_save)
    TextView mSaveTextView;
    @BindView(R.id.voice_alarm_ly1)
    LinearLayout mVoiceLinearLayout;
    @BindView(R.id.voice_alarm_ly2)
    LinearLayout mTimeLinearLayout;
    @BindView(R.id.voice_alarm_ly3)
    LinearLayout mAlarmLinearLayout;
    @BindView(R.id.voice_alarm_ly4)
    LinearLayout mAlarm2LinearLayout;
    @BindView(R.id.voice_alarm_tv)
    TextView mVoiceTextView;
    @BindView(R.id.voice_alarm_lv)
    ListView mListView;
    @BindView(R.id.voice_alarm_img)
    ImageView mImgView;

    VoiceAlarmAdapter mVoiceAlarmAdapter = null;
    List<VoiceAlarmLinkBean.AlarmLinkBean> mAlarmLinkList = new ArrayList<>();
    /**
     * Queue of links whose config has not been requested yet. Only one request is in flight at a
     * time, and each 65926 reply sends the next one.
     */
    LinkedList<VoiceAlarmLinkBean.AlarmLinkBean> mAlarmLinkList2 = new LinkedList<>();
    VoiceDialogFragment mVoiceDialogFragment = null;
    /*语音列表*/
    List<AlarmVoiceBean> mList = new ArrayList<>();
    /*当前选中语音的音频Id，8是自定义语音*/
    int mCurAudioNo = 1;
    /*报警联动配置信息*/
    ConcurrentHashMap<Integer, PersonLinkBean.DataBean> mLinkConfigMap = new ConcurrentHashMap<>();

    boolean isInit = false;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_ai_voice_alarm_output_layout;
    }

    @Override
    public void onFastClick(View v)
    {

    }

    /**
     * arg1 == 0 means success. Otherwise msg.obj holds error text as a String.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what) {
            //报警语音输出配置（AI专用）
            case 65922:
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        VoiceConfigBean bean = (VoiceConfigBean) msg.obj;
                        if (bean != null) {
                            if (bean.getResultCode() == 0) {
                                String response = bean.getResList();
                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        // The list is cleared before parsing. If an entry lacks
                                        // "Id" or "Name", the exception stops the loop and the
                                        // entries parsed so far stay in the list.
                                        mList.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jo = jsonArray.getJSONObject(i);
                                            int audioNo = jo.getInt("Id");
                                            AlarmVoiceBean alarmVoiceBean = new AlarmVoiceBean();
                                            // Other voices are kept only when their name is
                                            // non-empty. Id 8 always gets a local title, whatever
                                            // the device sends.
                                            if (audioNo != 8) {
                                                String name = jo.getString("Name");
                                                alarmVoiceBean.setTitle(name);
                                                alarmVoiceBean.setAudioNo(audioNo);
                                                if (!TextUtils.isEmpty(alarmVoiceBean.getTitle()))
                                                    mList.add(alarmVoiceBean);
                                            } else {
                                                /*自定义语音*/
                                                alarmVoiceBean.setTitle(getString(R.string.voice_string23));
                                                alarmVoiceBean.setAudioNo(8);
                                                mList.add(alarmVoiceBean);
                                            }
                                        }
                                        if (mList != null && mList.size() > 0) {
                                            // The label and mCurAudioNo both start on the first voice.
                                            mVoiceTextView.setText(mList.get(0).getTitle());
                                            mCurAudioNo = mList.get(0).getAudioNo();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) msg.obj);
                }
                //再获取一级联动信息
                getMyParentFragment().getSmartAbility(1, 65924);
                break;
            //获取当前设备支持的联动通道信息
            case 65924:
                Log.e("wy", "===GET_SMART_ABILITY=====" + new Gson().toJson(msg.obj));
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        VoiceAlarmLinkBean bean = (VoiceAlarmLinkBean) msg.obj;
                        if (bean != null && bean.getAlarmLinkList() != null) {
                            mAlarmLinkList.clear();
                            mAlarmLinkList = bean.getAlarmLinkList();

                            // Copy into the queue so mAlarmLinkList stays whole for name lookups
                            // and the adapter.
                            mAlarmLinkList2.clear();
                            for (int i = 0; i < mAlarmLinkList.size(); i++) {
                                mAlarmLinkList2.add(mAlarmLinkList.get(i));
                            }
                            // Ask for the first link here. The rest are requested from the 65926
                            // handler. With no links, the progress bar closes at once.
                            if (mAlarmLinkList2.size() > 0) {
                                VoiceAlarmLinkBean.AlarmLinkBean alarmLinkBean = mAlarmLinkList2.getFirst();
                                getMyParentFragment().getAlarmLink(alarmLinkBean.getDetectLinkType(), alarmLinkBean.getAlarmTimeType(), 65926);
                                mAlarmLinkList2.remove(alarmLinkBean);
                            } else {
                                getMyParentFragment().dissProgressBar(65927);
                            }
                        }

                    }
                } else {
                    // The chain ends here, so the progress bar opened in initCreat has to close.
                    getMyParentFragment().dissProgressBar(65927);
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.voice_string29) + getString(R.string.failed) +
                            "(" + ((String) msg.obj) + ")");
                }
                break;

            /*获取联动信息*/
            case 65926:

                int linkType = msg.arg2;
                Log.e("wy", "===GET_ALARM_LINK=====" + new Gson().toJson(msg.obj) + "===" + linkType);

                // A failed link shows a toast with its alarm name, but the chain still goes on
                // below. That link gets no map entry.
                if (msg.arg1 != 0) {
                    for (int i = 0; i < mAlarmLinkList.size(); i++) {
                        if (linkType == mAlarmLinkList.get(i).getDetectLinkType()) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), mAlarmLinkList.get(i).getAlarm() + getString(R.string.http_error_code_1001)
                                    + "(" + (String) msg.obj + ")");
                            break;
                        }
                    }
                } else {
                    if (msg.obj != null) {
                        PersonLinkBean bean = (PersonLinkBean) msg.obj;
                        if (bean != null && bean.getData() != null) {
                            // The link type comes from arg2, so each reply fills its own slot.
                            mLinkConfigMap.put(linkType, bean.getData());
                        } else {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                        }
                    }
                }

                //逐个请求剩余通道的联动信息，全部完成后刷新列表
                if (mAlarmLinkList2.size() > 0) {
                    VoiceAlarmLinkBean.AlarmLinkBean alarmLinkBean = mAlarmLinkList2.getFirst();
                    getMyParentFragment().getAlarmLink(alarmLinkBean.getDetectLinkType(), alarmLinkBean.getAlarmTimeType(), 65926);
                    mAlarmLinkList2.remove(alarmLinkBean);
                } else {
                    getMyParentFragment().dissProgressBar(65927);
                    Log.e("wy", "==mLinkConfigMap=" + new Gson().toJson(mLinkConfigMap));
                    // The last reply has arrived. A link is checked only when its config says
                    // EnableAudio == 1; a missing config counts as unchecked.
                    for (int i = 0; i < mAlarmLinkList.size(); i++) {
                        VoiceAlarmLinkBean.AlarmLinkBean bean = mAlarmLinkList.get(i);
                        int enableAudio = mLinkConfigMap.get(bean.getDetectLinkType()) != null ? mLinkConfigMap.get(bean.getDetectLinkType()).getEnableAudio() : 0;
                        if (enableAudio == 1) {
                            bean.setCheck(true);
                        } else {
                            bean.setCheck(false);
                        }
                    }
                    // A new adapter is built each time the chain finishes, on top of the list that
                    // was just checked.
                    mVoiceAlarmAdapter = new VoiceAlarmAdapter(mActivity, mAlarmLinkList);
                    mListView.setAdapter(mVoiceAlarmAdapter);
                    mVoiceAlarmAdapter.buttonSetOnclick(new VoiceAlarmAdapter.ButtonInterface() {
                        @Override
                        public void onclick(int position, VoiceAlarmLinkBean.AlarmLinkBean linkBean, int type) {
                            if (linkBean == null) {
                                return;
                            }
                            // Without fetched config there is nothing to send, so the toggle is
                            // ignored.
                            PersonLinkBean.DataBean linkByte = mLinkConfigMap.get(linkBean.getDetectLinkType());
                            if (linkByte == null) {
                                return;
                            }
                            linkByte.setDetectLinkType(linkBean.getDetectLinkType());
                            linkByte.setAlarmTimeType(linkBean.getAlarmTimeType());
                            // The voice chosen now is written into this link together with the
                            // check state.
                            linkByte.setAudioNo(mCurAudioNo);
                            linkByte.setEnableAudio(linkBean.isCheck() ? 1 : 0);

                            // The reply comes back as 65925 with the link type in arg2.
                            getMyParentFragment().setAlarmLink(linkByte, 65925);
                        }

                        @Override
                        public void selsectChange() {

                        }
                    });

                }
                break;
            case 65925:
                int linkType2 = msg.arg2;
                Log.e("wy", "===EventType.SET_ALARM_LINK=====" + linkType2);
                // If no link matches, the toast shows only msg.obj.
                String message = "";
                for (int i = 0; i < mAlarmLinkList.size(); i++) {
                    if (linkType2 == mAlarmLinkList.get(i).getDetectLinkType()) {
                        message = mAlarmLinkList.get(i).getAlarm();
                        break;
                    }
                }

                // msg.obj is taken as a String for both success and failure replies.
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), message + (String) msg.obj);
                break;
        }

        return false;
    }

    @Override
    public void initCreat()
    {
        isInit = false;
        // Clear configs from an earlier visit so stale entries can't set check state or be sent.
        mLinkConfigMap.clear();

        // The alarm list starts collapsed. ly3 opens and closes it.
        mAlarm2LinearLayout.setVisibility(View.GONE);
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mVoiceLinearLayout.setOnClickListener(this);
        mTimeLinearLayout.setOnClickListener(this);
        mAlarmLinearLayout.setOnClickListener(this);

        // The progress bar is closed by dissProgressBar(65927), either at the end of the link
        // chain or when the ability request fails.
        getMyParentFragment().showProgressBar(65927);
        getMyParentFragment().getAIVoiceConfig(65922);
    }


    @Override
    public void onSingleClick(View v)
    {
        switch (v.getId()) {
            case R.id.voice_alarm_back:
                if (!flagLeftClick()) mActivity.onBackPressed();
                break;
            case R.id.voice_alarm_save:
                // writes the chosen voice into every alarm type whose voice output is on
                for (VoiceAlarmLinkBean.AlarmLinkBean bean : mAlarmLinkList) {
                    PersonLinkBean.DataBean linkByte = mLinkConfigMap.get(bean.getDetectLinkType());
                    if (bean.isCheck() && linkByte != null) {
                        linkByte.setDetectLinkType(bean.getDetectLinkType());
                        linkByte.setAlarmTimeType(bean.getAlarmTimeType());
                        linkByte.setAudioNo(mCurAudioNo);
                        linkByte.setEnableAudio(1);
                        getMyParentFragment().setAlarmLink(linkByte, 65925);
                    }
                }
                break;
            case R.id.voice_alarm_ly1:
                chooseVoiceFragment(mList);
                break;
            case R.id.voice_alarm_ly2:
                getMyParentFragment().creatVoiceTimeFragment();
                break;
            case R.id.voice_alarm_ly3:
                // Show or hide the alarm list, and flip the arrow to match.
                if (mAlarm2LinearLayout.getVisibility() == View.VISIBLE) {
                    mAlarm2LinearLayout.setVisibility(View.GONE);
                    mImgView.setBackgroundResource(R.mipmap.arrow_down_gray);
                } else {
                    mAlarm2LinearLayout.setVisibility(View.VISIBLE);
                    mImgView.setBackgroundResource(R.mipmap.arrow_up_gray);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public boolean onBackPressed()
    {

        return false;
    }

    @Override
    public void onDestroyView()
    {

        super.onDestroyView();
    }

    /**
     * A new dialog is made on each tap and given the current voice list.
     */
    private void chooseVoiceFragment(List<AlarmVoiceBean> list)
    {
        mVoiceDialogFragment = null;
        mVoiceDialogFragment = new VoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mVoiceDialogFragment)) {
            mVoiceDialogFragment.initData(list);
            mVoiceDialogFragment.show(getChildManager(), "VoiceDialogFragment");
        }
    }

    /*更新选中语音信息*/
    public void editChange2(AlarmVoiceBean bean)
    {
        // The chosen audio number is used by later link toggles. Choosing 8 also opens the
        // recording screen.
        mVoiceTextView.setText(bean.getTitle());
        mCurAudioNo = bean.getAudioNo();
        if (bean.getAudioNo() == 8) {
            getMyParentFragment().creatVoiceRecordFragment();
        }

    }
}
