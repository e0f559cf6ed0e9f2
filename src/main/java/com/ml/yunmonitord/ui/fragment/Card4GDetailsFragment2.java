/*
 * Shows a web page under a title bar with a loading bar, for a title and URL that initPragme must
 * supply before the view is created. initCreat sets the title, builds a WebView in code, puts it
 * into the root layout below the title and loads the URL. A WebViewClient shows the progress bar
 * between page start and finish and hands pay links to another app. onDestroyView clears and
 * destroys the WebView and takes it out of the layout.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.TitleView;

import java.util.HashMap;

public class Card4GDetailsFragment2 extends BaseFragment {
	public static final String TAG = "Card4GDetailsFragment2";
	@BindView(R.id.show_web_layout_title)
	TitleView showWebLayoutTitle;
	@BindView(R.id.progress)
	ProgressBar progress;
	@BindView(R.id.show_web_layout_root)
	ConstraintLayout showWebLayoutRoot;
	/**
	 * url and title come from initPragme and are read once in initCreat.
	 */
	String url;
	String title;
	int type;
	private WebView showWebLayoutWeb;

	public Card4GDetailsFragment2() {

	}


	public void initPragme(String title, String url) {
		this.title = title;
		this.url = url;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_show_web_has_loadinglayout;
	}

	@Override
	public void initCreat() {
		((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
		showWebLayoutTitle.setTitleColor(R.color.white);
		showWebLayoutTitle.initTitleView(R.mipmap.arrow_left_white, title, this);
		progress.setVisibility(View.GONE);
		initWebview();
		addLoadWeb();
	}

	private void initWebview() {
		// Built from the application context and inserted at child index 1 of the root,
		// constrained to fill the space under the title bar; onDestroyView removes the child at
		// that same index.
		showWebLayoutWeb = new WebView(MyApplication.getInstance());
		ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams
				.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
		params.leftToLeft = ConstraintSet.PARENT_ID;
		params.rightToRight = ConstraintSet.PARENT_ID;
		params.bottomToBottom = ConstraintSet.PARENT_ID;
		params.topToBottom = R.id.show_web_layout_title;
		showWebLayoutRoot.addView(showWebLayoutWeb, 1, params);
	}

	private void addLoadWeb() {
		HashMap<String, String> extraHeaders = new HashMap<>();
		extraHeaders.put("Referer", "vendor.example");
		showWebLayoutWeb.loadUrl(url);
		//设置支持js
		showWebLayoutWeb.getSettings().setJavaScriptEnabled(true);
		//处理页面加载进度与微信支付跳转
		showWebLayoutWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progress.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("weixin://wap/pay?")) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
						return true;
					} catch (Exception e) {
						return super.shouldOverrideUrlLoading(view, url);
					}
				}

				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onDestroyView() {
		// Cache, history and form data are cleared before destroy so nothing from the page is kept
		// after the screen closes.
		if (showWebLayoutWeb != null) {
			showWebLayoutWeb.clearCache(true);
			showWebLayoutWeb.clearHistory();
			showWebLayoutWeb.clearFormData();
			showWebLayoutWeb.freeMemory();
			showWebLayoutWeb.removeAllViews();
			showWebLayoutWeb.destroy();
			showWebLayoutRoot.removeView(showWebLayoutRoot.getChildAt(1));
		}
		((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
		super.onDestroyView();
	}

	@Override
	public void onFastClick(View view) {

	}

	@Override
	public void onSingleClick(View view) {

	}

	@Override
	public void leftClick() {
		// Unless flagLeftClick() returns true, the title's back arrow acts as a back press.
		if (!flagLeftClick()) {
			mActivity.onBackPressed();
		}
		super.leftClick();
	}

	@Override
	public boolean onBackPressed() {
		// Returns false so back presses are left to the host.
		return false;
	}
}
