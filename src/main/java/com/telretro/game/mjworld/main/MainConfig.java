/*
 * Shared compile-time constants: screen coordinates and sizes for a 480 by 320 layout, UI command
 * indices, game state codes, save and load flags, frame-based timers and image indices. As
 * interface fields they are implicitly public, static and final. Implementing classes such as the
 * activity can use them unqualified, as it does with FPS.
 */
package com.telretro.game.mjworld.main;

public interface MainConfig 
{
	/**
	 * Choice buttons are 50 by 34 and start at 390, 224. The 58-pixel step is 8 wider than a
	 * button.
	 */
	int CHOICE_H = 34;
	int CHOICE_W = 50;
	
	int CHOICE_START_X = 390;
	int CHOICE_START_Y = 224;
	int CHOICE_START_X_DIFF = 58;
	
	
	int REMAIN_CARD_X 	= 240;
	/**
	 * 240, 160 is the exact center of the 480 by 320 game area.
	 */
	int REMAIN_CARD_Y 	= 160;
	
	int SELECTING_CARD_X = 347;
	/**
	 * 347 - 15 = 332.
	 */
	int SELECTING_CARD_X2 = SELECTING_CARD_X - 15;
	
	int SELECTING_CARD_Y = 22;
	
	// opponent siting
	int      NAME_P1_X    = 121;
	int POSITION_X1 = 208;
	int POSITION_Y1 = 182;
	int POSITION_W = 14;
	int POSITION_H = 14;
	int ROUND_W = 14;
	int ROUND_H = 14;
	int SCORE_P1_Y = 132;
	int SCORE_P1_CX = 228;
	int P1_HOLD_OFFSET_X = 1;        // offset of hold card for 1st player
	int P1_HOLD_OFFSET_Y = 9;

	int CARD_P1_SHOW_X = 0;      // x,y position of 1st player show card
	int CARD_P1_SHOW_Y = 0;
	int CARD_P1_SHOW_W = 31;    // with and height of 1st player show card
	int CARD_P1_SHOW_H = 50;


	int CARD_P1_HOLD_X = 32;      // x,y position of 1st player show card in holding
	int CARD_P1_HOLD_Y = 0;
	int 		CARD_P1_HOLD_W = 31;    // with and height of 1st player show card in holding
	int 		  CARD_P1_HOLD_H = 50;
	int CARD_P1_HOLD_BIG_W = 46;
	int      CARD_P1_HOLD_BIG_H = 63;

	int CARD_P1_THROW_X = 0;
	int CARD_P1_THROW_Y = 0;
	int CARD_P1_THROW_W = 16;
	int CARD_P1_THROW_H = 28;

	// player 2
	int      SCORE_P2_CX = 228;
	int      SCORE_P2_Y = 114;
		// player 2 - hand
		int      POSITION_X2 = 294;
	int      POSITION_Y2 = 152;

	int      HOLD_OFFSET_Y_P2 = 42;
	int      CARD_P2_HOLD_W = 13;
	int      CARD_P2_HOLD_H = 28;
	int      CARD_P2_HOLD_X = 9;
	int      CARD_P2_HOLD_Y = 0;
	int      CARD_P2_LAST_NEW_HOLD_H = 21;
	int      CARD_P2_CENTER_HOLD_H = 16;

	// player 3
	int      SCORE_P3_CX = 228;
	int      SCORE_P3_Y = 96;
		// player 3 - hand
		int      POSITION_X3 = 208;
	int      POSITION_Y3 = 109;

	int      CARD_P3_HOLD_W = 16;
	int      CARD_P3_HOLD_H = 28;
	int      CARD_P3_HOLD_X = 18;
	int      CARD_P3_HOLD_Y = 0;



	// player 4
	int      SCORE_P4_CX = 228;
	int      SCORE_P4_Y = 77;
		// player 4 - hand
		int      POSITION_X4 = 130;
	int      POSITION_Y4 = 152;

	int      HOLD_OFFSET_Y_P4 = 7;
	int      CARD_P4_HOLD_X = 0;
	int	  JONG_W = 16; // width of show ,hold , throw
	int	  JONG_H = 16; // height of shwo, hold , throw

	int	  DICE_W = 13;
	int	  DICE_H = 14;
	
	
	//
	int      CARD_P2_THROW_X = 72;
	int      CARD_P2_THROW_Y = 8;
	int      CARD_P2_THROW_W = 21;
	int      CARD_P2_THROW_H = 22;
	int      CARD_P2_THROW_DIFF_H = 6;


	int      START_SHOW_X_P2 = 453;

	int      START_SHOW_X_P4 = 67;



	// throw
	int      START_X_P1_THROW = 157;
	int      START_Y_P1_THROW = 203;
	int      START_X_P2_THROW = 380;
	int      START_Y_P2_THROW = 255;
	int      START_X_P3_THROW = 365;
	int      START_Y_P3_THROW = 98;
	int      START_X_P4_THROW = 135;
	int      START_Y_P4_THROW = 42;


	int      START_X_P3 = 381;
	int      START_Y_P3 = 5;

	int      START_Y_P4 = 20;

	int      START_HOLD_X_P4 = 6;

	int      START_X_P1 = 10;
	int      START_Y_P1 = 270;

	int      GET_OFFSET_X_P1 = 5;
	int      GET_OFFSET_Y_P1 = 10;

	/**
	 * Evaluates to -62.
	 */
	int      KONG_OFFSET_X_P1 = -60 - 2;
	int      KONG_OFFSET_Y_P1 = -12;

	int                   START_Y_P2 = 267;
	int 	      GET_OFFSET_X_P3 = -5;
	int                  KONG_OFFSET_X_P2 = 0;
	int                   KONG_OFFSET_Y_P2 = 12;
	int 		      KONG_OFFSET_X_P3 = 32;
	int        KONG_OFFSET_Y_P3 = -7;
	int      KONG_OFFSET_X_P4 = 0;
	int      KONG_OFFSET_Y_P4 = -38;

	int    P1_THROW_OFFX = 0;
	int    P1_THROW_OFFY = 0;
	int    P1_SHOW_OFFX = 1;
	int    P1_SHOW_OFFY = 0;
	int    P2_THROW_OFFX = 0;
	int    P2_THROW_OFFY = 0;
	int    P3_THROW_OFFX = 0;
	int    P3_THROW_OFFY = 0;
	int    P4_THROW_OFFX = 0;
	int    P4_THROW_OFFY = 0;


	/**
	 * LOAD values 2 and 3 do not overlap the SAVE values 0 and 1 below, so all four states are
	 * distinct.
	 */
	int      LOAD_NONE    = ( 2 );     // in this state, no need to save nor  load
	int       LOAD_REQUEST = ( 3 );     // in this state, need to load
	
	
	/**
	 * Command indices form one run from 0 to 42 with no duplicates: 0–5 actions, 6–11 the
	 * INDEX_UI_ group, 12–21 room options, 22–38 game, choice and menu commands, and 39–42 the
	 * rest of the menu. INDEX_MS_CLICK at 100 sits outside that run.
	 */
	int      INDEX_ACTION_UI_YES = 0;
	int INDEX_ACTION_UI_NO = ( 1 );
	int 	      INDEX_ACTION_UI_KONG = ( 2 );
	int       INDEX_ACTION_UI_SHEUNG = ( 3 );
	int  INDEX_ACTION_UI_PONG = ( 4 );
	int      INDEX_ACTION_UI_WO = ( 5 );
	
	int INDEX_ACTION_UI_OPEN_ROOM_ROUND_4      =  12;
	int INDEX_ACTION_UI_OPEN_ROOM_ROUND_8      =  13;
	int INDEX_ACTION_UI_OPEN_ROOM_CREATE       =  14;
	int INDEX_ACTION_UI_OPEN_ROOM_CANCEL       =  15;
	
	int INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0300     = 16; 
	int INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0600     = 17; 
	int INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0900     = 18; 
	int INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_1200     = 19; 
	int INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_1800     = 20;   
	int INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_3000     = 21;   
	
	
	int      INDEX_GAME_UI_MENU = (22);
	int      INDEX_GAME_UI_INFO = (23);
	int      INDEX_GAME_UI_BACK = (24);
	int      INDEX_GAME_UI_EXIT = (25);
	int      INDEX_PS_UI_SHEUNG = (26);
	int      INDEX_PS_UI_PONG = (27);
	int      INDEX_PS_UI_KONG = (28);
	int      INDEX_PS_UI_WIN = (29);
	int      INDEX_PS_UI_GIVEUP = (30);
	int      INDEX_PS_UI_ADD_TIME = (31);
	int      INDEX_PS_UI_SHEUNG1 = (32);
	int      INDEX_PS_UI_SHEUNG2 = (33);
	int      INDEX_PS_UI_SHEUNG3 = (34);
	int      INDEX_PS_UI_KONG1 = ( 35 );
	int      INDEX_PS_UI_KONG2 = ( 36 );
	int      INDEX_PS_UI_KONG3 = ( 37 );
	int      INDEX_MENU_UI_SINGLE = (38);
	
	
	int INDEX_MENU_UI_EXIT = (39);
	int INDEX_MENU_UI_SOUND = (40);
	int INDEX_MENU_UI_PLAYER_INFO = (41);
	int INDEX_MENU_UI_WEBPAGE = (42);
	/**
	 * Declared in descending order, 11 down to 6, filling the gap between the action indices and
	 * the room indices.
	 */
	int   INDEX_UI_SCOLL_BAR =    11;
	int       INDEX_UI_SCOLL_DOWN = 10;
	int      INDEX_UI_SCOLL_UP = 9;
	int      INDEX_UI_EXIT = 8;
	int      INDEX_UI_NEXT_PAGE = 7;
	int      INDEX_UI_CONFIRM = 6;

	
	int      INDEX_MS_CLICK = 100;
	
	
	//////////////////////////////////////////////////////////////////////////////////////////
	int GAME_ID = 6;
	
	

	int ROW_LENGTH = 8;
	int COL_LENGTH = 12;


	int SOUND_NO_ACTION = 0;
	int SOUND_STOP = 1;
	int SOUND_MJ = 2;
	int SOUND_SPARK = 3;
	int SOUND_THEME = 4;


	
	boolean DEBUG = false;

	int SAVE_NONE    = 0;      // in this state, no need to save nor load
	int SAVE_REQUEST = 1;      // in this state, need to save

	/**
	 * The table spans x 127 to 353 and y 102 to 218.
	 */
	int POS_TABLE_X = 127;
	int POS_TABLE_Y = 102;
	int POS_TABLE_W = 226;
	int POS_TABLE_H = 116;
	
	
	
	int MAX_STAT_WO_Y 	= 1387;

	int LOGO_X = 0;
	int LOGO_Y = 61;

	int START_RESULT_X = 23;
	
	/**
	 * The result columns are 110 pixels apart.
	 */
	int RESULT_X1 = 70;
	int RESULT_X2 = 180;
	int RESULT_X3 = 290;
	int RESULT_Y = 104;
	int RESULT_Y_OFFSET = 20;
	
	
	 
	/**
	 * The game area and the screen are both 480 by 320.
	 */
	int GAME_WIDTH = 480;
	int GAME_HEIGHT = 320;

	int           SCREEN_WIDTH  = 480;
	int 	      SCREEN_HEIGHT = 320;

	/**
	 * Every state code is distinct: 0 is none, 1–3 logo, title and menu, 4–11 the single-player
	 * states, 12–22 the online states, and 23 exit.
	 */
	int STATE_NONE = 0;

	int      STATE_LOGO	= 1;
	int      STATE_TITLE	= 2;
	int      STATE_MENU = 3;
	
	
	int STATE_ONLINE_GAME_LOGIN = 12;
	int STATE_ONLINE_GAME_NEWS  = 13;
	int STATE_ONLINE_GAME_LOBBY = 14; 
	int STATE_ONLINE_GAME_OPEN_ROOM = 15;
	
	int STATE_ONLINE_GAME_ENTER_ROOM = 16;
	int STATE_ONLINE_GAME_ROOM_END = 17;
	
	int STATE_ONLINE_OPEN_ROOM = 18;
	int       STATE_ONLINE_GAME = 19; 
	int STATE_ONLINE_RESULT = 20;
	int STATE_ONLINE_RANKING = 21;   
	int STATE_ONLINE_GAME_LEVEL_UP = 22;
	
	
	
	
	int     STATE_SINGLE_OPEN_ROOM	= 4;
	int        STATE_SINGLE_GAME	= 5;
	int       STATE_SINGLE_RESULT	= 6;
	int STATE_SINGLE_OVER = 7;
	int STATE_SINGLE_BALANCE = 8;
	int    STATE_SINGLE_LEVEL_UP_DOWN = 9;
	int       STATE_SINGLE_STAT_WO = 10;
	int      STATE_SINGLE_STAT_END_POS_LAST_20 = 11;
	
	int      STATE_EXIT = 23; 


	int       VSCOLL_BAR_HEIGHT = 298;

	int     MEUN_TOTAL_LEN = 1200;

	/**
	 * 96 cards at 13 per row fill 7 full rows plus 5 cards, so 8 rows.
	 */
	int     SHOW_THROW_CARD_PER_ROW = 13;
	int       MAX_THROWED_CARD = 96;

	
	/**
	 * The activity passes this to the game window as its frame rate.
	 */
	int     FPS                               = 10;

	
	/**
	 * Timers are multiples of FPS: 3 * 10 = 30, with 10, 20, 30 and 50 for the others. Counted
	 * once per frame at 10 per second, 30 frames spans 3 seconds.
	 */
	int    TIME_REMAIN_LOGO_ANIMATION            = 3 * FPS;
	int    TIME_REMAIN_LOGO_ANIMATION1  =  FPS;
	int  TIME_REMAIN_LOGO_ANIMATION2  =  FPS * 2;
	int  TIME_REMAIN_GAME_START_ANIMATION  =  FPS * 3;
	int  TIME_REMAIN_GAME_START_WAIT  =  FPS * 5;
	int  AUTO_PLAY_TIME_DELAY  =  1000000;


	/**
	 * -1 lies outside every command index above, 0–42 and 100.
	 */
	int   CMD_NONE = -1;
	
	
	int FLOWER_X_DIFF        = 9;
	int FLOWER_Y_DIFF        = 9;

	int FLOWER_P1_X  =  224;
	int FLOWER_P1_Y =  179;
	/**
	 * 224 + 86 = 310.
	 */
	int FLOWER_P2_X  =  224+86;
	int FLOWER_P2_Y =  149;
	int FLOWER_P3_X  =  224;
	int FLOWER_P3_Y =  106;
	int FLOWER_P4_X  =  146;
	int FLOWER_P4_Y =  149;

	int        LOGO_W = 480;
	int        LOGO_H = 197;
	
	int        PRE_GAME_NAME_Y = 195;

	int       FADE_IN_OUT_MAX_VALUE = 180;  

	int CHAR_SPACE_W = 10;
	
	int 	RESULT_OK = 0;

	int totalFlower = 8;
	int totalCardType = 42; // there are totally 42 mjs cards inside the mj games 
	/**
	 * 42 - 8 = 34 card types without flowers.
	 */
	int totalCardTypeNoFlower = totalCardType - totalFlower;
	
	
	int IMAGE_A1_LOGO = 0;
	/**
	 * IMAGE_LOGO is another name for index 0. Images use indices 0–11, so IMAGE_TOTAL, 12, is the
	 * count and fits as an array size.
	 */
	int IMAGE_LOGO = IMAGE_A1_LOGO;

	int IMAGE_01 = 1;
	int        IMAGE_02 = 2;
	int IMAGE_03 = 3;
	int IMAGE_04 = 4;
	int IMAGE_05 = 5;
	int        IMAGE_06 = 6;
	int IMAGE_07 = 7;
	int IMAGE_08 = 8;

	int IMAGE_09 = 9;
	int        IMAGE_10 = 10;
	int IMAGE_11 = 11;
	int IMAGE_TOTAL = 12;
	
	/**
	 * As a packed ARGB int, -1 has every bit set: opaque white.
	 */
	int COLOR_WHITE = -1;
	int THROW_CARD_DIF_Y2 = 6;
	int THROW_CARD_DIF_Y4 = 6;
}
