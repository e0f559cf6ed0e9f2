/*
 * Shows a web page inside a fragment. The host calls initPragme to store a title and URL, then
 * initCreat styles the title bar, builds a WebView in code beneath it and loads the URL. Every
 * load carries an Accept-Language header chosen from the app's language setting, both the first
 * load and each link the page follows, and links stay inside the same WebView. onDestroyView
 * clears and destroys the WebView and removes it from the root layout.
 */
package com.ml.yunmonitord.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.WebActivity;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.view.TitleView;

import java.util.HashMap;
import java.util.Map;

public class ShowWebFragment extends BaseFragment {
    @BindView(R.id.show_web_layout_root)
    ConstraintLayout showWebLayoutRoot;
    @BindView(R.id.show_web_layout_title)
    TitleView showWebLayoutTitle;
    public static final String TAG = ShowWebFragment.class.getSimpleName();
    /**
     * Created in code rather than bound from the layout; it stays null until initCreat runs, which
     * is why onDestroyView checks it.
     */
    private WebView showWebLayoutWeb;
    String url;
    String title;
    int type;
    //初始化参数
    public void initPragme(String title, String url, int type) {
        // Must be called before initCreat, because the title is read when the title bar is built
        // and the URL is read when the page is loaded.
        this.title = title;
        this.url = url;
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_web_layout;
    }

    /**
     * Requires the host activity to be a WebActivity, since it is cast to one to set a white
     * status bar. The WebView has to exist before addLoadWeb loads into it.
     */
    @Override
    public void initCreat() {
        ((WebActivity)mActivity).changeStatusColor(R.color.white);
        showWebLayoutTitle.setLayoutBg(R.color.white);
        showWebLayoutTitle.setTitleColor(R.color.font_base_color);
        showWebLayoutTitle.initTitleView(R.mipmap.arrow_left, title, this);
        initWebview();
        addLoadWeb();
    }

    private void initWebview() {
        // Built with the application context rather than the activity.
        showWebLayoutWeb = new WebView(MyApplication.getInstance());
        // A width and height of 0 mean match-constraint, and 0 in the constraint fields is the
        // parent id. The WebView therefore spans the parent's full width and runs from the title
        // bar's bottom to the parent's bottom.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.leftToLeft = 0;
        params.rightToRight = 0;
        params.bottomToBottom = 0;
        params.topToBottom = R.id.show_web_layout_title;
        showWebLayoutRoot.addView(showWebLayoutWeb, params);
    }

    private void addLoadWeb() {
        Map<String, String> extraHeaders = new HashMap<>();
        // Example: when getLanguageToCN_EN2 returns "CN" the header is zh-cn; any other value,
        // such as "EN", gives en-us.
        if (LanguageUtil.getLanguageToCN_EN2().equals("CN")) {
            extraHeaders.put("Accept-Language", "zh-cn");
        } else {
            extraHeaders.put("Accept-Language", "en-us");
        }
        showWebLayoutWeb.loadUrl(url, extraHeaders);
        WebSettings settings = showWebLayoutWeb.getSettings();

        settings.setJavaScriptEnabled(true);//启用JS
        settings.setUseWideViewPort(true);//使用支持<meta viewport>属性的概要
        settings.setLoadWithOverviewMode(true);//所有网页适配,将图片调整到合适的大小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setDisplayZoomControls(false);//缩放条隐藏
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //不使用缓存,必需加载网络数据

        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //设置WebView的客户端.
        showWebLayoutWeb.setWebViewClient(new WebViewClient() {
            // These callbacks, and the progress and title callbacks below, only call super, so
            // page events keep the default behaviour.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Rebuilds the same language header for each link the page follows and loads the link
            // in this WebView. Returning true tells the WebView that the app has handled the
            // navigation itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                if (LanguageUtil.getLanguageToCN_EN2().equals("CN")) {
                    extraHeaders.put("Accept-Language", "zh-cn");
                } else {
                    extraHeaders.put("Accept-Language", "en-us");
                }
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });
        showWebLayoutWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
            }
        });



    }

    @Override
    public void onDestroyView() {
        // Null when initCreat never ran, in which case there is nothing to release.
        if (showWebLayoutWeb != null) {
            //清除webview缓存并销毁
            showWebLayoutWeb.clearCache(true);
            showWebLayoutWeb.clearHistory();
            showWebLayoutWeb.clearFormData();
            showWebLayoutWeb.freeMemory();
            showWebLayoutWeb.removeAllViews();
            showWebLayoutWeb.destroy();
            // Removes the root's child at index 1. That child is the WebView only while the layout
            // gives the root exactly one child before initWebview appends it.
            showWebLayoutRoot.removeView(showWebLayoutRoot.getChildAt(1));
        }
        super.onDestroyView();
    }

    @Override
    public void leftClick() {
        // flagLeftClick is consulted first, and the back press is sent to the activity only when
        // it returns false; super.leftClick runs in either case.
        if (!flagLeftClick())
            mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Handles no messages and returns false for each one.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
