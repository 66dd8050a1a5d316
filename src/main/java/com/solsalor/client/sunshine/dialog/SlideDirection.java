/*
 * Gives each slide direction an incoming and an outgoing translation, each lasting 400 ms.
 * inAnimation and outAnimation build a new Animation object on every call, so no animation
 * instance is shared between views.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public enum SlideDirection {
	/**
	 * Every transform value is passed as RELATIVE_TO_PARENT, so 1 means one full parent width or
	 * height and -1 means the same distance in the opposite direction.
	 */
	SLIDE_IN_FROM_BOTTOM(400, new RelativeTransform(0, 0, 1, 0),
			new RelativeTransform(0, 0, 0, -1)), SLIDE_IN_FROM_TOP(400,
			new RelativeTransform(0, 0, -1, 0), new RelativeTransform(0, 0, 0,
					1)), SLIDE_IN_FROM_LEFT(400, new RelativeTransform(-1, 0, 0,
			0), new RelativeTransform(0, 1, 0, 0));

	private RelativeTransform inTransform;
	private RelativeTransform outTransform;

	private int durationMillis;

	private SlideDirection(int durationMillis, RelativeTransform inTransform,
			RelativeTransform outTransform) {
		this.durationMillis = durationMillis;
		this.inTransform = inTransform;
		this.outTransform = outTransform;
	}

	private Animation createAnimation(int durationMillis,
			RelativeTransform transform) {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, transform.fromX,
				Animation.RELATIVE_TO_PARENT, transform.toX,
				Animation.RELATIVE_TO_PARENT, transform.fromY,
				Animation.RELATIVE_TO_PARENT, transform.toY);
		animation.setDuration(durationMillis);

		// Fill-after with filling enabled keeps the view at the translated end position once the
		// animation finishes, instead of snapping back to where it started.
		animation.setFillAfter(true);
		animation.setFillEnabled(true);
		return animation;
	}

	public Animation inAnimation() {
		return createAnimation(durationMillis, inTransform);
	}

	public Animation outAnimation() {
		return createAnimation(durationMillis, outTransform);
	}
}
