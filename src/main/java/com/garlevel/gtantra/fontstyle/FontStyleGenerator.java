/*
 * Builds a fixed table of MAX_STYLES text styles once, when getInst first creates the single
 * shared instance, and then hands them out by index. The constructor calls createFontStyle for
 * each index from 0 upward, so a list position equals its switch case number. Several cases read
 * the resource directory and pick a shadow-only look for "lres" or "mres" and a bordered look
 * otherwise. Because styles are never rebuilt, the directory must be settled before the first
 * getInst call. Callers receive the stored FontStyle objects themselves rather than copies.
 */
package com.garlevel.gtantra.fontstyle;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.util.ArrayList;

public class FontStyleGenerator {
	/**
	 * Sets both the constructor's loop bound and the list size; indices 19 to 21 have no case of
	 * their own and fall to the default branch.
	 */
	public static final int MAX_STYLES = 22;
	
	/**
	 * Stays null until the first getInst call, which builds the whole table.
	 */
	private static FontStyleGenerator inst;
	/**
	 * Filled in index order by the constructor, so entry i is the style that createFontStyle(i)
	 * returned.
	 */
	ArrayList<FontStyle> fontStyles = new ArrayList<>();
			
	private FontStyleGenerator() {
		// Starting at 0 makes getFontStyle(n) return case n. For example, getFontStyle(4) gives
		// the size-30 style that has round joints on higher resolutions.
		for(int i=0;i<MAX_STYLES;i++){
			fontStyles.add(createFontStyle(i));		
		}
		
	}
	
	/**
	 * Builds all styles on the first call only; later calls skip construction and return the same
	 * object.
	 */
	public static FontStyleGenerator getInst(){
		if(inst==null){
			inst = new FontStyleGenerator();
		}
		return inst;
	}

	/**
	 * Returns the prebuilt style as stored; an index below 0 or at least MAX_STYLES makes
	 * ArrayList.get throw IndexOutOfBoundsException.
	 */
	public FontStyle getFontStyle(int index) {
		return fontStyles.get(index);
	}
	
	/**
	 * Each numbered case sets size, style and color, then adds any border, shadow or gradient, and
	 * ends with port(800, Constant.HEIGHT). Numbers without a case get a default-constructed style
	 * with no setters and no port call.
	 */
	private FontStyle createFontStyle(int index){
		FontStyle f = null;
		switch (index) {
		case 0:{
			f = new FontStyle();
			f.setFontSize(36);
			f.setFontStyle(0);
			f.setFontColor(-1);
			f.port(800, Constant.HEIGHT);
			
			break;
			
		}
		case 1:{
			f = new FontStyle();
			f.setFontSize(36);
			f.setFontStyle(0);
			f.setFontColor(-65536);
			f.port(800, Constant.HEIGHT);
			
			break;
			
		}
		case 2:{
			f = new FontStyle();
			f.setFontSize(30);
			f.setFontStyle(0);
			f.setFontColor(-660912);
			// low and medium resolutions get a plain drop shadow instead of a border
			if(Util.equalsIgnoreCase("lres", Resources.getResDirectory())
					|| Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
				
				f.setRoundJoint(false);
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(0.0f);
				f.setShadowDy(3.0f);
				
			}else{
				// Here the border is enabled, but round joint and shadow offsets are not set, so
				// they keep FontStyle's defaults; case 4 sets both explicitly.
				f.setEnableBorder(true);
				f.setBorderColor(-16777216);
				
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
			}
			f.port(800, Constant.HEIGHT);
			break;
		}
		case 3:{ 
			f = new FontStyle();
			f.setFontSize(26);
			f.setFontStyle(0);
			f.setFontColor(-660912);
			// Same resolution split as case 2, at size 26 instead of 30.
			if(Util.equalsIgnoreCase("lres", Resources.getResDirectory())
					|| Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
				
				f.setRoundJoint(false);
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(0.0f);
				f.setShadowDy(3.0f);
				
			}else{
				f.setEnableBorder(true);
				f.setBorderColor(-16777216);
				
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
			}
			f.port(800, Constant.HEIGHT);
			break;
		}
		case 4:{ 
			f = new FontStyle();
			f.setFontSize(30);
			f.setFontStyle(0);
			f.setFontColor(-256);
			
			// Unlike cases 2 and 3, the higher-resolution branch below also sets round joints and
			// a horizontal shadow offset of 1, next to the vertical 3.
			if(Util.equalsIgnoreCase("lres", Resources.getResDirectory())
					|| Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
				
				f.setRoundJoint(false);
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(0.0f);
				f.setShadowDy(3.0f);
				
			}else{
				f.setBorderColor(-16777216);
				f.setRoundJoint(true);
				f.setEnableBorder(true);
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(1.0f);
				f.setShadowDy(3.0f);
			}
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		case 5:{ 
			f = new FontStyle();
			f.setFontSize(30);
			f.setFontStyle(0);
			f.setFontColor(-10066330);
			// Repeats case 4 in both branches except for the font color.
			if(Util.equalsIgnoreCase("lres", Resources.getResDirectory())
					|| Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
				
				f.setRoundJoint(false);
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(0.0f);
				f.setShadowDy(3.0f);
				
			}else{
				f.setBorderColor(-16777216);
				f.setRoundJoint(true);
				f.setEnableBorder(true);
				f.setShadowColor(-16777216);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(1.0f);
				f.setShadowDy(3.0f);
			}
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		
		case 6:{ 
			f = new FontStyle();
			f.setFontSize(30);
			f.setFontStyle(0);
			f.setFontColor(-7808001);
			// only higher resolutions use the gradient
			if(!Util.equalsIgnoreCase("lres", Resources.getResDirectory())
					&& !Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
				// On lres or mres no gradient is set, so the style keeps only the single font
				// color.
				f.setUseGradient(true);
				f.setFontColor(-7808001);
				f.setGradientEndColor(-15307858);
			}
			f.port(800, Constant.HEIGHT);
			break;
		}
		
		case 7:{ 
			f = new FontStyle();
			f.setFontSize(24);
			f.setFontStyle(0);
			f.setFontColor(-1442573534);
			
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		
		case 8:{
			f = new FontStyle();
			// The largest size in the table. Unlike the earlier bordered cases, it applies border
			// and shadow on every resolution, with a stroke size of 1 and a wider shadow offset of
			// 4 by 8.
			f.setFontSize(80);
			f.setFontStyle(0);
			f.setFontColor(-660912);
			
			f.setEnableBorder(true);
			f.setStrokeSize(1);
			f.setBorderColor(-16777216);
			
			f.setUseShadow(true);
			f.setShadowRadious(4.0f);
			f.setShadowDx(4.0f);
			f.setShadowDy(8.0f);
			f.setShadowColor(-2205440);
			
			f.port(800, Constant.HEIGHT);
			break;
		}
		
		case 9:{
			f = new FontStyle();
			f.setFontSize(24);
			f.setFontStyle(0);
			f.setFontColor(-1);
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		case 10:{
			f = new FontStyle();
			f.setFontSize(45);
			f.setFontStyle(0);
			f.setFontColor(-660912);
			// Follows case 4's split at size 45, with a different shadow color in both branches.
			if(Util.equalsIgnoreCase("lres", Resources.getResDirectory())
					|| Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
				
				f.setRoundJoint(false);
				f.setShadowColor(-2205440);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(0.0f);
				f.setShadowDy(3.0f);
				
			}else{
				f.setFontColor(-660912);
				f.setBorderColor(-16777216);
				f.setRoundJoint(true);
				f.setEnableBorder(true);
				f.setShadowColor(-2205440);
				f.setUseShadow(true);
				f.setShadowRadious(1.0f);
				f.setShadowDx(1.0f);
				f.setShadowDy(3.0f);
			}
			
			
			f.port(800, Constant.HEIGHT);
			break;
		}
		
		case 11:{
			f = new FontStyle();
			f.setFontSize(30);
			f.setFontStyle(0);
			f.setFontColor(-256);
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		
		case 12:{
			f = new FontStyle();
			f.setFontSize(30);
			f.setFontStyle(0);
			f.setFontColor(-26368);
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		
		case 13:{
			f = new FontStyle();
			f.setFontSize(30);
			f.setFontStyle(0);
			f.setFontColor(-52480);
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		
			// Cases 14 to 17 share one layout on all resolutions: a round-joint border of stroke
			// 1, a shadow of radius 2 offset 1 by 8, and a gradient. They differ only in size and
			// colors.
			case 14:{
			f = new FontStyle();
			f.setFontSize(70);
			f.setFontStyle(0);
			f.setFontColor(-57856);
			
			
			f.setRoundJoint(true);
			f.setEnableBorder(true);
			f.setStrokeSize(1);
			f.setBorderColor(-1891574);
			
			f.setUseShadow(true);
			f.setShadowRadious(2.0f);
			f.setShadowDx(1.0f);
			f.setShadowDy(8.0f);
			f.setShadowColor(-10418939);
			
			
			
			f.setUseGradient(true);
			f.setGradientEndColor(-11991037);
			
			
			f.port(800, Constant.HEIGHT);
			
			
			break;
		}
		
			case 15:{
				f = new FontStyle();
				f.setFontSize(70);
				f.setFontStyle(0);
				f.setFontColor(-464368);
				
				
				f.setRoundJoint(true);
				f.setEnableBorder(true);
				f.setStrokeSize(1);
				f.setBorderColor(-597248);
				
				f.setUseShadow(true);
				f.setShadowRadious(2.0f);
				f.setShadowDx(1.0f);
				f.setShadowDy(8.0f);
				f.setShadowColor(-3055358);
				
				
				
				f.setUseGradient(true);
				f.setGradientEndColor(-482304);
				
				
				f.port(800, Constant.HEIGHT);
				
				
				break;
			}
			// Case 15's colors and effects at size 50 instead of 70.
			case 16:{
		
			f = new FontStyle();
			f.setFontSize(50);
			f.setFontStyle(0);
			f.setFontColor(-464368);
			
			
			f.setRoundJoint(true);
			f.setEnableBorder(true);
			f.setStrokeSize(1);
			f.setBorderColor(-597248);
			
			f.setUseShadow(true);
			f.setShadowRadious(2.0f);
			f.setShadowDx(1.0f);
			f.setShadowDy(8.0f);
			f.setShadowColor(-3055358);
			
			
			
			f.setUseGradient(true);
			f.setGradientEndColor(-482304);
			
			
			f.port(800, Constant.HEIGHT);
			
			break;
		}
			// Case 16's layout with its own font, border, shadow and gradient colors.
			case 17:{
				f = new FontStyle();
				f.setFontSize(50);
				f.setFontStyle(0);
				f.setFontColor(-16711906);
				
				
				f.setRoundJoint(true);
				f.setEnableBorder(true);
				f.setStrokeSize(1);
				f.setBorderColor(-12860922);
				
				f.setUseShadow(true);
				f.setShadowRadious(2.0f);
				f.setShadowDx(1.0f);
				f.setShadowDy(8.0f);
				f.setShadowColor(-16626162);
				
				
				
				f.setUseGradient(true);
				f.setGradientEndColor(-16299773);
				
				
				f.port(800, Constant.HEIGHT);
				
				break;
			}
			
			// Gradient only, with no border or shadow, and unlike case 6 it is applied on every
			// resolution.
			case 18:{
				f = new FontStyle();
				f.setFontSize(50);
				f.setFontStyle(0);
				f.setFontColor(-5632);
				
				f.setUseGradient(true);
				f.setFontColor(-5632);
				f.setGradientEndColor(-27136);
				
				
				f.port(800, Constant.HEIGHT);
				
				break;
			}
			
			
		// Reached for indices 19 to 21 from the constructor and for any other unlisted number, so
		// every list slot still holds a non-null style.
		default:{
		
			f = new FontStyle();
			
			
		}
		}
		// Never null, since every case and the default assign a new FontStyle before leaving the
		// switch.
		return f;
	}


}
