/*
 * Builds and updates a skinned download-progress dialog. createView resolves a Skin and wraps two
 * parts through DialogFactory: a body with a title, status text, a horizontal progress bar and
 * time, size and speed texts, and a rounded pause/resume button. Building the body also loads the
 * label and format strings from the skin into fields, which the button, updateState and
 * updateProgress read later, so createView has to run first. updateState swaps the status text and
 * button label for a numeric state, while updateProgress turns a DownloadProgressInfo into
 * percent, megabyte, time and speed texts through formatText. Pause and resume requests go to an
 * IDownloaderService injected by setDownloaderService and are dropped while none is set.
 */
package com.solsalor.sdk.obbdownloader.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.obbdownloader.DownloadProgressInfo;
import com.solsalor.sdk.obbdownloader.mediator.IDownloaderService;
import com.solsalor.sdk.obbdownloader.state.ObbStateText;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.util.LogTag;
import com.solsalor.util.StringUtil;

import java.util.Formatter;

/**
 * This class provides the visual presentation of the downloader service.
 */
public class DownloadProgressView implements WebPage {

    /**
     * Log tag used when formatText fails to apply a pattern.
     */
    private final static String TAG = LogTag.DOWNLOADER_SERVICE.getTag(DownloadProgressView.class);

    /**
     * The downloader service used to pause/resume the downloads by calling
     * {@link #pauseDownload()} and {@link #resumeDownload()}
     */
    private IDownloaderService downloaderService;

    /**
     * Pause/Resume button
     */
    private Button pauseResumeButton;

    /**
     * Shared counter for view ids. Each created view takes the next value by pre-increment, so the
     * first id is 10001, and the RelativeLayout BELOW and RIGHT_OF rules refer to these ids.
     */
    private int nextViewId = 10000;

    /**
     * Format for time remaining notification.
     */
    private String timeRemainingFormat;

    /**
     * Format for download progress.
     */
    private String progressFormat;

    /**
     * Format for download speed.
     */
    private String speedFormat;

    /**
     * Resume label.
     */
    private String resumeLabel;

    /**
     * Pause label.
     */
    String pauseLabel;

    /**
     * Skin resolved in createView. Every builder and updateState read colours and strings from it,
     * so it must be set before any of them runs.
     */
    private Skin skin;

    /**
     * Equals 1024 * 1024. updateProgress divides byte counts by it, so 52428800 becomes 50.0.
     */
    private static final long BYTES_PER_MB = 1048576;

    /**
     * Create the Pause/Resume button
     */
    private Button createPauseButton(final Activity activity, final ScreenMetrics metrics) {

        // Needs skin, so this runs only after createView has assigned it.
        final int background = skin.getColor("colorPrimaryButtonBackground");
        final int text = skin.getColor("colorPrimaryButtonText");

        pauseResumeButton = new Button(activity);
        // Takes the next unused id from the shared counter.
        pauseResumeButton.setId(++nextViewId);

        // Background as round rectangle object
        ShapeDrawable roundRectangleShape = new ShapeDrawable(new RoundRectShape(new float[] { metrics.getScaledWidth(0.5f), metrics.getScaledWidth(0.5f), metrics.getScaledWidth(0.5f), metrics.getScaledWidth(0.5f), metrics.getScaledWidth(0.5f), metrics.getScaledWidth(0.5f), metrics.getScaledWidth(0.5f), metrics.getScaledWidth(0.5f)}, null, null));

        // The shape above gets eight radii, an x and a y radius for each of the four corners, all
        // equal to metrics.getScaledWidth(0.5f). Its paint fills the rounded shape with the
        // primary button colour.
        roundRectangleShape.getPaint().setColor(background);

        pauseResumeButton.setBackgroundDrawable(roundRectangleShape);
        pauseResumeButton.setEnabled(true);
        pauseResumeButton.setTextColor(text);
        pauseResumeButton.setGravity(Gravity.CENTER);
        // pauseLabel is loaded by createProgressLayout, so that method must run first or the
        // button starts with a null label.
        pauseResumeButton.setText(pauseLabel);
        pauseResumeButton.setTextSize(18);
        pauseResumeButton.setPadding(metrics.getScaledWidth(2), metrics.getScaledWidth(1), metrics.getScaledWidth(2), metrics.getScaledWidth(1));

        // Click handling goes to ButtonClickListener, which is given this view instance.
        pauseResumeButton.setOnClickListener(new ButtonClickListener(this));
        return pauseResumeButton;
    }

    /**
     * Helps format a given text with several parameters. It's a smart wrapper
     * for {@link String#format(String, Object...)}
     * 
     * @return The formatted text, or an empty string if formatting fails
     */
    private String formatText(final String textPattern, final Object... params) {
        // Returned unchanged when formatting throws, so callers always get a non-null string.
        String resultText = "";

        // A Formatter created with no arguments writes to a new StringBuilder in the default
        // locale, so decimal separators follow the device locale.
        Formatter format = new Formatter();
        try {
            format.format(textPattern, params);
            resultText = format.toString();
        } catch (Exception e) {
            // Any exception is logged and swallowed here, such as a conversion that rejects its
            // argument (a %d given a Float) or a null pattern.
            Log.e(TAG, "Unable to format text using pattern: '" + textPattern + "'. Fallback to empty string.", e);
        }
        // Sits after the try, so it runs on both the success path and the failure path.
        format.close();
        return resultText;
    }

    /**
     * Create the progress indication layout
     */
    private View createProgressLayout(final Activity activity, final ScreenMetrics metrics) {
        final int background = skin.getColor("colorBodyBackground");
        final int text = skin.getColor("colorBodyText");
        final int pbBackground = skin.getColor("colorObbProgressBarBackground");
        final int pbForeground = skin.getColor("colorObbProgressBarForeground");

        final String title = skin.getText("obbTitleText");
        // Uses the description key for state 1 as the status shown before the first updateState
        // call.
        final String srcStatus = skin.getText(ObbStateText.describeState(1));

        // These fields are loaded here rather than in createView. createPauseButton, updateState
        // and updateProgress all read them afterwards.
        pauseLabel = skin.getText("obbButtonTextPause");
        resumeLabel = skin.getText("obbButtonTextResume");
        timeRemainingFormat = skin.getText("obbTimeRemainingNotification");
        progressFormat = skin.getText("obbDownloadProgress");
        speedFormat = skin.getText("obbKilobytesPerSecond");

        // Main body container
        RelativeLayout bodyLayout = new RelativeLayout(activity);

        bodyLayout.setId(++nextViewId);
        bodyLayout.setBackgroundColor(background);
        bodyLayout.setGravity(Gravity.CENTER);
        bodyLayout.setPadding(metrics.getScaledWidth(5), metrics.getScaledWidth(2), metrics.getScaledWidth(5), metrics.getScaledWidth(2));

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView titleView = new TextView(activity);
        titleView.setId(++nextViewId);

        titleView.setText(title);
        titleView.setGravity(Gravity.TOP | Gravity.LEFT);
        titleView.setTextSize(14);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setTextColor(text);
        titleView.setPadding(0, 0, 0, metrics.getScaledHeight(6));

        bodyLayout.addView(titleView, titleLayoutParams);

        RelativeLayout.LayoutParams innerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred in the body. It holds the status text, the bar and the three numeric texts,
        // whose layout rules point at sibling ids inside it.
        innerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Content layout
        RelativeLayout innerLayout = new RelativeLayout(activity);

        innerLayout.setId(++nextViewId);
        innerLayout.setBackgroundColor(Color.TRANSPARENT);
        innerLayout.setGravity(Gravity.CENTER);
        innerLayout.setPadding(0, metrics.getScaledHeight(5), 0, 0);

        bodyLayout.addView(innerLayout, innerLayoutParams);

        // Add status text
        RelativeLayout.LayoutParams statusTextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusTextLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());

        statusText = new TextView(activity);
        statusText.setId(++nextViewId);

        statusText.setText(srcStatus);
        statusText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        statusText.setTextSize(12);
        statusText.setTextColor(text);

        innerLayout.addView(statusText, statusTextLayoutParams);

        // DPI transformation
        DisplayMetrics dm = new DisplayMetrics();
        // Real display metrics are needed to convert the bar's stroke width from dp to px.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Add the progress bar
        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBarLayoutParams.addRule(RelativeLayout.BELOW, statusText.getId());

        LayerDrawable layer;
        // progressBackground is a transparent box with a 2 dp stroke in pbBackground. At density
        // 2.0, applyDimension returns 4.0, so the stroke is 4 px wide.
        GradientDrawable progressBackground = new GradientDrawable();

        progressBackground.setColor(Color.TRANSPARENT);

        // Transform the dp values to px
        progressBackground.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), pbBackground);

        GradientDrawable progress = new GradientDrawable();

        // Solid fill in the foreground colour; only its clipped part is ever visible.
        progress.setColor(pbForeground);

        progressBackground.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), pbBackground);

        // Reveals the fill from the left in proportion to the drawable level, where 0 shows
        // nothing and 10000 shows all of it.
        ClipDrawable progressDrawable = new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);

        progressBar.setId(++nextViewId);
        progressBar.setBackgroundDrawable(progressBackground);
        // The clipped fill is drawn first and the outlined background on top of it, so the outline
        // frames the fill.
        layer = new LayerDrawable(new Drawable[] {progressDrawable, progressBackground});
        progressBar.setProgressDrawable(layer);
        progressBar.setEnabled(false);
        // Starts disabled and indeterminate with a 0 to 100 range. The first updateProgress call
        // enables it and switches it to a determinate percentage.
        progressBar.setIndeterminate(true);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        innerLayout.addView(progressBar, progressBarLayoutParams);

        // Add time remaining
        RelativeLayout.LayoutParams timeRemainingTextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeRemainingTextLayoutParams.addRule(RelativeLayout.BELOW, progressBar.getId());
        timeRemainingTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        timeRemainingText = new TextView(activity);
        timeRemainingText.setId(++nextViewId);
        // Placeholders show zeros until progress arrives. If a pattern's conversion rejects a
        // Float, the text is left empty.
        timeRemainingText.setText(formatText(timeRemainingFormat, 0f));
        timeRemainingText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        timeRemainingText.setTextSize(12);
        timeRemainingText.setTextColor(text);
        innerLayout.addView(timeRemainingText, timeRemainingTextLayoutParams);

        // Add mb progress out of total mb
        RelativeLayout.LayoutParams mbProgressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mbProgressLayoutParams.addRule(RelativeLayout.BELOW, progressBar.getId());
        mbProgressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The left-aligned time text and the right-aligned size text share the row under the bar.
        mbProgressLayoutParams.addRule(RelativeLayout.RIGHT_OF, timeRemainingText.getId());

        progressText = new TextView(activity);
        progressText.setId(++nextViewId);
        progressText.setText(formatText(progressFormat, 0f, 0f));
        progressText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        progressText.setTextSize(12);
        progressText.setTextColor(text);
        innerLayout.addView(progressText, mbProgressLayoutParams);

        // Add download speed
        RelativeLayout.LayoutParams speedLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The speed text sits under the size text, against the right edge.
        speedLayoutParams.addRule(RelativeLayout.BELOW, progressText.getId());
        speedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        speedText = new TextView(activity);
        speedText.setId(++nextViewId);
        speedText.setText(formatText(speedFormat, 0f));
        speedText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        speedText.setTextSize(12);
        speedText.setTextColor(text);
        innerLayout.addView(speedText, speedLayoutParams);
        return bodyLayout;
    }

    /**
     * Requests the downloader service to pause the download
     */
    final void pauseDownload() {
        // Without an injected service, the request is silently dropped.
        if (null != downloaderService) {
            downloaderService.requestPauseDownload();
        }
    }

    /**
     * Requests the downloader service to continue the download
     */
    final void resumeDownload() {
        if (null != downloaderService) {
            downloaderService.requestContinueDownload();
        }
    }

    private TextView statusText;

    /**
     * The progress bar
     */
    private ProgressBar progressBar;

    /**
     * The time remaining text
     */
    private TextView timeRemainingText;

    /**
     * The progress text
     */
    private TextView progressText;

    /**
     * The progress speed text
     */
    private TextView speedText;

    /**
     * Creates the progress indication UI
     */
    @Override
    public View createView(Activity activity, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... params) {

        skin = screen.getSkin();
        if (skin == null) {
            skin = SkinProvider.getInstance().forTheme(Theme.ORANGE);
        }

        // Java evaluates this chain left to right, so createProgressLayout runs before
        // createPauseButton and pauseLabel is already loaded when the button is built.
        return DialogFactory.create(activity, skin, metrics).asDialog().addLayoutSpec(ClientContextImpl.requireInstance().getBurgerMenu()).build2().setContent(createProgressLayout(activity, metrics)).asButtons().setRightButton(createPauseButton(activity, metrics)).build();
    }

    @Override
    public TextPair createFlow() {
        return NotificationChannelType.DOWNLOADER;
    }

    /**
     * Updates the status text and the button label when the state of the download is changed
     */
    public void updateState(int newState) {
        // The state number picks a text key through ObbStateText, which is then looked up in the
        // skin. statusText and pauseResumeButton are used without null checks, so createView must
        // have run first.
        final String state = skin.getText(ObbStateText.describeState(newState));
        statusText.setText(state);
        switch (newState) {
            // these states offer pausing, all others resuming
            case 2:
            case 3:
            case 4:
                pauseResumeButton.setText(pauseLabel);
                break;
            // For example, newState 5 lands here and shows the resume label.
            default:
                pauseResumeButton.setText(resumeLabel);
                break;
        }
    }

    /**
     * Updates the progress views when the state of data flow is changed
     */
    public void updateProgress(DownloadProgressInfo progress) {

        // Each view and format is guarded, so calling this before createView changes nothing.
        if (null != progressBar) {
            // Gives the percentage done. For example, 52428800 of 104857600 gives 50.0, which is
            // cast to 50 for the 0 to 100 bar. If mOverallTotal is 0, the float division yields
            // NaN (cast to 0) or infinity (cast to Integer.MAX_VALUE).
            float progressAdjusted = (progress.mOverallProgress * 100.0f) / progress.mOverallTotal;
            progressBar.setEnabled(true);
            progressBar.setIndeterminate(false);
            progressBar.setProgress((int) progressAdjusted);
        }

        // An empty format is skipped and the previous text stays. mTimeRemaining is passed as a
        // float, the same type as the initial zero.
        if (null != timeRemainingText && StringUtil.isNotEmpty(timeRemainingFormat)) {
            String timeRemainingString = formatText(timeRemainingFormat, (float) progress.mTimeRemaining);
            timeRemainingText.setText(timeRemainingString);
        }

        if (null != progressText && StringUtil.isNotEmpty(progressFormat)) {
            // Converts bytes to megabytes. For example, 52428800 and 104857600 fill the two
            // placeholders with 50.0 and 100.0.
            float downloadProgressFl = ((float) progress.mOverallProgress) / BYTES_PER_MB;
            float downloadProgressTotalFl = ((float) progress.mOverallTotal) / BYTES_PER_MB;
            String progressString = formatText(progressFormat, downloadProgressFl, downloadProgressTotalFl);
            progressText.setText(progressString);
        }

        if (null != speedText && StringUtil.isNotEmpty(speedFormat)) {
            // The speed value is passed as stored, with no unit conversion.
            String downloadSpeedString = formatText(speedFormat, progress.mCurrentSpeed);
            speedText.setText(downloadSpeedString);
        }
    }

    /**
     * Injects the service used by pauseDownload and resumeDownload. Passing null makes both of
     * them do nothing again.
     */
    public void setDownloaderService(IDownloaderService downloaderService) {
        this.downloaderService = downloaderService;
    }

}
