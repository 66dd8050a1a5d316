/*
 * WebView subclass that owns a ProgressBar child, keeps it drawn at the top of the visible area,
 * and clears the cache before its first load. Every constructor creates the bar. LinkWebViewClient
 * and ProgressChromeClient call showProgress, setProgress and hideProgress while a page loads.
 * loadData and loadUrl both go through clearCacheOnce, and loadData hands network URLs on to
 * loadUrl.
 */
package com.solsalor.client.sunshine.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ProgressBar;

// WebView with a horizontal progress bar pinned to the top of the visible area
public class ProgressWebView extends WebView {

    /**
     * Bar height in pixels, passed straight to the LayoutParams.
     */
    private static final int PROGRESS_HEIGHT = 7;
    /**
     * Static, so the cache is cleared once across all instances rather than once per view.
     */
    private static boolean cleared;

    private ProgressBar progressBar;

    public ProgressWebView( Context context ) {
        super( context );
        setupProgressBar(null);
    }

    public ProgressWebView( Activity context, int loadingBarColor ) {
        super( context );
        setupProgressBar( loadingBarColor );
    }

    public ProgressWebView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        setupProgressBar(null);
    }

    public ProgressWebView( Context context, AttributeSet attrs, Integer defStyle ) {
        super( context, attrs, defStyle );
        setupProgressBar(null);
    }

    private void setupProgressBar( Integer loadingBarColor ) {
        progressBar = new ProgressBar( getContext(), null, android.R.attr.progressBarStyleHorizontal );
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, PROGRESS_HEIGHT );
        progressBar.setLayoutParams( layoutParams );
        // A maximum of 100 matches the 0 to 100 progress values that WebChromeClient reports.
        progressBar.setMax( 100 );
        if( loadingBarColor != null ) {
            // MULTIPLY tints the bar's progress drawable with the given color.
            progressBar.getProgressDrawable().setColorFilter( new PorterDuffColorFilter(loadingBarColor,
                    PorterDuff.Mode.MULTIPLY) );
        }
        addView( progressBar );
        // bringToFront makes the bar draw after any other child views.
        progressBar.bringToFront();
    }

    private synchronized void clearCacheOnce() {
        if( !cleared ) {
            clearCache( true );
            cleared = true;
        }
    }

    public void showProgress() {
        progressBar.setProgress( 0 );
        progressBar.setVisibility( ProgressBar.VISIBLE );
    }

    public void setProgress( int progress ) {
        progressBar.setProgress( progress );
    }

    public void hideProgress() {
        progressBar.setProgress( progressBar.getMax() );
        progressBar.setVisibility( ProgressBar.GONE );
    }

    @Override
    protected boolean drawChild( Canvas canvas, View child, long drawingTime ) {
        // A GONE bar is skipped. Otherwise the bar is shifted by the scroll offset minus its
        // current position before each draw, so it stays at the visible top-left. For example,
        // scrollY 500 with top 0 moves it down 500.
        if( child == progressBar ) {
            if( progressBar.getVisibility() == ProgressBar.GONE ) {
                return false;
            }
            progressBar.offsetLeftAndRight( getScrollX() - progressBar.getLeft() );
            progressBar.offsetTopAndBottom( getScrollY() - progressBar.getTop() );
        }
        return super.drawChild( canvas, child, drawingTime );
    }

    @Override
    public void loadData( String data, String mimeType, String encoding ) {
        // A network URL passed as data is loaded as a page rather than shown as literal content,
        // and loadUrl then performs the cache clear.
        if( URLUtil.isNetworkUrl( data ) ) {
            loadUrl( data );
        } else {
            clearCacheOnce();
            super.loadData( data, mimeType, encoding );
        }
    }

    @Override
    public void loadUrl( String url ) {
        clearCacheOnce();
        super.loadUrl( url );
    }

}
