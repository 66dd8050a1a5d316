/*
 * Forwards load progress from the WebChromeClient callback to a ProgressWebView's bar; other
 * WebViews get only the default handling.
 */
package com.solsalor.client.sunshine.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (view instanceof ProgressWebView) {
            ProgressWebView progressWebView = (ProgressWebView) view;
            progressWebView.setProgress(progress);
        }
    }
}
