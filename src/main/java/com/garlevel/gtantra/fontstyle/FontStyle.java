/*
 * Plain holder of one text style: the setters fill its fields, port() rescales the size fields for
 * the screen, and GFont reads the getters when a style is chosen and when it draws.
 */
package com.garlevel.gtantra.fontstyle;

/**
 * The look of a text style built by FontStyleGenerator: size, style, colours, shadow, border and
 * gradient. Sizes are given for an 800 px high screen and fitted to the screen by port().
 */
public class FontStyle {

	/**
	 * Text size in pixels, at the master height until port() runs; GFont keeps its previous size
	 * when this is 0 or less.
	 */
	private int fontSize;
	private int fontStyle;
	private int fontColor;
	private boolean roundJoint;
	private int shadowColor;
	private boolean useShadow;
	/**
	 * GFont raises any radius below 0.5 to 0.5 before it sets the shadow.
	 */
	private float shadowRadious;
	private float shadowDx;
	private float shadowDy;
	private boolean enableBorder;
	private int borderColor;
	private int strokeSize;
	private boolean useGradient;
	/**
	 * With useGradient on, GFont shades each line from fontColor at its top to this colour at its
	 * bottom.
	 */
	private int gradientEndColor;

	public FontStyle() {
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public void setRoundJoint(boolean roundJoint) {
		this.roundJoint = roundJoint;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public void setUseShadow(boolean useShadow) {
		this.useShadow = useShadow;
	}

	public void setShadowRadious(float shadowRadious) {
		this.shadowRadious = shadowRadious;
	}

	public void setShadowDx(float shadowDx) {
		this.shadowDx = shadowDx;
	}

	public void setShadowDy(float shadowDy) {
		this.shadowDy = shadowDy;
	}

	public void setEnableBorder(boolean enableBorder) {
		this.enableBorder = enableBorder;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setStrokeSize(int strokeSize) {
		this.strokeSize = strokeSize;
	}

	public void setUseGradient(boolean useGradient) {
		this.useGradient = useGradient;
	}

	public void setGradientEndColor(int gradientEndColor) {
		this.gradientEndColor = gradientEndColor;
	}

	/**
	 * Scales the sizes set so far from a masterHeight px high screen to a screenHeight px one.
	 */
	public void port(int masterHeight, int screenHeight) {
		// Each call scales the current values again, so a second port() shrinks them twice.
		// Integer maths truncates: size 31 from 800 to 480 gives 14880 / 800 = 18.
		fontSize = fontSize * screenHeight / masterHeight;
		strokeSize = strokeSize * screenHeight / masterHeight;
		// The float fields keep fractions: radius 3 from 800 to 480 gives 1.8.
		shadowRadious = shadowRadious * screenHeight / masterHeight;
		shadowDx = shadowDx * screenHeight / masterHeight;
		shadowDy = shadowDy * screenHeight / masterHeight;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getFontColor() {
		return fontColor;
	}

	public boolean isUseShadow() {
		return useShadow;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public float getShadowRadious() {
		return shadowRadious;
	}

	public float getShadowDx() {
		return shadowDx;
	}

	public float getShadowDy() {
		return shadowDy;
	}

	public boolean isEnableBorder() {
		return enableBorder;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public boolean isUseGradient() {
		return useGradient;
	}

	public int getGradientEndColor() {
		return gradientEndColor;
	}
}
