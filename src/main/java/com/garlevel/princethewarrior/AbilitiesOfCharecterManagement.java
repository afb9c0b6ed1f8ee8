/*
 * Supplies fixed game tuning values through static lookups: per-level diamond rewards and
 * penalties, per-level coin totals, story lines, and per-enemy-type range, speed, attack count,
 * wait times, health and damage. The level lookups switch on Constant.CURRENT_LEVEL_ID, so that
 * shared value must be set before the call; the enemy lookups switch on the type code passed in.
 * wonDimondInLevel also reads the medal from GallaryScreen.getMedalType to scale its reward. No
 * method here changes any state.
 */
package com.garlevel.princethewarrior;

import com.garlevel.menu.GallaryScreen;
import com.garlevel.util.Util;

public class AbilitiesOfCharecterManagement {
	
	/**
	 * Unlike MAX_CHALLANGES this field is not final, so other code can reassign it at run time.
	 */
	public static int MAX_UNLOCAKED_CHALLANGES  = 1; 
	
	public static final String STR_GUN_IS_NOT_AVAILABLE  = "Gun Bullete requird."; 
	public static final String STR_JOYSTICK_INTRODUCTION  = "You can use control like joystick.";
	
	public static final int WAIT_TIME_POWER_UP  = 200; 
	
	public static final int MAX_CHALLANGES  = 7; 
	public static final byte CHAKU_COLLECTED_COUNT  = 3;
	
	/**
	 * Like HERO_LASER_GUN_KILLS_ENEMIES_IN_1_HIT, this byte is not final and can be reassigned at
	 * run time.
	 */
	public static byte ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT = 3;
	
	public static byte HERO_LASER_GUN_KILLS_ENEMIES_IN_1_HIT = 3;
	
	
	
	
	/**
	 * The base reward for each level never decreases as the level ID rises, going from 50 at level
	 * 0 to 500 at level 39. The medal check below then adjusts it.
	 */
	public static int wonDimondInLevel() {
		int Dimond = 0;
		switch (Constant.CURRENT_LEVEL_ID) {
		case 0:
			
			Dimond = 50;
			
			break;
		case 1:
			
			Dimond = 50;

			break;
		case 2:
			
			Dimond = 75;

			break;
		case 3:
			
			Dimond = 75;

			break;
		case 4:
			
			Dimond = 100;

			break;
		case 5:
			
			Dimond = 100;

			break;
		case 6:
			
			Dimond = 100;

			break;
		case 7:
			
			Dimond = 125;

			break;
		case 8:
			
			Dimond = 125;

			break;
		case 9:
			
			Dimond = 150;

			break;
		case 10:
			
			Dimond = 150;

			break;
		case 11:
			
			Dimond = 150;

			break;
		case 12:
			
			Dimond = 175;

			break;
		case 13:
			
			Dimond = 175;

			break;
		case 14:		
			
			Dimond = 200;

			break;
		case 15:		
			
			Dimond = 200;

			break;
		case 16:		
			
			Dimond = 225;

			break;
		case 17:		
			
			Dimond = 225;

			break;
		case 18:		
		
			Dimond = 250;

			break;
		case 19:		
			
			Dimond = 300;

			break;
		case 20:		
			
			Dimond = 300;

			break;
		case 21:		
			
			Dimond = 325;

			break;
		case 22:		
			
			Dimond = 325;

			break;
		case 23:		
			
			Dimond = 325;

			break;
		case 24:		
			
			Dimond = 350;

			break;
		case 25:		
		
			Dimond = 350;

			break;
		case 26:		
			
			Dimond = 375;

			break;
		case 27:		
			
			Dimond = 375;

			break;
		case 28:		
			
			Dimond = 375;

			break;
		case 29:		
			
			Dimond = 400;

			break;
		case 30:		
			
			Dimond = 400;

			break;
		case 31:		
			
			Dimond = 425;

			break;
		case 32:		
			
			Dimond = 425;

			break;
		case 33:		
			
			Dimond = 425;

			break;
		case 34:		
			
			Dimond = 450;

			break;
		case 35:		
			
			Dimond = 450;

			break;
		case 36:		
			
			Dimond = 475;

			break;

		case 37:		

			Dimond = 475;

			break;
		case 38:		
			
			Dimond = 475;

			break;
		case 39:		
			
			Dimond = 500;

			break;

		// Level IDs outside 0-39 keep the initial 0.
		default:
			break;
		}
		
		// full reward only for the '3' medal, reduced for the others
		 if(GallaryScreen.getMedalType() != '3')
		{
			// Medal '3' keeps the base. Medal '2' passes the base and 70 to Util.getPersentOnSize,
			// and any other medal passes 35. Example: level 9 with medal '2' sends 150 and 70.
			if(GallaryScreen.getMedalType() == '2')
			{
				Dimond= Util.getPersentOnSize(Dimond, 70);
			}else{
				Dimond= Util.getPersentOnSize(Dimond, 35);
			} 
			
		}
		return Dimond;
	}
	
	
	/**
	 * For every ID from 0 to 39, the penalty equals that level's unscaled base from
	 * wonDimondInLevel divided by 10, rounded up, minus 1. Level 2 gives 75 → 8 → 7, and level 39
	 * gives 500 → 50 → 49. The medal is not applied here.
	 */
	public static int loseDimondInLevel() {
		int Dimond = 9;
		switch (Constant.CURRENT_LEVEL_ID) {
		case 0:
			
			Dimond = 4;
			
			break;
		case 1:
			
			Dimond = 4;

			break;
		case 2:
			
			Dimond = 7;

			break;
		case 3:
			
			Dimond = 7;

			break;
		// Levels 4-6 keep the initial 9, which fits the same rule for their base of 100.
		case 4:
		case 5:
		case 6:

			break;
		case 7:
			
			Dimond = 12;

			break;
		case 8:
			
			Dimond = 12;

			break;
		case 9:
			
			Dimond = 14;

			break;
		case 10:
			
			Dimond = 14;

			break;
		case 11:
			
			Dimond = 14;

			break;
		case 12:
			
			Dimond = 17;

			break;
		case 13:
			
			Dimond = 17;

			break;
		case 14:		
			
			Dimond = 19;

			break;
		case 15:		
			
			Dimond = 19;

			break;
		case 16:		
			
			Dimond = 22;

			break;
		case 17:		
			
			Dimond = 22;

			break;
		case 18:		
		
			Dimond = 24;

			break;
		case 19:		
			
			Dimond = 29;

			break;
		case 20:		
			
			Dimond = 29;

			break;
		case 21:		
			
			Dimond = 32;

			break;
		case 22:		
			
			Dimond = 32;

			break;
		case 23:		
			
			Dimond = 32;

			break;
		case 24:		
			
			Dimond = 34;

			break;
		case 25:		
		
			Dimond = 34;

			break;
		case 26:		
			
			Dimond = 37;

			break;
		case 27:		
			
			Dimond = 37;

			break;
		case 28:		
			
			Dimond = 37;

			break;
		case 29:		
			
			Dimond = 39;

			break;
		case 30:		
			
			Dimond = 39;

			break;
		case 31:		
			
			Dimond = 42;

			break;
		case 32:		
			
			Dimond = 42;

			break;
		case 33:		
			
			Dimond = 42;

			break;
		case 34:		
			
			Dimond = 44;

			break;
		case 35:		
			
			Dimond = 44;

			break;
		case 36:		

			Dimond = 47;

			break;

		case 37:		

			Dimond = 47;

			break;

		case 38:		

			Dimond = 47;

			break;

		case 39:		

			Dimond = 49;

			break;

		// IDs outside 0-39 get 5, not the initial 9.
		default:
			Dimond = 5;
			break;
		}
	
		return Dimond;
	}
	
	
	
	/**
	 * Event codes 1-5 each pick a line. Any other value, including 0 and negatives, returns the
	 * text set at the start.
	 */
	public static String storyText(byte stroyEvent)
	{
		String storyText = "Your training begins now. Remember, with and valor will show you the right path.";
		
		switch (stroyEvent) {
		case 1:
			storyText = "Show no mercy Prince, the true power lies in the mind.Fight well!";
			break;
		case 2:
			storyText = "Press 'Arrow icon' to throw arrows. shoot arrows at distant enemies.";
			break;
		case 3:
			storyText = "Well done, Prince. You are by far the best student i ever had!!";
			break;
		case 4:
			storyText = "Way to go Prince!";
			break;
		case 5:
			storyText = "Press 'Jump icon' to jump and move some distant.";
			break;
		default:
			break;
		}
		
		return storyText;
	}
	
	/**
	 * Rises in steps from 100 at level 0 to 500 at level 4, stays at 500 through level 7, and ends
	 * at 1300 on level 19. Any ID outside 0-19 gets the initial 200, including levels 20-39, which
	 * the diamond tables do cover.
	 */
	public static int coinsEachLevel()
	{
		int totalCoins = 200;
		switch (Constant.CURRENT_LEVEL_ID) {
		case 0:
			totalCoins = 100;
			break;

		case 1:
			totalCoins = 200;
			break;
		case 2:
			totalCoins = 300;
			break;

		case 3:
			totalCoins = 400;
			break;
		case 4:
			totalCoins = 500;
			break;

		case 5:
			totalCoins = 500;
			break;
		case 6:
			totalCoins = 500;
			break;
			
		case 7:
			totalCoins = 500;
			break;

		case 8:
			totalCoins = 650;
			break;
		case 9:
			totalCoins = 800;
			break;

		case 10:
			totalCoins = 800;
			break;
		case 11:
			totalCoins = 800;
			break;
			
		case 12:
			totalCoins = 800;
			break;
		case 13:
			totalCoins = 800;
			break;

		case 14:
			totalCoins = 1000;
			break;
		case 15:
			totalCoins = 1100;
			break;
		case 16:
			totalCoins = 1100;
			break;
			
		case 17:
			totalCoins = 1200;
			break;
		case 18:
			totalCoins = 1200;
			break;

		case 19:
			totalCoins = 1300;
			break;

		default:
			break;
		}
		
		return totalCoins;
	}
	
	
	/**
	 * The range takes one of three shapes. Types 1, 4, 5, 6, 8, 11, 12 and 13 get half of
	 * Constant.WIDTH minus portSingleValueOnWidth(20). Type 9 gets a quarter of WIDTH. All others
	 * get portSingleValueOnWidth of 55, 60 or 100. With WIDTH 480, type 9 gives 480 >> 2 = 120,
	 * and type 1 gives 240 minus portSingleValueOnWidth(20).
	 */
	public static int enemiesAttackedRange(int enemietype) {
		int range;
	
		switch (enemietype) {
		case 1:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;
		case 2:
			range =    Constant.portSingleValueOnWidth(55);
			break;
		case 3:
			range =    Constant.portSingleValueOnWidth(60);
			break;

		case 4:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;
		case 5:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;
			
			
		case 6:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;
			
		case 7:
			range = Constant.portSingleValueOnWidth(60);
			break;
			
		case 8:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;

		case 9:
			range = (Constant.WIDTH >> 2);
			break;
		case 10:
			range = Constant.portSingleValueOnWidth( 60);
			break;
			
		case 11:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;
		case 12:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;

		case 13:
			range = (Constant.WIDTH >> 1) - Constant.portSingleValueOnWidth(20);
			break;
			
		case 14:
			range = Constant.portSingleValueOnWidth( 60);
			break;
			
		case 15:
			range = Constant.portSingleValueOnWidth( 100);
				break;

		default:
			range = Constant.portSingleValueOnWidth( 100);
			break;
		}
			
		return range;
	}
	
	
	/**
	 * Types 1, 4, 5, 6, 8, 11, 12 and 13, the same ones given the half-width range, get speed 0.
	 * The rest pass a multiple of Constant.SPEED_1_FIX to portSingleValueOnWidth: four times for
	 * 2, 9 and 14; half for 3 (>> 1 rounds down for odd values); and once for 7, 10, 15 and
	 * unknown types.
	 */
	public static int enemiesSpeed(int enemietype) {
		int speed = 0;
		
		switch (enemietype) {
		case 1:
			speed = 0;
			break;
		case 2:
			speed =   Constant.portSingleValueOnWidth( 4 *Constant.SPEED_1_FIX);
			break;
		case 3:
			speed =   Constant.portSingleValueOnWidth( Constant.SPEED_1_FIX>>1);
			break;

		case 4:
			speed =   0;
			break;
		case 5:
			speed =   0;
			break;
		case 6:
			speed =   0;
			break;
			
		case 7:
			speed =   Constant.portSingleValueOnWidth( Constant.SPEED_1_FIX);
			break;
		case 8:
			speed =   0;
			break;


		case 9:
			speed =   Constant.portSingleValueOnWidth( 4 *Constant.SPEED_1_FIX);
			break;
		case 10:
			speed =   Constant.portSingleValueOnWidth( Constant.SPEED_1_FIX);
			break;

		case 11:
			speed =   0;
			break;
		case 12:
			speed =   0;
			break;
		case 13:
			speed =   0;
			break;
			
		case 14:
			speed =   Constant.portSingleValueOnWidth( 4 *Constant.SPEED_1_FIX);
			break;
			
		case 15:
			speed =   Constant.portSingleValueOnWidth( Constant.SPEED_1_FIX);
				break;


		default:
			speed =   Constant.portSingleValueOnWidth( Constant.SPEED_1_FIX);
			break;
		}
			
		return speed;
	}
	
	
	
	
	/**
	 * The zero-speed types get 3 and the moving types get 1. Unknown types get 10, which fits in
	 * the returned byte.
	 */
	public static byte enemiescountInternalAttack(int enemietype) {
		int count = 1;
		switch (enemietype) {
		case 1:
			count = 3;
			break;
		case 2:
			count = 1;
			break;
		case 3:
			count = 1;
			break;

		case 4:
			count = 3;
			break;
		case 5:
			count = 3;
			break;
		case 6:
			count = 3;
			break;

		case 7:
			count = 1;
			break;
		case 8:
			count = 3;
			break;

		case 9:
			count = 1;
			break;
			
		case 10:
			count = 1;
			break;

		case 11:
			count = 3;
			break;
		case 12:
			count = 3;
			break;

		case 13:
			count = 3;
			break;
			
		case 14:
			count = 1;
			break;
			
		case 15:
			count = 1;
				break;


		default:
			count = 10;
			break;
		}
			
		return (byte)count;
	}
	
	/**
	 * Zero-speed types wait 50, except type 12 at 150. Moving types wait 10, except 14 at 5 and 15
	 * at 150. In each enemy lookup the default branch assigns a value, so unknown types get that
	 * default and any initial value is never returned.
	 */
	public static int enemiesWaitTimeInternalAttack(int enemietype) {
		int waitTime = 10;
		switch (enemietype) {
		case 1:
			waitTime = 50;
			break;
		case 2:
			waitTime   =10;
			break;
		case 3:
			waitTime   = 10;
			break;

		case 4:
			waitTime = 50;
			break;
		case 5:
			waitTime = 50;
			break;
		case 6:
			waitTime = 50;
			break;

		case 7:
			waitTime   =10;
			break;
		case 8:
			waitTime = 50;
			break;

		case 9:
			waitTime   =10;
			break;
			
		case 10:
			waitTime   = 10;
			break;

		case 11:
			waitTime = 50;
			break;
		case 12:
			waitTime = 150;
			break;

		case 13:
			waitTime = 50;
			break;
			
		case 14:
			waitTime   =5;
			break;
			
		case 15:
			waitTime = 150;
				break;


		default:
			waitTime = 10;
			break;
		}
			
		return waitTime;
	}
	
	
	/**
	 * For every type, unknown ones included, this value is at least the matching
	 * enemiesWaitTimeInternalAttack value. The two are equal for types 12 (150), 14 (5) and 15
	 * (150).
	 */
	public static int enemiesWaitTimeExternalAttack(int enemietype) {
		int waitTime = 50;
		switch (enemietype) {
		case 1:
			waitTime = 80;
			break;
		case 2:
			waitTime   = 50;
			break;
		case 3:
			waitTime   = 50;
			break;

		case 4:
			waitTime = 80;
			break;
		case 5:
			waitTime = 80;
			break;
		case 6:
			waitTime = 80;
			break;

		case 7:
			waitTime   = 50;
			break;
		case 8:
			waitTime = 80;
			break;

		case 9:
			waitTime   =30;
			break;
			
		case 10:
			waitTime   = 50;
			break;

		case 11:
			waitTime = 80;
			break;
		case 12:
			waitTime = 150;
			break;

		case 13:
			waitTime = 80;
			break;
			
		case 14:
			waitTime   =5;
			break;
			
		case 15:
			waitTime = 150;
				break;


		default:
			waitTime = 30;
			break;
		}
			
		return waitTime;
	}
	
	
	/**
	 * Health runs from 150 (types 1 and 9) up to 1000 (types 13 and 15), and unknown types get
	 * 200.
	 */
	public static int enemiesHealth(int enemietype) {
		int health = 200;
		switch (enemietype) {
		case 1:
			health = 150;
			break;
		case 2:
			health   = 200;
			break;
		case 3:
			health   = 500;
			break;

		case 4:
			health = 200;
			break;
		case 5:
			health = 250;
			break;
		case 6:
			health = 250;
			break;

		case 7:
			health   = 250;
			break;
		case 8:
			health = 200;
			break;

		case 9:
			health   =150;
			break;
			
		case 10:
			health   = 250;
			break;

		case 11:
			health = 750;
			break;
		case 12:
			health = 250;
			break;

		case 13:
			health = 1000;
			break;
			
		case 14:
			health   =400;
			break;
			
		case 15:
			health = 1000;
				break;


		default:
			health = 200;
			break;
		}
			
		return health;
	}
	
	
	/**
	 * Types 14 and 15 deal 200, ten times the damage of types 1 and 9. The default of 10 for
	 * unknown types is below the damage of every listed type.
	 */
	public static int enemiesDamage(int enemietype) {
		int damage = 40;
		switch (enemietype) {
		case 1:
			damage = 20;
			break;
		case 2:
			damage   = 40;
			break;
		case 3:
			damage   = 50;
			break;

		case 4:
			damage = 25;
			break;
		case 5:
			damage = 25;
			break;
		case 6:
			damage = 30;
			break;

		case 7:
			damage   = 40;
			break;
		case 8:
			damage = 25;
			break;

		case 9:
			damage   =20;
			break;
			
		case 10:
			damage   = 40;
			break;

		case 11:
			damage = 50;
			break;
		case 12:
			damage = 40;
			break;

		case 13:
			damage = 50;
			break;
			
		case 14:
			damage   =200;
			break;
			
		case 15:
			damage = 200;
				break;


		default:
			damage = 10;
			break;
		}
			
		return damage;
	}
}
