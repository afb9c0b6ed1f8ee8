/*
 * Picks an asset folder and scale factors for the current screen, then loads bitmaps from the
 * app's assets and scales them to match. init must run first: it stores the Context, reads the
 * display size, derives percentages against the master layout, picks a size bucket through
 * getResolutionInfo and pushes that bucket's percentages into GTantra, the effect engine and
 * RunnerManager. Each loader resolves a file through getBasePath, reads the asset's bounds,
 * computes a target size from the shared static percentages and CONSIDERED_* values, and decodes
 * again at that size. A lazily created singleton also keeps a Hashtable of bitmaps by key.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.gtantra.GTantra;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.runner.RunnerManager;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * All resolution state is static and shared; only the image table and its accessors belong to the
 * singleton instance.
 */
public class Resources {

	/**
	 * Display size in pixels as reported by the default display when init runs, in the orientation
	 * current at that moment.
	 */
	public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;

	/**
	 * Reference artwork size in the current orientation; getResolutionInfo sets it from
	 * imagesTakenFromArtist, and each loadResize* call overwrites it with master-layout sizes, so
	 * its value depends on which of them ran last.
	 */
	public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
	
	public static final byte RES_LDPI = 0;
	public static final byte RES_MDPI = 1;
	public static final byte RES_HDPI = 2;
	public static final byte RES_XDPI = 3;
	public static final byte RES_XHDPI = 4;
	
	public static final byte RESIZE_NONE = 0;
	public static final byte RESIZE_ONLY_WIDTH = 1;
	public static final byte RESIZE_ONLY_HEIGHT = 2;
	public static final byte RESIZE_BOTH = 3;
	
	public static final byte RESIZE_BG = 4;
	
	/**
	 * Uniform scale in percent of an asset's own size, used by loadResizeImage, where 0 means load
	 * unscaled; init leaves it at the bucket's value.
	 */
	public static float resizePercent = 0f;
	
	/**
	 * Per-axis percentages used by loadResizeBGImage; init ends every aspect branch with both
	 * equal to the height percentage, and lres or mres then overwrite resizePercentY.
	 */
	public static float resizePercentX = 0f;
	public static float resizePercentY = 0f;

	/**
	 * Set by init; every asset load and isPortrait dereference it, so init must come first.
	 */
	public static Context context;
	
	/**
	 * Bucket name from getResolutionInfo, the second folder getBasePath tries.
	 */
	private static String resDirectory;
	
	public static void setResizePercent(float percent) {
		Resources.resizePercent = percent;
	}

	public static void init(Context context) {
		 
		Resources.context = context;
		
		// The display size is taken from the GameActivity instance, not from the passed context.
		WindowManager wm = (WindowManager) GameActivity.getInstance().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		ACTUL_IMAGE_WIDTH_RESOLUTION = width;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = height;
		
		// Height as a percentage of the master layout, e.g. a 720-pixel-high screen against a 720
		// master gives 100.
		float actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
		float resizePercentX_ = (  ACTUL_IMAGE_WIDTH_RESOLUTION*100 )  /(float) Constant.MASTER_VERSION_WIDTH ;
		
		resizePercentX = resizePercentX_; 
		resizePercentY = actualHeight; 
		
		// Width a 1280x800 layout would have at this height, computed with integer division before
		// widening to float; the gap to the real width becomes a percentage of it. For 1280x720:
		// 720*1280/800 = 1152, gap 128, which is 10 percent.
		float actualWidth = (ACTUL_IMAGE_HEIGHT_RESOLUTION*1280 ) / 800 ;
		float diff = ACTUL_IMAGE_WIDTH_RESOLUTION - actualWidth;
		float diffPercentage_800 = Math.abs(diff) / ACTUL_IMAGE_WIDTH_RESOLUTION * 100;
		
		// Same test against 1280x720: 720*1280/720 = 1280, gap 0 percent. A 1280x720 screen passes
		// both tests and, since 10 is not below 0, takes the 720 branch.
		actualWidth = (ACTUL_IMAGE_HEIGHT_RESOLUTION*1280 ) / 720 ;
		float diffPercentage_720 = Math.abs( ACTUL_IMAGE_WIDTH_RESOLUTION - actualWidth ) / ACTUL_IMAGE_WIDTH_RESOLUTION * 100;
		
		// Each of the five branches ends with resizePercentX equal to resizePercentY, both the
		// height percentage; branches favouring 720 first set Constant.MASTER_VERSION_HEIGHT to
		// 720, which every later reader of that constant sees.
		if( (diffPercentage_800 <= MAX_WIDTH_SCALE_PERCENT) && (diffPercentage_720 <= MAX_WIDTH_SCALE_PERCENT) ) {
			actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
			resizePercent = actualHeight;
			resizePercentY = actualHeight;
			resizePercentX= actualHeight;
			if( diffPercentage_800 < diffPercentage_720 ) {
				System.out.println(" 1------");
				actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
				resizePercentY = actualHeight; 
				resizePercentX= actualHeight; 

			} else {
				System.out.println(" 2------");
				Constant.MASTER_VERSION_HEIGHT = 720 ;
				actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
				resizePercentY = actualHeight; 
				resizePercentX= actualHeight; 

			}
		} else {
			if( diffPercentage_800 <= MAX_WIDTH_SCALE_PERCENT ) {
				System.out.println(" 3------");
				actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
				resizePercentY = actualHeight; 
				resizePercentX= actualHeight; 
			} else {
				if( diffPercentage_720 <= MAX_WIDTH_SCALE_PERCENT ) {
					System.out.println(" 4------");
					Constant.MASTER_VERSION_HEIGHT = 720 ;
					actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
					resizePercentY = actualHeight; 
					resizePercentX= actualHeight; 
				} else {
					System.out.println(" 5------");
					actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
					resizePercentX = (  ACTUL_IMAGE_WIDTH_RESOLUTION*100 )  /(float) Constant.MASTER_VERSION_WIDTH ;
					resizePercentY = actualHeight; 
					actualHeight = (float) ( ACTUL_IMAGE_HEIGHT_RESOLUTION*100 ) / Constant.MASTER_VERSION_HEIGHT ;
					resizePercentY = actualHeight; 
					resizePercentX= actualHeight; 

				}
			}
		}

		// Also sets resValue and CONSIDERED_* as side effects.
		resDirectory = getResolutionInfo();
		
		// getResolutionInfo always returns one of the six resNames, so exactly one branch runs and
		// its resizePercent replaces any value set above.
		if ( resDirectory.equals("lres") ) { 
			
			// Besides the global percentage, lres and mres also replace the height-based
			// resizePercentY.
			resizePercentY = 30;
			setResizePercent(30);
			GTantra.setResizeGlobalPercentage(30);
			com.garlevel.effectengine.Util.setResizePercent(-70);
			RunnerManager.setPortPercent(-25);

		}  else if ( resDirectory.equals("mres") ) { 

			resizePercentY = 40;
			setResizePercent(40);
			GTantra.setResizeGlobalPercentage(40);
			com.garlevel.effectengine.Util.setResizePercent(-60);
			RunnerManager.setPortPercent(0);

		} else if ( resDirectory.equals("hres") ) { 
			
			setResizePercent(60);
			GTantra.setResizeGlobalPercentage(60);
			com.garlevel.effectengine.Util.setResizePercent(-40);
			RunnerManager.setPortPercent(50);
			
		} else if ( resDirectory.equals("xres") ) {

			setResizePercent(0);
			GTantra.setResizeGlobalPercentage(0);
			com.garlevel.effectengine.Util.setResizePercent(0);
			RunnerManager.setPortPercent(150);
			
			
		} else if ( resDirectory.equals("xhres") ) {

			setResizePercent(135);
			GTantra.setResizeGlobalPercentage(135);
			com.garlevel.effectengine.Util.setResizePercent(35);
			RunnerManager.setPortPercent(237.4f);
			
		} else if ( resDirectory.equals("xlarges") ) {
			
			setResizePercent(200);
			GTantra.setResizeGlobalPercentage(200);
			com.garlevel.effectengine.Util.setResizePercent(100);
			RunnerManager.setPortPercent(400);
		}

	}
	
	private static Resources instance;
	private static int resValue;

	/**
	 * Lazily creates the one instance that holds the image table; synchronized so concurrent first
	 * calls share one object.
	 */
	public static synchronized Resources getInstance() {
		if (instance == null)
			instance = new Resources();
		return instance;
	}

	/**
	 * Folder names accepted by isAvilabel; xhres and xlarges are not among them.
	 */
	private static String resDir[] = new String[] { "lres", "xres", "hres",
			"mres" };
	/**
	 * Screen bounds per bucket, each row matching the resNames entry at the same index; a screen
	 * fits a row if it fits either way round.
	 */
	private static int resInfo[][] = new int[][] { { 240, 400 },
			{ 360, 640 }, { 640, 1024 }, { 1000, 1500 }, {2000, 1500 } };

	/**
	 * Portrait width and height of the artwork for each resNames index, including the sixth,
	 * fallback bucket.
	 */
	private static int imagesTakenFromArtist[][] = new int[][] { { 240, 320 },
			{ 320, 480 }, { 480, 800 }, { 800, 1280 }, { 800, 1280 }  , { 800, 1280 } };

	/**
	 * Tolerance, in percent of screen width, within which init treats the screen as matching a
	 * 1280x800 or 1280x720 shape.
	 */
	public  static int MAX_WIDTH_SCALE_PERCENT = 10;
	
	private static String resNames[] = new String[] { "lres", "mres", "hres",
			"xres", "xhres", "xlarges" };

	static byte counter;

	/**
	 * Per-instance cache filled through setImage and read by the getImage methods.
	 */
	private Hashtable images = new Hashtable();

    /**
     * Returns the first bucket whose bounds hold the screen: 1280x720 fails rows 0 to 2 and fits
     * {1000,1500} swapped, giving index 3, xres, with CONSIDERED_* 1280x800 in landscape. A screen
     * too large for every row falls to index 5, xlarges.
     */
    private static String getResolutionInfo() {
    	
    	String res;
    	int i = 0;
        for (i = 0; i < resInfo.length; i++) {
			if ((ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][0] && ACTUL_IMAGE_HEIGHT_RESOLUTION<=resInfo[i][1])
					|| (ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][1] && ACTUL_IMAGE_HEIGHT_RESOLUTION<=resInfo[i][0])) {
				
				// The table stores portrait order, so landscape swaps the pair.
				if(!isPortrait()) {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist [i][1];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist [i][0];
				} else {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist [i][0];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist [i][1];
				}
				resValue = i;
				res = resNames[i];
				return res;
			}
		}
        i = resNames.length-1;
        if(!isPortrait()) {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist [i][1];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist [i][0];
		} else {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist [i][0];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist [i][1];
		}
		resValue = resNames.length-1;
		Log.v("RT", "resValue :: " + resValue);
		Log.v("RT", "resName  :: " + resNames[resNames.length-1] );

        res = resNames[resNames.length-1];
        return res;
	}
    
	/**
	 * Target width is always Constant.WIDTH, and the height scales the asset by the truncated
	 * integer part of resizePercentY, e.g. 100 percent keeps a 200-pixel-high asset at 200; if
	 * either percentage is below 1 the asset keeps its own size.
	 */
	public static Bitmap loadResizeImageNew(String fileName, int width, int height) {
		
		Bitmap resizedImg = null;
		try {

			String resolution;
			if(isPortrait()) {
				resolution= ACTUL_IMAGE_WIDTH_RESOLUTION +"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION; 
			} else {
				resolution= ACTUL_IMAGE_HEIGHT_RESOLUTION +"x"+ACTUL_IMAGE_WIDTH_RESOLUTION;
			}
				
				int originalWidth;
				int originalHeight;

				// Writes shared statics that other code reads.
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = Constant.MASTER_VERSION_WIDTH;
				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = 800;
				
				
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only pass that reads the asset's size without allocating pixels.
			options.inJustDecodeBounds = true;

			// getBasePath throws if no searched folder holds the file; the catch below then yields
			// null.
			InputStream in = context.getAssets().open(getBasePath(fileName) + fileName);
				BitmapFactory.decodeStream(in, null, options);
				
				originalWidth = options.outWidth;
				originalHeight = options.outHeight;

				int reqWidth = -1;
				int reqHeight = -1;
				
				in.close();
				if (resizePercentX >= 1 && resizePercentY >= 1) {

					reqWidth = Constant.WIDTH ;
					reqHeight = ( (int)resizePercentY * originalHeight) / 100;

				} else {
					reqWidth = originalWidth;
					reqHeight = originalHeight;
				}

				resizedImg = decodeSampledBitmapFromResource(fileName, (reqWidth), (reqHeight), options);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resizedImg;
  }

	/**
	 * Case-insensitive check that the chosen bucket is one of resDir.
	 */
	private static boolean isAvilabel() {
		for (int i = 0; i < resDir.length; i++) {
			if (Util.equalsIgnoreCase(resDirectory, resDir[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Index into resNames of the chosen bucket, from 0 for lres to 5 for xlarges.
	 */
	public static int getResValue() {
		return resValue;
	}

	
	/**
	 * Loads the asset at its stored size, dropping a leading slash so the path stays relative. Any
	 * failure, including a missing file or a drawable that is not a BitmapDrawable, prints a
	 * message and returns null.
	 */
	public static Bitmap createImage(String fileName) {
		Bitmap image = null;
		if (fileName.startsWith("/")) {
			fileName = fileName.substring(1, fileName.length());
		}
		try {
			InputStream in = context.getAssets().open(getBasePath(fileName)	+ fileName);
			Drawable  d = Drawable.createFromStream(in, null);
			in.close();
			image = ((BitmapDrawable) d).getBitmap();
		} catch (Exception e) {
			System.out.println("Problem loading asset image:  " + fileName);
		}

		return image;

	}
	
	/**
	 * Reads from the hres folder whatever the screen, bypassing getBasePath; forMap does not
	 * affect the result.
	 */
	public static Bitmap createImage(String fileName, boolean forMap	) {
		Bitmap image = null;
		if (fileName.startsWith("/")) {
			fileName = fileName.substring(1, fileName.length());
		}
		try {
			InputStream in = context.getAssets().open( "hres" 	+ "/" + fileName);
			Drawable  d = Drawable.createFromStream(in, null);
			in.close();
			image = ((BitmapDrawable) d).getBitmap();
		} catch (Exception e) {
			System.out.println("Problem loading asset image:  " + fileName);
		}
		return image;

	}


	/**
	 * Returns the folder prefix, with a trailing slash, under which the file is found.
	 */
	public static String getBasePath(String fileName) {
		
		String resolution;
		// When the display reports its size in the current orientation, this names the exact-size
		// folder short side first in both orientations, e.g. 720x1280.
		if(isPortrait()) {
			resolution= ACTUL_IMAGE_WIDTH_RESOLUTION +"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION; 
		} else {
			resolution= ACTUL_IMAGE_HEIGHT_RESOLUTION +"x"+ACTUL_IMAGE_WIDTH_RESOLUTION;
		}
		if(checkFilePresent(fileName , resolution)) {
			return resolution + "/";
		} else if(checkFilePresent(fileName , resDirectory)) {
			return resDirectory + "/";
		} else if(checkFilePresent(fileName , "all")) {
			return "all" + "/";
		} else {
			// fall back to the lower resolution folders
			int resValueTemp = resValue - 1;

			// For any resValue this yields 3, so the search tries xres, hres and then mres; lres
			// at index 0 is never tried because the loop stops above 0.
			if (resValueTemp < 3 || resValue > 3) {
				resValueTemp = 3;
			} 

			for (int positon = resValueTemp; positon > 0; positon--) {
				if (checkFilePresent(fileName, resNames[positon])) {
					return resNames[positon] + "/";
				}
			}

			// Callers that catch Exception turn this into a null bitmap.
			throw new RuntimeException("File " + fileName + " not present in asset");
		}
	}

	
	/**
	 * Looks only in the bucket folder, not in the exact-size, all or fallback folders.
	 */
	public static boolean isFilePresentInSpecificFolder(String fileName) {
		if(checkFilePresent(fileName , resDirectory) ){
			return true; 
		} else { 
			return false; 				
		}
	}
	
	/**
	 * Never throws; any failure counts as absent.
	 */
	private static boolean checkFilePresent(String fileName, String basePath) {
		boolean isFileExist = false;
		try {
			isFileExist = assetExists(fileName , basePath);
		} catch (Exception e) {
		}
		return isFileExist;
	}

	/**
	 * Tests presence by opening and closing the asset; any exception, not only a missing file,
	 * gives false.
	 */
	public static boolean assetExists(String filename, final String resDir) {
		boolean bAssetOk = false;
		try {
			InputStream is = context.getAssets().open( resDir + "/" + filename);
			is.close();
			bAssetOk = true;
		} catch (Exception e) {
			bAssetOk = false;
		}
		return bAssetOk;
	}
	
	/**
	 * Compares the short-to-long side ratio with 0.75, 0.63 and 0.56 and picks the nearest only if
	 * it is under 0.1 away and strictly nearer than both others. For 720x1280 the ratio is 0.5625,
	 * with gaps 0.1875, 0.0675 and 0.0025, so it returns "56/" if the file is there. A tie, a
	 * distant ratio or a missing file returns null.
	 */
	private static String getAspectRatioPath(String filename) {
		float wOrH;
		if (isPortrait()) {
			wOrH = (float) ACTUL_IMAGE_WIDTH_RESOLUTION / ACTUL_IMAGE_HEIGHT_RESOLUTION;
		} else {
			wOrH = (float) ACTUL_IMAGE_HEIGHT_RESOLUTION / ACTUL_IMAGE_WIDTH_RESOLUTION;
		}
		float divW75_H100 = 0.75f;
		float divW63_H100 = 0.63f;
		float divW56_H100 = 0.56f;
		
		float gapT1 = Math.abs(divW75_H100 - wOrH);
		float gapT2 = Math.abs(divW63_H100 - wOrH);
		float gapT3 = Math.abs(divW56_H100 - wOrH);
		if(gapT1 < 0.1f && gapT1 < gapT2 && gapT1 < gapT3) {
			if(checkFilePresent(filename, "75")) {
				return "75" + "/";
			}
		} else if(gapT2 < 0.1f && gapT2 < gapT1 && gapT2 < gapT3){
			if(checkFilePresent(filename, "63")) {
				return "63" + "/";
			}
		} else if(gapT3 < 0.1f && gapT3 < gapT1 && gapT3 < gapT2){
			if(checkFilePresent(filename, "56")) {
				return "56" + "/";
			}
		}
		return null;
	}
	
	/**
	 * Maps a prefix from getAspectRatioPath to a reference width; "56/" and any other string give
	 * 720.
	 */
	public static int getAspectRatioWidth(String resDir) {
		return resDir.equals("75/") ? 768 : resDir.equals("63/") ? 800 : 720;
	}
	
	/**
	 * Only "75/" gives 1024; any other string gives 1280.
	 */
	public static int getAspectRatioHeight(String resDir) {
		return resDir.equals("75/") ? 1024 : resDir.equals("63/") ? 1280 : 1280;
	}

	/**
	 * Assets found in the exact-size or bucket folder come back unscaled. Otherwise a width or
	 * height other than -1 is a master-layout size converted in proportion to the asset: a
	 * 200-pixel-wide asset asked for 640 against a 1280 master becomes 200*640/1280 = 100, with
	 * integer division.
	 */
	public static Bitmap loadResizeImage(String fileName, int width, int height) {
		
		Bitmap resizedImg = null;
		try {

			String resolution;
			if(isPortrait()) {
				resolution= ACTUL_IMAGE_WIDTH_RESOLUTION +"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION; 
			} else {
				resolution= ACTUL_IMAGE_HEIGHT_RESOLUTION +"x"+ACTUL_IMAGE_WIDTH_RESOLUTION;
			}
			if(checkFilePresent(fileName , resolution) || checkFilePresent(fileName , resDirectory) ) {
				
				resizedImg = createImage(fileName);
				
			} else {
				
				int originalWidth;
				int originalHeight;

				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = Constant.MASTER_VERSION_HEIGHT;
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = Constant.MASTER_VERSION_WIDTH;
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				InputStream in = context.getAssets().open(getBasePath(fileName) + fileName);
				BitmapFactory.decodeStream(in, null, options);
				
				originalWidth = options.outWidth;
				originalHeight = options.outHeight;

				int reqWidth = -1;
				int reqHeight = -1;
				

				in.close();
				if (width == -1) {
					reqWidth = originalWidth;
				} else {
					reqWidth = (originalWidth * width)
							/ CONSIDERED_IMAGE_WIDTH_RESOLUTION;
				}
				if (height == -1) {
					reqHeight = originalHeight;
				} else {
					reqHeight = (originalHeight * height)
							/ CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
				}

				// If the request equals the asset's own size or the whole master layout, the
				// global resizePercent applies instead: at 60 a 200x100 asset becomes 120x60, and
				// at 0 it loads unscaled.
				if ((originalWidth == reqWidth && originalHeight == reqHeight)
						|| (width == CONSIDERED_IMAGE_WIDTH_RESOLUTION && height == CONSIDERED_IMAGE_HEIGHT_RESOLUTION)) {
					if (resizePercent == 0.0) {
						resizedImg = createImage(fileName);
					} else {
						reqWidth = Math.round((originalWidth * resizePercent) / 100);
						reqHeight = Math.round((originalHeight * resizePercent) / 100);
						resizedImg = decodeSampledBitmapFromResource(fileName, reqWidth, reqHeight, options);
					}
				} else {
					resizedImg = decodeSampledBitmapFromResource(fileName, reqWidth, reqHeight, options);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resizedImg;
	}

	/**
	 * reqWidth and reqHeight start at the asset's own size, so the first test below always holds
	 * and the result depends only on resizePercentX and resizePercentY, applied per axis. After
	 * init on a 1280x720 screen both are 100, so the asset is decoded again at its own size.
	 */
	public static Bitmap loadResizeBGImage(String fileName, int width, int height) {
		
		Bitmap resizedImg = null;
		try {

			String resolution;
			if(isPortrait()) {
				resolution= ACTUL_IMAGE_WIDTH_RESOLUTION +"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION; 
			} else {
				resolution= ACTUL_IMAGE_HEIGHT_RESOLUTION +"x"+ACTUL_IMAGE_WIDTH_RESOLUTION;
			}
				
				int originalWidth;
				int originalHeight;

				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = Constant.MASTER_VERSION_HEIGHT;
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = Constant.MASTER_VERSION_WIDTH;
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				InputStream in = context.getAssets().open(getBasePath(fileName) + fileName);
				BitmapFactory.decodeStream(in, null, options);
				
				originalWidth = options.outWidth;
				originalHeight = options.outHeight;

				in.close();
				int reqWidth = originalWidth;
				int reqHeight = originalHeight;

				if ((originalWidth == reqWidth && originalHeight == reqHeight)
						|| (width == CONSIDERED_IMAGE_WIDTH_RESOLUTION && height == CONSIDERED_IMAGE_HEIGHT_RESOLUTION)) {
					if (resizePercentX == 0.0 && resizePercentY==0) {
						resizedImg = createImage(fileName);
					} else {
						reqWidth = Math.round((originalWidth * resizePercentX) / 100);
						reqHeight = Math.round((originalHeight * resizePercentY) / 100);
						resizedImg = decodeSampledBitmapFromResource(fileName, reqWidth, reqHeight, options);
					}
				} else {
					resizedImg = decodeSampledBitmapFromResource(fileName, reqWidth, reqHeight, options);
				}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resizedImg;
	}

	/**
	 * Second, full decode. The options come from a bounds-only pass, so inJustDecodeBounds must be
	 * cleared or decodeStream returns no bitmap. The path is resolved again through getBasePath,
	 * so it matches the bounds pass only while the asset folders stay the same. The bitmap is then
	 * filtered to exactly reqWidth by reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String fileName,
			int reqWidth, int reqHeight, BitmapFactory.Options options) throws Exception  {

		options.inJustDecodeBounds = false;
		
		InputStream in = context.getAssets().open(getBasePath(fileName) + fileName);
		
		Bitmap decodedBitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		
		Bitmap decodedAndScaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, reqWidth, reqHeight, true);
		
		System.gc();

		return decodedAndScaledBitmap;
	}

	
	public static String getResDirectory() {
		return resDirectory;
	}


	/**
	 * Uses the configuration orientation; for any other value it compares the display's sides, and
	 * a square display counts as portrait.
	 */
	public static boolean isPortrait() {

		int orientation =  context.getResources().getConfiguration().orientation ;
		
		switch (orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			return true;
		case Configuration.ORIENTATION_LANDSCAPE:
			return false;
		default: {
			
			Display display = GameActivity.getInstance().getWindowManager().getDefaultDisplay();
			if(display.getWidth() == display.getHeight()) {
				//portrait
				return true;
				
			} else {
				
				if(display.getWidth() < display.getHeight()) {
					//portrait
					return true;
				} else {
					//landscape
					return false;
				}
			}
		}
		}
		
	}

	/**
	 * @return the resizePercentX
	 */
	public float getResizePercentX() {
		return resizePercentX;
	}
	/**
	 * @return the resizePercentY
	 */
	public float getResizePercentY() {
		return resizePercentY;
	}

	/**
	 * A null image removes the entry; the key is built by string concatenation, so a null id is
	 * stored under "null".
	 */
	public void setImage(String id, Bitmap img) {
		if (img == null)
			images.remove("" + id);
		else
			images.put("" + id, img);
	}

	/**
	 * On a miss for a name with no dot, retries with ".png" appended; otherwise the second lookup
	 * repeats the first key.
	 */
	public Bitmap getImageFromKey(String fileName) {
		Bitmap bmp = (Bitmap) images.get(fileName);
		if(bmp == null //if images is not found
				&&  
				//and fileName doesn't have extension
				fileName.indexOf(".") == -1) {
			//then add default value.. 
			fileName += ".png";
		}
		return (Bitmap) images.get(fileName);
	}
	public Bitmap getImage(String id) {
		return (Bitmap) images.get(id);
	}
	/**
	 * Delegates to the info object without touching the table.
	 */
	public Bitmap getImage(ImageLoadInfo id) {
		return id.getImage();
	}
	/**
	 * Returns the table itself, so changes made through it act on this cache.
	 */
	public Hashtable getAllImgageIngame(){
		return images;
	}
}
