/*
 * Builds and shows modal Android dialogs for prompts, text entry, firmware upgrade notes and
 * progress, list pickers, bottom sheets for alarm arming, photo source and screenshot actions, a
 * QR card and found-device details. Each show method resolves the context and puts a Dialog into
 * the shared static field. It calls show() first, then sets the inflated content view, the
 * outside-tap rule, the dim amount and usually full width, and finally fills the views and
 * attaches the caller's listeners. Buttons mostly run only what the caller passed, so closing is
 * usually left to those listeners or to dismiss(), which closes and clears whatever the field
 * holds. Tap targets in the pop lists, the screenshot sheet and the QR card close the held dialog
 * directly, and showEdittext also posts the entered text on LiveDataBusController before running
 * its listener.
 */
package com.ml.yunmonitord.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DialogListAdapter;
import com.ml.yunmonitord.adapter.DialogListAdapterLower;
import com.ml.yunmonitord.adapter.DialogMsgListSAdapter;
import com.ml.yunmonitord.adapter.DialogPopListAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.SearchDeviceInfoBean;
import com.ml.yunmonitord.other.MyApplication;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Builds themed dialogs that all share one static slot. Most show methods create a new Dialog
 * without dismissing the one already held. showMsgListS, showMsg, showSearchDeviceInfo,
 * showEdittext and showLoadDialogPhoto instead reuse the held instance while it is showing.
 */
public class ShowLoadWindowUtil {
    /**
     * Holds the most recently built dialog. Click handlers created inside the show methods read
     * this field when tapped, not when they were built, so they act on whatever dialog it holds at
     * that moment. dismiss() sets it to null.
     */
    public static Dialog dialog;

    /**
     * 双个按钮  标题+内容 或只有内容的弹窗
     */
    public static void showMsgCS(Context ctx, String title,String msg, boolean isCanCanceledOnTouchOutside, String txtCancel, View.OnClickListener cancel, String txtSure, View.OnClickListener sure) {
        // Wrapping ctx and reading it back at once returns ctx itself, since the parameter still
        // holds it strongly. The early return therefore happens only when the caller passes null,
        // and the other methods use the same check.
        Context context = new WeakReference<Context>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        // show() runs before setContentView, so the dialog's window already exists when the
        // content and attributes are applied below. The new layout replaces whatever content the
        // window had.
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_sc, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        // A dim amount of 0.5f darkens the screen behind the dialog by half, on a scale that runs
        // from 0 (no dimming) to 1 (fully dark).
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        // The window's LayoutParams are read, the width is set to MATCH_PARENT, and they are
        // written back with setAttributes so the window picks up the change.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);


        TextView titleTv = view.findViewById(R.id.load_msg_cs_title);
        TextView msgTv = view.findViewById(R.id.load_msg_cs_msg);
        TextView cancelTv = view.findViewById(R.id.load_msg_cs_cancel);
        TextView sureTv = view.findViewById(R.id.load_msg_cs_sure);

        // A null title or msg shows as empty text, since TextView.setText treats null as an empty
        // string.
        titleTv.setText(title);
        msgTv.setText(msg);

        // A button is wired only when both its label and its listener are non-null. If either is
        // null, the button keeps the text from the layout and gets no listener here, so a tap on
        // it runs nothing from this method.
        if (txtCancel != null && cancel != null) {
            cancelTv.setText(txtCancel);
            cancelTv.setOnClickListener(cancel);
        }


        // This method adds no dismiss to either button, so a listener that is meant to close the
        // dialog has to call dismiss() itself.
        if (txtSure != null && sure != null) {
            sureTv.setText(txtSure);
            sureTv.setOnClickListener(sure);
        }


    }

    /**
     * 没有标题的弹窗
     */
    public static void showMsgCSTitleNo(Context ctx, String title, boolean isCanCanceledOnTouchOutside,
                                        String txtCancel, View.OnClickListener cancel, String txtSure, View.OnClickListener sure) {
        Context context = new WeakReference<Context>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();
        // Only one text view is looked up from this layout, and the string passed as title is
        // written into it, so that string is the dialog's whole message.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_sc_title_no, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);


        TextView titleTv = view.findViewById(R.id.load_msg_cs_tilte_no_msg);
        TextView cancelTv = view.findViewById(R.id.load_msg_cs_tilte_no_cancel);
        TextView sureTv = view.findViewById(R.id.load_msg_cs_tilte_no_sure);

        titleTv.setText(title);

        // Same wiring rule as the two-button dialog: label and listener must both be non-null, and
        // neither button dismisses the dialog on its own.
        if (txtCancel != null && cancel != null) {
            cancelTv.setText(txtCancel);
            cancelTv.setOnClickListener(cancel);
        }


        if (txtSure != null && sure != null) {
            sureTv.setText(txtSure);
            sureTv.setOnClickListener(sure);
        }


    }

    /**
     * 双个按钮  标题+内容 或只有内容的弹窗   带编辑框
     */
    public static void showMsgEditCS(Context ctx, String title,String msg, boolean isCanCanceledOnTouchOutside,TextWatcher textWatcher, String txtCancel, View.OnClickListener cancel, String txtSure, View.OnClickListener sure) {
        Context context = new WeakReference<Context>(ctx).get();
        if (context == null) {
            return;
        }
        // Built with LoadWindowEditDialogStyle, a different style from the plain two-button
        // dialog, even though the width and dim steps after it match.
        dialog = new Dialog(context, R.style.LoadWindowEditDialogStyle);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_time_set_time_service_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);


        TextView titleTv = view.findViewById(R.id.load_msg_cs_title);
        EditText msgEt = view.findViewById(R.id.load_msg_edit_cs_msg);
        // The watcher is attached before the setText below, so it fires for the initial msg as
        // well as for later typing, and a caller tracking the text receives the starting value
        // through it.
        msgEt.addTextChangedListener(textWatcher);
        TextView cancelTv = view.findViewById(R.id.load_msg_cs_cancel);
        TextView sureTv = view.findViewById(R.id.load_msg_cs_sure);
        // Making the field focusable in touch mode and requesting focus puts the cursor in it once
        // the dialog is up, so typing goes there without a tap.
        msgEt.setFocusable(true);
        msgEt.setFocusableInTouchMode(true);
        msgEt.requestFocus();
        titleTv.setText(title);

        msgEt.setText(msg);
        // setSelection(msg.length()) places the cursor after the last character, for example at
        // index 3 for "abc". msg must be non-null because length() is called on it.
        msgEt.setSelection(msg.length());

        if (txtCancel != null && cancel != null) {
            cancelTv.setText(txtCancel);
            cancelTv.setOnClickListener(cancel);
        }


        if (txtSure != null && sure != null) {
            sureTv.setText(txtSure);
            sureTv.setOnClickListener(sure);
        }


    }


    /**
     * 固件升级界面
     */
    public static void showMsgCS_firmware_upgrade(Context context, String title,String version,List<String> logList,List<String> noticeList ,
                                                  boolean isCanCanceledOnTouchOutside, String txtCancel,
                                                  View.OnClickListener cancel, String txtSure, View.OnClickListener sure) {

        // Same null check as the other methods, here on the parameter named context. context2 is
        // the one used for the dialog and the inflater.
        Context context2 = new WeakReference<Context>(context).get();
        if (context2 == null) {
            return;
        }
        dialog = new Dialog(context2, R.style.LoadWindowDialogStyle);
        dialog.show();
        View view = LayoutInflater.from(context2).inflate(R.layout.dialog_msg_firmware_upgrade, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView mTitleTv = view.findViewById(R.id.dialog_msg_firmware_upgrade_title);
        TextView mVersionTv = view.findViewById(R.id.dialog_msg_firmware_upgrade_version);

        ListView logListView = view.findViewById(R.id.dialog_msg_firmware_upgrade_list_log);
        // Log lines go through DialogListAdapter, built on the application instance from
        // MyApplication rather than the dialog's context, with R.color.black and R.dimen.dp_5
        // passed as resource ids. logList is handed over as given.
        DialogListAdapter dialogListAdapter = new DialogListAdapter(MyApplication.getInstance(),logList, R.color.black,R.dimen.dp_5);
        logListView.setAdapter(dialogListAdapter);

        ListView noticeListView = view.findViewById(R.id.dialog_msg_firmware_upgrade_list_notice);
        // Notice lines use DialogListAdapterLower in a separate list with R.color.red, so they are
        // styled apart from the log lines above.
        DialogListAdapterLower dialogListAdapterLower = new DialogListAdapterLower(MyApplication.getInstance(),noticeList,R.color.red,R.dimen.dp_5);
        noticeListView.setAdapter(dialogListAdapterLower);




        TextView cancelTv = view.findViewById(R.id.dialog_msg_firmware_upgrade_cancel);
        TextView sureTv = view.findViewById(R.id.dialog_msg_firmware_upgrade_sure);

        mTitleTv.setText(title);
        mVersionTv.setText(version);

        // Cancel and confirm are wired only when both label and listener are non-null, and neither
        // of them adds a dismiss.
        if (txtCancel != null && cancel != null) {
            cancelTv.setText(txtCancel);
            cancelTv.setOnClickListener(cancel);
        }


        if (txtSure != null && sure != null) {
            sureTv.setText(txtSure);
            sureTv.setOnClickListener(sure);
        }


    }



    /**
     * 固件升级loading界面
     */
    public static void showMsgCS_firmware_upgrade_loading(Context context, String title, String versionNow, String versionUpdate, int progress,
                                                  boolean isCanCanceledOnTouchOutside, String txtSure, View.OnClickListener sure) {

        Context context2 = new WeakReference<Context>(context).get();
        if (context2 == null) {
            return;
        }
        dialog = new Dialog(context2, R.style.LoadWindowDialogStyle);
        dialog.show();
        // Title, both versions and progress are written into this layout once, so the dialog shows
        // a fixed snapshot of the upgrade state.
        View view = LayoutInflater.from(context2).inflate(R.layout.dialog_msg_firmware_upgrade_loading2, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        ((TextView)view.findViewById(R.id.upgrade_loading_title)).setText(title);
        ((TextView)view.findViewById(R.id.upgrade_loading_versionNow)).setText(versionNow);
        ((TextView)view.findViewById(R.id.upgrade_loading_versionUpdate)).setText(versionUpdate);
        ((ProgressBar)view.findViewById(R.id.upgrade_loading_progressBar)).setProgress(progress);
        ((TextView)view.findViewById(R.id.upgrade_loading_progressValue)).setText(progress + "%");
        // The bar and label just above both come from progress: 42 sets the bar to 42 out of its
        // maximum and the label to "42%". Showing a new value means calling this method again,
        // which builds another Dialog.
        TextView sureTv = view.findViewById(R.id.upgrade_loading_sure);


        // This dialog has only a confirm button. It is wired when both txtSure and sure are
        // non-null and does not dismiss by itself.
        if (txtSure != null && sure != null) {
            sureTv.setText(txtSure);
            sureTv.setOnClickListener(sure);
        }


    }

    /**
     * @param progress   背景变暗程度
     * @param wegContext 上下文
     */
    public static void showLoadDialogPB(float progress, Context wegContext, String msg) {
        Context context = new WeakReference<Context>(wegContext).get();
        if (context == null) {
            return;
        }
        // No width change is made for this dialog, so the window keeps the size given by its style
        // and layout.
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.load_window_loading, null);
        dialog.setContentView(view);
        // An outside tap never closes the loader. Back-key cancelling is not changed here and
        // stays at the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        // progress is passed straight through as the dim amount, so callers give a value from 0 to
        // 1, such as 0.3f for light dimming.
        dialog.getWindow().setDimAmount(progress);
        // The progress bar is made visible and the image and point views are hidden, so among
        // these four views only the bar and the msg text remain shown.
        view.findViewById(R.id.load_loading_pb).setVisibility(View.VISIBLE);
        view.findViewById(R.id.load_loading_img).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.load_loading_msg)).setText(msg);
        view.findViewById(R.id.load_loading_point).setVisibility(View.GONE);
    }




    /**
     * 报警开关布撤防选择
     *
     * @param progress 背景变暗程度
     */
    public static void showLoadDialogAlarmSwitch(float progress, Context wegContext,int state, View.OnClickListener startOffLL, View.OnClickListener closeOffLL, View.OnClickListener cancel) {
        Context ctx = new WeakReference<Context>(wegContext).get();
        if (ctx == null) {
            return;
        }
        // The bottom style, together with Gravity.BOTTOM below, anchors this sheet to the lower
        // screen edge at full width.
        dialog = new Dialog(ctx, R.style.LoadWindowBottomDialogStyle);
        dialog.show();
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_alarm_switch, null);
        dialog.setContentView(view);
        // No outside-tap flag is taken here, so a tap outside always closes this sheet.
        dialog.setCanceledOnTouchOutside(true);
        // progress sets the dim amount directly, in the 0 to 1 range.
        dialog.getWindow().setDimAmount(progress);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        TextView startOffTv = view.findViewById(R.id.dialog_alarm_switch_startOff_txt);
        TextView closeOffTv = view.findViewById(R.id.dialog_alarm_switch_closeOff_txt);
        LinearLayout startOffLL1 = view.findViewById(R.id.dialog_alarm_switch_startOff);
        LinearLayout closeOffLL1 = view.findViewById(R.id.dialog_alarm_switch_closeOff);
        LinearLayout cancelLL = view.findViewById(R.id.dialog_alarm_switch_cancel);

        // state picks which option is highlighted in red. 0 makes the close-off text red and
        // start-off gray, 1 does the reverse, and any other value leaves both in their layout
        // colors.
        switch (state) {
            case 0:
                // Colors are read from the application's resources through MyApplication, not from
                // the dialog's context.
                startOffTv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.font_base_color_gray));
                closeOffTv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.red));
                break;
            case 1:
                startOffTv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.red));
                closeOffTv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.font_base_color_gray));
                break;
            default:
                break;
        }

        // Each row is wired only when its listener is non-null, and none of them dismisses the
        // sheet, so each listener must close it if needed.
        if (startOffLL != null) startOffLL1.setOnClickListener(startOffLL);
        if (closeOffLL != null) closeOffLL1.setOnClickListener(closeOffLL);
        if (cancel != null) cancelLL.setOnClickListener(cancel);



    }


    /**
     * 展示给定内容的列表弹窗
     *
     * @param ctx     上下文
     * @param title   弹窗标题
     * @param items   列表所有列表项
     */
    public static void showMsgListS(Context ctx, String title, List<String> items, boolean isCanCanceledOnTouchOutside,
                                    String txtSure, View.OnClickListener sure) {
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return;
        }
        // When a held dialog is still showing it is dismissed and shown again with new content. It keeps
        // the theme and context it was created with, which may come from a different show method.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        } else {
            dialog.dismiss();
        }
        dialog.show();
        // The layout is inflated fresh on each call, so a reused dialog gets new views, and the
        // previous views and their listeners are replaced.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_list_s, null);
        dialog.setContentView(view);
        // These settings are applied again even on a reused dialog, so the outside-tap rule and
        // dim come from this call rather than from the earlier one.
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView titleTxv = view.findViewById(R.id.dialog_msg_list_s_title);
        titleTxv.setText(title);

        RecyclerView list = view.findViewById(R.id.dialog_msg_list_s_list);
        // The layout manager is built from ctx, which is the same object as context after the null
        // check.
        list.setLayoutManager(new LinearLayoutManager(ctx));
        DialogMsgListSAdapter recyclerViewAdapter = new DialogMsgListSAdapter(items);
        list.setAdapter(recyclerViewAdapter);


        Button sureBtn = view.findViewById(R.id.dialog_msg_list_s_btn);
        // TextUtils.isEmpty counts both null and "" as empty. An empty label therefore also leaves
        // the button unwired, which is stricter than the null checks of the two-button dialogs.
        if (!TextUtils.isEmpty(txtSure) && sure != null) {
            sureBtn.setText(txtSure);
            sureBtn.setOnClickListener(sure);
        }


    }

    /**
     * 展示给定内容的悬浮列表弹窗
     *
     * @param ctx     上下文
     * @param items   列表所有列表项
     */
    public static void showPopList(Context ctx, List<String> items, boolean isCanCanceledOnTouchOutside, DialogPopListAdapter.OnItemClickListener listener) {
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_list, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // 列表数据的显示操作
        RecyclerView listView = view.findViewById(R.id.dialog_pop_list_list);
        listView.setLayoutManager(new LinearLayoutManager(ctx));
        DialogPopListAdapter adapter = new DialogPopListAdapter(items);
        listView.setAdapter(adapter);

        // Item taps go to listener through the adapter. This method adds no dismiss for them, so a
        // listener that should close the list has to call dismiss().
        adapter.setOnItemClickListener(listener);

        // The four views around the list each get the listener below, so a tap on any of them
        // closes the dialog.
        View top = view.findViewById(R.id.dialog_pop_list_top);
        View bottom = view.findViewById(R.id.dialog_pop_list_bottom);
        View left = view.findViewById(R.id.dialog_pop_list_left);
        View right = view.findViewById(R.id.dialog_pop_list_right);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch lists exactly the four ids this listener is set on, so every
                // registered view reaches dismiss. The field is read at tap time.
                switch (v.getId()) {
                    case R.id.dialog_pop_list_top:
                    case R.id.dialog_pop_list_bottom:
                    case R.id.dialog_pop_list_left:
                    case R.id.dialog_pop_list_right:
                        dialog.dismiss();
                        break;
                }
            }
        };

        top.setOnClickListener(clickListener);
        bottom.setOnClickListener(clickListener);
        left.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
    }

    /**
     * 展示给定内容的悬浮列表弹窗（带标题文字）
     *
     * @param ctx     上下文
     * @param title   列表标题
     * @param items   列表所有列表项
     */
    public static void showPopListWithTitle(Context ctx, String title, List<String> items, boolean isCanCanceledOnTouchOutside, DialogPopListAdapter.OnItemClickListener listener) {
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_list_title, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // 设置弹窗标题
        TextView txvTitle = view.findViewById(R.id.dialog_pop_list_title);
        // title is shown above the list, and a null title shows as empty text.
        txvTitle.setText(title);

        // 列表数据的显示操作
        RecyclerView listView = view.findViewById(R.id.dialog_pop_list_title_list);
        listView.setLayoutManager(new LinearLayoutManager(ctx));
        DialogPopListAdapter adapter = new DialogPopListAdapter(items);
        listView.setAdapter(adapter);

        // Same item routing as the untitled pop list: taps reach listener, and closing on a pick
        // is up to it.
        adapter.setOnItemClickListener(listener);

        // The four surrounding views close the dialog when tapped, as in showPopList.
        View top = view.findViewById(R.id.dialog_pop_list_title_top);
        View bottom = view.findViewById(R.id.dialog_pop_list_title_bottom);
        View left = view.findViewById(R.id.dialog_pop_list_title_left);
        View right = view.findViewById(R.id.dialog_pop_list_title_right);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_pop_list_title_top:
                    case R.id.dialog_pop_list_title_bottom:
                    case R.id.dialog_pop_list_title_left:
                    case R.id.dialog_pop_list_title_right:
                        // The null check makes the tap do nothing when dismiss() has already
                        // cleared the field.
                        if (dialog != null) dialog.dismiss();
                        break;
                }
            }
        };

        top.setOnClickListener(clickListener);
        bottom.setOnClickListener(clickListener);
        left.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
    }

    /**
     * 展示给定内容的悬浮列表弹窗（带标题文字）
     *
     * @param ctx      上下文
     * @param title    列表标题
     * @param itemList 列表所有列表项
     */
    public static void showPopListWithTitle(Context ctx, String title, List<String> itemList, DialogPopListAdapter.OnItemClickListener listener) {
        // This overload takes no outside-tap flag and always allows outside taps to close the
        // dialog, and it wires no surrounding views.
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();

        // This inflates dialog_pop_list_title2 but looks up the same view ids as the other titled
        // overload, so both layouts must define them.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_list_title2, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // No LayoutParams change follows, so this window keeps the width from its style instead of
        // MATCH_PARENT.
        dialog.getWindow().setDimAmount(0.5f);

        TextView txvTitle = view.findViewById(R.id.dialog_pop_list_title);
        txvTitle.setText(title);

        RecyclerView recyclerView = view.findViewById(R.id.dialog_pop_list_title_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        DialogPopListAdapter adapter = new DialogPopListAdapter(itemList);
        recyclerView.setAdapter(adapter);
        // With no surrounding views wired, the list closes on an outside tap, on the back key, or
        // through whatever listener does.
        adapter.setOnItemClickListener(listener);
    }

    /**
     * 更新App弹窗
     */
    public static void showDialogUpdateApp(Context ctx, boolean isCanCanceledOnTouchOutside, String title, String log,
                                           String txtLater, View.OnClickListener later, String txtUpdate, View.OnClickListener update) {
        Context context = new WeakReference<Context>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_update_version_layout, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // 设置标题和内容
        ((TextView) v.findViewById(R.id.dialog_update_version_title)).setText(title);
        ((TextView) v.findViewById(R.id.dialog_update_version_log)).setText(log);
        // 设置稍后更新按钮
        TextView txtLaterBtn = v.findViewById(R.id.dialog_update_version_update_later);
        // Labels are set even when null, which shows empty text, while each listener is attached
        // only when non-null. A button can therefore show text yet have no listener from this
        // method.
        txtLaterBtn.setText(txtLater);
        if (later != null) txtLaterBtn.setOnClickListener(later);
        // 设置升级按钮
        TextView txtUpdateBtn = v.findViewById(R.id.dialog_update_version_update);
        txtUpdateBtn.setText(txtUpdate);
        if (update != null) txtUpdateBtn.setOnClickListener(update);

        // These four views surround the content and get the do-nothing listener below.
        View top = v.findViewById(R.id.dialog_update_version_top);
        View bottom = v.findViewById(R.id.dialog_update_version_bottom);
        View left = v.findViewById(R.id.dialog_update_version_left);
        View right = v.findViewById(R.id.dialog_update_version_right);

        // 点击四周空白区域只拦截点击，不关闭弹窗
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_update_version_top:
                    case R.id.dialog_update_version_bottom:
                    case R.id.dialog_update_version_left:
                    case R.id.dialog_update_version_right:
                        break;
                }
            }
        };
        top.setOnClickListener(clickListener);
        bottom.setOnClickListener(clickListener);
        left.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
    }

    /**
     * 用户信息保护条约弹窗
     */
    public static void showDialogInfoProtectionGuidelines(Context ctx, boolean isCanCanceledOnTouchOutside, String title,
                                                          String content, String txtAgreement, View.OnClickListener agreement,
                                                          String txtCancel, View.OnClickListener cancel, String txtSure, View.OnClickListener sure) {
        Context context = new WeakReference<Context>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_protection_guidelines, null);
        dialog.setContentView(v);
        // isCanCanceledOnTouchOutside decides whether a tap outside closes the dialog.
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // 设置标题和内容
        ((TextView) v.findViewById(R.id.dialog_protection_guidelines_title)).setText(title);
        ((TextView) v.findViewById(R.id.dialog_protection_guidelines_content)).setText(content);

        // 设置内容单选框和内容
        ((TextView) v.findViewById(R.id.dialog_protection_guidelines_agreement_txt)).setText(txtAgreement);
        LinearLayout agreementLl = v.findViewById(R.id.dialog_protection_guidelines_agreement);
        // Taps on the agreement row go to agreement. This method keeps no checked state, so any
        // toggle is held by that listener.
        if (agreement != null) agreementLl.setOnClickListener(agreement);

        // 设置底部两个按钮
        TextView cancelBtn = v.findViewById(R.id.dialog_protection_guidelines_cancel);
        // Same pattern as the update dialog: labels are always set, listeners only when non-null,
        // and neither button dismisses on its own.
        cancelBtn.setText(txtCancel);
        if (cancel != null) cancelBtn.setOnClickListener(cancel);
        TextView sureBtn = v.findViewById(R.id.dialog_protection_guidelines_sure);
        sureBtn.setText(txtSure);
        if (sure != null) sureBtn.setOnClickListener(sure);
    }

    /**
     * 屏幕截图弹窗，提供删除、分享、取消三个操作
     */
    public static void showDialogScreenCaptureDSC(Context ctx, boolean isCanCanceledOnTouchOutside, String imagePath,
                                                  String txtDelete, View.OnClickListener deleteLl, String txtShare, View.OnClickListener shareLl,
                                                  String txtCancel, View.OnClickListener cancelLl) {
        Context context = new WeakReference<Context>(ctx).get();
        if (context == null) {
            return;
        }
        // The bottom style, plus Gravity.BOTTOM below, places this sheet along the lower edge at
        // full width.
        dialog = new Dialog(context, R.style.LoadWindowBottomDialogStyle);
        dialog.show();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_screen_capture, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        // Dims the background by 0.4f, a little lighter than the 0.5f used by the centered
        // dialogs.
        dialog.getWindow().setDimAmount(0.4f);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        // 显示截图
        ImageView image = v.findViewById(R.id.dialog_screen_capture_img);
        // 显示指定的图片
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        image.setImageBitmap(bitmap);

        // 显示删除文本和功能
        TextView delete = v.findViewById(R.id.dialog_screen_capture_delete);
        delete.setText(txtDelete);
        LinearLayout deleteLL = v.findViewById(R.id.dialog_screen_capture_delete_lay);
        // Delete, share and cancel each always set their label and wire their row only when that
        // row's listener is non-null. None of them dismisses the sheet by itself.
        if (deleteLl != null) deleteLL.setOnClickListener(deleteLl);

        // 显示分享文本和功能
        TextView share = v.findViewById(R.id.dialog_screen_capture_share);
        share.setText(txtShare);
        LinearLayout shareLL = v.findViewById(R.id.dialog_screen_capture_share_lay);
        if (shareLl != null) shareLL.setOnClickListener(shareLl);

        // 显示取消文本功能
        TextView cancel = v.findViewById(R.id.dialog_screen_capture_cancel);
        cancel.setText(txtCancel);
        LinearLayout cancelLL = v.findViewById(R.id.dialog_screen_capture_cancel_lay);
        if (cancelLl != null) cancelLL.setOnClickListener(cancelLl);

        // Only the left and right surrounding views are wired, and a tap on either closes the held
        // dialog.
        View left = v.findViewById(R.id.dialog_screen_capture_left);
        View right = v.findViewById(R.id.dialog_screen_capture_right);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_screen_capture_left:
                    case R.id.dialog_screen_capture_right:
                        dialog.dismiss();
                        break;
                }
            }
        };
        left.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
    }

    /**
     * Closes the held dialog and sets the field to null, so a second call does nothing and the
     * reusing show methods create a fresh Dialog. If dismiss() throws, for example when the
     * dialog's window is no longer attached, the exception is printed and swallowed, and the field
     * keeps its value.
     */
    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示标题+内容+单个按钮的消息弹窗
     *
     * @param ctx     上下文
     * @param title   弹窗标题
     * @param content 弹窗内容
     * @param btnText 按钮文字
     */
    public static void showMsg(Context ctx, String title, String content, boolean isCanCanceledOnTouchOutside,
                               String btnText, View.OnClickListener listener) {
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return;
        }
        // Reuses the held dialog under the same rule as showMsgListS.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        } else {
            dialog.dismiss();
        }
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_show, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView titleTxv = view.findViewById(R.id.dialog_msg_show_title);
        titleTxv.setText(title);
        TextView contentTxv = view.findViewById(R.id.dialog_msg_show_content);
        contentTxv.setText(content);

        Button sureBtn = view.findViewById(R.id.dialog_msg_show_btn);
        // An empty or null btnText, or a null listener, leaves the button with its layout text and
        // no listener. This method adds no dismiss to the button.
        if (!TextUtils.isEmpty(btnText) && listener != null) {
            sureBtn.setText(btnText);
            sureBtn.setOnClickListener(listener);
        }
    }

    /**
     * 展示二维码弹窗
     *
     * @param ctx 上下文
     */

    public static void showEWM(Context ctx, String nickname, String ids, boolean isCanCanceledOnTouchOutside,
                               String avatar_url, Bitmap bitmap) {
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return;
        }
        dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ewm_show, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        ((TextView) view.findViewById(R.id.dialog_ewm_show_nickname2)).setText(nickname);
        ((TextView) view.findViewById(R.id.dialog_ewm_show_id2)).setText(ids);

        ImageView user_iv = view.findViewById(R.id.dialog_ewm_show_iv);

        // The avatar is requested only for a non-empty URL, through GlideUtils with circle-crop
        // options and R.mipmap.default_user_im passed for both resource arguments. With no URL,
        // the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(avatar_url)) {
            GlideUtils.loadImage(context,
                    avatar_url,
                    GlideUtils.optionsAddDefultErrorImage(
                            GlideUtils.creatRequestCircleCropOptions(),
                            R.mipmap.default_user_im,
                            R.mipmap.default_user_im)
                    , user_iv);
        }

        ((ImageView) view.findViewById(R.id.dialog_ewm_show_ewm)).setImageBitmap(bitmap);

        // The inner layout gets an empty listener so that taps on it are consumed there instead of
        // reaching a clickable view behind it.
        LinearLayout ll = view.findViewById(R.id.dialog_ewm_show_ly);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // ly1 and ly2 both dismiss the held dialog when tapped.
        view.findViewById(R.id.dialog_ewm_show_ly1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.dialog_ewm_show_ly2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * 展示搜索到设备的信息
     *
     * @param ctx     上下文
     * @param bean    设备信息
     * @param btnText 按钮文字
     */
    public static void showSearchDeviceInfo(Context ctx, SearchDeviceInfoBean bean, boolean isCanCanceledOnTouchOutside,
                               String btnText, View.OnClickListener listener) {
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return;
        }
        // A null bean returns after the context check and before the held dialog is touched, so
        // any dialog already showing stays as it is.
        if (bean == null) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        } else {
            dialog.dismiss();
        }
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_search_info_show, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside);
        dialog.getWindow().setDimAmount(0.5f);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        ((TextView)view.findViewById(R.id.dialog_search_info_tv1)).setText(bean.getSerialNo());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv2)).setText(bean.getProductKey());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv3)).setText(bean.getDeviceName());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv4)).setText(bean.getLocalIP());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv5)).setText(bean.getNetmask());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv6)).setText(bean.getGateway());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv7)).setText(bean.getHttport() + "/" + bean.getRtsport());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv8)).setText(bean.getP2PVersion());
        ((TextView)view.findViewById(R.id.dialog_search_info_tv9)).setText(bean.getFirmwareVersion());

        // The port field above joins getHttport() and getRtsport() with a slash, so 80 and 554
        // give "80/554". devType codes map to fixed labels: 2 and 5 both show NVR, 8 shows HVR,
        // and 6, 7 or any other unlisted code shows Unknown.
        TextView devTypeTV = ((TextView)view.findViewById(R.id.dialog_search_info_tv10));
        switch (bean.getDevType()){
            case 1:
                devTypeTV.setText("DVR");
                break;
            case 2:
                devTypeTV.setText("NVR");
                break;
            case 3:
                devTypeTV.setText("IPCAM");
                break;
            case 4:
                devTypeTV.setText("DEC");
                break;
            case 5:
                devTypeTV.setText("NVR");
                break;
            case 8:
                devTypeTV.setText("HVR");
                break;
            default:devTypeTV.setText("Unknown");
                break;
        }

        Button sureBtn = view.findViewById(R.id.dialog_search_info_btn);
        // Same button rule as showMsg: a non-empty btnText and a non-null listener are both
        // needed, and no dismiss is added.
        if (!TextUtils.isEmpty(btnText) && listener != null) {
            sureBtn.setText(btnText);
            sureBtn.setOnClickListener(listener);
        }
    }

    /**
     * @param ctx          上下文
     * @param busKey       总线key
     * @param what         发送消息的what
     * @param type         0 默认，1是数字
     * @param title        标题
     * @param defaultVaule 默认值
     * @param sureDismiss  点击弹窗外部是否可取消
     * @param btnText      确定按钮的文字
     * @param listener     按钮事件
     * @return 编辑框当前的值
     */
    public static String showEdittext(Context ctx, String busKey, int what, int type, String title, String defaultVaule, boolean sureDismiss,
                                      String btnText, View.OnClickListener listener) {
        // With a null context nothing is shown and defaultVaule is returned unchanged.
        Context context = new WeakReference<>(ctx).get();
        if (context == null) {
            return defaultVaule;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.LoadWindowDialogStyle);
        } else {
            dialog.dismiss();
        }
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);
        dialog.setContentView(view);
        // sureDismiss is used as the outside-tap flag, so true lets a tap outside close the
        // dialog.
        dialog.setCanceledOnTouchOutside(sureDismiss);
        dialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView titleTxv = view.findViewById(R.id.dialog_edittext_title);
        titleTxv.setText(title);

        EditText editText = view.findViewById(R.id.dialog_edittext_edit);
        // Only type 1 switches the field to TYPE_CLASS_NUMBER, digits only. Any other type keeps
        // the layout's input type.
        if (type == 1) {//设置为数字
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The initial text is set before the watcher is attached, so it does not fire the watcher.
        // The check below sets the clear icon's visibility for it instead.
        editText.setText(defaultVaule);
        ImageView clearImage = view.findViewById(R.id.dialog_edittext_clear);
        clearImage.setVisibility(View.GONE);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which then hides the icon.
                editText.setText("");
            }
        });
        if (!TextUtils.isEmpty(defaultVaule)) {//如果默认有内容显示叉图标
            clearImage.setVisibility(View.VISIBLE);
        } else {
            clearImage.setVisibility(View.GONE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

                // s holds the whole new text, so the icon tracks whether the box is empty after
                // each edit. For example, deleting the last character hides it.
                if (!TextUtils.isEmpty(s.toString())) {//有内容时显示叉图标
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Cancel only dismisses the held dialog. Nothing is posted and listener is not called.
        view.findViewById(R.id.dialog_edittext_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sureBtn = view.findViewById(R.id.dialog_edittext_sure);
        if (!TextUtils.isEmpty(btnText) && listener != null) {
            sureBtn.setText(btnText);
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message.obtain with a null Handler takes a pooled Message that has no
                    // target, and what plus the trimmed text are its only payload.
                    LiveDataBusController.getInstance().sendBusMessage(busKey, Message.obtain(null, what, editText.getText().toString().trim()));
                    // listener runs after the post, and this wrapper adds no dismiss, so closing
                    // after confirm is left to listener.
                    listener.onClick(v);
                }
            });

            // The returned value is read right after setText and before the user can type, so it
            // is defaultVaule trimmed; for example, " 12 " gives "12". On a click, the trimmed
            // text in the box is posted to busKey as the obj of a Message with the given what,
            // and then listener runs. When
            // btnText is empty or listener is null, nothing is posted and defaultVaule comes back
            // as passed.
            defaultVaule = editText.getText().toString().trim();
        }
        return defaultVaule;
    }

    /**
     * 打开图片选择窗口
     *
     * @param progress   背景变暗程度
     * @param wegContext 上下文
     */
    public static void showLoadDialogPhoto(float progress, Context wegContext, View.OnClickListener photo, View.OnClickListener album, View.OnClickListener cancel) {
        Context ctx = new WeakReference<Context>(wegContext).get();
        if (ctx == null) {
            return;
        }
        // When a dialog is already showing it is reused, so this sheet keeps that dialog's theme,
        // which may be a centered style rather than the bottom one. Gravity.BOTTOM below still
        // moves the window down.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(ctx, R.style.LoadWindowBottomDialogStyle);
        } else {
            dialog.dismiss();
        }
        dialog.show();

        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_photo, null);
        dialog.setContentView(view);
        // An outside tap always closes the sheet, and progress below sets the dim amount.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(progress);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        LinearLayout photoLl = view.findViewById(R.id.dialog_photo_photo);
        LinearLayout albumLl = view.findViewById(R.id.dialog_photo_album);
        LinearLayout cancelLl = view.findViewById(R.id.dialog_photo_cancel);
        // Each row is wired only for a non-null listener. None closes the sheet by itself, so the
        // photo, album and cancel listeners must handle dismissing.
        if (photo != null) photoLl.setOnClickListener(photo);
        if (album != null) albumLl.setOnClickListener(album);
        if (cancel != null) cancelLl.setOnClickListener(cancel);

    }


}
