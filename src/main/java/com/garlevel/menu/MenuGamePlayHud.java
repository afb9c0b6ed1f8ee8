/*
 * Draws and drives the in-game heads-up display: four action buttons (jump, two attacks,
 * power-up), the hero's health bar and the score, all held by one lazily created instance. load()
 * reads the sprite sheets and collision rectangles, creates the buttons at positions measured from
 * the bottom-right corner and sets their visibility by level; it must run before paint(), which
 * uses the health-bar sheet without a null check. update() advances the power-up cooldown counter
 * that paint() turns into a bottom-up fill. Direction-pad touches go to JoyStick, while each
 * Button records the pointer id that pressed it so only that pointer can release it. ButtonFrame
 * draws a cost box and enables itself by comparing the coin total to its cost.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.joystick.JoyStick;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.Util;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuGamePlayHud {

	/**
	 * Single shared instance, created on the first getInstance() call and returned by every later
	 * call.
	 */
	public static MenuGamePlayHud menuGamePlayHud;
	public static final short PADDING_BUTTON = (short) Constant.portSingleValueOnWidth(20);
	public static final int PADDING_STR = Constant.portSingleValueOnHeight(4);

	/**
	 * Directions in degrees, turning clockwise from right because screen y grows downward (DOWN is
	 * 90); isInRectAngle stores one of them into ANGLE.
	 */
	public static final int RIGHT = 1, RIGHT_DOWN = 45, DOWN = 90, LEFT_DOWN = 135, LEFT = 180, LEFT_TOP = 225, TOP = 270, RIGHT_TOP = 315;

	GTantra gtControls;
	/**
	 * Power-up cooldown in frames; paint() compares it with 200, so load() and reset() set it to
	 * 200 to start the button ready, and update() keeps counting past 200.
	 */
	public int counterWaitTimePowerUp = 0;

	/**
	 * Frame of the controls sheet matching the last direction hit, 1 to 8, set by isInRectAngle.
	 */
	public byte frameIdControls = 1;
	Paint paintObj = new Paint();
	/**
	 * Eight hit rectangles (x, y, width, height) taken from frame 0 of controls.GT, relative to
	 * the controls origin (x, yControler).
	 */
	private int[][] posControl;

	/**
	 * Scratch rectangle that every ButtonFrame constructor overwrites with collision rect 0 of the
	 * coin-box sheet before measuring its text offsets.
	 */
	int[] pos = new int[4];

	public static final byte PADDING = (byte) Constant.portSingleValueOnWidth(5);
	/**
	 * Static rectangle whose fourth entry, the height, is returned by getHeighthudCoinBox().
	 */
	public static int[] posHudCoinBox = new int[4];

	/**
	 * Zoom pulse for Button: the scale grows by this step each frame until it passes the limit,
	 * about ten frames from 1.0 to 1.5.
	 */
	private static float ZOOM_ICON_BUTTON = 0.05f;
	private static float ZOOM_ICON_LIMIT_BUTTON = 1.5f;
	/**
	 * Alpha taken off each zoom frame, derived from the zoom range and step through Util helpers
	 * and applied to 255, so the copy fades as it grows.
	 */
	private static final int ALPHA_INCRESE_BUTTON = Util.getPersentSizeOnPersent((int) Util.getPersentOnSize(ZOOM_ICON_LIMIT_BUTTON - 1, ZOOM_ICON_BUTTON), 255);

	/**
	 * The same zoom step and limit, used by ButtonFrame's pulse.
	 */
	private static float ZOOM_ICON = 0.05f;
	private static float ZOOM_ICON_LIMIT = 1.5f;
	private static final int ALPHA_INCRESE = Util.getPersentSizeOnPersent((int) Util.getPersentOnSize(ZOOM_ICON_LIMIT - 1, ZOOM_ICON), 255);
	/**
	 * Coin-box sprite sheet, loaded in load(); ButtonFrame's constructor reads it, so load() must
	 * run before any ButtonFrame is built.
	 */
	GTantra gtUnitCoinBox;

	private Button buttonAttackedChaku;
	private Button buttonAttackedSward;
	private Button buttonJump;
	private Button buttonPowerup;

	/**
	 * Passed to the power-up button's cooldown drawing in paint().
	 */
	private Paint paintObjAlfa = new Paint();

	private boolean isVisibleButtonChaku;
	private boolean isVisibleButtonSward;
	private boolean isVisibleButtonJump;
	private boolean isVisibleButtonPowerup;
	/**
	 * Static, so the health-bar sheet is loaded once and kept across load() calls.
	 */
	private static GTantra gtCoinHealthBar;
	private int xHeroHealthBar;
	private int yHeroHealthBar;
	
	/**
	 * Bar and score rectangles from frame 0 of the health-bar sheet, relative to (xHeroHealthBar,
	 * yHeroHealthBar); index 2 is the width and index 3 the height.
	 */
	private int[] posHeroHealthBar = new int[4];
	private int[] posHeroScore = new int[4];

	/**
	 * x and yControler give the controls origin; load() replaces yControler with a value measured
	 * from the screen height, while x stays 10.
	 */
	private MenuGamePlayHud() {
		posControl = new int[8][4];
		x = 10;
		yControler = 500;
	}

	public static MenuGamePlayHud getInstance() {
		if (menuGamePlayHud == null) {
			menuGamePlayHud = new MenuGamePlayHud();
		}
		return menuGamePlayHud;
	}

	/**
	 * Sheets are loaded only when their fields are null, and the buttons only when theirs are, so
	 * repeated calls keep the first button positions.
	 */
	public void load() {
		counterWaitTimePowerUp = 200;
		// setAlpha replaces the alpha byte of the colour just set, so these paints end at alpha
		// 200 and 100 with the given RGB.
		paintObjAlfa.setColor(0x11000000);
		paintObjAlfa.setAlpha(200);
		paintObj.setColor(0x88ff0000);
		paintObj.setAlpha(100);
		if (gtControls == null) {
			gtControls = new GTantra();
			gtControls.Load("controls.GT", GTantra.getFileByteData("/controls.GT", PrinceTheWarriorMidlet.getInstance()), true);
		}

		if (gtUnitCoinBox == null) {
			gtUnitCoinBox = new GTantra();
			gtUnitCoinBox.Load("unit_coin_box.GT", GTantra.getFileByteData("/unit_coin_box.GT", PrinceTheWarriorMidlet.getInstance()), true);
		}

		// Each row gets a fresh array filled from collision rect i of frame 0.
		for (int i = 0; i < posControl.length; i++) {
			posControl[i] = new int[4];
			gtControls.getCollisionRect(0, posControl[i], i);
		}
		
		// Level 0 hides all four buttons; the setVisibleButton setters can show them one by one
		// later.
		if(Constant.CURRENT_LEVEL_ID==0){
			isVisibleButtonChaku = false;
			isVisibleButtonSward = false;
			isVisibleButtonPowerup = false;
			isVisibleButtonJump=false;
		} else {
			isVisibleButtonChaku = true;
			isVisibleButtonSward = true;
			isVisibleButtonPowerup = true;
			isVisibleButtonJump=true;
		}
		// Called only to create the buttons; getButtonPowerup calls getButtonJump itself, so the
		// power-up stays above the jump button whatever the order.
		getButtonJump();
		getButtonAttackedChaku();
		getButtonAttackedSward();
		getButtonPowerup();
		
		if(gtCoinHealthBar==null){
			gtCoinHealthBar= new GTantra();
			gtCoinHealthBar.Load("prem_healthbar.GT", GTantra.getFileByteData("/prem_healthbar.GT", PrinceTheWarriorMidlet.getInstance()),true);
		}
		gtCoinHealthBar.getCollisionRect(0,posHeroHealthBar, 0);
		gtCoinHealthBar.getCollisionRect(0,posHeroScore, 1);
		xHeroHealthBar=PADDING;
		yHeroHealthBar=PADDING;
		
		// Puts the bottom of controls frame 0 PADDING pixels above the screen bottom.
		yControler = Constant.HEIGHT - (gtControls.getFrameHeight(0) + PADDING);
	}

	/**
	 * Second slot from the right: with WIDTH 800, a 100-pixel background and 20 padding, x = 800 -
	 * 200 - 40 = 560, while jump sits at 680 and sword at 440.
	 */
	public Button getButtonAttackedChaku() {
		if (buttonAttackedChaku == null) {
			buttonAttackedChaku = new Button(Constant.WIDTH - (Constant.IMG_BUTTON_DISELECTED.getWidth() + Constant.IMG_BUTTON_DISELECTED.getWidth()) - 2 * PADDING_BUTTON,
					Constant.HEIGHT - (Constant.IMG_BUTTON_DISELECTED.getHeight() + PADDING_BUTTON), Constant.IMG_CHAKU.getImage());
		}
		return buttonAttackedChaku;
	}

	public Button getButtonAttackedSward() {
		if (buttonAttackedSward == null) {
			// Third slot from the right, one background width plus padding left of the chaku
			// button.
			buttonAttackedSward = new Button(Constant.WIDTH - (Constant.IMG_BUTTON_DISELECTED.getWidth() * 3 + PADDING_BUTTON * 3), Constant.HEIGHT
					- (Constant.IMG_BUTTON_DISELECTED.getHeight() + PADDING_BUTTON), Constant.IMG_SWARD.getImage());
		}
		return buttonAttackedSward;
	}

	public Button getButtonJump() {
		if (buttonJump == null) {
			// Rightmost slot, PADDING_BUTTON in from the right and bottom edges.
			buttonJump = new Button(Constant.WIDTH - (Constant.IMG_BUTTON_DISELECTED.getWidth() + PADDING_BUTTON), Constant.HEIGHT
					- (Constant.IMG_BUTTON_DISELECTED.getHeight() + PADDING_BUTTON), Constant.IMG_BUTTON_JUMP.getImage());
		}
		return buttonJump;
	}

	public Button getButtonPowerup() {
		if (buttonPowerup == null) {
			// Stacked one background height plus padding above jump: with HEIGHT 480, a 100-pixel
			// background and 20 padding, jump y = 360 and power-up y = 240.
			buttonPowerup = new Button(Constant.WIDTH - (Constant.IMG_BUTTON_DISELECTED.getWidth() + PADDING_BUTTON), getButtonJump().getY() - (Constant.IMG_BUTTON_DISELECTED.getHeight() + PADDING_BUTTON),
					Constant.IMG_ATTACK_POWERUP.getImage());
		}
		return buttonPowerup;
	}

	/**
	 * Clears the score and the stored pointer id, refills the cooldown and reapplies the level-0
	 * visibility rule; the buttons' own pressed state is left as it is.
	 */
	public void reset() {
		counterWaitTimePowerUp = 200;
		Constant.SCORE = 0;
		ptrId = -1;
		if(Constant.CURRENT_LEVEL_ID==0){
			isVisibleButtonChaku = false;
			isVisibleButtonSward = false;
			isVisibleButtonPowerup = false;
			isVisibleButtonJump=false;
		} else {
			isVisibleButtonChaku = true;
			isVisibleButtonSward = true;
			isVisibleButtonPowerup = true;
			isVisibleButtonJump=true;
		}
	}

	public void unload() {
	}

	/**
	 * Buttons are drawn only once created by load() and while visible; the health bar and score
	 * are drawn every call.
	 */
	public void paint(Canvas g, Paint paint) {
		if (buttonAttackedChaku != null && isVisibleButtonChaku) {
			paint.setAlpha(255);
			// With no throws left, the chaku button is drawn with the canvas's grey-tint paint and
			// no count badge.
			if (Hero.CHAKU_COUNTER > 0) {
				buttonAttackedChaku.paint(g, paint);
				Constant.GFONT_MAIN.setColor(0x04);
				int countTextWidth = Constant.GFONT_MAIN.getStringWidth("" + (int) Hero.CHAKU_COUNTER);
				// Two-digit counts measure wider by half a space, which moves the centred text
				// left by a quarter space.
				if (Hero.CHAKU_COUNTER > 9) {
					countTextWidth = Constant.GFONT_MAIN.getStringWidth("" + (int) Hero.CHAKU_COUNTER) + (Constant.GFONT_MAIN.getSpaceCharactorWidth() >> 1);
				}
				int countTextHeight = Constant.GFONT_MAIN.getFontHeight() - (Constant.GFONT_MAIN.getSpaceCharactorWidth() >> 1);
				// The badge centre sits on the right edge of the icon (getWidth() returns the icon
				// width), raised half a font height above the button top.
				int x = buttonAttackedChaku.getX() + buttonAttackedChaku.getWidth() - (Constant.IMG_CHAKU_COUNT_BG.getWidth() >> 1);
				int y = buttonAttackedChaku.getY() - (Constant.GFONT_MAIN.getFontHeight() >> 1);
				g.drawBitmap(Constant.IMG_CHAKU_COUNT_BG.getImage(), x, y, paint);

				// Centres the count inside the badge background in both directions.
				Constant.GFONT_MAIN.drawString(g, "" + (int) Hero.CHAKU_COUNTER, x + ((Constant.IMG_CHAKU_COUNT_BG.getWidth() - countTextWidth) >> 1), y + ((Constant.IMG_CHAKU_COUNT_BG.getHeight() - countTextHeight) >> 1), 0, paint);
			} else {
				buttonAttackedChaku.paint(g, PrinceTheWarriorCanvas.getInstance().paintGreyTint);
			}
		}
		// The chaku branch may be skipped, so alpha is set back to opaque for the remaining
		// buttons.
		paint.setAlpha(255);
		if (buttonAttackedSward != null && isVisibleButtonSward) {
			buttonAttackedSward.paint(g, paint);
		}
		if (buttonJump != null && isVisibleButtonJump) {
			buttonJump.paint(g, paint);
		}
		if (buttonPowerup != null && isVisibleButtonPowerup) {
			paint.setAlpha(255);
			// The 200 here matches the cooldown length set in load() and reset().
			buttonPowerup.paintFillingButtonNotBlink(g, paintObjAlfa, counterWaitTimePowerUp, 200);
		}
		gtCoinHealthBar.DrawFrame(g, 0, xHeroHealthBar, yHeroHealthBar, 0, paint);
		// Filled width in pixels: health 30 of 120 on a 200-pixel bar gives 30 * 200 / 120 = 50,
		// floored by integer division.
		int filledBar= Hero.getInstance().getHealth()*posHeroHealthBar[2]/Hero.getInstance().getHealthTotal();
		g.save();
		// Clips to the part past the filled width, so frame 1 covers only pixels 50 to 200 in that
		// example and frame 0 shows through on the left.
		g.clipRect(xHeroHealthBar+posHeroHealthBar[0]+filledBar, yHeroHealthBar +posHeroHealthBar[1], xHeroHealthBar+posHeroHealthBar[0]+posHeroHealthBar[2], yHeroHealthBar +posHeroHealthBar[1]+posHeroHealthBar[3]);

		gtCoinHealthBar.DrawFrame(g, 1, xHeroHealthBar, yHeroHealthBar, 0, paint);
		// Restoring here keeps the clip from cutting off the score text.
		g.restore();
		String str = "" + Constant.SCORE;
		Constant.GFONT_MAIN.setColor(2);
		// Centres the score in the score rectangle, nudged down by an eighth of a space width.
		Constant.GFONT_MAIN.drawString(g, str, xHeroHealthBar + posHeroScore[0] + ((posHeroScore[2]-Constant.GFONT_MAIN.getStringWidth(str)) >> 1), yHeroHealthBar +posHeroScore[1]+ ((posHeroScore[3]-	Constant.GFONT_MAIN.getStringHeight(str)) >> 1)+(Constant.GFONT_MAIN.getSpaceCharactorWidth() >> 3), 0, paint);

		
	}

	

	/**
	 * Advances the power-up cooldown by one per call.
	 */
	public void update() {
		counterWaitTimePowerUp++;
	}

	public void setVisibleButtonChaku(boolean isVisibleButtonChaku) {
		this.isVisibleButtonChaku = isVisibleButtonChaku;
	}

	public void setVisibleButtonJump(boolean isVisibleButtonJump) {
		this.isVisibleButtonJump = isVisibleButtonJump;
	}

	public void setVisibleButtonPowerup(boolean isVisibleButtonPowerup) {
		this.isVisibleButtonPowerup = isVisibleButtonPowerup;
	}

	public void setVisibleButtonSward(boolean isVisibleButtonSward) {
		this.isVisibleButtonSward = isVisibleButtonSward;
	}

	private int x;
	private int yControler;
	/**
	 * Static, so the last direction chosen is shared by all code reading MenuGamePlayHud.ANGLE.
	 */
	public static int ANGLE = 0;
	private int ptrId = -1;

	public int getPtrId() {
		return ptrId;
	}

	/**
	 * The three pointer methods only forward to JoyStick and never touch posControl or ANGLE.
	 */
	public boolean pointerPressed(int x, int y, int id) {
		return JoyStick.getInstance().pointerPressed(x, y, id);
	}

	public boolean pointerReleased(int x, int y, int id) {
		return JoyStick.getInstance().pointerReleased(x, y, id);
	}

	public boolean pointerDragged(int x, int y, int id) {
		return JoyStick.getInstance().pointerDragged(x, y, id);
	}

	/**
	 * Tests the eight rectangles in order and the first hit wins; it stores the pointer id, sets
	 * ANGLE, and sets frameIdControls to the index plus one.
	 */
	private boolean isInRectAngle(int x, int y, int id) {
		for (int i = 0; i < posControl.length; i++) {
			if (Util.isInRect(this.x + posControl[i][0], yControler + posControl[i][1], posControl[i][2], posControl[i][3], x, y)) {
				this.ptrId = id;
				switch (i) {
				case 0:

					ANGLE = LEFT;
					frameIdControls = 1;
					return true;
				case 1:

					ANGLE = RIGHT;
					frameIdControls = 2;
					return true;
				case 2:

					ANGLE = TOP;
					frameIdControls = 3;
					return true;
				case 3:

					ANGLE = DOWN;
					frameIdControls = 4;
					return true;
				case 4:

					ANGLE = LEFT_TOP;
					frameIdControls = 5;
					return true;
				case 5:

					ANGLE = RIGHT_TOP;
					frameIdControls = 6;
					return true;
				case 6:

					ANGLE = LEFT_DOWN;
					frameIdControls = 7;
					return true;
				case 7:

					ANGLE = RIGHT_DOWN;
					frameIdControls = 8;
					return true;
				default:
					return true;

				}

			}
		}

		return false;

	}

	/**
	 * Pressing also needs CHAKU_COUNTER above zero, but releasing does not, so a press held while
	 * the last throw is used can still be released.
	 */
	public boolean pointerPressedButtonAttackedChaku(int x, int y, int id) {
		return buttonAttackedChaku != null && Hero.CHAKU_COUNTER > 0 && isVisibleButtonChaku ? buttonAttackedChaku.pointerPressed(x, y, id) : false;
	}

	public boolean pointerReleasedButtonAttackedChaku(int x, int y, int id) {
		return buttonAttackedChaku != null && isVisibleButtonChaku ? buttonAttackedChaku.pointerReleased(x, y, id) : false;
	}

	public boolean pointerPressedButtonAttackedSward(int x, int y, int id) {
		return buttonAttackedSward != null && isVisibleButtonSward ? buttonAttackedSward.pointerPressed(x, y, id) : false;
	}

	public boolean pointerReleasedButtonAttackedSward(int x, int y, int id) {
		return buttonAttackedSward != null && isVisibleButtonSward ? buttonAttackedSward.pointerReleased(x, y, id) : false;
	}

	public boolean pointerPressedButtonJump(int x, int y, int id) {
		return buttonJump != null && isVisibleButtonJump ? buttonJump.pointerPressed(x, y, id) : false;
	}

	public boolean pointerReleasedButtonJump(int x, int y, int id) {
		return buttonJump != null && isVisibleButtonJump ? buttonJump.pointerReleased(x, y, id) : false;
	}

	public boolean pointerPressedButtonPowerup(int x, int y, int id) {
		return buttonPowerup != null && isVisibleButtonPowerup ? buttonPowerup.pointerPressed(x, y, id) : false;
	}

	public boolean pointerReleasedButtonPowerup(int x, int y, int id) {
		return buttonPowerup != null && isVisibleButtonPowerup ? buttonPowerup.pointerReleased(x, y, id) : false;
	}

	/**
	 * Returns posHudCoinBox[3], the static rectangle's height.
	 */
	public int getHeighthudCoinBox() {
		return posHudCoinBox[3];
	}

	/**
	 * This class is manage Button graphics and its behavious.
	 */
	public class Button {

		/**
		 * isDiactiveButton true means idle and false means held down; ptrId is the pointer that
		 * pressed it, or -1.
		 */
		public int x;
		public int y;
		private boolean isDiactiveButton;

		private int ptrId;
		private Bitmap img;
		int width;

		private Bitmap imgSwaping;
		private boolean isVisible = true;
		private boolean isEnable = true;

		private boolean isCounterVisible = false;
		private int counterBlink;
		private boolean isBlowing = false;

		private Effect effectBlowing;

		private float xScaleValue = 1;
		private float yScaleValue = 1;
		private int counterAlpha = 255;
		private boolean isZooming = false;
		private boolean isGunIsNotAvailable = false;

		/**
		 * Frames the message drawn while isGunIsNotAvailable is set stays up before paint() clears
		 * the flag.
		 */
		private static final byte WAIT_GUN_IS_NOT_AVAILABLE = 10;
		private int counterGunIsNotAvailable = 0;
		private int padding = Constant.portSingleValueOnWidth(16);

		/**
		 * Gun Button class constructor.
		 * 
		 * @param x
		 * @param y
		 * @param img
		 */
		public Button(int x, int y, Bitmap img) {
			counterGunIsNotAvailable = 0;
			this.x = x;
			this.y = y;
			isDiactiveButton = true;
			ptrId = -1;
			this.img = img;
			// Sets the shared font colour as a side effect before measuring "888".
			Constant.GFONT_MAIN.setColor(2);
			width = Constant.GFONT_MAIN.getStringWidth("888");
			isBlowing = false;
			isZooming = false;
			try {
				effectBlowing = null;
				effectBlowing.reset();
			} catch (Exception e) {

			}
		}

		/**
		 * To reset all data to its default value.
		 */
		public void reset() {

			xScaleValue = 1;
			yScaleValue = 1;
			isDiactiveButton = true;
			ptrId = -1;

			isZooming = false;

			counterGunIsNotAvailable = 0;
			isGunIsNotAvailable = false;
		}

		/**
		 * To paint Button on screen.
		 * 
		 * @param g
		 * @param paint
		 */
		public void paint(Canvas g, Paint paint) {
			// The background follows the pressed state, and the icon is centred on the deselected
			// background: a 100-pixel background and 60-pixel icon give an offset of 50 - 30 = 20.
			if (isVisible) {
				if (isDiactiveButton()) {
					g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);

				} else {
					g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paint);
				}
				g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)), y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paint);

				if (isGunIsNotAvailable) {
					counterGunIsNotAvailable++;

					if (counterGunIsNotAvailable > WAIT_GUN_IS_NOT_AVAILABLE) {
						isGunIsNotAvailable = false;
						counterGunIsNotAvailable = 0;
					}
					Constant.GFONT_MAIN.setColor(0x00);
					paint.setColor(0x88000000);
					// Draws a translucent box around the centred message, padding pixels larger on
					// every side; this also changes the caller's paint colour.
					GraphicsUtil.fillRect((Constant.WIDTH - Constant.GFONT_MAIN.getStringWidth("Gun Bullete requird.") >> 1) - padding, (Constant.HEIGHT - Constant.GFONT_MAIN.getStringHeight("Gun Bullete requird.") >> 1)
							- padding, Constant.GFONT_MAIN.getStringWidth("Gun Bullete requird.") + (padding << 1), Constant.GFONT_MAIN.getStringHeight("Gun Bullete requird.") + (padding << 1), g, paint);

					// Java's shift binds more loosely than minus, so WIDTH - w >> 1 means (WIDTH -
					// w) >> 1, which is the centred left edge.
					Constant.GFONT_MAIN.drawString(g, "Gun Bullete requird.", Constant.WIDTH - Constant.GFONT_MAIN.getStringWidth("Gun Bullete requird.") >> 1, Constant.HEIGHT
							- Constant.GFONT_MAIN.getStringHeight("Gun Bullete requird.") >> 1, 0, paint);
				}
			}
		}

		/**
		 * To paint Button with zoom effect.
		 * 
		 * @param g
		 * @param paint
		 */
		public void paintWithZoom(Canvas g, Paint paint) {
			// Draws the button normally, then, while zooming, a scaled and fading copy about its
			// centre; passing the limit ends the pulse and resets scale and alpha for the next
			// setBlowing call.
			paint.setAlpha(255);
			paint(g, paint);

			if (isZooming) {
				xScaleValue += ZOOM_ICON_BUTTON;
				yScaleValue += ZOOM_ICON_BUTTON;
				counterAlpha -= ALPHA_INCRESE_BUTTON;

				if (counterAlpha < 0) {
					counterAlpha = 0;
				}
				paint.setAlpha(counterAlpha);

				g.save();
				g.scale(xScaleValue, yScaleValue, this.x + (Constant.IMG_BUTTON_DISELECTED.getWidth() * 0.5f), this.y + (Constant.IMG_BUTTON_DISELECTED.getHeight() * 0.5f));

				paint(g, paint);

				g.restore();

				if (xScaleValue > ZOOM_ICON_LIMIT_BUTTON) {
					isZooming = false;
					xScaleValue = 1;
					yScaleValue = 1;
					counterAlpha = 255;
				}

			}
		}

		/**
		 * To paint Button with cross sign if is disable.
		 * 
		 * @param g
		 * @param paint
		 */
		public void paintCrossIcon(Canvas g, Paint paint) {
			// Draws the button in its idle look and dims it with a translucent dark filled circle
			// the size of the selected background.
			g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);
			g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)), y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paint);

			paint.setColor(0xaa000000);
			GraphicsUtil.fillArc(g, x, y, Constant.IMG_BUTTON_SELECTED.getWidth(), Constant.IMG_BUTTON_SELECTED.getHeight(), 0, 360, paint);
		}

		/**
		 * return echWidth of the Button.
		 * 
		 * @return
		 */
		public int getSize() {

			return Constant.IMG_BUTTON_SELECTED.getWidth();
		}

		/**
		 * While filling, sweeps an arc in proportion to the counter (50 of 200 gives 90 degrees);
		 * once full, the extra background is drawn in four frames of every eight.
		 */
		private void paintFillingButton(Canvas g, Paint paint, int counterWaitTimeFilling, int waitTimeTotalFilling) {

			if (isVisible) {
				if (!isEnable) {
					paint(g, paint);
				} else {
					if (counterWaitTimeFilling < waitTimeTotalFilling) {
						int totalFillPersent = counterWaitTimeFilling * 360 / waitTimeTotalFilling;
						paint(g, paintObj);
						GraphicsUtil.fillArc(g, x, y, img.getWidth(), img.getHeight(), 0, totalFillPersent, paintObj);
					} else {
						counterBlink++;
						if (((counterBlink) % (8)) < (8 >> 1))
							g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);
						paint(g, paint);

					}
				}
			}

		}

		/**
		 * The cooldown also drives the state: while counting, the button is disabled and forced
		 * idle, so presses are ignored; at the total it becomes enabled again.
		 */
		private void paintFillingButtonNotBlink(Canvas g, Paint paint, int counterWaitTimeFilling, int waitTimeTotalFilling) {
			if (counterWaitTimeFilling < waitTimeTotalFilling) {
				isEnable = false;
				isDiactiveButton = true;
			} else {
				isEnable = true;
			}

			if (isVisible) {
				if (counterWaitTimeFilling < waitTimeTotalFilling) {
					paint.setAlpha(60);
					// Height in pixels of the filled part: a 100-pixel background at 50 of 200
					// gives 25, so the clip below shows rows 75 to 100.
					int totalFillPersent = (Constant.IMG_BUTTON_SELECTED.getHeight() * counterWaitTimeFilling)/ waitTimeTotalFilling ;
					if(isDiactiveButton()){
						g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);
					}else{
						g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paint);
					}	
					g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)), y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paint);
					g.save();
					g.clipRect(x, y+(Constant.IMG_BUTTON_SELECTED.getHeight() - totalFillPersent), x + Constant.IMG_BUTTON_SELECTED.getWidth(), y + Constant.IMG_BUTTON_SELECTED.getHeight());
					// The clipped copy at alpha 120 over the base at 60 shows the filled part
					// brighter; the passed paint is left at alpha 255.
					paint.setAlpha(120);
					if(isDiactiveButton()){
						g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);
					}else{
						g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paint);
					}
					g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)), y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paint);
					g.restore();
					paint.setAlpha(255);
				} else {
					paint(g, paint);
				}
			}
		}

		/**
		 * In both states the background is drawn with the outer paintObj and the icon with the
		 * given paint.
		 */
		public void paintWithAlpha(Canvas g, Paint paint) {
			if (isVisible) {
				if (isEnable) {
					if(isDiactiveButton()){
						g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObj);
					}else{
						g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObj);
					}	
					g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)), y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paint);
				} else {
					if(isDiactiveButton()){
						g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObj);
					}else{
						g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObj);
					}	
					g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)), y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paint);
				}
			}
		}

		/**
		 * To handle touch operatio on PointerPressed.
		 * 
		 * @param x
		 * @param y
		 * @param id
		 * @return
		 */
		public boolean pointerPressed(int x, int y, int id) {
			// Hit-tests the background rectangle; setDiactiveButton(false, ...) always returns
			// false, so a hit returns true whether or not the multi-touch helper accepted the
			// press.
			if (isVisible && isEnable) {
				if (Util.isInRect(this.x, this.y, Constant.IMG_BUTTON_DISELECTED.getWidth(), Constant.IMG_BUTTON_DISELECTED.getHeight(), x, y)) {
					setDiactiveButton(false, id, 2);
					return true;
				}
			}
			return false;
		}

		/**
		 * Uses the icon's size for the hit test and marks the button pressed without recording a
		 * pointer id.
		 */
		public boolean pointerPressedAlliseButton(int x, int y, int id) {
			if (isVisible && isEnable) {
				if (Util.isInRect(this.x, this.y, img.getWidth(), img.getHeight(), x, y)) {
					this.isDiactiveButton = false;
					return true;
				}
			}
			return false;
		}

		/**
		 * To handle touch operatio on PointerReleased.
		 * 
		 * @param x
		 * @param y
		 * @param id
		 * @return
		 */
		public boolean pointerReleased(int x, int y, int id) {
			// A release inside the bounds while pressed makes the button idle and returns true;
			// otherwise setDiactiveButton returns true only for the pointer that pressed it, which
			// also ends its multi-touch tracking.
			if (isVisible && isEnable) {
				if (!isDiactiveButton()) {
					if (Util.isInRect(this.x, this.y, Constant.IMG_BUTTON_DISELECTED.getWidth(), Constant.IMG_BUTTON_DISELECTED.getHeight(), x, y)) {
						isDiactiveButton = true;
						return true;
					}
				}
				return setDiactiveButton(true, id, 2);
			}
			return false;
		}

		public boolean pointerReleasedAlliseButton(int x, int y, int id) {
			if (isVisible && isEnable) {
				// The pressed state is read before it is cleared, so every release clears it but
				// only a pressed button released over its icon reports true.
				boolean wasPressed = !isDiactiveButton();
				isDiactiveButton = true;
				if (wasPressed) {

					if (Util.isInRect(this.x, this.y, img.getWidth(), img.getHeight(), x, y)) {

						return true;
					}

				}

			}
			return false;
		}

		/**
		 * To return button is visible or not.
		 * 
		 * @return
		 */
		public boolean isVisible() {

			return isVisible;
		}

		/**
		 * to set visibility of button.
		 * 
		 * @param isVisible
		 */
		public void setVisible(boolean isVisible) {

			this.isVisible = isVisible;
		}

		/**
		 * To get button diactivate or not.
		 * 
		 * @return true if button is diactivate.
		 */
		public boolean isDiactiveButton() {

			return isDiactiveButton;
		}

		/**
		 * Starts the zoom pulse used by paintWithZoom whatever value is passed.
		 */
		public void setBlowing(boolean isBlowing) {
			isZooming = true;
			this.isBlowing = isBlowing;
		}

		/**
		 * To diactivate or activate Button.
		 * 
		 * @param isDiactiveButton
		 * @param id
		 * @param actionCode
		 * @return true only if the button was released by its own pointer.
		 */
		public boolean setDiactiveButton(boolean isDiactiveButton, int id, int actionCode) {
			// A press is recorded only when the multi-touch helper accepts it and always returns
			// false; a release takes effect, and returns true, only when the id matches the stored
			// pointer.
			if (isVisible && isEnable) {
				if (!isDiactiveButton) {
					if (MouseActionOnMultiTouch.multiPointerPressed(this.x, this.y, id, actionCode)) {
						this.isDiactiveButton = isDiactiveButton;
						this.ptrId = id;
						return false;
					} else {
						return false;
					}
				} else {
					if (id == this.ptrId) {
						MouseActionOnMultiTouch.multiPointerReleased(this.x, this.y, id);
						this.isDiactiveButton = isDiactiveButton;
						this.ptrId = -1;
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * To set swaping button image.
		 * 
		 * @param img
		 */
		public void setImgPistol(Bitmap img) {
			this.img = img;
		}

		/**
		 * To set swaping button image.
		 * 
		 * @param imgPresent
		 */
		public void setImgSwaping(Bitmap imgPresent) {
			this.imgSwaping = imgPresent;
		}

		public boolean isCounterVisible() {
			return isCounterVisible;
		}

		public void setCounterVisible(boolean isCounterVisible) {
			this.isCounterVisible = isCounterVisible;
		}

		public Bitmap getImg() {
			return img;
		}

		public void setImg(Bitmap img) {
			this.img = img;
		}

		public boolean isEnable() {
			return isEnable;
		}

		public void setEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		/**
		 * Width and height are those of the icon, not of the button background.
		 */
		public int getWidth() {
			return img.getWidth();
		}

		public int getHeight() {
			return img.getHeight();
		}
	}

	/**
	 * Fills the whole bar green, then black over the lost part: health 30 of 120 on a 200-pixel
	 * bar paints black from x + 50, 150 pixels wide. The paint is left black.
	 */
	public void drawHelthBar(Canvas g, int x, int y, int widhtOfHelthBar, int heightOfHelthBar, int health, int healthBasic, Paint paint) {

		paint.setColor(0xff00ff00);
		GraphicsUtil.fillRect(x, y, widhtOfHelthBar, heightOfHelthBar, g, paint);
		int widthOfHelth = ((health * widhtOfHelthBar) / (healthBasic));
		paint.setColor(0xff000000);
		GraphicsUtil.fillRect(x + widthOfHelth, y, widhtOfHelthBar - widthOfHelth, heightOfHelthBar, g, paint);

	}

	/**
	 * Cost box built from the coin-box sheet: frame 0 or 1 is the enabled or disabled box, and
	 * framesAllise[0] or [1] is the overlay for that state.
	 */
	public class ButtonFrame {
		private int x, y;
		private boolean isVisible = true;

		private boolean isDiactiveButton;
		private int counterBlink;
		private int width, height;
		private boolean isEnable = true;

		private byte[] framesAllise;
		private int costAllise;

		/**
		 * Frames between repeat pulses once the box is enabled.
		 */
		public static final int waitTimeBlowing = 100;

		private int counterblowingWaitTime;
		private int alliseType;
		private boolean isBlow1stTime = false;
		private Effect effect1stBlowing, effectBlowing;

		private float xScaleValue = 1;
		private float yScaleValue = 1;
		private int counterAlpha = 255;
		private int strHeight, strWidth;

		/**
		 * MY army class constructor,to manage my army.
		 * 
		 * @param x
		 * @param y
		 * @param costAllise
		 * @param costEnemieFrameId
		 * @param framesAllise
		 * @param alliseType
		 */
		public ButtonFrame(int x, int y, int costAllise, int costEnemieFrameId, byte[] framesAllise, int alliseType) {
			// If an effect cannot be created, the stack trace is printed and construction goes on.
			this.x = x;
			this.y = y;
			isDiactiveButton = true;
			width = gtUnitCoinBox.getFrameWidth(0);
			height = gtUnitCoinBox.getFrameHeight(0);
			this.framesAllise = framesAllise;
			this.costAllise = costAllise;
			this.alliseType = alliseType;
			gtUnitCoinBox.getCollisionRect(0, pos, 0);
			try {
				effect1stBlowing = PrinceTheWarriorEngine.getEffectGroupCoin().createEffect(3);
				effect1stBlowing.reset();

				effectBlowing = PrinceTheWarriorEngine.getEffectGroupCoin().createEffect(1);
				effectBlowing.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}

			Constant.GFONT_MAIN.setColor(0x04);
			// Offsets that centre the cost text in the collision rect: x 10, width 40 and text
			// width 12 give 10 + 20 - 6 = 24.
			strHeight = pos[1] + ((pos[3] >> 1) - (Constant.GFONT_MAIN.getStringHeight(costAllise + "") >> 1));
			strWidth = pos[0] + ((pos[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth(costAllise + "") >> 1));
		}

		public void reset() {

			counterAlpha = 255;
			isDiactiveButton = true;
			counterblowingWaitTime = 0;
			xScaleValue = 1;
			yScaleValue = 1;
		}

		/**
		 * The cost text always uses the outer paintObj, so its alpha follows that paint rather
		 * than the one passed in.
		 */
		public void paint(Canvas g, Paint paint) {
			if (isVisible) {
				if (isEnable) {
					gtUnitCoinBox.DrawFrame(g, 0, x, y, 0, paint);
					Constant.GFONT_MAIN.setColor(0x04);

					Constant.GFONT_MAIN.drawString(g, costAllise + "", x + strWidth, y + strHeight, 0, paintObj);
					gtUnitCoinBox.DrawFrame(g, framesAllise[0], x, y, 0, paint);
				} else {
					gtUnitCoinBox.DrawFrame(g, 1, x, y, 0, paint);
					Constant.GFONT_MAIN.setColor(0x05);

					Constant.GFONT_MAIN.drawString(g, costAllise + "", x + strWidth, y + strHeight, 0, paintObj);
					gtUnitCoinBox.DrawFrame(g, framesAllise[1], x, y, 0, paint);
				}
			}
		}

		public void paintWithAlpha(Canvas g, Paint paint) {
			if (isVisible) {
				if (isEnable) {
					gtUnitCoinBox.DrawFrameWithAlpha(g, 0, x, y, 0, paint);
					Constant.GFONT_MAIN.setColor(0x04);

					Constant.GFONT_MAIN.drawStringWithAlpha(g, costAllise + "", x + strWidth, y + strHeight, 0, paintObj);
					gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[0], x, y, 0, paint);
				} else {
					gtUnitCoinBox.DrawFrameWithAlpha(g, 1, x, y, 0, paint);
					Constant.GFONT_MAIN.setColor(0x05);

					Constant.GFONT_MAIN.drawStringWithAlpha(g, costAllise + "", x + strWidth, y + strHeight, 0, paintObj);
					gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[1], x, y, 0, paint);
				}
			}
		}

		/**
		 * Unlike paintWithAlpha, the text uses the passed paint, so it fades and scales along with
		 * the zoomed copy.
		 */
		public void paintWithAlphaForZoom(Canvas g, Paint paint) {
			if (isVisible) {
				if (isEnable) {
					gtUnitCoinBox.DrawFrameWithAlpha(g, 0, x, y, 0, paint);
					Constant.GFONT_MAIN.setColor(0x04);

					Constant.GFONT_MAIN.drawStringWithAlpha(g, costAllise + "", x + strWidth, y + strHeight, 0, paint);
					gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[0], x, y, 0, paint);
				} else {
					gtUnitCoinBox.DrawFrameWithAlpha(g, 1, x, y, 0, paint);
					Constant.GFONT_MAIN.setColor(0x05);

					Constant.GFONT_MAIN.drawStringWithAlpha(g, costAllise + "", x + strWidth, y + strHeight, 0, paint);
					gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[1], x, y, 0, paint);
				}
			}
		}

		/**
		 * Darkens a top strip that shrinks as the counter grows: height 80 at 20 of 100 leaves 80
		 * - 16 = 64 pixels. The caller's paint colour is changed.
		 */
		private void paintFillingButtonWithBlink(Canvas g, Paint paint, int counterWaitTimeFilling, int waitTimeTotalFilling) {

			if (isVisible) {
				if (!isEnable) {
					paint(g, paint);
				} else {
					if (counterWaitTimeFilling < waitTimeTotalFilling) {
						int totalFillPersent = height - (height * counterWaitTimeFilling) / waitTimeTotalFilling;
						paint(g, paintObj);
						g.save();
						g.clipRect(x, y, x + width, y + totalFillPersent);
						paint.setColor(0x55000000);
						gtUnitCoinBox.DrawFrame(g, 1, x, y, 0, paint);
						g.restore();
					} else {
						counterBlink++;
						if (((counterBlink) % (8)) < (8 >> 1))
							g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paint);

						paint(g, paint);

					}
				}
			}

		}

		/**
		 * Reveals the box from the bottom at alpha 120 over a faint copy at alpha 30; on the frame
		 * before it fills, the pulse counter is set past its limit so a pulse starts at once.
		 */
		private void paintFillingButtonNotBlink(Canvas g, Paint paint, int counterWaitTimeFilling, int waitTimeTotalFilling) {
			if (isVisible) {
				if (counterWaitTimeFilling < waitTimeTotalFilling) {
					int totalFillPersent = (height * counterWaitTimeFilling) / waitTimeTotalFilling;
					paintObj.setAlpha(30);
					paintWithAlpha(g, paintObj);
					paintObj.setAlpha(120);
					g.save();
					g.clipRect(x, y + (height - totalFillPersent * 1), x + width, y + height);
					if (isEnable) {
						gtUnitCoinBox.DrawFrameWithAlpha(g, 0, x, y, 0, paintObj);
						Constant.GFONT_MAIN.setColor(0x04);

						Constant.GFONT_MAIN.drawStringWithAlpha(g, costAllise + "", x + strWidth, y + strHeight, 0, paintObj);
						gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[0], x, y, 0, paintObj);
					} else {
						gtUnitCoinBox.DrawFrameWithAlpha(g, 1, x, y, 0, paintObj);
						Constant.GFONT_MAIN.setColor(0x05);

						Constant.GFONT_MAIN.drawStringWithAlpha(g, costAllise + "", x + strWidth, y + strHeight, 0, paintObj);
						gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[1], x, y, 0, paintObj);
					}

					g.restore();
					if (counterWaitTimeFilling == waitTimeTotalFilling - 1) {
						counterblowingWaitTime = waitTimeBlowing + 1;
						isBlow1stTime = true;
					}

				} else {
					paint(g, paint);
					// A pulse runs only while counterblowingWaitTime is past waitTimeBlowing;
					// update() keeps raising it, and the end of each pulse sets it back to 0, so
					// pulses repeat about every 100 frames.
					if (counterblowingWaitTime > waitTimeBlowing) {
						if (isBlow1stTime) {
							xScaleValue += ZOOM_ICON;
							yScaleValue += ZOOM_ICON;

							counterAlpha -= ALPHA_INCRESE;
							if (counterAlpha < 0) {
								counterAlpha = 0;
							}
							paint.setAlpha(counterAlpha);

							g.save();

							g.scale(xScaleValue, yScaleValue, x + width * 0.5f, y + height * 0.5f);

							paintWithAlphaForZoom(g, paint);

							g.restore();

							// Only the first pulse also clears isBlow1stTime; otherwise both pulse
							// branches grow and fade the same way.
							if (xScaleValue > ZOOM_ICON_LIMIT) {

								counterblowingWaitTime = 0;
								isBlow1stTime = false;
								xScaleValue = 1;
								yScaleValue = 1;
								counterAlpha = 255;
							}

						} else {
							xScaleValue += ZOOM_ICON;
							yScaleValue += ZOOM_ICON;

							counterAlpha -= ALPHA_INCRESE;
							if (counterAlpha < 0) {
								counterAlpha = 0;
							}
							paint.setAlpha(counterAlpha);

							g.save();

							g.scale(xScaleValue, yScaleValue, x + width * 0.5f, y + height * 0.5f);

							paintWithAlphaForZoom(g, paint);

							g.restore();
							if (xScaleValue > ZOOM_ICON_LIMIT) {

								counterblowingWaitTime = 0;
								xScaleValue = 1;
								yScaleValue = 1;
								counterAlpha = 255;
							}

						}
					}

				}
			}

		}

		/**
		 * Too few coins disables the box and holds the pulse counter at 0; when the coins first
		 * reach the cost (cost 50, coins 40 then 60) the counter jumps to 101 for an immediate
		 * pulse.
		 */
		public void update() {

			if (Constant.getXP_COINS() < costAllise) {
				counterblowingWaitTime = 0;
				isEnable = false;

			} else {
				counterblowingWaitTime++;
				if (!isEnable) {
					counterblowingWaitTime = waitTimeBlowing + 1;
					isBlow1stTime = true;
				}
				isEnable = true;
			}
		}

		public boolean isVisible() {

			return isVisible;
		}

		public void setVisible(boolean isVisible) {

			this.isVisible = isVisible;
		}

		public int getX() {
			return x;
		}

		/**
		 * Moves the top down to the disabled overlay's y offset, and getHeight() takes the same
		 * amount off, so getY() + getHeight() is still y + height.
		 */
		public int getY() {
			return y + gtUnitCoinBox.getFrameY(framesAllise[1]);
		}

		public int getWidth() {

			return width;
		}

		public int getHeight() {
			return height - gtUnitCoinBox.getFrameY(framesAllise[1]);
		}

		/**
		 * To get button diactivate or not.
		 * 
		 * @return true if button is diactivate.
		 */
		public boolean isDiactiveButton() {
			return isDiactiveButton;
		}

		/**
		 * To get is enable.
		 * 
		 * @return is enable.
		 */
		public boolean isEnable() {
			return isEnable;
		}

		/**
		 * To set enable state.
		 * 
		 * @param isEnable
		 */
		public void setEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}

	}
}
