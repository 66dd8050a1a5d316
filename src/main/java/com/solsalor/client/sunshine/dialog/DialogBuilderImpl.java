/*
 * Builds a full-screen Android dialog view from skin colours and ScreenMetrics sizes. One instance
 * implements every staged builder interface, and every setter returns this, so calls made through
 * ButtonBuilder, PanelBuilder, ContentBuilder2 and ButtonBarBuilder all fill the same fields;
 * asDialog, build2 and asButtons only change the static type. Most setters just store values, but
 * setProgressContent builds its view at once. build then stacks a header, a body and a footer in a
 * vertical LinearLayout, centres it inside a slightly larger layer that can carry a round exit
 * button, and puts that layer on a screen-filling background.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalor.client.util.TextViewBuilderFactory;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.client.sunshine.items.Item2;
import com.solsalor.client.sunshine.items.ItemProvider;
import com.solsalor.client.sunshine.tasks.Task;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialogBuilderImpl implements PanelBuilder, ButtonBarBuilder,
		ContentBuilder2, ButtonBuilder {

	/**
	 * Used in three ways: as the header icon and exit button size in scaled-width units, as the
	 * extra margin around the dialog in build, and, as the plain value 15, as the message text
	 * size.
	 */
	private static final float ICON_SIZE = 15f;
	private static final float SPACING = 10f;
	private static final float BUTTON_ICON_SIZE = 15f;

	protected Activity activity;

	private Skin skin;

	private String messageText;
	private View content;

	private String primaryButtonText;
	private Task primaryButtonAction;
	/**
	 * Package-private, unlike the other action fields, so other classes in this package can read
	 * it.
	 */
	Task exitAction;
	private String secondaryButtonText;
	private Task secondaryButtonAction;

	/**
	 * All colours except the header text colour are read from the skin once, in the constructor,
	 * and every later build reuses them.
	 */
	private int screenBackgroundColor;
	private int bodyBackgroundColor;
	private int headerBackgroundColor;

	protected int bodyTextColor;
	private int primaryButtonColor;
	private int primaryButtonTextColor;
	private int secondaryButtonColor;
	private int secondaryButtonTextColor;
	private int progressColor;

	private String title;
	private String sideText;
	private Drawable icon;
	private ScreenMetrics metrics;

	/**
	 * Raw list filled by addLayoutSpec; each element is cast to Item2 when read, so any other type
	 * throws ClassCastException in buildHeader.
	 */
	private List items = new ArrayList();

	private boolean scrollable;

	private boolean showExit;

	/**
	 * Holds either the button passed to setRightButton or the one buildFooter creates from
	 * setRightAction text, which replaces it.
	 */
	private Button primaryButton;

	private Button secondaryButton;

	/**
	 * Keeps metrics for the sizes computed later in build; only the colours are resolved here.
	 */
	protected DialogBuilderImpl(Activity activity, Skin skin,
			ScreenMetrics metrics) {

		this.activity = activity;
		this.skin = skin;

		screenBackgroundColor = skin
				.getColor("colorProgressDialogScreenBackground");
		bodyBackgroundColor = skin.getColor("colorBodyBackground");
		headerBackgroundColor = skin.getColor("colorHeaderBackground");

		bodyTextColor = skin.getColor("colorBodyText");

		primaryButtonColor = skin.getColor("colorPrimaryButtonBackground");
		primaryButtonTextColor = skin.getColor("colorPrimaryButtonText");
		secondaryButtonColor = skin.getColor("colorSecondaryButtonBackground");
		secondaryButtonTextColor = skin.getColor("colorSecondaryButtonText");
		progressColor = skin.getColor("colorProgressDialogForeground");

		this.metrics = metrics;
	}

	/**
	 * Makes a text button with all four corners rounded by half a scaled unit, padded 2 units left
	 * and right and 1 unit top and bottom, whose clicks go to a ClickForwarder holding this
	 * builder and the action.
	 */
	private Button createButton(int color, int textColor, String text,
			Task action) {

		Button button = new Button(activity);

		float radius = metrics.getScaledWidth(0.5f);
		// RoundRectShape takes x and y radii for the top-left, top-right, bottom-right and
		// bottom-left corners, so eight equal values round every corner.
		ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[] {
				radius, radius, radius, radius, radius, radius, radius, radius }, null, null));
		shape.getPaint().setColor(color);

		button.setBackgroundDrawable(shape);

		button.setTextColor(textColor);
		button.setText(text);
		button.setTextSize(ScreenMetrics.TEXT_SIZE_LARGE);

		button.setPadding(metrics.getScaledWidth(2), metrics.getScaledWidth(1), metrics
				.getScaledWidth(2), metrics.getScaledWidth(1));
		button.setOnClickListener(new ClickForwarder(this, action));

		return button;
	}

	/**
	 * Returns true at the first enabled item and false when none is enabled, including for an
	 * empty list.
	 */
	private boolean hasActiveItem(List items) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			Item2 item = (Item2) iterator.next();
			if (item.isEnabled()) return true;
		}
		return false;
	}

	/**
	 * Returns null when the skin reports Image.NONE, leaving the button without an image;
	 * otherwise decodes the image bytes into a BitmapDrawable.
	 */
	private BitmapDrawable loadIcon(String iconPrimaryColorName) {
		Image img = skin.getImage(iconPrimaryColorName);
		if (img == Image.NONE) return null;
		return new BitmapDrawable(new ByteArrayInputStream(skin.getImage(
				iconPrimaryColorName).getData()));
	}

	/**
	 * Lays out the header row: an optional menu button at the left, a centred title or else a
	 * centred icon, and an optional subtitle at the right.
	 */
	private RelativeLayout buildHeader() {

		RelativeLayout header = new RelativeLayout(activity);

		float radius = metrics.getScaledWidth(1.0f);
		// Only the first four radii are non-zero, so only the top-left and top-right corners are
		// rounded, matching the footer's rounded bottom corners.
		ShapeDrawable r = new ShapeDrawable(new RoundRectShape(new float[] {
				radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f }, null, null));
		r.getPaint().setColor(headerBackgroundColor);

		header.setBackgroundDrawable(r);
		header.setPadding(metrics.getScaledWidth(5), metrics.getScaledWidth(1), metrics
				.getScaledWidth(5), metrics.getScaledWidth(1));

		// The menu button appears only when at least one item is enabled; disabled items alone
		// show no menu.
		if (!items.isEmpty() && hasActiveItem(items)) {
			ImageButton menu = buildMenuButton();
			int buttonSize = metrics.getScaledWidth(10);
			RelativeLayout.LayoutParams menuLp = new RelativeLayout.LayoutParams(
					buttonSize, buttonSize);
			menuLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			header.addView(menu, menuLp);
		}
		// A title takes precedence: the icon is shown only when no title is set.
		if (title != null) {
			RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			TextView titleLabel = new TextView(activity);
			// The title reuses the primary button text colour; colorHeaderText is applied only to
			// the subtitle.
			titleLabel.setTextColor(primaryButtonTextColor);
			titleLabel.setTextSize(20f);

			if (title != null) {
				titleLabel.setText(title);

			}

			header.addView(titleLabel, titleLp);
		} else if (icon != null) {
			ImageView iconView = new ImageView(activity);
			iconView.setImageDrawable(icon);
			iconView.setScaleType(ScaleType.FIT_CENTER);
			iconView.setPadding(0, 0, 0, 0);
			int size = metrics.getScaledWidth(ICON_SIZE);
			RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(size,
					size);
			iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			iconLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			header.addView(iconView, iconLp);
		}

		// The subtitle is placed independently of the title or icon, aligned to the right edge and
		// centred vertically.
		if (sideText != null) {
			TextView subtitle = new TextView(activity);
			subtitle.setText(sideText);
			subtitle.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
			subtitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			subtitle.setTextSize(ScreenMetrics.TEXT_SIZE_LARGE);
			subtitle.setTextColor(skin.getColor("colorHeaderText"));
			RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			titleLp
					.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			header.addView(subtitle, titleLp);
		}
		return header;
	}

	/**
	 * Makes a round button: an ArcShape sweeping 360 degrees draws a filled circle in the primary
	 * button colour, which replaces the plain background colour set first.
	 */
	private ImageButton buildExitButton() {
		ImageButton exit = new ImageButton(activity);
		exit.setBackgroundColor(primaryButtonColor);
		exit.setImageDrawable(loadIcon("exitIcon"));
		ShapeDrawable shape = new ShapeDrawable(new ArcShape(0f, 360f));
		shape.getPaint().setColor(primaryButtonColor);
		exit.setBackgroundDrawable(shape);

		exit.setScaleType(ScaleType.FIT_CENTER);
		exit.setPadding(0, 0, 0, 0);

		exit.setOnClickListener(new CloseClickListener(this));

		return exit;
	}

	/**
	 * Gets a click listener only when exactly one item is present; with two or more items the
	 * button is shown but does nothing when clicked.
	 */
	private ImageButton buildMenuButton() {
		ImageButton exit = new ImageButton(activity);
		exit.setBackgroundColor(Color.TRANSPARENT);
		exit.setImageDrawable(loadIcon("burger"));

		exit.setScaleType(ScaleType.FIT_CENTER);
		exit.setPadding(0, 0, 0, 0);

		if (items.size() == 1) {
			Item2 item = (Item2) items.get(0);

			exit.setOnClickListener(new ButtonClickListener(this, item));
		}
		return exit;
	}

	/**
	 * Wraps the message in a padded RelativeLayout, centring the wrapped text both through its
	 * layout rule and through the root gravity.
	 */
	private RelativeLayout buildMessage() {
		RelativeLayout root = new RelativeLayout(activity);
		TextView message = TextViewBuilderFactory.newBuilder(activity).setText(messageText)
				.setTextColor(bodyTextColor).setGravity(Gravity.CENTER)
				.setTextSize(ICON_SIZE).enableWrap().build();

		RelativeLayout.LayoutParams messageLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		messageLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		root.addView(message, messageLp);
		root.setGravity(Gravity.CENTER);
		root.setPadding(metrics.getScaledWidth(5), metrics.getScaledWidth(2), metrics
				.getScaledWidth(5), metrics.getScaledWidth(2));
		return root;
	}

	/**
	 * A centred indeterminate spinner, tinted by multiplying its drawable with progressColor,
	 * sized 20 by 20 scaled-height units.
	 */
	private View buildProgress() {
		RelativeLayout l = new RelativeLayout(activity);
		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.getIndeterminateDrawable().setColorFilter(progressColor,
				PorterDuff.Mode.MULTIPLY);
		RelativeLayout.LayoutParams progressLp = new RelativeLayout.LayoutParams(
				metrics.getScaledHeight(20), metrics.getScaledHeight(20));
		progressLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		l.addView(progressBar, progressLp);
		return l;
	}

	/**
	 * Builds the bottom bar with only the bottom corners rounded, the primary button on the right
	 * and the secondary button on the left.
	 */
	private RelativeLayout buildFooter() {
		RelativeLayout footer = new RelativeLayout(activity);
		float radius = metrics.getScaledWidth(1);
		ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[] {
				0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius }, null, null));
		shape.getPaint().setColor(bodyBackgroundColor);
		footer.setBackgroundDrawable(shape);

		footer.setPadding(metrics.getScaledWidth(5), metrics.getScaledWidth(2), metrics
				.getScaledWidth(5), metrics.getScaledWidth(5));
		// When text was given through setRightAction, the button created here overwrites any
		// button passed to setRightButton.
		if (primaryButtonText != null) {
			primaryButton = createButton(primaryButtonColor, primaryButtonTextColor,
					primaryButtonText, primaryButtonAction);
		}

		if (primaryButton != null) {
			RelativeLayout.LayoutParams positiveLp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			positiveLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			footer.addView(primaryButton, positiveLp);
		}

		if (secondaryButtonText != null) {
			secondaryButton = createButton(secondaryButtonColor,
					secondaryButtonTextColor, secondaryButtonText, secondaryButtonAction);
		}

		// Also shows a button supplied through setLeftButton when no left text was set.
		if (secondaryButton != null) {
			RelativeLayout.LayoutParams negativeLp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			negativeLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			footer.addView(secondaryButton, negativeLp);
		}

		return footer;
	}

	@Override
	public PanelBuilder setIcon(Drawable icon) {
		this.icon = icon;
		return this;
	}

	@Override
	public PanelBuilder addLayoutSpec(ItemProvider itemProvider) {
		// Appends, so repeated calls accumulate items and keep duplicates.
		items.addAll(itemProvider.getItems());
		return this;
	}

	@Override
	public ButtonBarBuilder setLeftButton(Button button) {
		secondaryButton = button;
		return this;
	}

	@Override
	public ButtonBarBuilder setLeftAction(String text, Task action) {
		secondaryButtonText = text;
		secondaryButtonAction = action;
		return this;
	}

	@Override
	public ContentBuilder2 enableScroll() {
		this.scrollable = true;
		return this;
	}

	@Override
	public ContentBuilder2 setContent(View view) {
		this.content = view;
		return this;
	}

	@Override
	public ContentBuilder2 setMessage(String myMessage) {
		this.messageText = myMessage;
		return this;
	}

	@Override
	public ButtonBuilder setExitAction(Task action) {
		// The exit button is shown whenever this is called, even with a null action.
		showExit = true;
		exitAction = action;
		return this;
	}

	@Override
	public PanelBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	@Override
	public ButtonBarBuilder setRightButton(Button button) {
		primaryButton = button;
		return this;
	}

	@Override
	public ButtonBarBuilder setRightAction(String text, Task action) {
		primaryButtonText = text;
		primaryButtonAction = action;
		return this;
	}

	@Override
	public ContentBuilder2 setProgressContent() {
		// The view is created at call time rather than in build, so a later setContent or
		// setMessage replaces it.
		this.content = buildProgress();
		return this;
	}

	@Override
	public PanelBuilder setSubtitle(String subtitle) {
		this.sideText = subtitle;
		return this;
	}

	@Override
	public ButtonBarBuilder asButtons() {
		return this;
	}

	@Override
	public ButtonBuilder applyMetrics() {
		// Forwards to setKeyboardVisible on the ScreenMetrics given to the constructor, the same
		// instance every size in build reads, so it has to run before build.
		metrics.setKeyboardVisible();
		return this;
	}

	@Override
	public PanelBuilder asDialog() {
		return this;
	}

	@Override
	public View build() {
		RelativeLayout dialogRoot = new RelativeLayout(activity);
		dialogRoot.setBackgroundColor(screenBackgroundColor);

		// This local layer shadows the field; the body view is always referred to as this.content.
		RelativeLayout content = new RelativeLayout(activity);
		content.setBackgroundColor(Color.TRANSPARENT);

		LinearLayout dialog = new LinearLayout(activity);
		dialog.setOrientation(LinearLayout.VERTICAL);
		dialog.setBackgroundColor(Color.TRANSPARENT);

		dialog.addView(buildHeader(), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, metrics.getMarginTop()));

		// A message overrides any view set by setContent or setProgressContent.
		if (messageText != null) {
			this.content = buildMessage();
		}

		// The body must exist by now, set through setContent, setProgressContent or setMessage;
		// otherwise this.content is null here.
		this.content.setBackgroundColor(bodyBackgroundColor);

		final LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, metrics.getContentHeight());
		// When scrolling is enabled, the body goes inside a padded ScrollView with the same
		// background, and that ScrollView takes the body height.
		if (scrollable) {
			ScrollView frame = new ScrollView(activity);
			frame.setPadding(metrics.getScaledWidth(5), metrics.getScaledWidth(5), metrics
					.getScaledWidth(5), metrics.getScaledWidth(3));
			frame.setBackgroundColor(bodyBackgroundColor);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			frame.addView(this.content, lp);

			dialog.addView(frame, contentParams);
		} else {
			dialog.addView(this.content, contentParams);
		}
		dialog.addView(buildFooter(), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, metrics.getMarginBottom()));

		RelativeLayout.LayoutParams dialogLayout = new RelativeLayout.LayoutParams(
				metrics.getWidth(), metrics.getAvailableHeight());
		dialogLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		content.addView(dialog, dialogLayout);

		if (showExit) {
			ImageButton exit = buildExitButton();
			RelativeLayout.LayoutParams exitLp = new RelativeLayout.LayoutParams(
					metrics.getScaledWidth(ICON_SIZE), metrics
							.getScaledWidth(ICON_SIZE));
			exitLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			exitLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			content.addView(exit, exitLp);
		}
		// With width W, available height H and scaled icon size S, this layer is W+S by H+S. The
		// centred dialog leaves S/2 on each side, so the S-square exit button at the layer's
		// top-right corner overlaps the dialog's corner by half its size.
		RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
				metrics.getWidth() + metrics.getScaledWidth(ICON_SIZE), metrics
						.getAvailableHeight()
						+ metrics.getScaledWidth(ICON_SIZE));
		contentLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		dialogRoot.addView(content, contentLp);

		return dialogRoot;
	}

	@Override
	public ContentBuilder2 build2() {
		return this;
	}
}
