package com.solsalor.client.sunshine.dialog;

/**
 * Start and end offsets of a slide, as fractions of the parent's size.
 */
class RelativeTransform {

	final float fromX;
	final float toX;
	final float fromY;
	final float toY;

	RelativeTransform(float fromX, float toX, float fromY, float toY) {
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}
}
