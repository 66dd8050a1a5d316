/*
 * WebViewClient that drives a ProgressWebView's bar from the page start and finish callbacks and
 * hands selected links to other apps. When a page starts the bar resets and shows, and when it
 * finishes the bar fills and hides. A load error makes the view invisible.
 * shouldOverrideUrlLoading classifies each URL as external, either by a regex from the caller or
 * by built-in rules, and sends external ones out with an ACTION_VIEW intent.
 */
package com.solsalor.client.sunshine.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Pattern;

public class LinkWebViewClient extends WebViewClient {

    private final Activity activity;
    private final Pattern urlPattern;

    public LinkWebViewClient( Activity activity, String urlRegex ) {
        this.activity = activity;
        // A null regex selects the built-in rules in shouldOverrideUrlLoading.
        if( urlRegex != null ) {
            this.urlPattern = Pattern.compile( urlRegex );
        } else {
            this.urlPattern = null;
        }
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The progress calls apply only to a ProgressWebView; other WebViews are left alone.
        if (view instanceof ProgressWebView) {
            ProgressWebView progressWebView = (ProgressWebView) view;
            progressWebView.hideProgress();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view instanceof ProgressWebView) {
            ProgressWebView progressWebView = (ProgressWebView) view;
            progressWebView.showProgress();
        }
        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.setVisibility( View.INVISIBLE );
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url ) {
        boolean external;
        if( urlPattern != null ) {
            // matches() requires the whole URL to fit the pattern, not just a substring.
            external = urlPattern.matcher( url ).matches();
        } else {
            // With no regex, Play Store web links, market: URIs, URLs containing .apk, and URLs
            // with a target=browser marker count as external.
            external = url.startsWith( "https://play.google.com" )
                    || url.startsWith( "market://" )
                    || url.contains( ".apk" )
                    || url.contains( "target=browser" );
        }
        if( external ) {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
            try {
                activity.startActivity( intent );
            } catch( ActivityNotFoundException e ) {
                // No installed app handles this link; the WebView stays on the current page.
            }
        }
        // Returning true stops the WebView from loading an external URL itself, even when no app
        // could open it; false lets the URL load in place.
        return external;
    }

}
