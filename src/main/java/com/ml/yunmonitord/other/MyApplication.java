/*
 * Sets up the application once per launch, only inside the app's main process. onCreate confirms
 * the process with two name lookups and records this object in mApplicationContext and
 * mMyApplication. When the first-time preference check returns true, it then runs the startup
 * sequence: toasts, crash reporting, storage folders, the IoT SDK, controller singletons,
 * analytics and, on API 29 and later, a legacy folder migration. init() holds a copy of the same
 * sequence, guarded by isInit, for when onCreate did not run it. Either path sets isInit first, so
 * a second run does nothing.
 */
package com.ml.yunmonitord.other;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.linksdk.tools.ThreadTools;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.DownLoadController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.PayController;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.ShareController;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.util.CrashReportBuglyUtil;
import com.ml.yunmonitord.util.FileAndroidQUtil;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.List;

/**
 * Extends the IoT SDK's AApplication, which initAliyunSDK relies on when it casts
 * mApplicationContext.
 */
public class MyApplication extends AApplication {

	/**
	 * Set to this only on the main-process path of onCreate; it stays null in any other process.
	 */
	Context mApplicationContext;
	/**
	 * Static handle returned by getMyApplication; it is null until the main-process branch of
	 * onCreate assigns it.
	 */
	static MyApplication mMyApplication;
	public static String TAG = "MyApplication";
	//初始化
	private boolean isInit  = false;

	/**
	 * Returns the stored field instead of the platform context, so callers get null in any process
	 * where onCreate did not take the main-process branch.
	 */
	@Override
	public Context getApplicationContext() {
		return mApplicationContext;
	}

	public static MyApplication getMyApplication() {
		return mMyApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		//只在主进程中初始化
        String processName = MyApplication.getProcessName(this, Process.myPid());
        // isEmpty also covers the null that getProcessName returns when no running process has
        // this pid, so a failed lookup skips all setup instead of throwing.
        if (!TextUtils.isEmpty(processName) && processName.equals(this.getPackageName())) {
            DB.getInstance();
            //          必须判断是否获取到DB的单例和通过ProcessName来检查进程
            String packageName = this.getPackageName();
            // A second lookup through the IoT SDK's helper; the fields and setup below are
            // assigned only when it also returns the package name.
            String processName2 = ThreadTools.getProcessName(this,  Process.myPid());
            if(packageName.equals(processName2)){
                mApplicationContext = this;
                mMyApplication = this;
                // 保存第一次进入app
                SharedPreferences mPreferences = PreferenceController
                        .getSharedPreferences(" first_time");
                // The store name above is passed exactly as written, leading space included; any
                // other reader must use the same string to see the same flag.
                boolean isFirst = PreferenceController.getFirstTime(mPreferences);
                // When this is false, isInit stays false and nothing below runs, so a later init()
                // call performs the whole sequence.
                if (isFirst) {
                    isInit = true;
                    // 初始化Toast
                    ToastUtils.getToastUtils().addContext(this);

                    // 初始化bugly
                    CrashReport.initCrashReport(getApplicationContext(),
                            "YOUR_BUGLY_APP_ID", true);

                    //初始化文件夹
                    FileUtils.getFileStoragePath();

                    //初始化阿里云
                    initAliyunSDK();

                    //初始化， Controller，
                    initController();

                    //初始化umeng
                    initUmeng();
                    // API 29 is Android 10. migrationFile is called only if the old folder exists
                    // under the external storage root; any exception is caught and ignored so
                    // startup still finishes.
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            File file = new File(Environment
                                    .getExternalStorageDirectory()
                                    .getAbsolutePath() + "/" + StringConstantResource.LOCAL_FILE_ADDRESS);
                            if (file.exists()) {
                                FileAndroidQUtil.migrationFile();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object. Each
     * message it receives calls logFD.
     */
    Handler logHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            logFD();
        }
    };
    /**
     * Lists file descriptors through Utils.listFd, then schedules the next empty message 5000 ms
     * later. Once started, the loop repeats every five seconds and nothing in this class stops it.
     */
    private void logFD() {
        Utils.listFd();
        logHandler.sendEmptyMessageDelayed(0,5000);
    }

    /**
     * 初始化
     * 防止再次应用不调用下面#oncreate，如果oncreate没有方法初始化就使用这个方法
     */
    public void init(){
        // Returns at once if this method or onCreate has already set isInit. The steps must stay
        // identical to those in onCreate. They use getApplicationContext and mApplicationContext,
        // so they work only after onCreate has stored this object in the main process.
        if (!isInit){
            isInit = true;
            // 初始化Toast
            ToastUtils.getToastUtils().addContext(this);
            // 初始化bugly
            CrashReport.initCrashReport(getApplicationContext(),
                    "YOUR_BUGLY_APP_ID", true);

            //初始化文件夹
            FileUtils.getFileStoragePath();

            //初始化阿里云
            initAliyunSDK();

            //初始化， Controller，
            initController();

            //初始化umeng
            initUmeng();
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    File file = new File(Environment
                            .getExternalStorageDirectory()
                            .getAbsolutePath() + "/" + StringConstantResource.LOCAL_FILE_ADDRESS);
                    if (file.exists()) {
                        FileAndroidQUtil.migrationFile();
                    }
                } catch (Exception e) {
                }
            }

        }
    }
    /**
     * 返回指定 pid 的进程名，找不到时返回 null
     */
    public static String getProcessName(Context context, int pid) {
        // Walks the running-process list and returns the name whose pid matches; it returns null
        // when the list is null or no entry matches.
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     *
     * 初始化umeng
     */
    private void initUmeng() {
        // The push secret argument is null, and the app name is read from resources through
        // getInstance().
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                getInstance().getResources().getString(R.string.app_name), UMConfigure.DEVICE_TYPE_PHONE,
                null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     *初始化 Controller
     */
    private void initController() {
        // Each getInstance result is discarded; the calls only make every controller's getInstance
        // run early, in this fixed order.
        DeviceListController.getInstance();
        UserInfoController.getInstance();
        SystemController.getInstance();
        AlarmController.getInstance();
        DownLoadController.getInstance();
        ShareController.getInstance();
        Card4GController.getInstance();
        PayController.getInstance();

    }


    /**
     * 初始化阿里云SDK
     */
    private void initAliyunSDK() {
        // Uses the production environment, region type 0 and SDK debug mode on.
        IoTSmart.InitConfig initConfig = new IoTSmart.InitConfig()
                /**
                 * IoTSmart.ProductEnv.RELEASE 发布 正式环境<br>
                 * IoTSmart.ProductEnv.PRE 预发布 灰度环境<br>
                 * IoTSmart.ProductEnv.DAILY 日常环境<br>
                 */
                .setProductEnv("production")
                .setRegionType(0)
                .setDebug(true);
        // Push channel IDs and keys come from string resources, so changing them needs no code
        // change.
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();
        pushConfig.fcmApplicationId = getResources().getString(R.string.FCM_APPLICATIONID);
        pushConfig.fcmSendId = getResources().getString(R.string.FCM_SENDID);
        pushConfig.xiaomiAppId = getResources().getString(R.string.XIAOMI_APPID);
        pushConfig.xiaomiAppkey = getResources().getString(R.string.XIAOMI_APPKEY);
        pushConfig.oppoAppKey = getResources().getString(R.string.OPPO_APPKEY);
        pushConfig.oppoAppSecret = getResources().getString(R.string.OPPOAPP_SECRET);
        initConfig.setPushConfig(pushConfig);
        // mApplicationContext is this object, set before the startup sequence runs, so the cast to
        // AApplication holds.
        IoTSmart.init(((AApplication) mApplicationContext), initConfig);
        //设置，语言
        IoTSmart.setProductScope("product_scope_all");
        IoTSmart.setLanguage(LanguageUtil.getLanguageToAliyun(LanguageUtil.getLanguage()));
            // Registered after IoTSmart.init. It acts only while UserInfoController holds a user;
            // with no user, an invalid token is only logged.
            IoTCredentialManageImpl.getInstance(((AApplication) mApplicationContext)).setIotTokenInvalidListener(new IoTTokenInvalidListener() {
                @Override
                public void onIoTTokenInvalid() {
                    Log.e(TAG, "onIoTTokenInvalid");
                    if (null != UserInfoController.getInstance().getUserInfoBean()) {
                        CrashReportBuglyUtil.crashReport("onIoTTokenInvalid");
                        // The toast is posted to the main looper, so it shows on the UI thread
                        // whichever thread delivers the callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.aliyun_401_error));
                            }
                        });
                        // Message what 1009 is sent on the bus under the key "HomeAcitivty",
                        // spelled as written; the receiver must register with that exact key.
                        LiveDataBusController.getInstance().sendBusMessage("HomeAcitivty", Message.obtain(null,1009));
                    }
                }
            });

    }

    /**
     * Acts only when the current language maps to "zh-TW": isCN true switches the SDK to "zh-CN",
     * and false sets "zh-TW" again. If the language maps to "zh-CN", for example, the call changes
     * nothing.
     */
    public void changeTW_TR(boolean isCN){
        //手动设置为繁体
        if ("zh-TW".equals(LanguageUtil.getLanguageToAliyun(LanguageUtil.getLanguage()))){
            if (isCN){
                IoTSmart.setLanguage("zh-CN");
            }else {
                IoTSmart.setLanguage("zh-TW");
            }

        }
    }
}
