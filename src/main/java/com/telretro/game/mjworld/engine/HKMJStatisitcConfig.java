/*
 * Extends the engine constants with statistic indices, room settings and minimum win points, so an
 * implementer sees both sets. The indices from 47 to 91 are contiguous. STAT_END_ codes fill 47 to
 * 66, the totals take 67 to 77, and the level-related values take 78 to 91, with TOTAL_VALUE last.
 */
package com.telretro.game.mjworld.engine;

public interface HKMJStatisitcConfig extends HKMJConfig {
    boolean DEBUG_STAT = true;

    /* Stat Index*/
    int CURRETN_LV = 79;
    /**
     * These are offsets from CURRETN_LV (79), giving TITLE 78, EXP 80, and so on up to GOD_POINT
     * 89.
     */
    int CURRETN_TITLE = CURRETN_LV - 1;
    int CURRETN_EXP = CURRETN_LV + 1;
    int CURRETN_MEDAL = CURRETN_LV + 2;
    int CURRETN_COMBO = CURRETN_LV + 3;
    int CURRETN_WIN_CONTINUE = CURRETN_LV + 4;
    int CURRETN_WIN_CONTINUE_FOR_LV = CURRETN_LV + 5;
    int CURRETN_WITHOUT_LOSE_CONTINUE = CURRETN_LV + 7;
    /**
     * This is 85, one below WITHOUT_LOSE_CONTINUE (86), although it is declared after it.
     */
    int MAX_WIN_CONTINUE = CURRETN_LV + 6;

    int PLAYER_ATTACK_POINT = CURRETN_LV + 8;
    int PLAYER_DEFENSE_POINT = CURRETN_LV + 9;
    int PLAYER_GOD_POINT = CURRETN_LV + 10;


    int TOTAL_VALUE = CURRETN_LV + 12;
    int TOTAL_SCORE = 67;
    int TOTAL_WIN = 68;

    int TOTAL_DRAW = 69;
    int TOTAL_LOSE = 70;
    int TOTAL_LOSE_SELF_PICK = 71;
    int TOTAL_ROUND = 72;
    /**
     * TOTAL_END is 73, and the four position counts after it take 74 to 77.
     */
    int TOTAL_END = TOTAL_ROUND + 1;

    int TOTAL_END_POS_1 = TOTAL_END + 1;
    int TOTAL_END_POS_2 = TOTAL_END_POS_1 + 1;
    int TOTAL_END_POS_3 = TOTAL_END_POS_2 + 1;
    int TOTAL_END_POS_4 = TOTAL_END_POS_3 + 1;



    /* End Status */
    int STAT_END_01 = 47;
    /**
     * STAT_END_01 (47) has the same value as TOTAL_WO in HKMJConfig.
     */
    int STAT_END_02 = 48;
    int STAT_END_03 = 49;
    int STAT_END_04 = 50;
    int STAT_END_05 = 51;
    int STAT_END_06 = 52;
    int STAT_END_07 = 53;
    int STAT_END_08 = 54;
    int STAT_END_09 = 55;
    int STAT_END_10 = 56;
    int STAT_END_11 = 57;
    int STAT_END_12 = 58;
    int STAT_END_13 = 59;
    int STAT_END_14 = 60;
    int STAT_END_15 = 61;
    int STAT_END_16 = 62;
    int STAT_END_17 = 63;
    int STAT_END_18 = 64;
    int STAT_END_19 = 65;
    int STAT_END_20 = 66;


    /**
     * This evaluates to 90, the slot between PLAYER_GOD_POINT (89) and TOTAL_VALUE (91).
     */
    int SYSTEM_SOUND_OPEN = PLAYER_GOD_POINT + 1;


    /**
     * Starting point totals share suffixes with the OPEN_ROOM round counts: 4 with 20000, and 8
     * with 25000.
     */
    int INIT_POINT_ROUND_4 = 20000;
    int INIT_POINT_ROUND_8 = 25000;
    int OPEN_ROOM_ROUND_4 = 4;
    int OPEN_ROOM_ROUND_8 = 8;
    int MINIMAL_WIN_POINT_0300 = 300;
    int MINIMAL_WIN_POINT_0600 = 600;
    int MINIMAL_WIN_POINT_0900 = 900;
    int MINIMAL_WIN_POINT_1200 = 1200;
    int MINIMAL_WIN_POINT_1800 = 1800;
    int MINIMAL_WIN_POINT_3000 = 3000;


    /**
     * INDEX_ constants run 0 to 7 with no gap.
     */
    int INDEX_1234 = 0;
    int INDEX_1133 = 1;
    int INDEX_1134 = 2;
    int INDEX_1114 = 3;
    int INDEX_1111 = 4;
    int INDEX_1224 = 5;
    int INDEX_1222 = 6;
    int INDEX_1233 = 7;
}
