/*
 * Defines the shared integer constants of the mahjong engine: card values, suit types, events,
 * game states, results, meld kinds, scoring codes, actions, bit patterns and table sizes.
 * Interface fields are implicitly public static final, and these are compile-time constants. The
 * compiler therefore copies their values into every class that uses them, so a change here needs
 * those classes rebuilt. Several sizes are derived from other constants, and they stay consistent
 * only while those base values keep their present relations.
 */
package com.telretro.game.mjworld.engine;

public interface HKMJConfig {
    /**
     * This is compile-time true, so code guarded only by this flag is always compiled in and runs.
     */
    boolean MJ_DEBUG = true;
    int TOTAL_CARD_TYPE = 34;
    int TOTAL_FLOWER = 0;
    /**
     * 34 card types times 4 copies gives 136, the same value as TOTAL_CARD (0x88).
     */
    int TOTAL_NON_FLOWER_CARD = TOTAL_CARD_TYPE * 4;



    /**
     * Event codes are not contiguous (0 to 3, then 7 to 10), so indexing an array by them leaves
     * gaps.
     */
    int EVENT_SHEUNG = 0;
    int EVENT_PONG = 1;
    int EVENT_KONG = 2;
    int EVENT_WIN = 3;
    int EVENT_WAIT_WIN = 7;
    int EVENT_SELF_WIN = 9;
    int EVENT_DRAW = 8;
    int EVENT_FLOWER = 10;

    /**
     * GAME_RESULT_ and GAME_STATE_ values each run from 0 upward with no gap.
     */
    int GAME_RESULT_NONE = 0;
    int GAME_RESULT_WIN = 1;
    int GAME_RESULT_GET_CARD_WIN = 2;
    int GAME_RESULT_DRAW = 3;
    int GAME_RESULT_FAKE_WIN = 4;

    int GAME_STATE_INIT_GAME = 0;
    int GAME_STATE_TAKE_CARD = 1;
    int GAME_STATE_THINK_THROW_CARD = 2;
    int GAME_STATE_THINK_THROW_CARD_ACTION = 3;
    int GAME_STATE_THINK_SPECIAL_ACTION = 4;
    int GAME_STATE_TAKE_CARD_END = 5;


    //card value

    int CARD_1_MAN = 0x00;
    int CARD_2_MAN = 0x01;
    int CARD_3_MAN = 0x02;
    int CARD_4_MAN = 0x03;
    int CARD_5_MAN = 0x04;
    int CARD_6_MAN = 0x05;
    int CARD_7_MAN = 0x06;
    int CARD_8_MAN = 0x07;
    int CARD_9_MAN = 0x08;

    /**
     * Card values run 0 to 8 for MAN, 9 to 17 for TON, 18 to 26 for SHO and 27 (0x1B) to 33 (0x21)
     * for the seven named cards, so all 34 types are covered with no gap; for example CARD_5_TON
     * is 4 + 9 = 13.
     */
    int CARD_1_TON = 0x00 + 9;
    int CARD_2_TON = 0x01 + 9;
    int CARD_3_TON = 0x02 + 9;
    int CARD_4_TON = 0x03 + 9;
    int CARD_5_TON = 0x04 + 9;
    int CARD_6_TON = 0x05 + 9;
    int CARD_7_TON = 0x06 + 9;
    int CARD_8_TON = 0x07 + 9;
    int CARD_9_TON = 0x08 + 9;

    int CARD_1_SHO = 0x00 + (9 * 2);
    int CARD_2_SHO = 0x01 + (9 * 2);
    int CARD_3_SHO = 0x02 + (9 * 2);
    int CARD_4_SHO = 0x03 + (9 * 2);
    int CARD_5_SHO = 0x04 + (9 * 2);
    int CARD_6_SHO = 0x05 + (9 * 2);
    int CARD_7_SHO = 0x06 + (9 * 2);
    int CARD_8_SHO = 0x07 + (9 * 2);
    int CARD_9_SHO = 0x08 + (9 * 2);

    int CARD_EAST = 0x1B;
    int CARD_SOUTH = 0x1C;
    int CARD_WEST = 0x1D;
    int CARD_NORTH = 0x1E;
    int CARD_CENTER = 0x1F;
    int CARD_FAI = 0x20;
    int CARD_WHITE = 0x21;

    // type define
    int TYPE_MAN = 0x0;
    /**
     * Integer division of a card value by 9 gives its TYPE_ constant: 13 / 9 = 1 (TYPE_TON), and
     * 0x1F = 31, 31 / 9 = 3 (TYPE_PONGPONG).
     */
    int TYPE_TON = 0x1;
    int TYPE_SHO = 0x2;
    int TYPE_PONGPONG = 0x3;
    int TYPE_TOTAL = 4;

    /**
     * SELF_KONG takes the value after SHOW_KONG, so all four meld kinds fit in 0 to 3.
     */
    int SHOW_SHEUNG = 0;
    int SHOW_PONG = 1;
    int SHOW_KONG = 2;
    int SELF_KONG = 3;


    /**
     * Scoring codes run from 0 to 55 with no gap.
     */
    int WIN_FLAT = 0;
    int WIN_DOOR_CLEAR_CARD = 1;
    int WIN_SELF_PICK = 2;
    int WIN_NO_OLD = 3;
    int WIN_ROUND_WIND_CARD = 4;
    int WIN_POS_WIND_CARD = 5;
    int WIN_ELEMENT_CARD1 = 6;
    int WIN_DOOR_OPEN = 7;
    int WIN_LAST_CARD_GET = 8;
    int WIN_LAST_CARD_WIN = 9;
    int WIN_1_SAME_SHEUNG = 10;
    int WIN_KONG_WIN = 11;
    int WIN_STEAL_KONG = 12;
    int WIN_FIVE_DOOR_EXIST = 13;
    int WIN_2_KONG = 14;
    int WIN_PONGPONG = 15;
    int WIN_DIRTY_COLOR = 16;
    int WIN_3_COLOR_SAME_SHEUNG = 17;
    int WIN_ALL_BRING_DIRTY_OLD = 18;
    int WIN_3_HIDDEN_PONG_KONG = 19;
    int WIN_ALL_BRING_PURE_OLD = 20;
    int WIN_COLOR_FULL = 21;
    int WIN_7_PAIR = 22;
    int WIN_SMALL_3ELEMENT_CARD = 23;
    int WIN_2_SAME_SHEUNG = 24;
    int WIN_3_KONG = 25;
    int WIN_PURE_COLOR = 26;
    int WIN_DIRTY_OLD = 27;
    int WIN_ONE_COLOR_3_SAME_SHEUNG = 28;
    int WIN_3_COLOR_SAME_PONG_KONG = 29;
    int WIN_SAME_3_CONT_KONG = 30;
    int WIN_SAME_4_CONT_KONG = 31;
    int WIN_BIG_3ELEMENT_CARD = 32;
    int WIN_KAN_KAN = 33;
    int WIN_MAN = 34;
    int WIN_EARTH = 35;
    int WIN_SKY = 36;
    int WIN_PURE_OLD = 37;
    int WIN_SMALL_4_HAPPY = 38;
    int WIN_PURE_WORD = 39;
    int WIN_4_KONG = 40;
    int WIN_13_OLD = 41;
    int WIN_BIG_CIRCLE = 42;
    int WIN_PURE_GREEN = 43;
    int WIN_BIG_4_HAPPY = 44;
    int WIN_NINE_CHAIN_LIGHT = 45;
    int WIN_4SEA_TOGETHER = 46;
    int WIN_ELEMENT_CARD2 = 47;
    int WIN_NO_FLOWER = 48;
    int WIN_FLOWER1 = 49;
    int WIN_FLOWER2 = 50;
    int WIN_SET_FLOWER = 51;
    int WIN_TWO_SET_FLOWER = 52;
    int WIN_FLOWER_WO = 53;
    int WIN_FULL_FLOWER = 54;
    int WIN_NO_SCORE = 55;

    /**
     * TOTAL_WO is 47, equal to WIN_ELEMENT_CARD2, while the WIN_ codes number 56.
     */
    int TOTAL_WO = 47;


    //HK MOVE
    int ACTION_SHEUNG1 = 0;
    /**
     * Three sheung choices, nine self-kong slots and the remaining actions fill 0 to 19 with no
     * gap, so ACTION_TOTAL_TYPE is 19 + 1 = 20.
     */
    int ACTION_SHEUNG2 = 1;
    int ACTION_SHEUNG3 = 2;
    int ACTION_PONG = 3;
    int ACTION_KONG = 4;
    int ACTION_WIN = 5;
    int ACTION_WAIT_WIN_CARD = 6;
    int ACTION_SELF_KONG1 = 7;
    int ACTION_SELF_KONG2 = 8;
    int ACTION_SELF_KONG3 = 9;
    int ACTION_SELF_KONG4 = 10;
    int ACTION_SELF_KONG5 = 11;
    int ACTION_SELF_KONG6 = 12;
    int ACTION_SELF_KONG7 = 13;
    int ACTION_SELF_KONG8 = 14;
    int ACTION_SELF_KONG9 = 15;
    int ACTION_STEAL_KONG_WIN = 16;
    int ACTION_SELF_WIN = 17;
    int ACTION_THROW_CARD = 18;
    int ACTION_NO_ACTION = 19;
    int ACTION_TOTAL_TYPE = ACTION_NO_ACTION + 1;


    //Pattern
    int PATTERN_DIRTY_OLD_EXCLUSIVE_1 = (0);
    /**
     * Pattern constants come in _1 and _2 halves, and some second halves repeat across groups:
     * PATTERN_DIRTY_OLD_EXCLUSIVE_2 and PATTERN_PURE_OLD_EXCLUSIVE_2 are both 66714878, and the
     * three DIRTY_COLOR and PURE_COLOR exclusive second halves match number for number. Each copy
     * is a separate constant, so editing one leaves its twin unchanged.
     */
    int PATTERN_DIRTY_OLD_EXCLUSIVE_2 = 66714878;

    int PATTERN_DIRTY_COLOR_EXCLUSIVE1_1 = (0);
    int PATTERN_DIRTY_COLOR_EXCLUSIVE1_2 = 134217216;

    int PATTERN_DIRTY_COLOR_EXCLUSIVE2_1 = (0);
    int PATTERN_DIRTY_COLOR_EXCLUSIVE2_2 = 133956095;

    int PATTERN_DIRTY_COLOR_EXCLUSIVE3_1 = (0);
    int PATTERN_DIRTY_COLOR_EXCLUSIVE3_2 = 262143;

    int PATTERN_PURE_OLD_EXCLUSIVE_1 = 127;
    int PATTERN_PURE_OLD_EXCLUSIVE_2 = 66714878;

    int PATTERN_PURE_COLOR_1 = 0;
    int PATTERN_PURE_COLOR_2 = 511;

    int PATTERN_PURE_COLOR_EXCLUSIVE_1 = 127;

    int PATTERN_PURE_COLOR_EXCLUSIVE1_2 = 134217216;

    int PATTERN_PURE_COLOR_EXCLUSIVE2_2 = 133956095;

    int PATTERN_PURE_COLOR_EXCLUSIVE3_2 = 262143;

    int PATTERN_PURE_WORD_1 = 127;
    int PATTERN_PURE_WORD_2 = (0);

    int PATTERN_13CARD_1 = 127;

    int PATTERN_13CARD_2 = 67502849;

    int PATTERN_BIG_CIRCLE_MATCH2_OR1 = 133169152;
    int PATTERN_BIG_CIRCLE_MATCH2_OR2 = 66584576;
    int PATTERN_BIG_CIRCLE_MATCH2_OR3 = 33292288;

    int PATTERN_BIG_CIRCLE_MATCH2_OR4 = 260096;

    int PATTERN_BIG_CIRCLE_MATCH2_OR5 = 130048;

    int PATTERN_BIG_CIRCLE_MATCH2_OR6 = 65024;

    int PATTERN_BIG_CIRCLE_MATCH2_OR7 = 508;

    int PATTERN_BIG_CIRCLE_MATCH2_OR8 = 254;

    int PATTERN_BIG_CIRCLE_MATCH2_OR9 = 127;

    int PATTERN_GREEN_COLOR_MATCH1 = 32;

    int PATTERN_GREEN_COLOR_MATCH2 = 45613056;

    int PATTERN_FIVE_DOOR_EXIST_HAVE_1_1 = 112;

    int PATTERN_FIVE_DOOR_EXIST_HAVE_1_2 = 15;

    int PATTERN_FIVE_DOOR_EXIST_HAVE_2_1 = 133955584;

    int PATTERN_FIVE_DOOR_EXIST_HAVE_2_2 = 261632;

    int PATTERN_FIVE_DOOR_EXIST_HAVE_2_3 = 511;


    int MAX_SHEUNG_PONG_KONG = 4;
    int TOTAL_CARD = 0x88;
    int PLAYER_HOLD_CARD = 13;
    //  *length of array player_show_card
    int PLAYER_SHOW_CARD_SIZE = 4 * MAX_SHEUNG_PONG_KONG + 2;
    /**
     * This holds the same value as TOTAL_CARD_TYPE (34), but the two are separate constants, so
     * changing one does not change the other.
     */
    int TOTAL_TYPE_CARD = 34;
    /**
     * Being negative, this value lies outside 0 to 3, the index range for TOTAL_PLAYER players.
     */
    int PLAYER_THINKING = -2;

    int TOTAL_PLAYER = 4;

}
