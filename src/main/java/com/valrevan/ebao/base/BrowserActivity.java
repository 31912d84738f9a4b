/*
 * Web page screen. onCreate inflates the browser layout, reads the URL extra, then configures the
 * WebView and loads the page. The WebView client and the chrome client share loadErr, canBack and
 * a static progress dialog. A page start shows the dialog and hides any earlier error panel. An
 * error shows the retry panel. Reaching 100 percent progress, or an error, closes the dialog. Page
 * finish sets the title from the page and decides whether back navigates inside the WebView.
 */
package com.valrevan.ebao.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.view.CustomProgressDialog;

/**
 *
 * WebVIew界面基类
 *
 */
public class BrowserActivity extends BaseActivity {

	/**
	 * Intent extra key that carries the address to open.
	 */
	public static String BROWSER_URL = "browser_url";
	/**
	 * Static, so it is shared by every browser instance. dismissProgressDialog sets it to null, so
	 * the next show builds a new dialog on the context it is given.
	 */
	public static Dialog mProgressDialog;
	/**
	 * When true, the right button is shown after a page finishes without an error.
	 */
	public boolean isShare;
	private LinearLayout imgErr;

	protected String url;

	/**
	 * Each browser keeps its own WebView, so one opened over another leaves the first one's pages
	 * to it.
	 */
	private WebView webview;

	/**
	 * Set by onReceivedError and cleared at each page start. onPageFinished reads it to keep the
	 * error panel in place.
	 */
	boolean loadErr = false;

	/**
	 * Recomputed at each page finish. Back navigates within the WebView only while this is true.
	 */
	boolean canBack = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		webview = (WebView) findViewById(R.id.webview);

		imgErr = (LinearLayout) findViewById(R.id.layout_err);
		TextView tvErr = (TextView) findViewById(R.id.tv_err);
		tvErr.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
		imgErr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the error panel reloads the page, and onPageStarted then hides the
				// panel.
				webview.reload();
			}
		});

		getIntentExtra();

		initView();

	}

	// 获取传入的超链接
	protected void getIntentExtra() {
		// The launching intent must carry extras, since getExtras() returns null when it has none.
		url = getIntent().getExtras().getString(BROWSER_URL);
	}

	// 初始化视图
	protected void initView() {
		// When online, pages load normally. When offline, cached copies are used even if expired,
		// and the network only when nothing is cached.
		if (NetworkUtil.isNetworkAvailable()) {
			webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setDatabaseEnabled(true);// 设置本地缓存
		webview.getSettings().setAppCacheEnabled(true);// 设置本地缓存
		webview.setWebChromeClient(new MyWebChromeClient());
		intWebClient();
		setWebviewFontSize();
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = webview.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// A null or empty URL leaves the WebView blank.
		if (!TextUtils.isEmpty(url)) {
			webview.loadUrl(url);
		}
	}

	private void setWebviewFontSize() {
		// Maps the app font level to a WebView text size: 0 is smaller, 2 larger, 3 largest, and
		// any other value, including 1, is normal.
		int fontSizeLevel = FontSizeUtils.getFontSize(this);
		switch (fontSizeLevel){
			case 2:
				webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
				break;
			case 3:
				webview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
				break;
			case 0:
				webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
				break;
			default:
				webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
				break;
		}
	}

	// 初始化web客户端
	protected void intWebClient() {
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				// Reset on every navigation, so a successful retry clears an earlier error.
				loadErr = false;
				if (imgErr.getVisibility() == View.VISIBLE) {// 之前加载错误，重新加载时隐藏错误界面
					// The WebView stays hidden until onPageFinished finds no error.
					webview.setVisibility(View.GONE);
					imgErr.setVisibility(View.GONE);
				}
				
				// Closed by the chrome client at 100 percent progress, or by onReceivedError.
				showProgressDialog(BrowserActivity.this);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				String sharetitle = webview.getTitle();
				tvTitle.setText(sharetitle);
				// On the page titled 人社动态, back leaves the activity and the right button is
				// hidden. Any other title allows in-WebView back.
				if ("人社动态".equals(sharetitle)) {
					canBack = false;
					btnRight.setVisibility(View.INVISIBLE);
				} else {
					canBack = true;
					if (!loadErr && isShare) {
						btnRight.setVisibility(View.VISIBLE);
					}
				}
				if (!loadErr) {// 不是错误界面，显示webview

					imgErr.setVisibility(View.GONE);
					webview.setVisibility(View.VISIBLE);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The flag makes the onPageFinished that follows leave the error panel visible
				// instead of the WebView.
				loadErr = true;
				dismissProgressDialog();
				webview.setVisibility(View.GONE);
				btnRight.setVisibility(View.GONE);
				imgErr.setVisibility(View.VISIBLE);

			}
		});

	}

	// 清楚页面缓存
	public void clearCache() {
		if (webview != null)
			webview.clearCache(true);

	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView's history only when canBack is true and history exists.
		// Otherwise the dialog is closed and the activity handles back as usual.
		if (canBack && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回webView的上一页面
		} else {
			dismissProgressDialog();
			super.onBackPressed();
		}
	}



	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Full progress is the normal close point for the dialog shown in onPageStarted.
			if (newProgress == 100) {

				dismissProgressDialog();
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	public static void showProgressDialog(Context context){
		// A dialog is created only when none exists, so an existing dialog keeps the context it
		// was built with.
		if (mProgressDialog == null ){
			mProgressDialog = new CustomProgressDialog(context,"请求中,请稍候...");
			mProgressDialog.setCancelable(true);
		}
		mProgressDialog.show();
	}
	public static void dismissProgressDialog(){
		if (mProgressDialog != null){
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}


}
