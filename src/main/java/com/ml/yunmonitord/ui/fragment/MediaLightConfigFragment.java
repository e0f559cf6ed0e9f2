/*
 * Shows and edits a device's light settings as a panel inside a parent MediaPlayFragment. The
 * parent sends the device's current configuration as a LightConfigResultBean to handleMessage.
 * That method turns the device codes into localized labels for three text rows and the brightness
 * seek bar. It also builds the list of supported light-board labels. Tapping a row opens one
 * shared LightConfigControlDialogFragment, and the chosen label comes back through updateCtl into
 * that row. On commit, onSingleClick maps the displayed labels back to device values and passes
 * them to the parent's LightConfigSet, so the row texts, flag and the stored bean carry the state
 * between loading and saving.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.LightConfigResultBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.other.IntegerConstantResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on MediaPlayFragment so that getMyParentFragment() returns the parent, which provides
 * LightConfigSet and the back handling this panel uses to close.
 */
public class MediaLightConfigFragment extends BaseFragment<MediaPlayFragment> {
    public static final String TAG = MediaLightConfigFragment.class.getSimpleName();
    @BindView(R.id.media_play_light_config_layout_root)
    ConstraintLayout mediaPlayLightConfigLayoutRoot;
    @BindView(R.id.ctrl_light_day_night_model_rela)
    RelativeLayout ctrlLightDayNightModelRela;//白天/黑夜模式
    @BindView(R.id.ctrl_light_work_model_rela)
    RelativeLayout ctrlLightWorkModelRela;//灯光模式
    @BindView(R.id.ctrl_Infrared_work_condition_rela)
    RelativeLayout ctrlInfraredWorkConditionRela;//灯光工作条件
    @BindView(R.id.frag_light_config_cancel)
    TextView fragLightConfigCancel;
    @BindView(R.id.frag_light_config_commit)
    RelativeLayout fragLightConfigCommit;
    @BindView(R.id.frag_light_day_night_LightType)
    TextView fragLightDayNightLightType;
    @BindView(R.id.frag_light_LightType)
    TextView fragLightLightType;
    @BindView(R.id.frag_light_Infrared_work_condition)
    TextView fragLightInfraredWorkCondition;
    @BindView(R.id.frag_light_brightness_value)
    TextView fragLightBrightnessValue;
    @BindView(R.id.frag_light_config_brightness_pb)
    SeekBar fragLightConfigBrightnessPb;
    /**
     * Light type, light-working condition and brightness from the last result, cached while
     * handleMessage decides what to display.
     */
    private String lightWorkModel_value="";//灯光工作模式
    private int infraredWorkCondition_value=0;//灯光工作条件
    private int lightBrightness_Value=0;//灯光亮度
    private LightConfigResultBean lightConfigResultBean;//灯光配置信息实体类
    private LightConfigControlDialogFragment mLightConfigControlDialogFragment;
    /**
     * Raw light-type codes the device reports, such as "Ir" or "Ir_Warm". Each result replaces
     * this with the bean's own list.
     */
    private List<String> SupportLightsList=new ArrayList<>();
    /**
     * Localized labels built from SupportLightsList in the same order, shown by the board-type
     * dialog. Codes that are not recognised get no label, so this list can be shorter than the raw
     * one.
     */
    private List<String> SupportLightsListShow=new ArrayList<>();
    /**
     * Tells which dual-light code the single dual-light label stands for: 0 means "Ir_Warm" and 1
     * means "Ir_White". Both codes share one label, so commit needs this to choose between them.
     * Example: supported [Ir, Ir_White] with current type "Ir" gives flag 1 from the list loop.
     */
    private int flag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_light_config_layout;
    }

    @Override
    public void initCreat() {
        // Setting a listener makes the root clickable, so it takes taps on empty parts of the
        // panel. onSingleClick has no case for the root, so these taps fall through to default and
        // do nothing.
        mediaPlayLightConfigLayoutRoot.setOnClickListener(this);
        ctrlLightWorkModelRela.setOnClickListener(this);
        ctrlInfraredWorkConditionRela.setOnClickListener(this);
        ctrlLightDayNightModelRela.setOnClickListener(this);
        fragLightConfigCancel.setOnClickListener(this);
        fragLightConfigCommit.setOnClickListener(this);
        // The listener only copies the progress into fragLightBrightnessValue. Commit reads
        // brightness from that text, not from the seek bar.
        fragLightConfigBrightnessPb.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Regains focus for the panel's root view each time the fragment resumes, so key events
        // are delivered to this view.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the loaded configuration, so a commit made before a new result arrives uses the
        // default thresholds.
        lightConfigResultBean=null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.frag_light_config_cancel:
                // Cancel only goes through the parent's back handling; nothing is passed to
                // LightConfigSet.
                getMyParentFragment().onBackPressed();
                break;
            case R.id.ctrl_light_day_night_model_rela:
                // Label order matches the day/night codes 0 to 3 that commit and initDaynigthModel
                // map to and from.
                List<String> daynigthModelList=new ArrayList<>();
                daynigthModelList.add(mActivity.getResources().getString(R.string.light_cofig_day_ligth_external_trigger));
                daynigthModelList.add(mActivity.getResources().getString(R.string.light_cofig_day_ligth_automatic));
                daynigthModelList.add(mActivity.getResources().getString(R.string.light_cofig_day_ligth_colours));
                daynigthModelList.add(mActivity.getResources().getString(R.string.light_cofig_day_ligth_black_white));
                showDialog(daynigthModelList,IntegerConstantResource.TYPE_LIGHT_DAY_NIGHT_SWITCH,mActivity.getResources().getString(R.string.light_day_night_type));
                break;
            case R.id.ctrl_light_work_model_rela:
                // The board-type choices are only the labels the device reported; before a result
                // arrives the list is empty.
                showDialog(SupportLightsListShow,IntegerConstantResource.TYPE_LIGHT_BOARD_TYPE,mActivity.getResources().getString(R.string.light_bord_type));
                break;
            case R.id.ctrl_Infrared_work_condition_rela:
                // Labels are added in the order close, manual, automatic, matching icrLightMode 0,
                // 1 and 2 on commit.
                List<String> infraredWorkConditionList=new ArrayList<>();

                infraredWorkConditionList.add(mActivity.getResources().getString(R.string.light_cofig_close));
                infraredWorkConditionList.add(mActivity.getResources().getString(R.string.light_cofig_Manual));
                infraredWorkConditionList.add(mActivity.getResources().getString(R.string.light_cofig_automatic));

                showDialog(infraredWorkConditionList,IntegerConstantResource.TYPE_CONTROL_WAY,mActivity.getResources().getString(R.string.light_bord_control_type));
                break;
            case R.id.frag_light_config_commit:
                // Starts from the displayed label, so a label that matches none of the cases below
                // is sent as is. The dual-light label becomes "Ir_Warm" or "Ir_White" depending on
                // flag; for example, flag 1 gives "Ir_White".
                String lightType=fragLightLightType.getText().toString().trim();
                if (fragLightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_InfraredMode))){
                    lightType="Ir";
                } else if (fragLightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_WarmLightMode))){
                    lightType="Warm";
                }else if (fragLightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_WhiteLightMode))){
                    lightType="White";
                }else if (fragLightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_Dual_Light_mode))&&flag==0){
                    lightType="Ir_Warm";
                }else if (fragLightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_Dual_Light_mode))&&flag==1){
                    lightType="Ir_White";
                }

                // Stays 0 when the displayed text matches none of the three labels.
                int icrLightMode=0;
                if (fragLightInfraredWorkCondition.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_close))){
                    icrLightMode=0;
                } else if (fragLightInfraredWorkCondition.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_Manual))){
                    icrLightMode=1;
                }else if (fragLightInfraredWorkCondition.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_automatic))){
                    icrLightMode=2;
                }

                // Stays 0 when the displayed text matches none of the four labels.
                int dayNightMode=0;
                if (fragLightDayNightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_day_ligth_external_trigger))) {
                    dayNightMode= 0;
                } else if (fragLightDayNightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_day_ligth_automatic))) {
                    dayNightMode= 1;
                } else if (fragLightDayNightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_day_ligth_colours))) {
                    dayNightMode= 2;
                } else if (fragLightDayNightLightType.getText().toString().trim().equals(mActivity.getResources().getString(R.string.light_cofig_day_ligth_black_white))) {
                    dayNightMode= 3;
                }
                // The device's thresholds and delay are kept only when both thresholds are within
                // 0..255 and dayToNight is not above nightToDay. Otherwise the fixed values 20, 21
                // and 2 are used instead. Example: 30 and 25 fail the ordering check, so 20, 21
                // and 2 are sent.
                LightConfigResultBean.DayNightMode dayNightBean=new LightConfigResultBean.DayNightMode();
                dayNightBean.setDayNightMode(dayNightMode);
                if (lightConfigResultBean!=null&&lightConfigResultBean.getDayNightMode()!=null){
                    if (lightConfigResultBean.getDayNightMode().getDayToNightThreshold()<=lightConfigResultBean.getDayNightMode().getNightToDayThreshold()&&lightConfigResultBean.getDayNightMode().getDayToNightThreshold()>=0&&lightConfigResultBean.getDayNightMode().getDayToNightThreshold()<=255&&lightConfigResultBean.getDayNightMode().getNightToDayThreshold()>=0&&lightConfigResultBean.getDayNightMode().getNightToDayThreshold()<=255){
                        dayNightBean.setDayToNightThreshold(lightConfigResultBean.getDayNightMode().getDayToNightThreshold());
                        dayNightBean.setNightToDayThreshold(lightConfigResultBean.getDayNightMode().getNightToDayThreshold());
                        dayNightBean.setDelay(lightConfigResultBean.getDayNightMode().getDelay());
                    }else {
                        dayNightBean.setDayToNightThreshold(20);
                        dayNightBean.setNightToDayThreshold(21);
                        dayNightBean.setDelay(2);
                    }
                }else {
                    // No configuration has been loaded, or it was cleared with the view, so the
                    // same fixed values are used.
                    dayNightBean.setDayToNightThreshold(20);
                    dayNightBean.setNightToDayThreshold(21);
                    dayNightBean.setDelay(2);
                }
                // Reads the brightness text that handleMessage or the seek bar listener last
                // wrote. The value must lie within 0..100; if it does not, a toast is shown and
                // the panel stays open with nothing sent.
                int aue=Integer.parseInt(fragLightBrightnessValue.getText().toString().trim());
                if ((aue<0||aue>100)){//防止超出范围
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.light_cofig_Out_of_range));
                }else {
                    // The request goes to the parent first, and the panel is then left through the
                    // same back handling that cancel uses.
                    getMyParentFragment().LightConfigSet(2,lightType,icrLightMode,aue,dayNightBean);
                    getMyParentFragment().onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles only message code 65641 and ignores every other code; it always returns false. Any
     * failed check leaves the panel through the parent's back handling and shows a toast naming
     * what was missing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 65641://配置结果
                // A null object here means the device sent no configuration, and the outer else
                // branch reports a device error.
                lightConfigResultBean= (LightConfigResultBean) msg.obj;
                if (lightConfigResultBean!=null){
                        lightWorkModel_value=lightConfigResultBean.getLightType();//灯光模式
                        infraredWorkCondition_value=lightConfigResultBean.getIcrLightMode();//灯光工作条件
                        lightBrightness_Value=lightConfigResultBean.getIcrLightAue();//灯光亮度
                        SupportLightsList=lightConfigResultBean.getSupportLights();//灯板类型
                        // A null or empty current light type fails before any list is built.
                        if (lightWorkModel_value!=null&&!lightWorkModel_value.equals("")) {
                            SupportLightsListShow.clear();
                            // An empty supported list is reported as the same light-type failure.
                            if (SupportLightsList.size()>0){
                                // The loop rebuilds the label list. When both dual codes are
                                // present, whichever comes last sets flag.
                                for (int i=0;i<SupportLightsList.size();i++){
                                    if (SupportLightsList.get(i).equals("Ir")){
                                        SupportLightsListShow.add(mActivity.getResources().getString(R.string.light_cofig_InfraredMode));
                                    }else if (SupportLightsList.get(i).equals("Warm")){
                                        SupportLightsListShow.add(mActivity.getResources().getString(R.string.light_cofig_WarmLightMode));
                                    }else if (SupportLightsList.get(i).equals("White")){
                                        SupportLightsListShow.add(mActivity.getResources().getString(R.string.light_cofig_WhiteLightMode));
                                    }else if (SupportLightsList.get(i).equals("Ir_Warm")){
                                        flag=0;
                                        SupportLightsListShow.add(mActivity.getResources().getString(R.string.light_cofig_Dual_Light_mode));
                                    }else if (SupportLightsList.get(i).equals("Ir_White")){
                                        flag=1;
                                        SupportLightsListShow.add(mActivity.getResources().getString(R.string.light_cofig_Dual_Light_mode));
                                    }
                                }
                                // Done after the support check, so the day/night row is only
                                // updated when the light-type data passes.
                                initDaynigthModel(lightConfigResultBean);//初始化白天黑夜模式
                                // Sets the current type's label and sets flag from the current
                                // code, which overrides the value set by the list loop. An
                                // unrecognised code leaves the row text unchanged.
                                if (lightWorkModel_value.equals("Ir")) {
                                    fragLightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_InfraredMode));
                                } else if (lightWorkModel_value.equals("Warm")) {
                                    fragLightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_WarmLightMode));
                                } else if (lightWorkModel_value.equals("White")) {
                                    fragLightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_WhiteLightMode));
                                }else if (lightWorkModel_value.equals("Ir_Warm")) {
                                    flag=0;
                                    fragLightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_Dual_Light_mode));
                                }else if (lightWorkModel_value.equals("Ir_White")) {
                                    flag=1;
                                    fragLightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_Dual_Light_mode));
                                }
                                // Only a negative condition is rejected. Values above 2 pass but
                                // leave the row text and the seek bar state unchanged. The seek
                                // bar is enabled only for manual (1).
                                if (infraredWorkCondition_value>=0) {
                                    if (infraredWorkCondition_value == 0) {
                                        fragLightInfraredWorkCondition.setText(mActivity.getResources().getString(R.string.light_cofig_close));
                                        setSeekBarClickable(0);
                                    } else if (infraredWorkCondition_value == 1) {
                                        fragLightInfraredWorkCondition.setText(mActivity.getResources().getString(R.string.light_cofig_Manual));
                                        setSeekBarClickable(1);
                                    }else if (infraredWorkCondition_value == 2) {
                                        fragLightInfraredWorkCondition.setText(mActivity.getResources().getString(R.string.light_cofig_automatic));
                                        setSeekBarClickable(0);
                                    }
                                    // setProgress also fires onProgressChanged, which writes the
                                    // same number into the text again.
                                    if (lightBrightness_Value >=0){
                                        fragLightBrightnessValue.setText(String.valueOf(lightBrightness_Value));
                                        fragLightConfigBrightnessPb.setProgress(lightBrightness_Value);
                                    }else {
                                        getMyParentFragment().onBackPressed();
                                        ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.light_config_get_light_fail));
                                    }
                                }else {
                                    getMyParentFragment().onBackPressed();
                                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.light_config_get_infraredCondition_fail));
                                }
                            }else {
                                getMyParentFragment().onBackPressed();
                                ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.light_config_get_lightWorkModel_fail));
                            }
                        }else {
                            getMyParentFragment().onBackPressed();
                            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.light_config_get_lightWorkModel_fail));
                        }
                }else {
                    getMyParentFragment().onBackPressed();
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.light_config_dev_erro));
                }
                break;
        }
        return false;
    }

    /**
     * Maps day/night codes 0 to 3 to the same labels, in the same order, as the day/night dialog
     * list. A missing mode or any other code leaves the row text as it was.
     */
    private void initDaynigthModel(LightConfigResultBean lightConfigResultBean) {
        if (lightConfigResultBean!=null&&lightConfigResultBean.getDayNightMode()!=null){
            switch (lightConfigResultBean.getDayNightMode().getDayNightMode()){
                case 0:
                    fragLightDayNightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_day_ligth_external_trigger));
                    break;
                case 1:
                    fragLightDayNightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_day_ligth_automatic));
                    break;
                case 2:
                    fragLightDayNightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_day_ligth_colours));
                    break;
                case 3:
                    fragLightDayNightLightType.setText(mActivity.getResources().getString(R.string.light_cofig_day_ligth_black_white));
                    break;
                default:
                    break;
            }
        }
    }

    //根据工作模式 设置brightness_pb
    private void setSeekBarClickable(int infraredWorkCondition_value) {
        // Only 1 (manual) enables and focuses the seek bar; any other value disables it so
        // brightness cannot be changed by hand.
        if (infraredWorkCondition_value==1){
            fragLightConfigBrightnessPb.setClickable(true);
            fragLightConfigBrightnessPb.setEnabled(true);
            fragLightConfigBrightnessPb.setSelected(true);
            fragLightConfigBrightnessPb.setFocusable(true);
        }else {
            fragLightConfigBrightnessPb.setClickable(false);
            fragLightConfigBrightnessPb.setEnabled(false);
            fragLightConfigBrightnessPb.setSelected(false);
            fragLightConfigBrightnessPb.setFocusable(false);
        }
    }

    /**
     * The start and stop tracking callbacks are empty; only progress changes are handled.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {//改变中
            // fromUser is not checked, so progress set by code also updates the displayed number.
            fragLightBrightnessValue.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {//开始改变
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {//完成改变
        }
    };

    /**
     * One dialog instance is created once and reused for all three rows. If it is already showing,
     * the call is ignored, so a second tap does not change the open list. Data, type and title are
     * set before show so that the dialog knows which row it is for.
     */
    private void showDialog(List<String> list,int ctrlType,String title) {
        if (mLightConfigControlDialogFragment==null){
            mLightConfigControlDialogFragment=new LightConfigControlDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mLightConfigControlDialogFragment)){
            mLightConfigControlDialogFragment.setData(list);
            mLightConfigControlDialogFragment.setType(ctrlType);
            mLightConfigControlDialogFragment.setTitleName(title);
            mLightConfigControlDialogFragment.show(getChildManager(),"MediaFileFiltrateDeviceDialogFragment");
        }
    }

    /**
     * Receives the label chosen in the dialog, together with the ctrlType that showDialog passed
     * in, and writes it to the matching row. A ctrlType that matches none of the three is ignored.
     */
    public void updateCtl(String titles, int ctrlType, int id){
        if (ctrlType==IntegerConstantResource.TYPE_LIGHT_DAY_NIGHT_SWITCH){
            fragLightDayNightLightType.setText(titles);
        }else if (ctrlType==IntegerConstantResource.TYPE_LIGHT_BOARD_TYPE){
            fragLightLightType.setText(titles);
        }else if (ctrlType==IntegerConstantResource.TYPE_CONTROL_WAY){
            fragLightInfraredWorkCondition.setText(titles);
            // Changing the working condition also updates the seek bar at once: manual enables it,
            // while close and automatic disable it.
            if (titles.equals(mActivity.getResources().getString(R.string.light_cofig_close))){
                setSeekBarClickable(0);
            }else if (titles.equals(mActivity.getResources().getString(R.string.light_cofig_Manual))){
                setSeekBarClickable(1);
            }else if (titles.equals(mActivity.getResources().getString(R.string.light_cofig_automatic))){
                setSeekBarClickable(0);
            }
        }
    }
}
