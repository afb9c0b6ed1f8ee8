/*
 * Holds the game's shared constants and global mutable state: direction and key codes,
 * screen-state ids, font color and size ids, map shape ids, enemy type ids, image descriptors, and
 * the runtime values that screen scaling adjusts. WIDTH and HEIGHT must be set before port() runs.
 * port() turns them into percentage scales against a 1280x800 gameplay layout and a 480x320 menu
 * layout, then rescales the hero position and movement speeds from those scales. The
 * portSingleValue helpers pass a value and one of these percentages to Util.getScaleValue, so any
 * field derived at class load uses a zero scale until port() recomputes it. XP and coin totals are
 * stored encoded; their getters decode them and their setters add to the decoded total.
 */
package com.garlevel.princethewarrior;

import com.garlevel.adssdk.Analytics;
import com.garlevel.gtantra.GFont;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

public class Constant {
	/**
	 * Direction codes follow the numeric keypad layout: 2 down, 4 left, 6 right, 8 up.
	 */
	public static final int LEFT = 4;
	public static final int RIGHT = 6;
	public static final int UP = 8;
	public static final int DOWN = 2;
	public static final int LSK_VALUE = 0;
	public static final int RSK_VALUE = 1;
	
	/**
	 * Values in this hero shape group are all distinct from one another; FIRE (5) also appears in
	 * HERO_STOP_USED_SHAPE below.
	 */
	public static final int OBJECT_IS_ON_HERO 					= 0;
	public static final int FIRE								= 5;
	public static final int HERO_CHECKE_POINT					= 83;
	public static final int HERO_HANG_ON_HUD_SAHAP				= 6;
	public static final int HERO_STOP_UP						= 3;
	public static final int HERO_GO_UP_DOWN_ON_HANG				= 11;
	public static final int HERO_HANG_ON_ROPE					= 15;
	public static final int HERO_SLIDING_LINE_RIGHT				= 53;
	public static final int HERO_SLIDING_LINE_LEFT				= 54;
	public static final int HERO_HANG_ON_CHAIN					= 52;
	
	public static final int HERO_TOP_STOPER						= 24;
	public static final int HERO_SPOWAN_POINT					= 39;
	
	/**
	 * Each key code is the keypad digit plus 10, for example 12 for 2 and 18 for 8;
	 * KEY_SOFT_CENTER (55) does not follow that pattern.
	 */
	public static final int KEY_NUM2 							= 12;
	public static final int KEY_NUM4 							= 14;
	public static final int KEY_NUM5 							= 15;
	public static final int KEY_NUM6 							= 16;
	public static final int KEY_NUM8 							= 18;
	public static final int KEY_SOFT_CENTER 					= 55;
	/**
	 * Mutable, and port() never rescales it, unlike the SPEED_GAME family below.
	 */
	public static int HERO_SPEED = 10;

	/**
	 * The menu reference size, used by port() for runnerXScale and runnerYScale and by the Menu
	 * helpers on every call.
	 */
	public static final int MENU_MASTER_VERSION_WIDTH = 480;
	public static final int MENU_MASTER_VERSION_HEIGHT = 320;

	/**
	 * The gameplay reference size that port() divides by. MASTER_VERSION_HEIGHT is not final, so
	 * any change to it must happen before port() runs, and it must not be 0.
	 */
	public static final int MASTER_VERSION_WIDTH = 1280;
	public static int MASTER_VERSION_HEIGHT = 800;	
	/**
	 * These hold 0 until assigned; port() and the Menu helpers read them, so they must be set
	 * first.
	 */
	public static int WIDTH;
	public static int HEIGHT;
	
	public static boolean TEST = false;
	public static final int MAX_LIMIT_LOAD_UNLOAD_COUNTER = 15;

	/**
	 * Starts at -1, which lies outside the direction codes 2, 4, 6 and 8.
	 */
	public static byte HERO_DIRECTION_CHECK_POINT = -1;
	/**
	 * Screen-state ids run from 0 to 28 and each value is used once. A new state needs an unused
	 * number that fits in a byte.
	 */
	public static final byte SCREEN_LOGO = 2;
	public static final byte GAME_SCREEN_LOGO_LOAD = 0;
	public static final byte GAME_SCREEN_LOGO_PAINT = 1;
	public static final byte GAME_MENU = 3;
	public static final byte GAME_PLAY = 4;
	public static final byte GAME_CREDIT = 5;
	public static final byte GAME_OVER = 6;
	public static final byte GAME_HIGH_SCORE = 7;
	public static final byte GAME_CHALLENGE_LOST =8;
	public static final byte GAME_CHALLENGE_WON =9;
	public static final byte GAME_CHALLENGES_SCREEN =10;
	public static final byte GAME_INGAME_MENU = 11;
	public static final byte GAME_INGAME_MENU_LEVEL = 12;
	public static final byte GAME_LOADING_MENU = 13;
	public static final byte GAME_LOADING_INGAME = 14;
	public static final byte GAME_SPLASH_SCREEN = 15;
	public static final byte GAME_PAUSE = 16;
	public static final byte GAME_FACEBOOK_LOADING = 17;
	public static final byte GAME_FACEBOOK = 18;
	public static final byte GAME_LOAD_RESET = 19;
	public static final byte GAME_STORY_1 = 20;
	public static final byte GAME_STORY_2 = 21;
	public static final byte GAME_EXIT = 22;
	public static final byte GAME_POPUP = 23;
	public static final byte GAME_TUTORIAL_1 = 24;
	public static final byte GAME_TUTORIAL_2 = 25;
	public static final byte GAME_TUTORIAL_3 = 26;
	public static final byte GAME_TUTORIAL_4 = 27;
	public static final byte GAME_REVIVE = 28;
	
	
	public static boolean IS_ALLISE_ENJOY = false;
	
	public static byte HELP_UPGRADE = 0;
	
	public static final int LOADING_WAIT_TIME = 2000;
	
	public static int COIN;
	
	public static int SCORE;
	
	public static int XP_AMOUNT_DIMOND;
	
	public static int X_CAM;
	public static boolean isUpdateCamera = false;
	
	/**
	 * The medal marks are chars '0' to '3', so a higher digit goes with a better medal: none,
	 * bronze, silver, gold.
	 */
	public static final char MEDAL_BRONZ = '1';
	public static final char MEDAL_SILVER = '2';
	public static final char MEDAL_GOLD = '3';
	public static final char MEDAL_NOT ='0';
	
	public static boolean ISTOUCH = true;
	
	public static int CURRENT_WAVE_ID = 0;
	public static int CURRENT_LEVEL_ID = 0;
	
	public static boolean IS_LEVEL_COMPLITE = false;
	public static boolean IS_ALL_ENEMIES_DIE_TO_STOP_CONTROL_FROM_USER = false;
	

	/**
	 * Color ids cover 0 to 18 with each value used once; 11 is declared at the end of the group
	 * rather than in sequence.
	 */
	public static final byte FONT_COLOR_ID_WHITE = 0;
	public static final byte FONT_COLOR_ID_RED = 1;
	public static final byte FONT_COLOR_ID_YELLOW = 2;	 
	public static final byte FONT_COLOR_ID_YELLOW_CHALLENGES = 3;	
	public static final byte FONT_COLOR_ID_YELLOW_ALLISE = 4;	
	public static final byte FONT_COLOR_ID_GRAY_ALLISE = 5;
	public static final byte FONT_COLOR_ID_BLUE = 6;
	public static final byte FONT_COLOR_ID_BLACK = 7;
	public static final byte FONT_COLOR_ID_YELLOW_LEVEL_NO = 8;
	public static final byte FONT_COLOR_ID_WHITE_RECOMMENDED = 9;
	public static final byte FONT_COLOR_ID_YELLOW_WITH_DROP_SHADOW = 10;
	public static final byte FONT_COLOR_ID_ORENGE_MENU_UPGRADE_WEAPON = 12;
	public static final byte FONT_COLOR_ID_RED_MENU_UPGRADE_WEAPON = 13;
	public static final byte FONT_COLOR_ID_RED_BIG = 14;
	public static final byte FONT_COLOR_ID_YELLOW_GRADIENT = 15;
	public static final byte FONT_COLOR_ID_YELLOW_GRADIENT_LOSE = 16;
	public static final byte FONT_COLOR_ID_GREEN_BIG = 17;
	public static final byte FONT_COLOR_ID_YELLOW_GRADIENT_BIG = 18;
	public static final byte FONT_COLOR_ID_YELLOW_MENU_UPGRADE_WEAPON= 11;
	
	
	/**
	 * These size values are bytes, so none of them can exceed 127.
	 */
	public static final byte FONT_SIZE_ID_BLUE = 30;
	public static final byte FONT_SIZE_ID_WHITE_RECOMMENDED = 24;
	public static final byte FONT_SIZE_ID_BLACK = 24;
	public static final byte FONT_SIZE_ID_RED = 36;
	public static final byte FONT_SIZE_ID_YELLOW = 30;
	public static final byte FONT_SIZE_ID_YELLOW_CHALLENGES = 26;	
	public static final byte FONT_SIZE_ID_YELLOW_ALLISE = 30;
	public static final byte FONT_SIZE_ID_GRAY_ALLISE = 30;
	public static final byte FONT_SIZE_ID_WHITE = 36;
	public static final byte FONT_SIZE_ID_YELLOW_LEVEL_NO = 80;
	public static final byte FONT_SIZE_ID_YELLOW_WITH_DROP_SHADOW = 45;
	public static final byte FONT_SIZE_ID_ORENGE_MENU_UPGRADE_WEAPON = 30;
	public static final byte FONT_SIZE_ID_ORANGE_MENU_UPGRADE_WEAPON = 24;
	public static final byte FONT_SIZE_ID_RED_MENU_UPGRADE_WEAPON = 30;
	public static final byte FONT_SIZE_ID_RED_BIG = 70;
	public static final byte FONT_SIZE_ID_YELLOW_GRADIENT = 36;
	public static final byte FONT_SIZE_ID_YELLOW_GRADIENT_BIG = 50;
	public static final byte FONT_SIZE_ID_YELLOW_GRADIENT_LOSE = 50;
	public static final byte FONT_SIZE_ID_GREEN_BIG = 70;
	public static final byte FONT_SIZE_ID_YELLOW_MENU_UPGRADE_WEAPON= 30;
	
		
	public static int Y_HERO = 600;

	/**
	 * final fixes only the array references; their entries can still be changed at run time.
	 * HERO_EXIT_SHAPE is a byte array, while the others are int arrays.
	 */
	public static final int[] HERO_DIE_PALTFORM	= {22,23,36};
	
	public static final int[] PLATFORM_USED_SHAPES = {9,10,16,19,55,56};
	
	public static final int[] HERO_STOP_USED_SHAPE = {5,20,7,8,12,13,14,58,59,60,62,64,65,66,86,87};
		
	public static final byte[] HERO_EXIT_SHAPE			= {35,48};

	
	
	/**
	 * This is computed once, at class load, while yScale is still 0. port() does not recompute it,
	 * so it never reflects the real screen height.
	 */
	public static final int HERO_SELECT_ROUND_PADDING =  portSingleValueOnHeight(10);
	
	public static int SIZE_TILE = 100;

	/**
	 * COLORS_BG_LOADING and COLORS_BG_MENUS hold the same three values but are separate arrays, so
	 * editing one leaves the other unchanged.
	 */
	public static int [] COLORS_BG_LOADING = {0xFF2E1803,0xFF512A08, 0xFF1D0F01};
	public static int [] COLORS_BG_FINISH = {0x33FFFFFF,0xFFFFFFFF, 0x33FFFFFF};
	public static int [] COLORS_BG_MENUS = {0xFF2E1803,0xFF512A08, 0xFF1D0F01};
	
	/**
	 * Custom shape ids cover 10 to 49 with each value used once; 32 and 33 are declared at the end
	 * of the group.
	 */
	public static final int CUSTOM_SHAPE_ID_ENEMIE_ARCHER =10;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_GREEN =11;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_RED =12;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_ZOMBIE_ARCHER =13;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_ZOMBIE_AXE =14;
	public static final int CUSTOM_SHAPE_ID_BROKEN_TILE =15;
	public static final int CUSTOM_SHAPE_ID_SWINING_BLADE=16;
	public static final int CUSTOM_SHAPE_ID_ROTATING_HURDLE=17;
	public static final int CUSTOM_SHAPE_ID_PLATFORM_MOVING_LEFT_RIGHT= 18;
	public static final int CUSTOM_SHAPE_ID_HAMMER=19;
	public static final int CUSTOM_SHAPE_ID_CUTTER=20;
	
	public static final int CUSTOM_SHAPE_ID_DIRECTION_1=21;
	public static final int CUSTOM_SHAPE_ID_DIRECTION_2=22;
	public static final int CUSTOM_SHAPE_ID_DIRECTION_3=23;
	public static final int CUSTOM_SHAPE_ID_DIRECTION_4=24;
	public static final int CUSTOM_SHAPE_ID_DIRECTION_5=25;
	public static final int CUSTOM_SHAPE_ID_DIRECTION_6=26;
	public static final int CUSTOM_SHAPE_ID_DIRECTION_7=27;
	public static final int CUSTOM_SHAPE_ID_DIRECTION_8=28;
	
	public static final int CUSTOM_SHAPE_ID_CHAIN_SWINING=29;
	public static final int CUSTOM_SHAPE_ID_PLATFORM_MOVING_UP_ONLY= 30;
	public static final int CUSTOM_SHAPE_ID_PLATFORM_MOVING_UP_DOWN= 31;
	
	public static final int CUSTOM_SHAPE_ID_ENEMIE_WOLF_ARCHER = 34;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_WOLF_FLYING = 35;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_WOLF_SPEAR = 36;
	
	public static final int CUSTOM_SHAPE_ID_ENEMIE_MAGICIAN = 37;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_ALIEN = 38;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_QUEEN = 39;
	
	public static final int CUSTOM_SHAPE_ID_MASHAL_POT = 40;
	public static final int CUSTOM_SHAPE_ID_MASHAL_AIR = 41;
	public static final int CUSTOM_SHAPE_ID_CHECK_POINT = 42;
	public static final int CUSTOM_SHAPE_ID_CHAKU_PICKUP = 43;
	public static final int CUSTOM_SHAPE_ID_BOX_PUSH = 44;
	
	public static final int CUSTOM_SHAPE_ID_ENEMIE_BULL = 45;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_HULK = 46;
	public static final int CUSTOM_SHAPE_ID_CUTTER_ON_PLATFORM = 47;
	public static final int CUSTOM_SHAPE_ID_DOOR_GATE_NON_TIME = 48;
	public static final int CUSTOM_SHAPE_ID_TILE_BASE_ON_NON_TIME = 49;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_ZOMBIE_CHAKU = 32;
	public static final int CUSTOM_SHAPE_ID_ENEMIE_ZOMBIE_SPEAR = 33;
	
	/**
	 * Enemy type ids run from 1 to 15 and are numbered separately from the shape ids. For example,
	 * the archer is shape 10 but type 1.
	 */
	public static final byte ENEMIE_ARCHER = 1;
	public static final byte ENEMIE_SWARD_GREEN = 2;
	public static final byte ENEMIE_SWARD_RED = 3;
	public static final byte ENEMIE_ZOMBIE_ARCHER = 4;
	public static final byte ENEMIE_ZOMBIE_AXE = 5;
	public static final byte ENEMIE_ZOMBIE_CHAKU = 6;
	public static final byte ENEMIE_ZOMBIE_SPEAR = 7;
	
	public static final byte ENEMIE_WOLF_ARCHER = 8;
	public static final byte ENEMIE_WOLF_FLYING = 9;
	public static final byte ENEMIE_WOLF_SPEAR = 10;
	
	public static final byte ENEMIE_MAGICIAN = 11;
	public static final byte ENEMIE_ALIEN = 12;
	public static final byte ENEMIE_QUEEN = 13;
	
	public static final byte ENEMIE_BULL = 14;
	public static final byte ENEMIE_HULK = 15;
	
	
	/**
	 * 16384 is 1 << 14, so SPEED_1_FIX is 1.0 in 14-bit fixed point after width scaling.
	 * Multiplying by 20 and shifting right by 14 gives a whole speed. If SPEED_1_FIX stays 16384,
	 * SPEED_GAME is 20, SLOW is 10, BOX_MOVING is 5 and JUMP_WALK is 30. At class load xScale is
	 * 0; port() redoes this chain.
	 */
	public static int SPEED_GAME = (portSingleValueOnWidth(16384)*20 >>14);
	public static int SPEED_GAME_SLOW = SPEED_GAME >> 1;
	public static int SPEED_GAME_BOX_MOVING = SPEED_GAME_SLOW >> 1;
	public static int SPEED_1_FIX = portSingleValueOnWidth(16384)   ;
	/**
	 * The cast truncates, so a SPEED_GAME of 15 gives 22 rather than 22.5.
	 */
	public static int SPEED_GAME_JUMP_WALK = (int) (SPEED_GAME*1.5); 
	
	/**
	 * This is the unscaled base. port() scales it by height once, then adjusts it per resolution
	 * directory.
	 */
	public static int  SPEED_GAME_JUMP_FIX = 20;
	
	public static int ID_ALLISE_AND_ENEMIES = 0;
	
	
	/**
	 * Starts null and is assigned nowhere in this class.
	 */
	public static ImageLoadInfo IMG_BG ;  
	public static ImageLoadInfo IMG_BG1 = new ImageLoadInfo("bg1.jpg", (byte) 4);
	public static ImageLoadInfo IMG_BG2 = new ImageLoadInfo("bg2.jpg", (byte) 4);
	public static ImageLoadInfo IMG_BG3 = new ImageLoadInfo("bg3.jpg", (byte) 4);
	public static ImageLoadInfo IMG_BG5 = new ImageLoadInfo("bg5.jpg", (byte) 4);
	
	/**
	 * The array copies the value IMG_BG had at class initialisation, which is null. Assigning
	 * IMG_BG later does not change this array's element.
	 */
	public static ImageLoadInfo IMG_BG_0[] ={IMG_BG};
	
	public static ImageLoadInfo IMG_LOADING_0 	= new ImageLoadInfo("loading_0.png",(byte) 0);
	public static ImageLoadInfo IMG_LOADING_1 	= new ImageLoadInfo("loading_1.png",(byte) 0);
	public static ImageLoadInfo IMG_LOADING_2 	= new ImageLoadInfo("loading_2.png",(byte) 0);
	
	public static ImageLoadInfo IMG_ARROW_LEFT = new ImageLoadInfo("b_left.png",(byte) 0);
	public static ImageLoadInfo IMG_ARROW_RIGHT = new ImageLoadInfo("b_right.png",(byte) 0);
	
	public static ImageLoadInfo IMG_DIRECTION_ARROW = new ImageLoadInfo("direction_arrow.png",(byte) 0);
	
	public static ImageLoadInfo IMG_POPUP_B1 = new ImageLoadInfo("popup_b1.png",(byte) 0);
	public static ImageLoadInfo IMG_POPUP_B2 = new ImageLoadInfo("popup_b2.png",(byte) 0);
	public static ImageLoadInfo IMG_POPUP_B8 = new ImageLoadInfo("popup_b8.png",(byte) 0);
	public static ImageLoadInfo IMG_POPUP_B9 = new ImageLoadInfo("popup_b9.png",(byte) 0);
	public static ImageLoadInfo IMG_CROSS = new ImageLoadInfo("i_cross.png",(byte) 0);
	public static ImageLoadInfo IMG_TICK = new ImageLoadInfo("i_tick.png",(byte) 0);
	
	public static ImageLoadInfo IMG_BUY_BUTTON_P = new ImageLoadInfo("buy_button_p.png",(byte) 0);
	public static ImageLoadInfo IMG_BUY_BUTTON_BLUE = new ImageLoadInfo("buy_button_blue.png",(byte) 0);
	
	public static ImageLoadInfo IMG_CHAKU_COUNT_BG 	= new ImageLoadInfo("chaku_count.png",(byte) 0);
	public static ImageLoadInfo IMG_HAND  	= new ImageLoadInfo("hand.png",(byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_SELECTED = new ImageLoadInfo("buttons_selected.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_DISELECTED = new ImageLoadInfo("buttons.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_GRAY = new ImageLoadInfo("buttons_gray.png",(byte) 0);

	public static ImageLoadInfo IMG_CARD_BIG1 = new ImageLoadInfo("card_big1.png",(byte) 0);
	public static ImageLoadInfo IMG_CARD_BIG2 = new ImageLoadInfo("card_big2.png",(byte) 0);
	public static ImageLoadInfo IMG_CARD_BIG3 = new ImageLoadInfo("card_big3.png",(byte) 0);
	
	public static ImageLoadInfo IMG_BG_BUTTON  = new ImageLoadInfo("bg_button.png",(byte) 0);
	public static ImageLoadInfo IMG_X  	= new ImageLoadInfo("x.png",(byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_MOVEMENT = new ImageLoadInfo("button_movement.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_BACK		= new ImageLoadInfo("i_back.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_NEXT		= new ImageLoadInfo("i_next.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_REPLAY	= new ImageLoadInfo("i_replay.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_PLAY 	= new ImageLoadInfo("play.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_LEADERBOARD = new ImageLoadInfo("buttons_leaderBoard.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_PLAY_S 	= new ImageLoadInfo("play_s.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_EXIT 	= new ImageLoadInfo("i_exit.png",(byte) 0);
	public static ImageLoadInfo IMG_GPLUS	= new ImageLoadInfo("i_gplus.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_SOUND 	= new ImageLoadInfo("i_sound.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_SOUND_OFF 	= new ImageLoadInfo("i_sound_off.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_FACEBOOK_ICON	= new ImageLoadInfo("facebook_icon.png",(byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_GIFTBOX1  	= new ImageLoadInfo("giftbox1.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_GIFTBOX2  	= new ImageLoadInfo("giftbox2.png",(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_INAPP_COIN  	= new ImageLoadInfo("inapp_coin.png",(byte) 0);
	
	
	public static ImageLoadInfo IMG_STAR_BIG_BG = new ImageLoadInfo("star_big_0.png",(byte) 0);
	public static ImageLoadInfo IMG_STAR_BIG = new ImageLoadInfo("star_big_1.png",(byte) 0);
	
	public static ImageLoadInfo IMG_FACEBOOK_SHARE = new ImageLoadInfo("facebook_share.png",(byte) 0);
	
	
	/**
	 * IMG_LOGO and IMG_SPLASH are two separate descriptors that name the same file.
	 */
	public static ImageLoadInfo IMG_LOGO = new ImageLoadInfo("game_screen.png",(byte) 3);
	public static ImageLoadInfo IMG_SPLASH = new ImageLoadInfo("game_screen.png",(byte) 3);
	
	/**
	 * Starts null; no image is assigned to it here.
	 */
	public static ImageLoadInfo IMG_PAUSE_ARROW = null;
	public static ImageLoadInfo IMG_PAUSE = new ImageLoadInfo("i_pause.png",(byte) 0);
	
	public static ImageLoadInfo IMG_LEVEL_BOX = new ImageLoadInfo("levelbox.png",(byte) 0);
	public static ImageLoadInfo IMG_LEVEL_BOX_LOCK = new ImageLoadInfo("levelbox_lock.png",(byte) 0);
	public static ImageLoadInfo IMG_LEVEL_SELECTED = new ImageLoadInfo("selection.png",(byte) 0);
	
	public static ImageLoadInfo IMG_CHALLENGE_ARROW = new ImageLoadInfo("arrow_01.png",(byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_HOME 	= new ImageLoadInfo("i_home.png",(byte) 0);
	
	public static ImageLoadInfo IMG_BULLET_GUN = new ImageLoadInfo("bullet_gun.png", (byte) 0);
	public static ImageLoadInfo IMG_SWARD = new ImageLoadInfo("sword.png", (byte) 0);
	public static ImageLoadInfo IMG_CHAKU = new ImageLoadInfo("chaku.png", (byte) 0);

	public static ImageLoadInfo IMG_ARROW = new ImageLoadInfo("arrow.png", (byte) 0);
	
	public static ImageLoadInfo IMG_VICTORY = new ImageLoadInfo("victory.png",(byte) 0);
	
	public static ImageLoadInfo IMG_LEVEL_LOCKED = new ImageLoadInfo("lock_cl.png",(byte) 0);
	
	/**
	 * The two star images are read by index, 0 and 1.
	 */
	public static ImageLoadInfo IMG_C_STAR[] =  {
		new ImageLoadInfo("c_star_0.png",(byte) 0),
		new ImageLoadInfo("c_star_1.png",(byte) 0)
	};
	
	public static ImageLoadInfo IMG_COIN = new ImageLoadInfo("coin_g.png",(byte) 0);
	public static ImageLoadInfo IMG_GEM = new ImageLoadInfo("gem.png",(byte) 0);
	
	public static ImageLoadInfo IMG_SELECT_ICON = new ImageLoadInfo("selecticon.png",(byte) 0);
	public static ImageLoadInfo IMG_LOCK = new ImageLoadInfo("lock.png",(byte) 0);

	public static ImageLoadInfo IMG_ATTACK_POWERUP = new ImageLoadInfo("ingame_power.png", (byte) 0);

	public static ImageLoadInfo IMG_HEALTH_BAR_BLUE = new ImageLoadInfo("healthbar_blue.png", (byte) 0);
	public static ImageLoadInfo IMG_HEALTH_BAR_GREEN = new ImageLoadInfo("healthbar_green.png", (byte) 0);
	public static ImageLoadInfo IMG_HEALTH_BAR_RED = new ImageLoadInfo("healthbar_red.png", (byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_JUMP = new ImageLoadInfo("jump.png", (byte) 0);
	
	public static ImageLoadInfo IMG_ROPE = new ImageLoadInfo("rope.png", (byte) 0);
	
	public static ImageLoadInfo IMG_BROKEN_TILE = new ImageLoadInfo("broken_tile.png", (byte) 0);
	
	public static ImageLoadInfo IMG_SWINING_BLADE = new ImageLoadInfo("swining_blade.png", (byte) 0);
	
	public static ImageLoadInfo IMG_ROTATING_HURDLE = new ImageLoadInfo("rotating_hurdle.png", (byte) 0);
	
	public static ImageLoadInfo IMG_PLATFORM_MOVING = new ImageLoadInfo("platform_moving.png", (byte) 0);
	
	public static ImageLoadInfo IMG_HAMMER = new ImageLoadInfo("hammer.png", (byte) 0);
	public static ImageLoadInfo IMG_HAMMER_COVER = new ImageLoadInfo("hammer_cover.png", (byte) 0);
	
	public static ImageLoadInfo IMG_PRINCESE = new ImageLoadInfo("princess.png", (byte) 0);
	
	public static ImageLoadInfo IMG_CHAIN = new ImageLoadInfo("chain.png", (byte) 0);

	public static ImageLoadInfo IMG_BOX_PUSH = new ImageLoadInfo("box_push.png", (byte) 0);
	
	public static ImageLoadInfo IMG_BOX_PUSH_HANG = new ImageLoadInfo("box_push_hang.png", (byte) 0);
	
	public static ImageLoadInfo IMG_CUTTER_ON_PLATFORM = new ImageLoadInfo("cutter_on_platform.png", (byte) 0); 
	
	public static ImageLoadInfo IMG_CLIMB_TILE = new ImageLoadInfo("climb_tile.png", (byte) 0); 
	
	public static ImageLoadInfo IMG_CLIMB_TILE_1 = new ImageLoadInfo("climb_tile_1.png", (byte) 0); 
	public static ImageLoadInfo IMG_CLIMB_TILE_00 = new ImageLoadInfo("climb_tile_00.png", (byte) 0); 
	
	public static ImageLoadInfo IMG_CLIMB_TILE_11 = new ImageLoadInfo("climb_tile_11.png", (byte) 0);
	public static ImageLoadInfo IMG_CLIMB_TILE_2 = new ImageLoadInfo("climb_tile_2.png", (byte) 0);
	public static ImageLoadInfo IMG_CLIMB_TILE_22 = new ImageLoadInfo("climb_tile_22.png", (byte) 0);
	public static ImageLoadInfo IMG_CLIMB_TILE_3 = new ImageLoadInfo("climb_tile_3.png", (byte) 0);
	public static ImageLoadInfo IMG_CLIMB_TILE_33 = new ImageLoadInfo("climb_tile_33.png", (byte) 0);
	public static ImageLoadInfo IMG_CLIMB_TILE_4 = new ImageLoadInfo("climb_tile_4.png", (byte) 0);
	public static ImageLoadInfo IMG_CLIMB_TILE_44 = new ImageLoadInfo("climb_tile_44.png", (byte) 0);
	
	public static ImageLoadInfo IMG_PROPS_8 = new ImageLoadInfo("props_8.png", (byte) 0);
	public static ImageLoadInfo IMG_PROPS_10 = new ImageLoadInfo("props_10.png", (byte) 0);
	public static ImageLoadInfo IMG_PROPS_11 = new ImageLoadInfo("props_11.png", (byte) 0);
	
	public static ImageLoadInfo IMG_CRACK_1 = new ImageLoadInfo("crack_1.png", (byte) 0);
	public static ImageLoadInfo IMG_CRACK_2 = new ImageLoadInfo("crack_2.png", (byte) 0);
	public static ImageLoadInfo IMG_CRACK_3 = new ImageLoadInfo("crack_3.png", (byte) 0);
	public static ImageLoadInfo IMG_CRACK_4 = new ImageLoadInfo("crack_4.png", (byte) 0);
	
	
	
	public static ImageLoadInfo IMG_EXIT_DOOR = new ImageLoadInfo("exit_door.png", (byte) 0);
	public static ImageLoadInfo IMG_DOOR_GATE_NON_TIMER = new ImageLoadInfo("door_gate_non_time.png", (byte) 0);
	public static ImageLoadInfo IMG_TILE_BASE_ON_NON_TIME = new ImageLoadInfo("tile_base_on_non_time.png", (byte) 0);
	
	public static ImageLoadInfo IMG_LEVEL_SELECTED_DOT = new ImageLoadInfo("selecteddot.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_UNSELECTED_DOT = new ImageLoadInfo("unselecteddot.png", (byte) 0);
	
	public static boolean isHideNotify = false;
	
	// Multipliers and offsets used to keep the XP and coin values obfuscated in memory
	private static byte MUL_VAL = 11;
	private static byte ADD_VAL = 17;
	/**
	 * The coin pair uses multiplier 7 instead of 11 but keeps the same offset of 17, so the same
	 * number encodes differently as XP and as coins.
	 */
	private static byte MUL_VAL_COINES = 7;
	private static byte ADD_VAL_COINES = 17;
	
	/**
	 * Decodes the stored XP_AMOUNT_DIMOND. A raw value of 0 decodes to -17, which is clamped to 0.
	 */
	public static int getXP_AMOUNT_DIMOND() {
		return getDecryptedVal(XP_AMOUNT_DIMOND);
	}

	/**
	 * Adds to the current total rather than replacing it, then persists the encoded form as text.
	 * From 5 XP (stored 242), adding 3 gives 8, stored as 11*(17+8)=275, and the bytes of "275" go
	 * to RMS_XP. A negative argument lowers the total.
	 */
	public static void setXP_AMOUNT_DIMOND(int xP_AMOUNT) {
		int val = getXP_AMOUNT_DIMOND()+xP_AMOUNT;
		XP_AMOUNT_DIMOND =getEncryptedVal(val);
		Util.updateRecord(PrinceTheWarriorCanvas.RMS_XP, (XP_AMOUNT_DIMOND+"").getBytes());
	}
	
	/**
	 * Reads COIN through the coin decoder, so an unset COIN of 0 reads as 0 coins.
	 */
	public static int getXP_COINS() {
		return getDecryptedValCoins(COIN);
	}

	/**
	 * Adds to the decoded coin total the same way as the XP setter, but only updates COIN in
	 * memory; this method writes no record.
	 */
	public static void setXP_COINS(int xP_COINS) {
		int val = getXP_COINS()+xP_COINS;
		COIN =getEncryptedValCoins(val);
	}
	
	/**
	 * Encodes as 11*(17+val), for example 5 becomes 242. The result stays within int only while
	 * val is below about 195 million.
	 */
	private static int getEncryptedVal(int val){
		return MUL_VAL*(ADD_VAL+val);
	}
	
	/**
	 * Integer division undoes the multiplication exactly for values this class encoded: 242/11 is
	 * 22, and 22-17 is 5. Totals driven below zero come back as 0. For example, 132 decodes to
	 * 12-17, which is -5 and is clamped to 0.
	 */
	private static int getDecryptedVal(int val){
		int decryptVal = ((val/MUL_VAL)-ADD_VAL);
		if(decryptVal<0)
			decryptVal =0;
		return (decryptVal );
	}
	
	/**
	 * Encodes as 7*(17+valCoins), so 10 coins becomes 189. The result stays within int while
	 * valCoins is below about 306 million.
	 */
	private static int getEncryptedValCoins(int valCoins){
		return MUL_VAL_COINES*(ADD_VAL_COINES+valCoins);
	}
	
	/**
	 * Reverses the coin encoding: 189/7 is 27, and 27-17 is 10. Negative results are clamped to 0.
	 */
	private static int getDecryptedValCoins(int valCoins){
		int decryptValCoins = (((valCoins/MUL_VAL_COINES)-ADD_VAL_COINES));
		if(decryptValCoins<0)
			decryptValCoins =0;
		return (decryptValCoins );
	}
	
	/**
	 * Must run after WIDTH and HEIGHT are set. Each call rescales Y_HERO and SPEED_GAME_JUMP_FIX
	 * from their current values, so a second call scales them again.
	 */
	public static void port(){
		
		Analytics.getInstance().logScreenSize(WIDTH, HEIGHT);
		// The scales are truncated percentage differences from the reference sizes. A 1920x1200
		// screen gives xScale 50, yScale 50, runnerXScale 300 and runnerYScale 275. An 800-wide
		// screen gives xScale -37, because (800-1280)*100/1280 is -37.5 truncated toward zero.
		xScale = (WIDTH - MASTER_VERSION_WIDTH)*100/MASTER_VERSION_WIDTH ;
		yScale = (HEIGHT - MASTER_VERSION_HEIGHT)*100/MASTER_VERSION_HEIGHT ;
		runnerYScale = (HEIGHT - MENU_MASTER_VERSION_HEIGHT)*100/MENU_MASTER_VERSION_HEIGHT ;
		runnerXScale = (WIDTH - MENU_MASTER_VERSION_WIDTH)*100/MENU_MASTER_VERSION_WIDTH ;

		// This overwrites the field with its own scaled value, so it depends on Y_HERO still
		// holding the 600 base.
		Y_HERO = portSingleValueOnHeight(Y_HERO);
		
		// The speeds are recomputed in dependency order: SPEED_1_FIX, then SPEED_GAME, then the
		// slow, box and jump-walk values that are derived from SPEED_GAME.
		SPEED_1_FIX = portSingleValueOnWidth(16384)   ;
		SPEED_GAME = (SPEED_1_FIX*20 >>14);
		SPEED_GAME_SLOW = SPEED_GAME >> 1;
		SPEED_GAME_BOX_MOVING = SPEED_GAME_SLOW >> 1;
		SPEED_GAME_JUMP_WALK = (int) (SPEED_GAME*1.5); 
		SPEED_GAME_JUMP_FIX = portSingleValueOnHeight(SPEED_GAME_JUMP_FIX);
		
		// The branches run on the resolution directory name; if none matches, the scaled values
		// stay as computed above. For lres and mres, SPEED_1_FIX goes back to the unscaled 16384
		// after SPEED_GAME has already been derived from the scaled value.
		if (Resources.getResDirectory() == "lres") {
			///For SPEED_1_FIX
			SPEED_1_FIX = 16384;
			// The jump value grows by a third. For example, 30 becomes 40 (integer division).
			SPEED_GAME_JUMP_FIX += SPEED_GAME_JUMP_FIX/3;
		}else if (Resources.getResDirectory() == "mres") {
			///For SPEED_1_FIX
			SPEED_1_FIX = 16384;
			SPEED_GAME_JUMP_FIX += SPEED_GAME_JUMP_FIX/3;
		} else if (Resources.getResDirectory() == "hres") {
			// The jump value grows by a quarter, so 30 becomes 37.
			SPEED_GAME_JUMP_FIX += SPEED_GAME_JUMP_FIX/4;
		} else if (Resources.getResDirectory() == "xhres") {
			// The jump value shrinks by a sixth, so 30 becomes 25.
			SPEED_GAME_JUMP_FIX -= SPEED_GAME_JUMP_FIX/6;
		}
		else if (Resources.getResDirectory() == "xlarges") {
			// The division here is floating point and is cast before subtracting: 30/3.5 is 8.57,
			// cast to 8, so 30 becomes 22.
			SPEED_GAME_JUMP_FIX -= (int) (SPEED_GAME_JUMP_FIX/3.5);
		}
	}
	
	
	/**
	 * Uses yScale, which is 0 until port() runs; the width variant below uses xScale the same way.
	 */
	public static int portSingleValueOnHeight(int value){
		return Util.getScaleValue(value,yScale);
	}
	
	public static int portSingleValueOnWidth(int value){
		return Util.getScaleValue(value,xScale);
	}
	/**
	 * This recomputes the menu scale from the current HEIGHT on every call. It matches
	 * runnerYScale but also works before port() has run. With HEIGHT 640, the scale is
	 * (640-320)*100/320 = 100.
	 */
	public static int portSingleValueOnHeightMenu(int value){
		
		
		int yScaleMenu = (HEIGHT - MENU_MASTER_VERSION_HEIGHT)*100/MENU_MASTER_VERSION_HEIGHT ;
		
		return Util.getScaleValue(value,yScaleMenu);
	}
	/**
	 * This recomputes the menu width scale on every call. With WIDTH 960, the scale is
	 * (960-480)*100/480 = 100.
	 */
	public static int portSingleValueOnWidthMenu(int value){
		
		
		int xScaleMenu = (WIDTH - MENU_MASTER_VERSION_WIDTH)*100/MENU_MASTER_VERSION_WIDTH ;
		return Util.getScaleValue(value,xScaleMenu);
	}
	


	/**
	 * This ignores WIDTH, HEIGHT and the scales entirely. It picks a percentage by resolution
	 * directory (30, 40, 60, 135 or 200) and passes it to Util.getPersentOnSize. Any other
	 * directory returns value unchanged.
	 */
	public static int portSingleValueOnHeightFixOnPort(int value){
		if (Resources.getResDirectory() == "lres") {
			value = Util.getPersentOnSize(value,30);
		}else if (Resources.getResDirectory() == "mres") {
			value = Util.getPersentOnSize(value,40);
		}else if(Resources.getResDirectory() == "hres"){
			value = Util.getPersentOnSize(value,60);
		}else if(Resources.getResDirectory() == "xhres"){
			value = Util.getPersentOnSize(value,135);
		}
		else if (Resources.getResDirectory() == "xlarges") {
			value = Util.getPersentOnSize(value,200);
		}
		return value;
	}
	
	
	/**
	 * Credit lines are separated by \n, and the doubled \n sequences leave blank lines between
	 * sections.
	 */
	public static final String CREDIT_STR="\nZombie Busters Squad \n \n Version 1.0 ~ 2014 \nExample Games Ltd.\n www.studio.example \n MailID:- info@studio.example \n \n PROGRAMMER \n Alex Sample. "+ 
		"\n\n ART DIRECTOR \n Blake Sample. "+
		"\n\n ARTIST \n Casey Sample , Drew Sample and Ellis Sample.\n "+
		"\n QUALITY ASSUR \n Finley Sample , Gray Sample. "+
		"\n\n LEVEL DESIGNER\n Harper Sample. "+
		"\n\n C.T.O. \n Indy Sample. "+
		"\n\n EXECUTIVE GAME PRODUCER \n Jordan Sample.";
	
	/**
	 * Not assigned in this class, so it stays null until set elsewhere.
	 */
	public static GFont GFONT_MAIN ;
	
	public static long START_TIME=0;
	public static long END_TIME=0;

	/**
	 * port() sets these truncated percentage differences; they stay 0 until then.
	 */
	public static int xScale;
	public static int yScale;
	public static int runnerXScale;
	public static int runnerYScale;
	
	
}
