/*
 * Shows a date picker inside a parent fragment and keeps a time label holding the chosen date as
 * "year-month-day HH:MM:SS", next to separate year and month labels. Calendar view callbacks, the
 * year and month pick dialogs and the popup list all end in the same label updates. Date
 * selections and month changes are passed to the parent (MediaPlayVideoFragment or
 * MediaFileFiltrateFragment) so it can react and ask which days have files. Replies come back as
 * LiveDataBusController messages that handleMessage turns into marked days. setRootLayoutBg and
 * setNowType only take effect if called before initCreat runs.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DialogPopListAdapter;
import com.ml.yunmonitord.adapter.TextAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.MonthBinaryUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.view.calendarview.Calendar;
import com.ml.yunmonitord.view.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, TextAdapter.onClick {
    /**
     * Key under which the fragment registers with LiveDataBusController in initCreat and
     * unregisters in onDestroyView.
     */
    public static final String TAG = "CalendarFragment";
    @BindView(R.id.calendarView_layout_time)
    TextView calendarViewLayoutTime;
    @BindView(R.id.calendarView_layout_year)
    TextView calendarViewLayoutYear;
    @BindView(R.id.calendarView_layout_year_select)
    ConstraintLayout calendarViewLayoutYearSelect;
    @BindView(R.id.calendarView_layout_root)
    ConstraintLayout calendarViewLayoutRoot;
    @BindView(R.id.calendarView_layout_root2)
    ConstraintLayout calendarViewLayoutRoot2;
    @BindView(R.id.calendarView_layout_month)
    TextView calendarViewLayoutMonth;
    @BindView(R.id.calendarView_layout_month_select)
    ConstraintLayout calendarViewLayoutMonthSelect;
    @BindView(R.id.calendarView_layout_calendarView)
    CalendarView calendarViewLayoutCalendarView;
    private PopupWindow mPopupWindow;
    private TextAdapter textAdapter;
    /**
     * Shared backing list for both pick dialogs; it is cleared and refilled on each year or month
     * click.
     */
    private List<String> adapterList =new ArrayList<>();
    /**
     * Color resource id for the root background; -1 means none was set, so initCreat leaves the
     * background alone.
     */
    private int rootBgColor=-1;
    private int nowType;//1 全屏

   /**
    * Returns only the date half before the first space; for a label "Y-M-D 00:00:00" the result is
    * "Y-M-D", the same as nowSelectDate.
    */
   public String nowDate(){
         return  calendarViewLayoutTime.getText().toString().split(" ")[0];
   }
    /**
     * Builds the popup once; later calls keep the existing window. Its list adapter reports picks
     * to onItemClick, which dismisses this window.
     */
    public void creatPopup() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            View root = LayoutInflater.from(mActivity).inflate(R.layout.calendar_popup_layout, null);
            mPopupWindow.setContentView(root);
            mPopupWindow.setHeight((int) mActivity.getResources().getDimension(R.dimen.calendar_popu_h));
            mPopupWindow.setWidth((int) mActivity.getResources().getDimension(R.dimen.calendar_popu_w));
            mPopupWindow.setOutsideTouchable(true);// 设置点击外部区域popupWindow消失
            mPopupWindow.setFocusable(true);// 获取焦点
            mPopupWindow.setElevation(100);
            RecyclerView recyclerView = root.findViewById(R.id.calendar_popup_layout_rl);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            textAdapter = new TextAdapter();
            textAdapter.setListener(this);
            recyclerView.setAdapter(textAdapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_layout;
    }

    @Override
    public void initCreat() {
        if (rootBgColor!=-1){
            calendarViewLayoutRoot.setBackgroundColor(mActivity.getResources().getColor(rootBgColor));
        }
        // Registration uses TAG and this instance, matching the removal in onDestroyView.
        LiveDataBusController.getInstance().addRegister(TAG, this,null);
        calendarViewLayoutCalendarView.setOnCalendarSelectListener(this);
        calendarViewLayoutCalendarView.setOnMonthChangeListener(this);
        calendarViewLayoutCalendarView.setOnYearChangeListener(this);
        calendarViewLayoutMonthSelect.setOnClickListener(this);
        calendarViewLayoutYearSelect.setOnClickListener(this);
        calendarViewLayoutRoot.setOnClickListener(this);
        creatPopup();
        // The labels are filled only when the view reports a nonzero year, month and day; the time
        // half starts at midnight, and later date changes keep whatever time half is already
        // there.
        if(calendarViewLayoutCalendarView.getCurYear()!=0&&calendarViewLayoutCalendarView.getCurMonth()!=0&&calendarViewLayoutCalendarView.getCurDay()!=0) {
            calendarViewLayoutYear.setText(calendarViewLayoutCalendarView.getCurYear()+"");
            calendarViewLayoutMonth.setText(calendarViewLayoutCalendarView.getCurMonth()+"");
            calendarViewLayoutTime.setText(calendarViewLayoutCalendarView.getCurYear() + "-" + calendarViewLayoutCalendarView.getCurMonth() + "-"
                    + calendarViewLayoutCalendarView.getCurDay() + " 00:00:00");
        }
        // Full-screen layout: the inner panel is unpinned from the left, pinned to the parent's
        // right, top and bottom with a fixed width, given the landscape background and white time
        // text, and the calendar view is told the mode.
        if(nowType==1){
            calendarViewLayoutRoot2.setBackgroundResource(R.color.play_video_landscape_child_bg);
            calendarViewLayoutTime.setTextColor(mActivity.getResources().getColor(R.color.white));
            ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) calendarViewLayoutRoot2.getLayoutParams();
            layoutParams.leftToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop=ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom=ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.width=mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_360);
            calendarViewLayoutRoot2.setLayoutParams(layoutParams);
            calendarViewLayoutCalendarView.resetPiant(nowType);
        }
    }
     /**
      * Asks the parent fragment to refresh which days of the given month have files; a parent of
      * any other type is ignored.
      */
     void  updataHasFileCalendar(int year,int month){
        Fragment fragment = getParentFragment();
            if (fragment instanceof MediaPlayVideoFragment) {
                ((MediaPlayVideoFragment)fragment).updataHasFileCalendar(year, month);
            }else if (fragment instanceof MediaFileFiltrateFragment) {
                ((MediaFileFiltrateFragment)fragment).updataHasFileCalendar(year, month);
            }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            // A tap on the root area is handled as a back press on the parent fragment.
            case R.id.calendarView_layout_root: {
                Fragment fragment = getParentFragment();
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment)fragment).onBackPressed();
                }
            }
                break;
            case R.id.calendarView_layout_year_select: {
                // Offers only the current year and the one before it; if the current year is Y,
                // the list is Y, Y-1.
                int year=java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
                adapterList.clear();
                adapterList.add(""+year);
                adapterList.add(""+(year-1));
                ShowLoadWindowUtil.showPopListWithTitle(mActivity, mActivity.getResources().getString(R.string.str_select_year), adapterList, new DialogPopListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String position, int value) {
                        // The picked string is parsed as an int in setCalendarValue, so the
                        // entries must be plain numbers.
                        setCalendarValue(position,TextAdapter.YEAR_TYPE);
                        ShowLoadWindowUtil.dismiss();
                    }
                });
            }
            break;
            case R.id.calendarView_layout_month_select: {
                // These entries are also parsed as ints when picked, so month_array must hold
                // numeric strings.
                String[] adapterStringArrays = mActivity.getResources().getStringArray(R.array.month_array);
                adapterList.clear();
                adapterList.addAll(Arrays.asList(adapterStringArrays));
                ShowLoadWindowUtil.showPopListWithTitle(mActivity,mActivity.getResources().getString(R.string.str_select_month), adapterList, new DialogPopListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String position, int value) {
                        setCalendarValue(position,TextAdapter.MONTH_TYPE);
                        ShowLoadWindowUtil.dismiss();
                    }
                });
            }
            break;
        }
    }

    @Override
    public void onFastClick(View view) {

    }

    /**
     * Only stored here; initCreat applies it, so it must be set before the view is created.
     */
    public void  setRootLayoutBg(int resourceColorId){
            this.rootBgColor= resourceColorId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // An open popup is closed whenever the fragment is hidden.
        if (hidden) {
            if (mPopupWindow!=null&&mPopupWindow.isShowing())
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed and the bus registration removed before the view is torn down by
        // super.onDestroyView.
        if (mPopupWindow!=null&&mPopupWindow.isShowing())
            mPopupWindow.dismiss();
        LiveDataBusController.getInstance().removeRegister(TAG,this, null);
        super.onDestroyView();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // message.obj must be a boxed Long; MonthBinaryUtils splits it into [year, month].
            // Days are marked with arg1 and the base blue color only when that pair equals the
            // year and month labels, so replies for a month already left are dropped.
            case 65617:// month file info
                int mothFile[] = MonthBinaryUtils.yearMonthSeparation((long) message.obj);
                if (Integer.parseInt(calendarViewLayoutYear.getText().toString()) == mothFile[0]&&
                        Integer.parseInt(calendarViewLayoutMonth.getText().toString()) == mothFile[1]){
                     calendarViewLayoutCalendarView.setMonthScheme(mothFile[1], message.arg1, mActivity.getResources().getColor(R.color.base_blue), "");
                }
                break;
            // Requests fresh file marks for the month the calendar view currently shows.
            case 65620:// calendar changed
                updataHasFileCalendar(calendarViewLayoutCalendarView.getCurYear(),calendarViewLayoutCalendarView.getCurMonth());
                break;
        }
        // Returns false for every code, handled or not.
        return false;
    }


    /**
     * Parses the third dash-separated field of the date half; for a date half "Y-7-15" it returns
     * 15.
     */
    public int nowSelectDay(){
        return Integer.parseInt(calendarViewLayoutTime.getText().toString().split(" ")[0].split("-")[2]);
    }
    public String nowSelectDate(){
        return calendarViewLayoutTime.getText().toString().split(" ")[0];
    }

    /**
     * Labels are updated first, then the selection is forwarded. A MediaPlayVideoFragment parent
     * decides the return value; for any other parent the result is true.
     */
    @Override
    public boolean onCalendarSelect(Calendar calendar, boolean isResetSelectClick) {
        updataDate(calendar);
        Fragment fragment = getParentFragment();
        if (fragment instanceof MediaPlayVideoFragment) {
          return   ((MediaPlayVideoFragment)fragment).updataDateSelect(calendar,this);
        }else if (fragment instanceof MediaFileFiltrateFragment) {
            ((MediaFileFiltrateFragment)fragment).updataDateSelect(calendar); 
        }
        return true;
    }
    /**
     * Keeps the date half and resets the time half to 00:00:00.
     */
    public void updataTimeZore(){
        String times[] = calendarViewLayoutTime.getText().toString().split(" ");
        calendarViewLayoutTime.setText(times[0] + " 00:00:00");
    }
    /**
     * Replaces the date half and keeps the time half at index 1, so the label must already contain
     * a space-separated time part, as set by initCreat or updataHMS.
     */
    private void updataDate(Calendar calendar) {
        calendarViewLayoutYear.setText(calendar.getYear()+"");
        calendarViewLayoutMonth.setText(calendar.getMonth()+"");
        String times[] = calendarViewLayoutTime.getText().toString().split(" ");
        calendarViewLayoutTime.setText(calendar.getYear() + "-" + calendar.getMonth() + "-"
                + calendar.getDay() + " " + times[1]);
    }
    private void updataDate(int year,int month,int day) {
        calendarViewLayoutYear.setText(year+"");
        calendarViewLayoutMonth.setText(month+"");
        String times[] = calendarViewLayoutTime.getText().toString().split(" ");
        calendarViewLayoutTime.setText(year + "-" + month + "-"
                + day + " " + times[1]);
    }
    /**
     * Same label update as updataDate, then scrolls the calendar view to that date; used when the
     * date comes from a pick list rather than from the calendar itself.
     */
    private void updataDate2(int year,int month,int day) {
        calendarViewLayoutYear.setText(year+"");
        calendarViewLayoutMonth.setText(month+"");
        String times[] = calendarViewLayoutTime.getText().toString().split(" ");
        calendarViewLayoutTime.setText(year + "-" + month + "-"
                + day + " " + times[1]);
          calendarViewLayoutCalendarView.scrollToCalendar(year, month, day,false);
    }
    /**
     * Replaces only the time half after the first space and keeps the date half.
     */
    public void updataHMS(String s) {//HMS
        String times[] = calendarViewLayoutTime.getText().toString().split(" ");
        calendarViewLayoutTime.setText(times[0]+" "+s);
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * 月份改变事件
     * @param year 年份
     * @param month 月份
     */
    @Override
    public void onMonthChange(int year, int month) {
        // Moves the labels to day 1 of the new month, then asks the parent for that month's file
        // marks.
        updataDate(year, month, 1);
        updataHasFileCalendar(year, month);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Popup-list counterpart of setCalendarValue with the same rules, followed by closing the
     * popup that creatPopup built in initCreat.
     */
    @Override
    public void onItemClick(String value, int type, int position) {
        if (type==TextAdapter.MONTH_TYPE){
            int month=calendarViewLayoutCalendarView.getSelectedCalendar().getMonth();
            if (Integer.parseInt(value)!=month){
                updataDate2(calendarViewLayoutCalendarView.getSelectedCalendar().getYear(),Integer.parseInt(value),1);
            }
        }else if (type==TextAdapter.YEAR_TYPE){
            int year=calendarViewLayoutCalendarView.getSelectedCalendar().getYear();
            if (Integer.parseInt(value)!=year){
                updataDate2(Integer.parseInt(value),calendarViewLayoutCalendarView.getSelectedCalendar().getMonth(),1);
            }
        }
        mPopupWindow.dismiss();
    }
    /**
     * Jumps only when the picked value differs from the selected calendar's month or year. The
     * other field is kept and the day becomes 1. For example, with month 5 selected, picking "7"
     * calls updataDate2(year, 7, 1), which sets the date half to "year-7-1", keeps the old time
     * and scrolls the view there.
     */
    private  void setCalendarValue(String value,int type){
        if (type==TextAdapter.MONTH_TYPE){
            int month=calendarViewLayoutCalendarView.getSelectedCalendar().getMonth();
            if (Integer.parseInt(value)!=month){
                updataDate2(calendarViewLayoutCalendarView.getSelectedCalendar().getYear(),Integer.parseInt(value),1);
            }
        }else if (type==TextAdapter.YEAR_TYPE){
            int year=calendarViewLayoutCalendarView.getSelectedCalendar().getYear();
            if (Integer.parseInt(value)!=year){
                updataDate2(Integer.parseInt(value),calendarViewLayoutCalendarView.getSelectedCalendar().getMonth(),1);
            }
        }
    }

    /**
     * The scroll runs between canclelisten and addlisten(this), so this fragment is attached as
     * listener again once it finishes; the extra true argument is passed straight to CalendarView.
     */
    public void setCalendarSelectDate(Calendar calendar){
        calendarViewLayoutCalendarView.canclelisten();
        calendarViewLayoutCalendarView.scrollToCalendar(calendar.getYear(),calendar.getMonth(),calendar.getDay(),false,true);
        calendarViewLayoutCalendarView.addlisten(this);
    }

    /**
     * Read only in initCreat, so a change after the view is created has no effect until the view
     * is built again.
     */
    public void setNowType(int nowType) {
        this.nowType = nowType;
    }
}
