/*
 * Implements the share-time step of the device-sharing flow: the user chooses all-day access or up
 * to four custom HH:mm ranges, plus a set of weekdays, and the result is packed into a
 * ShareRuleBean for the parent ShareDeviceFragment. Visibility of the Group views is the only
 * record of how many custom rows exist, so the add, remove and save paths all read isShown()
 * rather than a counter. Weekdays live in the selectWeek bitmask, which the day buttons toggle and
 * the mode switches reset. initCreat reads type and shareRuleHasPowerBean, so their setters must
 * run before it. On the title's right button the rule is built, validated and sent to one of three
 * parent methods chosen by type.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ShareRuleBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.ShareTimeBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ShareWeekAndContentUtils;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 添加分享设备 的 选择时间fragment
 */
public class ShareDeviceTimeFragment extends BaseFragment <ShareDeviceFragment> {

    public static final String TAG = "ShareDeviceTimeFragment";

    /**
     * Views bound through ButterKnife: each of the four time rows has a start and a stop container
     * that take the clicks, a TextView holding its HH:mm text, and a Group whose visibility
     * decides whether the row exists; the seven weekday TextViews each toggle one day in
     * selectWeek.
     */
    @BindView(R.id.share_device_for_time_layout_title)
    TitleView shareDeviceForTimeLayoutTitle;
    @BindView(R.id.share_device_for_time_layout_all_time)
    TextView shareDeviceForTimeLayoutAllTime;
    @BindView(R.id.share_device_for_time_layout_custom_time)
    TextView shareDeviceForTimeLayoutCustomTime;
    @BindView(R.id.share_device_for_time_layout_add_time)
    RelativeLayout shareDeviceForTimeLayoutAddTime;
    @BindView(R.id.share_device_for_time_layout_choose_time)
    ConstraintLayout shareDeviceForTimeLayoutChooseTime;
    @BindView(R.id.share_device_for_time_layout_starttime1_cl)
    ConstraintLayout shareDeviceForTimeLayoutStarttime1Cl;
    @BindView(R.id.share_device_for_time_layout_start_time1)
    TextView shareDeviceForTimeLayoutStartTime1;
    @BindView(R.id.share_device_for_time_layout_stoptime1_cl)
    ConstraintLayout shareDeviceForTimeLayoutStoptime1Cl;
    @BindView(R.id.share_device_for_time_layout_stop_time1)
    TextView shareDeviceForTimeLayoutStopTime1;
    @BindView(R.id.share_device_for_time_layout_starttime2_cl)
    ConstraintLayout shareDeviceForTimeLayoutStarttime2Cl;
    @BindView(R.id.share_device_for_time_layout_start_time2)
    TextView shareDeviceForTimeLayoutStartTime2;
    @BindView(R.id.share_device_for_time_layout_stoptime2_cl)
    ConstraintLayout shareDeviceForTimeLayoutStoptime2Cl;
    @BindView(R.id.share_device_for_time_layout_stop_time2)
    TextView shareDeviceForTimeLayoutStopTime2;
    @BindView(R.id.share_device_for_time_layout_starttime3_cl)
    ConstraintLayout shareDeviceForTimeLayoutStarttime3Cl;
    @BindView(R.id.share_device_for_time_layout_start_time3)
    TextView shareDeviceForTimeLayoutStartTime3;
    @BindView(R.id.share_device_for_time_layout_stoptime3_cl)
    ConstraintLayout shareDeviceForTimeLayoutStoptime3Cl;
    @BindView(R.id.share_device_for_time_layout_stop_time3)
    TextView shareDeviceForTimeLayoutStopTime3;
    @BindView(R.id.share_device_for_time_layout_starttime4_cl)
    ConstraintLayout shareDeviceForTimeLayoutStarttime4Cl;
    @BindView(R.id.share_device_for_time_layout_start_time4)
    TextView shareDeviceForTimeLayoutStartTime4;
    @BindView(R.id.share_device_for_time_layout_stoptime4_cl)
    ConstraintLayout shareDeviceForTimeLayoutStoptime4Cl;
    @BindView(R.id.share_device_for_time_layout_stop_time4)
    TextView shareDeviceForTimeLayoutStopTime4;
    @BindView(R.id.share_device_for_time_layout_remove_time)
    RelativeLayout shareDeviceForTimeLayoutRemoveTime;
    @BindView(R.id.share_device_for_time_layout_fb_ly)
    FlexboxLayout shareDeviceForTimeLayoutFbLy;
    @BindView(R.id.share_device_for_time_layout_time1_group)
    Group shareDeviceForTimeLayoutTime1Group;
    @BindView(R.id.share_device_for_time_layout_time2_group)
    Group shareDeviceForTimeLayoutTime2Group;
    @BindView(R.id.share_device_for_time_layout_time3_group)
    Group shareDeviceForTimeLayoutTime3Group;
    @BindView(R.id.share_device_for_time_layout_time4_group)
    Group shareDeviceForTimeLayoutTime4Group;
    @BindView(R.id.share_device_layout_custom_time_group)
    Group shareDeviceLayoutCustomTimeGroup;
    @BindView(R.id.share_device_layout_sun)
    TextView shareDeviceLayoutSun;
    @BindView(R.id.share_device_layout_mon)
    TextView shareDeviceLayoutMon;
    @BindView(R.id.share_device_layout_tue)
    TextView shareDeviceLayoutTue;
    @BindView(R.id.share_device_layout_wed)
    TextView shareDeviceLayoutWed;
    @BindView(R.id.share_device_layout_thu)
    TextView shareDeviceLayoutThu;
    @BindView(R.id.share_device_layout_fri)
    TextView shareDeviceLayoutFri;
    @BindView(R.id.share_device_layout_sat)
    TextView shareDeviceLayoutSat;
    /*
    * //1 创建分享 2修改分享 3编辑分享
    * */
    private int type ;
    /**
     * Weekday bitmask edited by the day buttons; selectAllWeek sets it to 127, the seven low bits,
     * and selectNoWeek to 0; checkShareBean refuses to continue while it is 0, and creatShareRule
     * adds a time-zone field above bit 16 only on the copy it builds, never here.
     */
    private int selectWeek=0;

    /**
     * 时间选择方式：全天 / 自定义
     */
    private final int ALL_TIME = 1 ;
    private final int CUSTOM_TIME = 2 ;

    /**
     * 当前哪个标题已经被选择
     */
    private int nowSelectTime = ALL_TIME ;

    /**
     * Shared by validityInspectionTime for every row check; both are created in initCreat, so
     * validation before initCreat has run would hit null.
     */
    private Calendar mCalendar;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Supplied through its setter before initCreat when type is 3; its rule prefills the screen,
     * and on submit its rule is replaced by the newly built one.
     */
    private ShareRuleHasPowerBean shareRuleHasPowerBean;
    /**
     * Not read here; only handed on to the parent on the type-3 path of rigthClick.
     */
    private UserInfoBean userInfoBean;


    /**
     * Returning false leaves back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initCreat() {
        // The add button and remove button start hidden because all-day mode is the default;
        // custom mode turns the add button back on.
        shareDeviceForTimeLayoutAddTime.setVisibility(View.GONE);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        shareDeviceForTimeLayoutTitle.setTitleColor(R.color.font_base_color);
        shareDeviceForTimeLayoutTitle.setLayoutBg(R.color.white);
        nowSelectTime = ALL_TIME ;
        // Type 2 is the modify case, so the right label reads complete instead of next; every
        // other type shows next.
        if(type==2){
            shareDeviceForTimeLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.share_time),mActivity.getResources().getString(R.string.complete),this);
        }else{
            shareDeviceForTimeLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.share_time),mActivity.getResources().getString(R.string.next),this);
        }

        showHideRemove(false);
        // The HH:mm format parses only hours and minutes onto the epoch day, so comparisons in
        // validityInspectionTime are within a single day.
        mCalendar = Calendar.getInstance();
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        // All four rows and the custom-time group are hidden here, matching nowSelectTime =
        // ALL_TIME set above.
        customTimeLayoutGone();
        selectWeek=0;

        shareDeviceForTimeLayoutAllTime.setOnClickListener(this);
        shareDeviceForTimeLayoutCustomTime.setOnClickListener(this);
        shareDeviceForTimeLayoutAddTime.setOnClickListener(this);
        shareDeviceForTimeLayoutRemoveTime.setOnClickListener(this);
        shareDeviceLayoutMon.setOnClickListener(this);
        shareDeviceLayoutTue.setOnClickListener(this);
        shareDeviceLayoutWed.setOnClickListener(this);
        shareDeviceLayoutThu.setOnClickListener(this);
        shareDeviceLayoutFri.setOnClickListener(this);
        shareDeviceLayoutSat.setOnClickListener(this);
        shareDeviceLayoutSun.setOnClickListener(this);
        shareDeviceForTimeLayoutStarttime1Cl.setOnClickListener(this);
        shareDeviceForTimeLayoutStarttime2Cl.setOnClickListener(this);
        shareDeviceForTimeLayoutStarttime3Cl.setOnClickListener(this);
        shareDeviceForTimeLayoutStarttime4Cl.setOnClickListener(this);
        shareDeviceForTimeLayoutStoptime4Cl.setOnClickListener(this);
        shareDeviceForTimeLayoutStoptime3Cl.setOnClickListener(this);
        shareDeviceForTimeLayoutStoptime2Cl.setOnClickListener(this);
        shareDeviceForTimeLayoutStoptime1Cl.setOnClickListener(this);
        // 设置默认选中
        setSelectTitle();
        //选择某天
        if(type ==3 &&shareRuleHasPowerBean!=null){
            //为编辑分享
            ShareRuleBean rule = shareRuleHasPowerBean.rule;
            // praseTime must run before selectWeek is assigned: it goes through onSingleClick, and
            // the custom branch zeroes selectWeek through selectNoWeek while the all-day branch
            // sets it to 127, so assigning first would be overwritten.
            praseTime(rule.time);
            selectWeek = rule.week ;
            parseWeek(rule.week);
        }else{
            // New shares default to all seven days selected.
            selectAllWeek();
        }
    }

    /**
     * Rebuilds the rows from a saved rule: it first enters custom mode, then fills one row per
     * list entry in order; an entry whose start and end both equal the zero_hour string is the
     * all-day marker written by formatAllTimeQuantum and switches back to all-day mode.
     */
    private void praseTime(ArrayList<ShareTimeBean> list) {
        // nowSelectTime is ALL_TIME at this point, so this call really switches mode: it clears
        // the weekdays, shows row 1 and resets rows 2 to 4 to 00:00 and 23:59 before the loop
        // overwrites them.
        onSingleClick(shareDeviceForTimeLayoutCustomTime);
        for (int a=0;a<list.size();a++){
            ShareTimeBean bean = list.get(a);
            // On the marker the loop stops at once, so rows filled by earlier entries are hidden
            // again by the all-day switch.
            if(mActivity.getResources().getString(R.string.zero_hour).equals(bean.start)&&
                    mActivity.getResources().getString(R.string.zero_hour).equals(bean.end)){
                onSingleClick(shareDeviceForTimeLayoutAllTime);
                return;
            }else{
                // Index 0 fills row 1, 1 and 2 fill rows 2 and 3, and any index from 3 up fills
                // row 4; from the second entry on the remove button is shown, since more than one
                // row then exists.
                if(a==0){
                    // 第一个时间段
                    shareDeviceForTimeLayoutTime1Group.setVisibility(View.VISIBLE);
                    shareDeviceForTimeLayoutStartTime1.setText(bean.start);
                    shareDeviceForTimeLayoutStopTime1.setText(bean.end);
                }else if(a==1){
                    showHideRemove(true);
                    // 第二个时间段
                    shareDeviceForTimeLayoutTime2Group.setVisibility(View.VISIBLE);
                    shareDeviceForTimeLayoutStartTime2.setText(bean.start);
                    shareDeviceForTimeLayoutStopTime2.setText(bean.end);
                }else if(a==2){
                    showHideRemove(true);
                    // 第3个时间段
                    shareDeviceForTimeLayoutTime3Group.setVisibility(View.VISIBLE);
                    shareDeviceForTimeLayoutStartTime3.setText(bean.start);
                    shareDeviceForTimeLayoutStopTime3.setText(bean.end);
                }else{
                    showHideRemove(true);
                    // 第4个时间段
                    shareDeviceForTimeLayoutTime4Group.setVisibility(View.VISIBLE);
                    shareDeviceForTimeLayoutStartTime4.setText(bean.start);
                    shareDeviceForTimeLayoutStopTime4.setText(bean.end);
                }
            }
        }
    }

    /**
     * Highlights the chosen mode label, clears the other, and then re-anchors the flexbox to
     * match.
     */
    void setSelectTitle(){
        if(nowSelectTime == ALL_TIME){
            shareDeviceForTimeLayoutAllTime.setBackgroundResource(R.drawable.circle_rectangle_blue_ligth);
            shareDeviceForTimeLayoutCustomTime.setBackground(null);
            changeFlexboxLayout();
        }else{
            shareDeviceForTimeLayoutCustomTime.setBackgroundResource(R.drawable.circle_rectangle_blue_ligth);
            shareDeviceForTimeLayoutAllTime.setBackground(null);
            changeFlexboxLayout();
        }
    }
    /**
     * Both branches keep the flexbox centred horizontally; only the view it sits below differs,
     * the choose-time view in all-day mode and share_device_layout_line9 in custom mode.
     */
    void changeFlexboxLayout(){
        if(nowSelectTime == ALL_TIME){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shareDeviceForTimeLayoutFbLy.getLayoutParams();
            layoutParams.leftToLeft= ConstraintSet.PARENT_ID;
            layoutParams.rightToRight= ConstraintSet.PARENT_ID;
            layoutParams.topToBottom=R.id.share_device_for_time_layout_choose_time;
            shareDeviceForTimeLayoutFbLy.setLayoutParams(layoutParams);
        }else{
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shareDeviceForTimeLayoutFbLy.getLayoutParams();
            layoutParams.leftToLeft= ConstraintSet.PARENT_ID;
            layoutParams.rightToRight= ConstraintSet.PARENT_ID;
            layoutParams.topToBottom=R.id.share_device_layout_line9;
            shareDeviceForTimeLayoutFbLy.setLayoutParams(layoutParams);
        }
    }

    @Override
    public String noClickInfo() {
        // The super result is dropped; this fragment always reports the deviceInfo_error string.
        super.noClickInfo();
        return mActivity.getResources().getString(R.string.deviceInfo_error);
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()){
            case R.id.share_device_for_time_layout_all_time:
                // The guard makes a repeat tap on the current mode a no-op, so days already
                // toggled are not reset.
                if(nowSelectTime != ALL_TIME){
                    nowSelectTime = ALL_TIME ;
                    setSelectTitle();
                    selectAllWeek();
                    shareDeviceLayoutCustomTimeGroup.setVisibility(View.GONE);
                    customTimeLayoutGone();
                    shareDeviceForTimeLayoutAddTime.setVisibility(View.GONE);
                }
                break;
            case R.id.share_device_for_time_layout_custom_time:
                // Entering custom mode clears every weekday, so the user must pick days again
                // before checkShareBean will pass.
                if(nowSelectTime != CUSTOM_TIME){
                    nowSelectTime = CUSTOM_TIME ;
                    setSelectTitle();
                    selectNoWeek();
                    shareDeviceLayoutCustomTimeGroup.setVisibility(View.VISIBLE);
                    initCustomTimeLayout();
                    shareDeviceForTimeLayoutAddTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.share_device_for_time_layout_remove_time:
                // The boolean result is ignored; when only row 1 is left, the call does nothing.
                checkIsRemoveCustomTime();
                break;
            case R.id.share_device_for_time_layout_add_time:
                // checkIsAddCustomTime returns false only when all four rows are already visible,
                // which is when the four-range limit toast appears.
                if(!checkIsAddCustomTime()){
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.max_add_4_time));
                }
                break;
            case R.id.share_device_layout_sun://周日
                // The value returned is added to selectWeek in both branches, so it acts as a
                // signed delta: positive when the day is absent, so adding sets it, and
                // non-positive when present, so adding clears it; the branch only picks the
                // background. The other six day cases follow this same pattern.
                int hasSunday = ShareWeekAndContentUtils.hasSunday(selectWeek);
                //大于0表示没有
                if(hasSunday > 0){
                    //选择星号
                    selectWeek+=hasSunday;
                    shareDeviceLayoutSun.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                }else{
                    // 取消选中
                    selectWeek+=hasSunday;
                    shareDeviceLayoutSun.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                }
                break;
            case R.id.share_device_layout_mon:
                int hasMonday = ShareWeekAndContentUtils.hasMonday(selectWeek);
                //大于0表示没有
                if(hasMonday > 0){
                    //选择星号
                    selectWeek+=hasMonday;
                    shareDeviceLayoutMon.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                }else{
                    // 取消选中
                    selectWeek+=hasMonday;
                    shareDeviceLayoutMon.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                }
                break;
            case R.id.share_device_layout_tue:
                int hasTuesday = ShareWeekAndContentUtils.hasTuesday(selectWeek);
                //大于0表示没有
                if(hasTuesday > 0){
                    //选择星号
                    selectWeek+=hasTuesday;
                    shareDeviceLayoutTue.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                }else{
                    // 取消选中
                    selectWeek+=hasTuesday;
                    shareDeviceLayoutTue.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                }
                break;
            case R.id.share_device_layout_wed:
                int hasWednesday = ShareWeekAndContentUtils.hasWednesday(selectWeek);
                //大于0表示没有
                if(hasWednesday > 0){
                    //选择星号
                    selectWeek+=hasWednesday;
                    shareDeviceLayoutWed.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                }else{
                    // 取消选中
                    selectWeek+=hasWednesday;
                    shareDeviceLayoutWed.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                }
                break;
            case R.id.share_device_layout_thu:
                int hasThursday = ShareWeekAndContentUtils.hasThursday(selectWeek);
                //大于0表示没有
                if(hasThursday > 0){
                    //选择星号
                    selectWeek+=hasThursday;
                    shareDeviceLayoutThu.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                }else{
                    // 取消选中
                    selectWeek+=hasThursday;
                    shareDeviceLayoutThu.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                }
                break;
            case R.id.share_device_layout_fri:
                int hasFriday = ShareWeekAndContentUtils.hasFriday(selectWeek);
                //大于0表示没有
                if(hasFriday > 0){
                    //选择星号
                    selectWeek+=hasFriday;
                    shareDeviceLayoutFri.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                }else{
                    // 取消选中
                    selectWeek+=hasFriday;
                    shareDeviceLayoutFri.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                }
                break;
            case R.id.share_device_layout_sat:
                int hasSaturday = ShareWeekAndContentUtils.hasSaturday(selectWeek);
                //大于0表示没有
                if(hasSaturday > 0){
                    //选择星号
                    selectWeek+=hasSaturday;
                    shareDeviceLayoutSat.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                }else{
                    // 取消选中
                    selectWeek+=hasSaturday;
                    shareDeviceLayoutSat.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                }
                break;
            case R.id.share_device_for_time_layout_starttime1_cl:
                // The current text of the row is passed so the picker opens at that time;
                // setChioseTime later maps the same container id back to the matching TextView.
                showTimeChoiceFragment(R.id.share_device_for_time_layout_starttime1_cl,shareDeviceForTimeLayoutStartTime1.getText().toString().trim());
                break;
            case R.id.share_device_for_time_layout_stoptime1_cl:
                showTimeChoiceFragment(R.id.share_device_for_time_layout_stoptime1_cl,shareDeviceForTimeLayoutStopTime1.getText().toString().trim());
                break;
            case R.id.share_device_for_time_layout_starttime2_cl:
                showTimeChoiceFragment(R.id.share_device_for_time_layout_starttime2_cl,shareDeviceForTimeLayoutStartTime2.getText().toString().trim());
                break;
            case R.id.share_device_for_time_layout_stoptime2_cl:
                showTimeChoiceFragment(R.id.share_device_for_time_layout_stoptime2_cl,shareDeviceForTimeLayoutStopTime2.getText().toString().trim());
                break;
            case R.id.share_device_for_time_layout_starttime3_cl:
                showTimeChoiceFragment(R.id.share_device_for_time_layout_starttime3_cl,shareDeviceForTimeLayoutStartTime3.getText().toString().trim());
                break;
            case R.id.share_device_for_time_layout_stoptime3_cl:
                showTimeChoiceFragment(R.id.share_device_for_time_layout_stoptime3_cl,shareDeviceForTimeLayoutStopTime3.getText().toString().trim());
                break;
            case R.id.share_device_for_time_layout_starttime4_cl:
                showTimeChoiceFragment(R.id.share_device_for_time_layout_starttime4_cl,shareDeviceForTimeLayoutStartTime4.getText().toString().trim());
                break;
            case R.id.share_device_for_time_layout_stoptime4_cl:
                showTimeChoiceFragment(R.id.share_device_for_time_layout_stoptime4_cl,shareDeviceForTimeLayoutStopTime4.getText().toString().trim());
                break;
                default:
                break;
        }
    }

    /**
     * 能否删除一个时间段
     * @return
     */
    private boolean checkIsRemoveCustomTime(){
        // Removes the highest visible row, checking from 4 down to 2; row 1 is never removed, so
        // custom mode always keeps at least one range.
        if(shareDeviceForTimeLayoutTime4Group.isShown()){
            shareDeviceForTimeLayoutTime4Group.setVisibility(View.GONE);
            showHideRemove(true);
            return true ;
        }
        if(shareDeviceForTimeLayoutTime3Group.isShown()){
            shareDeviceForTimeLayoutTime3Group.setVisibility(View.GONE);
            showHideRemove(true);
            return true ;
        }
        if(shareDeviceForTimeLayoutTime2Group.isShown()){
            shareDeviceForTimeLayoutTime2Group.setVisibility(View.GONE);
            // After row 2 goes only row 1 remains, so the remove button is hidden; the two earlier
            // branches leave it shown because at least two rows remain.
            showHideRemove(false);
            return true ;
        }
        return false ;
    }

    /**
     * 隐藏显示 remove 的按钮
     */
    public void showHideRemove(boolean isShow){
        // The visibility is compared before it is set, so a repeated call with the same flag
        // changes nothing.
        if(isShow){
            if(shareDeviceForTimeLayoutRemoveTime.getVisibility()!=View.VISIBLE){
                shareDeviceForTimeLayoutRemoveTime.setVisibility(View.VISIBLE);
            }
        }else{
            if(shareDeviceForTimeLayoutRemoveTime.getVisibility()==View.VISIBLE){
                shareDeviceForTimeLayoutRemoveTime.setVisibility(View.GONE);
            }
        }
    }

    // 全选星期
    public void selectAllWeek(){
        // 127 has the seven low bits set, one for each day button, and all seven are highlighted
        // to match.
        selectWeek = 127;
        shareDeviceLayoutSun.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        shareDeviceLayoutMon.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        shareDeviceLayoutSat.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        shareDeviceLayoutWed.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        shareDeviceLayoutThu.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        shareDeviceLayoutFri.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        shareDeviceLayoutTue.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
    }

    public void selectNoWeek(){
        // Zero means no day chosen; all seven buttons revert to the light background.
        selectWeek = 0;
        shareDeviceLayoutSun.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        shareDeviceLayoutMon.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        shareDeviceLayoutSat.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        shareDeviceLayoutWed.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        shareDeviceLayoutThu.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        shareDeviceLayoutFri.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        shareDeviceLayoutTue.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
    }


    /**
     * 选择时间跳转
     */
    private void showTimeChoiceFragment(int showTime) {
        // Opens the picker without a preset time, tagged only with the caller's id.
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment)) {
            timeChoiceDialogFragment.setFromType(showTime);
            timeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    /**
     * 选择时间跳转2
     */
    private void showTimeChoiceFragment(int showTime, String time) {
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment)) {
            // Expects the TextView's HH:mm form, for example "08:30" gives hour 8 and minute 30;
            // text without a colon or with non-digits would make parseInt or the array access
            // throw.
            String[] strings = time.split(":");
            timeChoiceDialogFragment.setHourMinute(Integer.parseInt(strings[0]),Integer.parseInt(strings[1]));
            timeChoiceDialogFragment.setFromType(showTime);
            timeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    private void parseWeek(int week){
        // Here a negative return means the day is already in the mask, the reverse of the positive
        // not-present test used in onSingleClick.
        if(ShareWeekAndContentUtils.hasMonday(week)<0){
            shareDeviceLayoutMon.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        }else{
            shareDeviceLayoutMon.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        }
        if(ShareWeekAndContentUtils.hasTuesday(week)<0){
            shareDeviceLayoutTue.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        }else{
            shareDeviceLayoutTue.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        }
        if(ShareWeekAndContentUtils.hasWednesday(week)<0){
            shareDeviceLayoutWed.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        }else{
            shareDeviceLayoutWed.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        }
        if(ShareWeekAndContentUtils.hasThursday(week)<0){
            shareDeviceLayoutThu.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        }else{
            shareDeviceLayoutThu.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        }
        if(ShareWeekAndContentUtils.hasFriday(week)<0){
            shareDeviceLayoutFri.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        }else{
            shareDeviceLayoutFri.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        }
        if(ShareWeekAndContentUtils.hasSaturday(week)<0){
            shareDeviceLayoutSat.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        }else{
            shareDeviceLayoutSat.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        }
        if(ShareWeekAndContentUtils.hasSunday(week)<0){
            shareDeviceLayoutSun.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
        }else{
            shareDeviceLayoutSun.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
        }
    }

    /**
     * 能否添加一个时间段
     * @return
     */
    private boolean checkIsAddCustomTime(){
        // Reveals the first hidden row in order 1 to 4; rows 2 to 4 also show the remove button,
        // since there are then at least two rows; a revealed row keeps whatever text it last had.
        if(!shareDeviceForTimeLayoutTime1Group.isShown()){
            shareDeviceForTimeLayoutTime1Group.setVisibility(View.VISIBLE);
            return true ;
        }
        if(!shareDeviceForTimeLayoutTime2Group.isShown()){
            shareDeviceForTimeLayoutTime2Group.setVisibility(View.VISIBLE);
            showHideRemove(true);
            return true ;
        }
        if(!shareDeviceForTimeLayoutTime3Group.isShown()){
            shareDeviceForTimeLayoutTime3Group.setVisibility(View.VISIBLE);
            showHideRemove(true);
            return true ;
        }
        if(!shareDeviceForTimeLayoutTime4Group.isShown()){
            shareDeviceForTimeLayoutTime4Group.setVisibility(View.VISIBLE);
            showHideRemove(true);
            return true ;
        }
        return false ;
    }

    /**
     * 初始化自定义的时间
     */
    private void initCustomTimeLayout() {
        // Only rows 2 to 4 get default texts; row 1 keeps its current text.
        shareDeviceForTimeLayoutTime1Group.setVisibility(View.VISIBLE);
        shareDeviceForTimeLayoutTime2Group.setVisibility(View.GONE);
        shareDeviceForTimeLayoutTime3Group.setVisibility(View.GONE);
        shareDeviceForTimeLayoutTime4Group.setVisibility(View.GONE);
        //将剩余三组时间设置为默认
        shareDeviceForTimeLayoutStartTime2.setText("00:00");
        shareDeviceForTimeLayoutStopTime2.setText("23:59");
        shareDeviceForTimeLayoutStartTime3.setText("00:00");
        shareDeviceForTimeLayoutStopTime3.setText("23:59");
        shareDeviceForTimeLayoutStartTime4.setText("00:00");
        shareDeviceForTimeLayoutStopTime4.setText("23:59");
    }

    /**
     * Hides the custom-time group, the remove button and all four rows; rows hidden here are then
     * treated as absent by formatCustomTimeQuantum.
     */
    private void customTimeLayoutGone() {
        shareDeviceLayoutCustomTimeGroup.setVisibility(View.GONE);
        showHideRemove(false);
        shareDeviceForTimeLayoutTime1Group.setVisibility(View.GONE);
        shareDeviceForTimeLayoutTime2Group.setVisibility(View.GONE);
        shareDeviceForTimeLayoutTime3Group.setVisibility(View.GONE);
        shareDeviceForTimeLayoutTime4Group.setVisibility(View.GONE);
    }

    /**
     * 1 creates a share, 2 modifies during creation, and any other value follows the edit path in
     * rigthClick; initCreat reads it, so set it before the view is created.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_for_time;
    }


    @Override
    public void leftClick() {
        // The activity back action runs only when flagLeftClick() is false, and super.leftClick
        // runs in both cases.
        if(!flagLeftClick()){
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        //获得shareRuleBean
        ShareRuleBean shareRuleBean = creatShareRule();
        String checkShareBeanString = checkShareBean(shareRuleBean);
        if(TextUtils.isEmpty(checkShareBeanString)){
            // 无错误信息
            if(type == 1){
                // Type 1 moves on to the content step, type 2 returns the modified rule and
                // confirms with a toast, and any other type stores the rule back on
                // shareRuleHasPowerBean before handing it on with userInfoBean.
                getMyParentFragment().fromTimeToContextFragment(shareRuleBean);
            }else if(type == 2){
                // 创建时的修改 //修改创建分享方案
                getMyParentFragment().fromTimeEdit(shareRuleBean);
                ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.modify_success));

            }else{
                //编辑分享中的修改
                shareRuleHasPowerBean.rule = shareRuleBean;
                getMyParentFragment().editfromTimeToContextFragment(shareRuleHasPowerBean,userInfoBean);
            }
        }else{
            // The time-error message is not shown again because validityInspectionTime already
            // showed a specific toast for the failing row.
            if(!checkShareBeanString.equals(mActivity.getResources().getString(R.string.share_time_info_error))){
                //不等于时是预警需要提示
                ToastUtils.getToastUtils().showToast(mActivity,checkShareBeanString);
            }
        }
    }

    private String checkShareBean(ShareRuleBean shareRuleBean) {
        String info = "";
        // The weekday check runs first, so with no day chosen the user sees please_set_week even
        // if a time row is also invalid.
        if(selectWeek==0){
            info = mActivity.getResources().getString(R.string.please_set_week);
        }else if(shareRuleBean==null){
            info = mActivity.getResources().getString(R.string.share_time_info_error);
        }
        return info ;
    }

    /**
     * Formats the picked time as HH:mm and writes it into the row whose container id matches; an
     * unknown id changes nothing.
     */
    public void setChioseTime(int id, int hourOfDay, int minute) {
        String time = formatTime(hourOfDay,minute);
        switch (id){
            case R.id.share_device_for_time_layout_starttime1_cl :shareDeviceForTimeLayoutStartTime1.setText(time);break;
            case R.id.share_device_for_time_layout_stoptime1_cl :shareDeviceForTimeLayoutStopTime1.setText(time);break;
            case R.id.share_device_for_time_layout_starttime2_cl :shareDeviceForTimeLayoutStartTime2.setText(time);break;
            case R.id.share_device_for_time_layout_stoptime2_cl :shareDeviceForTimeLayoutStopTime2.setText(time);break;
            case R.id.share_device_for_time_layout_starttime3_cl :shareDeviceForTimeLayoutStartTime3.setText(time);break;
            case R.id.share_device_for_time_layout_stoptime3_cl :shareDeviceForTimeLayoutStopTime3.setText(time);break;
            case R.id.share_device_for_time_layout_starttime4_cl :shareDeviceForTimeLayoutStartTime4.setText(time);break;
            case R.id.share_device_for_time_layout_stoptime4_cl :shareDeviceForTimeLayoutStopTime4.setText(time);break;
            default:break;
        }
    }

    private ShareRuleBean creatShareRule() {
        ShareRuleBean shareRuleBean = new ShareRuleBean();
        // The mask is packed with the offset: localTimeToGMTHour() times 100, cast to int, shifted
        // left by 16 and added to the day bits; for a return of 8.0 and all days, 800 << 16 is
        // 52428800, plus 127 gives 52428927. The low 16 bits of the shifted value are zero, so the
        // day bits survive even when the offset is negative.
        shareRuleBean.week = selectWeek;
        // 高16位存放时区偏移（小时*100）
        shareRuleBean.week = ((int) (TimeZoneUtil.localTimeToGMTHour()*100.0)<<16) + shareRuleBean.week;

        // Only the custom path can fail; a null list means a row was rejected, and the whole rule
        // is then dropped as null.
        if(nowSelectTime==CUSTOM_TIME){
            shareRuleBean.time = formatCustomTimeQuantum();
            if(shareRuleBean.time==null){
                return null ;
            }
        }else{
            shareRuleBean.time = formatAllTimeQuantum();
        }
        return shareRuleBean;
    }




    /**
     *  begin 和 end 是否按照时间排序
     * @param begin
     * @param end
     * @return 1：有效 -1 ：无效
     */
    public int validityInspectionTime(String begin ,String end ,int ordinal){
        // Both strings are parsed onto the same day and compared in milliseconds; on success it
        // returns 1, otherwise it shows wrong_time_setting with %d replaced by the row number and
        // returns -1.
        try {
            mCalendar.setTime(mSimpleDateFormat.parse(begin));
            long a = mCalendar.getTimeInMillis();
            mCalendar.setTime(mSimpleDateFormat.parse(end));
            long b = mCalendar.getTimeInMillis() ;
            // The end must be strictly later: "09:00" to "09:00" gives 0 and is rejected, and a
            // range that crosses midnight, such as "22:00" to "06:00", is rejected too.
            if(b-a>0){
                return 1 ;
            }else{
                String time_err = mActivity.getResources().getString(R.string.wrong_time_setting);
                time_err = time_err.replace("%d",ordinal+"");
                ToastUtils.getToastUtils().showToast(mActivity,time_err);
                return -1 ;
            }
        } catch (ParseException e) {
            // Text that cannot be parsed is counted as valid and returns 1, so no toast appears
            // for it.
            e.printStackTrace();
            return 1 ;
        }
    }


    /**
     * Encodes all-day access as one range whose start and end are both the zero_hour string, the
     * same pair praseTime treats as all-day.
     */
    private ArrayList<ShareTimeBean> formatAllTimeQuantum() {
        ArrayList<ShareTimeBean> time = new ArrayList<>();
        ShareTimeBean shareTimeBean = new ShareTimeBean();
        shareTimeBean.start = mActivity.getResources().getString(R.string.zero_hour);
        shareTimeBean.end = mActivity.getResources().getString(R.string.zero_hour);
        time.add(shareTimeBean);
        return time;
    }

    private ArrayList<ShareTimeBean> formatCustomTimeQuantum() {
        ArrayList<ShareTimeBean> time = new ArrayList<>();

        // Rows are read in order 1 to 4 and only while visible; each valid pair is converted by
        // TimeZoneUtil.localTimeToGMT before storage, so the list holds converted times, not the
        // displayed ones.
        if(shareDeviceForTimeLayoutTime1Group.isShown()){
            String start = shareDeviceForTimeLayoutStartTime1.getText().toString();
            String stop = shareDeviceForTimeLayoutStopTime1.getText().toString();
            if(validityInspectionTime(start,stop,1)>0){
                ShareTimeBean shareTimeBean = new ShareTimeBean();
                shareTimeBean.start = TimeZoneUtil.localTimeToGMT(start);
                shareTimeBean.end = TimeZoneUtil.localTimeToGMT(stop);
                time.add(shareTimeBean);
            }else{
                // The first invalid row aborts the whole list, and rows after it are not checked.
                return null ;
            }
        }

        if(shareDeviceForTimeLayoutTime2Group.isShown()){
            String start = shareDeviceForTimeLayoutStartTime2.getText().toString();
            String stop = shareDeviceForTimeLayoutStopTime2.getText().toString();
            if(validityInspectionTime(start,stop,2)>0){
                ShareTimeBean shareTimeBean = new ShareTimeBean();
                shareTimeBean.start = TimeZoneUtil.localTimeToGMT(start);
                shareTimeBean.end = TimeZoneUtil.localTimeToGMT(stop);
                time.add(shareTimeBean);
            }else{
                return null ;
            }
        }

        if(shareDeviceForTimeLayoutTime3Group.isShown()){
            String start = shareDeviceForTimeLayoutStartTime3.getText().toString();
            String stop = shareDeviceForTimeLayoutStopTime3.getText().toString();
            if(validityInspectionTime(start,stop,3)>0){
                ShareTimeBean shareTimeBean = new ShareTimeBean();
                shareTimeBean.start = TimeZoneUtil.localTimeToGMT(start);
                shareTimeBean.end = TimeZoneUtil.localTimeToGMT(stop);
                time.add(shareTimeBean);
            }else{
                return null ;
            }
        }

        if(shareDeviceForTimeLayoutTime4Group.isShown()){
            String start = shareDeviceForTimeLayoutStartTime4.getText().toString();
            String stop = shareDeviceForTimeLayoutStopTime4.getText().toString();
            if(validityInspectionTime(start,stop,4)>0){
                ShareTimeBean shareTimeBean = new ShareTimeBean();
                shareTimeBean.start = TimeZoneUtil.localTimeToGMT(start);
                shareTimeBean.end = TimeZoneUtil.localTimeToGMT(stop);
                time.add(shareTimeBean);
            }else{
                return null ;
            }
        }

        return time;
    }


    private String formatTime(int hour, int minute) {
        String time = "";
        // Zero-pads both parts to two digits, so (7, 5) gives "07:05" and (14, 30) gives "14:30";
        // this keeps the form that validityInspectionTime and the split in showTimeChoiceFragment
        // parse.
        if(hour<10){
            time = "0"+hour;
        }else{
            time = hour+"";
        }
        if(minute<10){
            time+=":0"+minute;
        }else{
            time+=":"+minute;
        }
        return time;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Needed before initCreat for type 3; if it is left null, initCreat falls back to selecting
     * all days.
     */
    public void setShareRuleHasPowerBean(ShareRuleHasPowerBean shareRuleHasPowerBean) {
        this.shareRuleHasPowerBean = shareRuleHasPowerBean;
    }

    /**
     * Stored only to pass back to the parent on the edit path of rigthClick.
     */
    public void setUserInfo(UserInfoBean item) {
        userInfoBean = item ;
    }
}
