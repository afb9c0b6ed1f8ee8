/*
 * Draws a paged grid of challenge boxes (3 columns by 2 rows per page, seven entries in all) over
 * a dark banner backdrop, with a title, star ratings and page-indicator dots, and handles keys,
 * taps, swipes and dot taps to move the selection and page. The constructor scales paddings and
 * swipe thresholds. load() must run before paint or any pointer handler, because it sets the box
 * and dot bitmaps that calculateParameters, the hit tests and getDotsY read. Pointer handlers set
 * diffX, pointerReleased and hasSwitchedScreen, and each paint() frame then steps diffX toward
 * zero or a full screen width, changing currentScreen when a switch completes. A tap on a box sets
 * selectedIndex and notifies the challenges menu, and medals come from the characters of
 * strMedalsType.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.Util;

public class GallaryScreen {
	/**
	 * Zero-based index of the highlighted box across all pages; reset() derives the page from it
	 * (index / 6).
	 */
	public int selectedIndex;
	public final static int MAX_COLUMNS = 3;
	public final static int MAX_ROWS = 2;
	int totalBoxes;
	/**
	 * Static top-left corner of the centred grid, so every instance shares the values computed by
	 * the last calculateParameters call.
	 */
	private static int TOP_START_Y;
	private static int LEFT_START_X;
	private int VERTICAL_PADDING;
	private int HORIZONTAL_PADDING;
	private static Bitmap boxImage;
	private static Bitmap selectedDotImage;
	private static Bitmap unselectedDotImage;
	/**
	 * Pixel gap after each dot, used both when drawing dots and when hit-testing them.
	 */
	private static final int PADDING_OF_DOTS = Constant.portSingleValueOnWidth(5);
	/**
	 * Index of the last page, not a page count: with 7 entries and 6 per page it becomes 1, giving
	 * pages 0 and 1.
	 */
	int max_screens;
	private int currentScreen;

	private int lastX;
	private int draggedX;
	private boolean pointerReleased;
	private boolean hasSwitchedScreen;
	private boolean isAnimating;
	private boolean isFromPointerPress;
	/**
	 * Horizontal offset in pixels of the visible page; positive after a rightward drag (previous
	 * page shows on the left), negative after a leftward one.
	 */
	private int diffX;
	/**
	 * Static and set from screenWidth in portCalculations, so the last constructed instance
	 * decides these values.
	 */
	private static int ANIMATION_MOVEMENT_SPEED;
	private static int MOVEMENT_THREASHHOLD;
	private int widthRect;
	private int heightRect;
	
	private int screenHeight;
	private int screenWidth;
	private int paddingTitle;
	private String title;
	private final boolean VERTICAL_PADDING_FIXED = true;
	private final boolean HORIZONTAL_PADDING_FIXED = true;
	
	private final boolean DRAW_DOTS = true;
	/**
	 * One character per box, '0' to '3', giving how many stars drawBox highlights; boxes past its
	 * length get '0'.
	 */
	public StringBuffer strMedalsType = new StringBuffer("0000000000000000000000000000000000000000000000");

	public GallaryScreen(int screenWidth, int screenHeight, String title) {
		// Unscaled base paddings; portCalculations scales them in place, so they must be set
		// before that call.
		this.VERTICAL_PADDING = 20;
		this.HORIZONTAL_PADDING = 10;
		this.currentScreen = 0;
		this.pointerReleased = false;
		this.hasSwitchedScreen = false;
		this.isAnimating = false;
		// Corner banners are a quarter of the screen width wide.
		this.widthRect = Constant.WIDTH >> 2;
		this.heightRect = Constant.portSingleValueOnHeight(30);
		this.paddingTitle = Constant.portSingleValueOnHeight(10);
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		this.title = title;
		 
		portCalculations();
	}

	/**
	 * Maps the percentage Util.getPersentOnSize returns for the hero's total and current health to
	 * a medal character: 80 and above gives '3', 40 to 79 gives '2', 1 to 39 gives '1', anything
	 * lower '0'; for example 85 gives '3'.
	 */
	public static char getMedalType() {
		char medalType = '0';
		int persetage = (int) Util.getPersentOnSize((float) Hero.getInstance().getHealthTotal(), Hero.getInstance().getHealth());
		if (persetage >= 80) {
			medalType = '3';
		} else if (persetage >= 40) {
			medalType = '2';
		} else if (persetage >= 1) {
			medalType = '1';
		}
		return medalType;
	}

	/**
	 * Edges are inclusive, so a point at exactly rx + rw or ry + rh still counts as inside.
	 */
	public static boolean isInRect(final int rx, final int ry, final int rw, final int rh, final int x, final int y) {
		if (x < rx || x > rx + rw || y < ry || y > ry + rh) {
			return false;
		}
		return true;
	}

	/**
	 * Images must be loaded before their bitmaps are cached, and boxImage must be set before
	 * calculateParameters reads its size; reset() then picks the page that holds selectedIndex.
	 */
	public void load() {
		Constant.IMG_LEVEL_UNSELECTED_DOT.loadImage();
		Constant.IMG_LEVEL_SELECTED_DOT.loadImage();

		Constant.IMG_LEVEL_LOCKED.loadImage();
		Constant.IMG_LEVEL_SELECTED.loadImage();
		Constant.IMG_LEVEL_BOX.loadImage();
		Constant.IMG_LEVEL_BOX_LOCK.loadImage();
		for (int i = 0; i < Constant.IMG_C_STAR.length; i++) {
			Constant.IMG_C_STAR[i].loadImage();
		}
		boxImage = Constant.IMG_LEVEL_BOX.getImage();
		selectedDotImage = Constant.IMG_LEVEL_SELECTED_DOT.getImage();
		unselectedDotImage = Constant.IMG_LEVEL_UNSELECTED_DOT.getImage();
		calculateParameters();
		reset();

	}

	public void unload() {}

	private void portCalculations() {
		// For a 480-pixel screen a released swipe moves 120 px per frame and needs more than 72 px
		// of drag to switch pages.
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;
		MOVEMENT_THREASHHOLD = (15 * screenWidth) / (100);

		if (VERTICAL_PADDING_FIXED) {
			VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING, Constant.yScale);
		}
		if (HORIZONTAL_PADDING_FIXED) {
			HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING, Constant.xScale);
		}
	}

	private void calculateParameters() {
		// Grid size is the box size times the count plus one padding between neighbours; for
		// example 100-px boxes with 10-px padding give 320 px, centred on a 480-px screen at x 80.
		int totalWidth = (boxImage.getWidth() * MAX_COLUMNS) + (HORIZONTAL_PADDING * (MAX_COLUMNS - 1));
		int totalHeight = (boxImage.getHeight() * MAX_ROWS) + (VERTICAL_PADDING * (MAX_ROWS - 1));
		TOP_START_Y = (screenHeight - totalHeight) >> 1;
		LEFT_START_X = (screenWidth - totalWidth) >> 1;

		totalBoxes = MAX_COLUMNS * MAX_ROWS;
		// The literal 7 is the entry count; when it divides evenly by the page size the quotient
		// counts pages, so one is subtracted to get the last index.
		if (7 % totalBoxes == 0) {
			max_screens = 7 / totalBoxes;
			max_screens--;// last screen index is zero-based
		} else {
			max_screens = 7 / totalBoxes;
		}
	}

	public void reset() {
		currentScreen = 0;
		// Indices 0 to 5 stay on page 0, while index 6 gives page 6 / 6 = 1.
		if (selectedIndex > 5) {
			currentScreen = (selectedIndex / 6);
		}
		diffX = 0;
		hasSwitchedScreen = false;
		isAnimating = false;
		isFromPointerPress = false;
	}

	public void  paint(Canvas g, Paint paintObject ) {

		// A negative page index is recovered by recomputing the page from selectedIndex.
		if (currentScreen < 0) {
			reset();
		}
		drawBgBoxes(g , paintObject);
		// While offset, the neighbouring page is drawn one screen width away on the side it would
		// slide in from, so both pages move together.
		if (Math.abs(diffX) > 0) {
			// paint the current screen and the next/ previous screen too
			// depending on
			// the direction of drag
			if (diffX > 0) // this is 'right' drag
			{
				paintGallaryBox(g, diffX, 0, currentScreen , paintObject );
				if (currentScreen > 0) {
					paintGallaryBox(g, diffX - screenWidth, 0, currentScreen - 1, paintObject );
				}
			} else {
				paintGallaryBox(g, diffX, 0, currentScreen , paintObject );
				if (currentScreen < max_screens) {
					paintGallaryBox(g, diffX + screenWidth, 0, currentScreen + 1, paintObject );
				}
			}

			// After release every frame advances the animation by ANIMATION_MOVEMENT_SPEED until
			// it settles.
			if (pointerReleased) {
				isAnimating = true;
				if (!hasSwitchedScreen) {
					// The sign before the step detects an overshoot past zero: diffX 50 with speed
					// 120 becomes -70, the sign flips, and diffX snaps to 0.
					int lastSign = diffX / Math.abs(diffX);// to check movement
															// reversal
					if (diffX > 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					if (diffX == 0 || lastSign != (diffX / Math.abs(diffX))) {
						isAnimating = false;
						diffX = 0;
					}
				} else {
					// A switching swipe keeps moving away from zero until it covers a full screen
					// width.
					if (diffX < 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					// For width 480 and speed 120, diffX -100 goes -220, -340, -460, -580, and
					// then the page index rises by one; a leftward drag advances and a rightward
					// one goes back.
					if (Math.abs(diffX) >= screenWidth) {
						if (diffX < 0) {
							currentScreen++;
						} else {
							currentScreen--;
						}
						diffX = 0;
						isAnimating = false;
					}
				}
			}
		} else {
			paintGallaryBox(g, 0, 0, currentScreen , paintObject );
		}

		drawDots(g , paintObject );
	}

	
	public void drawBgBoxes(Canvas g, Paint paintObject){
		// Semi-transparent black for all backdrop shapes.
		paintObject.setColor(0xAA000000);
		//side wide rec
		GraphicsUtil.fillRect(0, (Constant.HEIGHT >> 1) -( ((boxImage.getWidth()*MAX_ROWS) >> 1) ), Constant.WIDTH, ( boxImage.getWidth()*MAX_ROWS), g  , paintObject);
		GraphicsUtil.fillRect(0, (Constant.HEIGHT)- (boxImage. getHeight() >> 1  ) , Constant.WIDTH, boxImage.getHeight(), g  , paintObject  );
		
		//top banner
		GraphicsUtil.fillRect(0, 0, widthRect, heightRect, g, paintObject );//rec
		GraphicsUtil.fillTriangle(g, paintObject  ,   widthRect, 0,  widthRect+heightRect, 0 , widthRect,   heightRect);
		
		GraphicsUtil.fillRect( (Constant.WIDTH-widthRect), 0, widthRect, heightRect, g, paintObject ); 
		GraphicsUtil.fillTriangle(g, paintObject  ,  (Constant.WIDTH-widthRect )-heightRect, 0,  Constant.WIDTH-widthRect, 0 , Constant.WIDTH-widthRect,   heightRect);
		
		// Title baseline sits one font height plus paddingTitle above the top of the central band.
		int yChallenge = ( 	( (Constant.HEIGHT >> 1) -( ((boxImage.getWidth()*MAX_ROWS) >> 1 )) )-(paddingTitle+ (Constant.GFONT_MAIN.getFontHeight()     ))  );
		int heightRectChallenge = (paddingTitle + (Constant.GFONT_MAIN.getFontHeight() >> 1   )   ) << 1;
		 
		
		
		// Places the title banner so its middle lies half a font height below yChallenge, around
		// the title text.
		int yRect =  yChallenge - (heightRectChallenge>>1)+ (Constant.GFONT_MAIN.getFontHeight() >> 1);
		int xRect = (Constant.WIDTH>>1)-(widthRect>>1);
		GraphicsUtil.fillRect(xRect, yRect , widthRect, heightRectChallenge, g, paintObject  );
		// Triangles on both sides slant the title banner's ends.
		GraphicsUtil.fillTriangle(g, paintObject  , xRect - heightRectChallenge, yRect+ heightRectChallenge , xRect, yRect, xRect,yRect+ heightRectChallenge    );
		GraphicsUtil.fillTriangle(g, paintObject  , (xRect+ widthRect), yRect, (xRect+ widthRect), yRect+ heightRectChallenge, (widthRect+xRect+ heightRectChallenge), yRect+ heightRectChallenge    );
		
		paintObject.setColor(0xFFFFFF00);
		Constant.GFONT_MAIN.setColor(1);
		Constant.GFONT_MAIN.drawString(g, title, (Constant.WIDTH>>1)- (Constant.GFONT_MAIN.getStringWidth(title)>>1), yChallenge, 0, paintObject  );
		
		
		paintObject.setColor(0xAA000000);
		// Dot banner starts 2 px below the central band, with the same width and slanted ends as
		// the title banner.
		int yDot = ( ( (Constant.HEIGHT >> 1) + ( ((boxImage.getWidth()*MAX_ROWS) >> 1 )    ) ) +2 ) ;
		int heightRectDot = (paddingTitle + (Constant.GFONT_MAIN.getFontHeight() >> 1   )   ) << 1;
		
		GraphicsUtil.fillRect(xRect, yDot, widthRect, heightRectDot, g, paintObject ); 
		GraphicsUtil.fillTriangle(g, paintObject  , xRect - heightRectDot, yDot , xRect, yDot , xRect,  yDot+heightRectDot   );
		GraphicsUtil.fillTriangle(g, paintObject  , (xRect+widthRect), yDot,  (widthRect+xRect+ heightRectDot), yDot , (xRect+widthRect),   yDot + heightRectDot);         
		
	}
	/** The dots' top edge, below the grid; drawing and the tap test share it. */
	private int getDotsY() {
		return ( ( (Constant.HEIGHT >> 1) + ( ((boxImage.getWidth()*MAX_ROWS) >> 1 )    ) ) + (unselectedDotImage.getHeight()>>1) );
	}

	private void drawDots(Canvas c, Paint paintObject ) {
		
		int yDot = getDotsY();
		
		if (DRAW_DOTS) {
			int _x;
			// Width of the dot row: one dot plus one gap per page before the last, then the last
			// dot; with 2 pages, 10-px dots and 5-px gaps that is 25 px, centred.
			int totalConsumedWidth = (max_screens * unselectedDotImage.getWidth()) + (max_screens * PADDING_OF_DOTS) + selectedDotImage.getWidth();
			_x = (screenWidth - totalConsumedWidth) >> 1;
			for (int i = 0; i <= max_screens; i++) {
				if (i == currentScreen) {
					GraphicsUtil.drawBitmap(c, selectedDotImage, _x, yDot  , 0 , paintObject );
					_x += selectedDotImage.getWidth() + PADDING_OF_DOTS;
				} else {
					GraphicsUtil.drawBitmap(c, unselectedDotImage, _x,  yDot , 0 ,paintObject  );
					_x += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
				}
			}
		}
	}

	/**
	 * x and y are the slide offset from paint, added to the centred grid origin.
	 */
	private void paintGallaryBox(Canvas g, int x, int y, int screenIndex, Paint paintObject) {
		int _x, _y;
		_x = x + LEFT_START_X;
		_y = y + TOP_START_Y;
		
		int startIndex = totalBoxes * screenIndex;
		int endIndex = totalBoxes * screenIndex + totalBoxes;

		// Stops at entry 7, so page 1 draws only index 6.
		for (int i = startIndex; i < endIndex && i < 7; i++) {
			// Position within the page, for example i 4 on page 0 gives row 1, column 1.
			int row = (i - startIndex) / MAX_COLUMNS;
			int col = (i - startIndex) % MAX_COLUMNS;
			int calculatedX = _x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = _y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);
			if (i > -1) {
				drawBox(g, calculatedX, calculatedY, i, (i > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES), paintObject);
			}
		}
	}

	private void drawBox(Canvas g, int x, int y, int index, boolean isLocaked, Paint paintObject) {


		// Entries below MAX_UNLOCAKED_CHALLANGES draw as open boxes with stars, others as a locked
		// box with a lock icon.
		if (index < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
			if (index == selectedIndex) {
				// The larger selected image is shifted up and left by half the size difference so
				// it stays centred on the box.
				GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_SELECTED.getImage(),
						( x - ((Constant.IMG_LEVEL_SELECTED.getWidth() - Constant.IMG_LEVEL_BOX.getWidth()) >> 1) ),
						( y - ((Constant.IMG_LEVEL_SELECTED.getHeight() - Constant.IMG_LEVEL_BOX.getHeight()) >> 1) ), 0, paintObject);
			} else {
				GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_BOX.getImage(), x, y, 0, paintObject);
			}

			getMedalTypeMenuImg(g, index, x, y, paintObject);
					
		} else {
			GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_BOX_LOCK.getImage(), x, y, 0, paintObject);
			// Lock icon is centred horizontally, and its top sits a quarter of its height above
			// the box's middle.
			GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_LOCKED.getImage(),
					x + ((Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (Constant.IMG_LEVEL_LOCKED.getWidth() >> 1)),
					y + ((Constant.IMG_LEVEL_BOX.getHeight() >> 1) - (Constant.IMG_LEVEL_LOCKED.getHeight() >> 2)), 0, paintObject);
		}
		// Backdrop for the level number, one '2' width wider than the number text.
		paintObject.setColor(0x66000000);
		
		//background behind the level number
		GraphicsUtil.fillRect((Constant.IMG_LEVEL_BOX.getWidth() >> 1) +
				x - (  (Constant.GFONT_MAIN.getCharWidth('2') *("" + (index + 1)).length()) >> 1 )-(Constant.GFONT_MAIN.getCharWidth('2') >> 1)  ,
				(Constant.GFONT_MAIN.getFontHeight() >> 2)+y,
				Constant.GFONT_MAIN.getStringWidth("" + (index + 1))+Constant.GFONT_MAIN.getCharWidth('2')  , Constant.GFONT_MAIN.getFontHeight()   +(Constant.GFONT_MAIN.getFontHeight()>>1), g, paintObject);
		paintObject.setColor(0xFFFFFFFF);
		Constant.GFONT_MAIN.setColor(1 );
		// Text x is centred on the box using the width of '2' times the digit count as the
		// estimated width.
		Constant.GFONT_MAIN.drawString(g, "" + (index + 1), (Constant.IMG_LEVEL_BOX.getWidth() >> 1) +x - (  (Constant.GFONT_MAIN.getCharWidth('2') *("" + (index + 1)).length()) >> 1) ,y+(Constant.GFONT_MAIN.getFontHeight() >> 1), 0, paintObject);

	}

	/**
	 * Integer percent of the stars total for the level; for example level 5 with 50 stars gives
	 * 5000 / 200 = 25. Level 0 uses 20, levels 1 to 9 use 200 and the rest 300.
	 */
	public int getRatting(int levelId, int starsCollected) {
		final int totalCount;
		if (levelId == 0) {
			totalCount = 20;
		} else if (levelId < 10) {
			totalCount = 200;
		} else {
			totalCount = 300;
		}
		return (starsCollected * 100) / totalCount;
	}

	/**
	 * Falls back to '0' when the medal string is null, the index is out of range or the read
	 * fails.
	 */
	public void getMedalTypeMenuImg(Canvas g, int index, int x, int y, Paint paintObject) {
		if (strMedalsType != null) {
			if (index < strMedalsType.length() && index >= 0) {
				try {
					getMedalImg(g, strMedalsType.charAt(index), x, y, paintObject);
				} catch (StringIndexOutOfBoundsException ae) {
					getMedalImg(g, '0', x, y, paintObject);
				}
			} else {
				getMedalImg(g, '0', x, y, paintObject);
			}
		} else {
			getMedalImg(g, '0', x, y, paintObject);
		}
	}

	/**
	 * Draws three base stars from IMG_C_STAR[0], then overlays IMG_C_STAR[1] on the first one, two
	 * or three slots for medal '1', '2' or '3'; any other value leaves only the base stars.
	 */
	public void getMedalImg(Canvas g, int medalType, int x, int y, Paint paintObject) {
		
		
		int widht = Constant.IMG_C_STAR[0].getWidth();
		int height = Constant.IMG_C_STAR[0].getHeight();

		// Star spacing is a star width plus an eighth; startX steps one spacing left of the
		// centred position so the middle star sits on the box centre.
		int startX = (x +(Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (widht >> 1)) - ((widht >> 3) + widht);
		// The star row's bottom edge ends half a star height above the box's bottom.
		int startY = y + (Constant.IMG_LEVEL_BOX.getHeight() - ((height >> 1) + height));

		for (int i = 0; i < 3; i++) {
			GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[0].getImage(), startX + (((widht >> 3) + widht) * i), startY, 0, paintObject);
		}
		switch (medalType) {
		case '1':
			GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[1].getImage(), startX, startY, 0, paintObject);

			break;
		case '2':
			for (int i = 0; i < 2; i++) {
				GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[1].getImage(), startX + (((widht >> 3) + widht) * i), startY, 0, paintObject);
			}
			break;
		case '3':
			for (int i = 0; i < 3; i++) {
				GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[1].getImage(), startX + (((widht >> 3) + widht) * i), startY, 0, paintObject);
			}
			break;

		default:
			break;
		}

	}


	private void itemSelected(int index) {
		// Notifies the challenges menu; checkSelectedBox sets selectedIndex before calling this.
		PrinceTheWarriorCanvas.getInstance().challengesMenu.levelSelected();

	}

	public void itemClicked(int index) {
	}

	/**
	 * Hit test using the same geometry as paintGallaryBox with no slide offset; the first box hit
	 * wins and fires the selection.
	 */
	private void checkSelectedBox(int clickX, int clickY) {
		int _x, _y;
		_x = LEFT_START_X;
		_y = TOP_START_Y;
		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;
		
		for (int i = startIndex; i < endIndex && i < 7; i++) {
			int row = (i - startIndex) / MAX_COLUMNS;
			int col = (i - startIndex) % MAX_COLUMNS;
			int calculatedX = _x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = _y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);
			if (isInRect(calculatedX, calculatedY, boxImage.getWidth(), boxImage.getHeight(), clickX, clickY)) {
				selectedIndex = i;
				itemSelected(i);
				break;
			}
		}
	}

	/**
	 * Same hit test, used on press to highlight without firing the selection.
	 */
	private void checkSelectedBoxWithoutFireEvent(int clickX, int clickY) {
		int _x, _y;
		_x = LEFT_START_X;
		_y = TOP_START_Y;
		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;
		for (int i = startIndex; i < endIndex && i < 7; i++) {
			int row = (i - startIndex) / MAX_COLUMNS;
			int col = (i - startIndex) % MAX_COLUMNS;
			int calculatedX = _x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = _y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);
			if (isInRect(calculatedX, calculatedY, boxImage.getWidth(), boxImage.getHeight(), clickX, clickY)) {
				selectedIndex = i;
				break;
			}
		}
	}

	public void keyPressed(int keycode, int gameKey) {
		int endIndex = totalBoxes * currentScreen + totalBoxes;
		// Changes go to a copy that is written back at the end, so nothing moves unless the
		// selection is a real entry on or before the current page's end.
		int tempSelection = selectedIndex;
		if (tempSelection < endIndex && tempSelection < 7) {
			if (Util.isRightPressed(keycode, gameKey)) {

				if (tempSelection < 6) {
					tempSelection++;
				}
				// Stepping onto a multiple of 3 moves to the next page: from 2, Right gives 3, the
				// page becomes 1 and the selection jumps to 6.
				if (tempSelection % 3 == 0 && currentScreen < max_screens) {
					currentScreen++;
					if (7 > (tempSelection + 3)) {
						tempSelection += 3;
					} 
					else {
						tempSelection = currentScreen * 6;
					}
				}

				

			} else if (Util.isLeftPressed(keycode, gameKey)) {

				if (tempSelection > 0) {
					// Leaving a page's first column goes back a page first: from 6 on page 1 the
					// page becomes 0, the selection drops to 3 and then to 2.
					if (tempSelection % 3 == 0 && currentScreen > 0) {
						currentScreen--;
						tempSelection -= 3;
					}
					tempSelection--;
				}

			} else if (Util.isUpPressed(keycode, gameKey)) {
				// Up moves one row back within the current page's range; for example 4 becomes 1,
				// while 1 stays.
				if ((tempSelection - 3) >= 0 && (tempSelection - 3 <= ((currentScreen + 1) * 6)) && (tempSelection - 3 >= ((currentScreen) * 6))) {
					tempSelection -= 3;
				}
			} else if (Util.isDownPressed(keycode, gameKey)) {
				// Down moves one row forward only when the result stays below the end of the
				// current page; for example 1 becomes 4.
				if (tempSelection < 6 && (tempSelection + 3) < ((currentScreen + 1) * 6)) {
					tempSelection += 3;
				}
			}
		}

		selectedIndex = tempSelection;
	}

	public void pointerPressed(int x, int y) {
		isFromPointerPress = true;
		// Presses during an animation are ignored so the running swipe finishes first; otherwise
		// the drag origin resets and the box under the finger is highlighted without firing.
		if (!isAnimating) {
			pointerReleased = false;
			lastX = x;
			draggedX = x;
			diffX = 0;

			checkSelectedBoxWithoutFireEvent(x, y);
		}

	}

	public void pointerDragged(int x, int y) {
		if (isFromPointerPress && !isAnimating) {
			draggedX = x;
			diffX = draggedX - lastX;

			// On the first page a rightward drag is capped at half a screen width, and likewise a
			// leftward drag on the last page, because no page lies beyond.
			if (diffX > 0 && currentScreen == 0 && (Math.abs(diffX) > (screenWidth >> 1))) {
				diffX = (screenWidth >> 1);
			}
			if (diffX < 0 && currentScreen >= max_screens && (Math.abs(diffX) > (screenWidth >> 1))) {
				diffX = -(screenWidth >> 1);
			}
		}

	}

	public void pointerReleased(int x, int y) {
		if (isFromPointerPress && !isAnimating) {
			pointerReleased = true;
			lastX = 0;
			draggedX = 0;
			// A release within 10 px of the press counts as a tap and fires the box selection.
			if (Math.abs(diffX) < 10) {
				checkSelectedBox(x, y);
			}

			if (DRAW_DOTS) {
				pointerReleasedForDots(x, y);
			}

			// A switch needs more than MOVEMENT_THREASHHOLD of drag and a page in that direction;
			// for example -100 px on page 0 with threshold 72 switches to page 1.
			if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {
				if (currentScreen > 0 && diffX > 0) {
					hasSwitchedScreen = true;
				} else if (currentScreen < max_screens && diffX < 0) {
					hasSwitchedScreen = true;
				} else {
					hasSwitchedScreen = false;
				}
			} else {
				hasSwitchedScreen = false;
			}
		}
	}

	private void pointerReleasedForDots(int x, int y) {
		int _x;
		int yDot = getDotsY();
		// Recomputes the same dot layout as drawDots so taps line up with the drawn dots.
		int totalConsumedWidth = (max_screens * unselectedDotImage.getWidth()) + (max_screens * PADDING_OF_DOTS) + selectedDotImage.getWidth();
		_x = (screenWidth - totalConsumedWidth) >> 1;
		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				if (Util.isInRect(_x, yDot, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y)) {
					currentScreen = i;
				}
				_x += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				// Each dot is hit-tested with the selected dot's size.
				if (Util.isInRect(_x, yDot, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y)) {
					if (currentScreen < i) {
						// Jumping pages shifts the selection by 6 per page to keep the grid slot,
						// clamped to 6: from 2 on page 0, tapping dot 1 gives 8, which is clamped
						// to 6.
						if (selectedIndex + 6 * (i - currentScreen) < 7) {
							selectedIndex += 6 * (i - currentScreen);
						} else {
							// clamp selection to the last item
							selectedIndex = 6;
						}
					} else if (currentScreen > i) {
						// Going back is clamped at 0 in the same way.
						if (selectedIndex - 6 * (currentScreen - i) > 0) {
							selectedIndex -= 6 * (currentScreen - i);
						} else {
							selectedIndex = 0;
						}
					}
					currentScreen = i;
				}
				_x += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}

	}
}
