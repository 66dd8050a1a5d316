/*
 * Builds and configures the WebView that subclass pages display, and lets a caller step back
 * through that view's history. createWebView applies a fixed set of settings, attaches progress
 * and link-handling clients, starts loading the URL and returns the view. It does not assign the
 * protected webView field. goBack reads that field, so it only works once a subclass has stored a
 * view there.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsalor.client.sunshine.web.LinkWebViewClient;
import com.solsalor.client.sunshine.web.ProgressChromeClient;
import com.solsalor.client.sunshine.web.ProgressWebView;

public abstract class BaseWebPage implements WebPage {

	/**
	 * JavaScript runs, but scripts cannot open windows, and file access and form saving are off.
	 * LOAD_CACHE_ELSE_NETWORK serves cached content even when it is stale and goes to the network
	 * only when nothing is cached.
	 */
	private void applySettings(WebView webView) {
		WebSettings settings = webView.getSettings();

		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setJavaScriptEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setSupportZoom(false);
		settings.setSupportMultipleWindows(false);
		settings.setSaveFormData(false);
		settings.setAllowFileAccess(false);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	protected WebView createWebView(final Activity activity,
			final String pageUrl, final String urlPattern,
			final int backgroundColor, final int progressHeight) {
		// hardware acceleration where the platform offers it
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		final WebView webView = new ProgressWebView(activity, progressHeight);
		webView.setBackgroundColor(backgroundColor);
		webView.setFocusable(false);
		webView.setFocusableInTouchMode(false);
		applySettings(webView);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// Both clients are attached before loadUrl, so the very first load already reports
		// progress and routes its links through them.
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new LinkWebViewClient(activity, urlPattern));
		webView.loadUrl(pageUrl);
		return webView;
	}

	protected WebView webView;

	/**
	 * Returns true only if a previous page existed and the view went back to it. It returns false
	 * when webView was never set or has no history, which leaves the back press for the caller to
	 * handle.
	 */
	public boolean goBack() {
		boolean goBackDone = false;
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			goBackDone = true;
		}
		return goBackDone;
	}

}
