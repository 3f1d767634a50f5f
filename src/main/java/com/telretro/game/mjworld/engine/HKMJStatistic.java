/*
 * Keeps one player's running statistics and progression in a single int array, statArray, whose
 * slots are named by constants from HKMJStatisitcConfig, plus some per-game display state.
 * gameRoundUpdateState runs after each round to count wins, losses and draws and to adjust the
 * attack, defense and god point totals. gameEndUpdateState runs once per game: it ranks the four
 * final scores, records the player's placing in a 20-slot history and moves title and level.
 * Progression uses a different currency per title band: exp below 40, medals from 40 to 69, and a
 * combo count from 70 up to 999, each scaled by reward tables chosen by the tie pattern of the
 * ranking. Results go back into statArray and into the lvInfo log and display fields, and
 * exportByteArray and importByteArray copy the whole array to and from an int buffer.
 */
package com.telretro.game.mjworld.engine;

import java.util.Vector;

public class HKMJStatistic implements HKMJStatisitcConfig {

    /**
     * Every counter, the five progression values (level, title, exp, medal, combo) and the placing
     * history share this one array, so initStat, export and import each cover all of them.
     */
    public int[] statArray = new int[TOTAL_VALUE];
    /**
     * lvInfoTotal ends as the index of the last lvInfo entry filled at the latest game end; both
     * fields are reset to 0 by checkLevelUpDown.
     */
    public int lvInfoCurrent, lvInfoTotal;
    /**
     * Each value is a title the progression code can produce: 0, 10, 20 and 30 on the exp track;
     * 41 to 43, 51 to 53 and 61 to 63 on the medal track, where the last digit comes from the
     * largest point total; then 70, 81 to 83, 90, 100 and finally 999.
     */
    public final int TITLE_INDEX[] = {
        0, 10, 20, 30, 41, 42, 43, 51, 52, 53, 61, 62, 63, 70, 81, 82, 83, 90, 100, 999
    };
    /**
     * sortedRankingPlayer lists seats from highest to lowest score. sortedRankingNumber holds the
     * tie-adjusted rank at each of those positions, for example 0, 0, 2, 3 when the top two tie.
     * sortedRankingExp is scratch space that receives whichever reward row applies at game end.
     */
    public int[] sortedRankingPlayer = new int[4], sortedRankingNumber = new int[4], sortedRankingExp = new int[4];
    /**
     * Per-game log of title and level steps, rebuilt by checkLevelUpDown; entry 0 holds the state
     * from before the game.
     */
    public LevelInfo[] lvInfo = new LevelInfo[10];
    /**
     * Reward tables indexed by [indexExp][position in sorted order].
     */
    int[][] ROUND_8_EXP, ROUND_8_MEDAL, ROUND_COMBO, ROUND_4_EXP, ROUND_4_MEDAL;

    /**
     * Allocates all ten lvInfo entries up front, so checkLevelUpDown can write into any of them
     * directly, and builds the five reward tables.
     */
    public HKMJStatistic() {
        for (int i = 0; i < lvInfo.length; i++) {
            lvInfo[i] = new LevelInfo();
        }
        //行: sortingRankingで求めた同点パターン、列: 順位
        ROUND_8_EXP = new int[8][];

        // Row 0 is the untied pattern 0, 1, 2, 3. Tied positions share a value, so row 1 (ranks 0,
        // 0, 2, 2) gives 70 to both leaders, and row 4 (all tied) gives nothing to anyone.
        ROUND_8_EXP[0] = new int[]{100, 40, 0, -100};
        ROUND_8_EXP[1] = new int[]{70, 70, -50, -50};
        ROUND_8_EXP[2] = new int[]{70, 70, 0, -100};
        ROUND_8_EXP[3] = new int[]{47, 47, 47, -100};
        ROUND_8_EXP[4] = new int[]{0, 0, 0, 0};
        ROUND_8_EXP[5] = new int[]{100, 20, 20, -100};
        ROUND_8_EXP[6] = new int[]{100, -20, -20, -20};
        ROUND_8_EXP[7] = new int[]{100, 40, -50, -50};

        ROUND_8_MEDAL = new int[8][];

        // Medal changes for titles 40 to 69; unlike the exp track, no score difference is added to
        // these.
        ROUND_8_MEDAL[0] = new int[]{2, 1, -1, -2};
        ROUND_8_MEDAL[1] = new int[]{2, 2, -2, -2};
        ROUND_8_MEDAL[2] = new int[]{2, 2, -1, -2};
        ROUND_8_MEDAL[3] = new int[]{1, 1, 1, -2};
        ROUND_8_MEDAL[4] = new int[]{0, 0, 0, 0};
        ROUND_8_MEDAL[5] = new int[]{2, 0, 0, -2};
        ROUND_8_MEDAL[6] = new int[]{2, -1, -1, -1};
        ROUND_8_MEDAL[7] = new int[]{2, 1, -2, -2};

        ROUND_COMBO = new int[8][];

        // Codes, not amounts; checkLevelUpDown turns them into combo changes. Row 3 (three tied on
        // top) gives -1 to the three tied positions and 0 to the last one.
        ROUND_COMBO[0] = new int[]{1, 0, 0, 0};
        ROUND_COMBO[1] = new int[]{1, 1, 0, 0};
        ROUND_COMBO[2] = new int[]{1, 1, 0, 0};
        ROUND_COMBO[3] = new int[]{-1, -1, -1, 0};
        ROUND_COMBO[4] = new int[]{-1, -1, -1, -1};
        ROUND_COMBO[5] = new int[]{1, 0, 0, 0};
        ROUND_COMBO[6] = new int[]{1, 0, 0, 0};
        ROUND_COMBO[7] = new int[]{1, 0, 0, 0};

        ROUND_4_EXP = new int[8][];

        // The four-round values are about half of the eight-round ones, for example 50 against 100
        // for an untied first place.
        ROUND_4_EXP[0] = new int[]{50, 20, 0, -50};
        ROUND_4_EXP[1] = new int[]{35, 35, -25, -25};
        ROUND_4_EXP[2] = new int[]{35, 35, 0, -50};
        ROUND_4_EXP[3] = new int[]{23, 23, 23, -50};
        ROUND_4_EXP[4] = new int[]{0, 0, 0, 0};
        ROUND_4_EXP[5] = new int[]{50, 10, 10, -50};
        ROUND_4_EXP[6] = new int[]{50, -10, -10, -10};
        ROUND_4_EXP[7] = new int[]{50, 20, -25, -25};

        ROUND_4_MEDAL = new int[8][];

        ROUND_4_MEDAL[0] = new int[]{1, 0, 0, -1};
        ROUND_4_MEDAL[1] = new int[]{1, 1, -1, -1};
        ROUND_4_MEDAL[2] = new int[]{1, 1, 0, -1};
        ROUND_4_MEDAL[3] = new int[]{0, 0, 0, -1};
        ROUND_4_MEDAL[4] = new int[]{0, 0, 0, 0};
        ROUND_4_MEDAL[5] = new int[]{1, 0, 0, -1};
        ROUND_4_MEDAL[6] = new int[]{1, 0, 0, 0};
        ROUND_4_MEDAL[7] = new int[]{1, 0, -1, -1};
    }

    /**
     * winner and loser are seat numbers compared with playerPos. Per the comments, a loser of -1
     * marks a self-pick win. score drives the point bonuses in steps of 1000, while TOTAL_SCORE
     * adds the player's own entry in playerScore.
     */
    public void gameRoundUpdateState(boolean isDraw, Vector<Integer> winScore, int score, int winner, int loser, int playerPos, int[] playerScore) {

        // A draw counts once and adds 2 defense; attack and god points stay unchanged.
        if (isDraw) {
            //流局
            statArray[TOTAL_DRAW]++;
            //守備点加點
            statArray[PLAYER_DEFENSE_POINT] = statArray[PLAYER_DEFENSE_POINT] + 2;

        } else {
            if (winner == playerPos) {
                //和了数
                statArray[TOTAL_WIN]++;
                //贏獎金
                statArray[TOTAL_SCORE] = statArray[TOTAL_SCORE] + playerScore[playerPos];
                //台
                for (int i = 0; i < winScore.size(); i++) {
                    // Each element of winScore is itself a statArray index, so every scoring
                    // element of a win bumps its own slot. WIN_ELEMENT_CARD2 is folded into the
                    // WIN_ELEMENT_CARD1 slot, so both share one counter. An index outside the
                    // array throws.
                    int wo = winScore.get(i).intValue();
                    if (wo == WIN_ELEMENT_CARD2) {
                        wo = WIN_ELEMENT_CARD1;
                    }
                    statArray[wo]++;
                }

                //攻略点加點
                if (loser == -1) {
                    // A win with no loser (-1) earns 6 attack, and a win off a loser earns 5. The
                    // god point bonus below is 1 + score/1000 with integer division, so a score of
                    // 3500 adds 4.
                    statArray[PLAYER_ATTACK_POINT] = statArray[PLAYER_ATTACK_POINT] + 6;
                } else {
                    statArray[PLAYER_ATTACK_POINT] = statArray[PLAYER_ATTACK_POINT] + 5;
                }
                //守備点加點
                statArray[PLAYER_DEFENSE_POINT] = statArray[PLAYER_DEFENSE_POINT] + 2;
                //運氣点加點
                statArray[PLAYER_GOD_POINT] = statArray[PLAYER_GOD_POINT] + 1 + (score / 1000);

            } else {
                // The player dealt into the win, so defense drops by 1 + score/1000: a score of
                // 2000 costs 3.
                if (loser == playerPos) {
                    //點炮数
                    statArray[TOTAL_LOSE]++;
                    //守備点減點
                    statArray[PLAYER_DEFENSE_POINT] = statArray[PLAYER_DEFENSE_POINT] - 1 - (score / 1000);
                } else {
                    // Another seat won. If nobody dealt in (loser -1), the player loses 1 defense;
                    // if a third seat dealt in, the player gains 2.
                    if (loser == -1) {
                        //他家自摸数
                        statArray[TOTAL_LOSE_SELF_PICK]++;
                        //守備点減點
                        statArray[PLAYER_DEFENSE_POINT] = statArray[PLAYER_DEFENSE_POINT] - 1;
                    } else {
                        //守備点加點
                        statArray[PLAYER_DEFENSE_POINT] = statArray[PLAYER_DEFENSE_POINT] + 2;
                    }
                }

            }

            // Clamps all three totals at zero, so a losing round never leaves them negative, and
            // the promotion comparisons later see only values of 0 or more.
            if (statArray[PLAYER_ATTACK_POINT] < 0) {
                statArray[PLAYER_ATTACK_POINT] = 0;
            }
            if (statArray[PLAYER_DEFENSE_POINT] < 0) {
                statArray[PLAYER_DEFENSE_POINT] = 0;
            }
            if (statArray[PLAYER_GOD_POINT] < 0) {
                statArray[PLAYER_GOD_POINT] = 0;
            }
        }
        //ラウンド数を更新する
        statArray[TOTAL_ROUND]++;

    }
    /**
     * All seven are rewritten at each game end. displayTitle and the Old pair keep the title and
     * level from before the game. displayLevel is stepped by the level-up steps and by some
     * level-down steps. Each offset holds the change for its own track.
     */
    public int displayTitle = 0;
    public int displayLevel = 0;
    public int displayOldTitle = 0;
    public int displayOldLevel = 0;
    public int displayExpOffset = 0;
    public int displayMedalOffset = 0;
    public int displayComboOffset = 0;

    /**
     * Clears display offsets and flags every game. Without scores (a quit) the ranking arrays stay
     * as last sorted and the player is last on the untied row.
     */
    public void gameEndUpdateState(int playerPos, int[] playerScore, int playRound) {
        displayExpOffset = 0;
        displayMedalOffset = 0;
        displayComboOffset = 0;
        isLevelDown = false;
        isLevelUp = false;
        if (playerScore != null) {
            // Must run before checkLevelUpDown, which reads the sortedRankingPlayer,
            // sortedRankingNumber and indexExp values this call fills.
            sortingRanking(playerScore);
        }

        checkLevelUpDown(playerPos, playerScore, playRound);
    }

    /**
     * Copies the whole of statArray into buffer starting at off and returns the count copied. If
     * len is smaller than the array, it writes nothing and returns -1; a len larger than the array
     * is accepted, and only the array's length is written.
     */
    public int exportByteArray(int[] buffer, int off, int len) {
        int arrayLen = statArray.length;

        if (arrayLen <= len) {
            for (int i = 0; i < arrayLen; i++) {
                buffer[i + off] = statArray[i];
            }
            return arrayLen;
        }

        return -1;
    }

    /**
     * Overwrites statArray from buffer at off only when len equals the array length exactly. Any
     * mismatch returns false and leaves every slot unchanged, which is stricter than
     * exportByteArray.
     */
    public boolean importByteArray(int[] buffer, int off, int len) {
        int arrayLen = statArray.length;

        if (arrayLen == len) {
            for (int i = 0; i < arrayLen; i++) {
                statArray[i] = buffer[off + i];
            }

            return true;
        }

        return false;
    }
    /**
     * Both flags are cleared by gameEndUpdateState and set by whichever progression branch moves
     * the level or the title.
     */
    public boolean isLevelUp = false;
    public boolean isLevelDown = false;
    /**
     * Tie-pattern row of the reward tables, 0 to 7, as decoded at the end of sortingRanking.
     */
    public int indexExp = 0;

    /**
     * Finds the player's sorted position, records the placing, and logs the starting title and
     * level in lvInfo[0]. It then runs exactly one track, chosen by title: exp below 40, medals
     * below 70, combo below 999; title 999 gets no change. Each track reads the reward row for
     * indexExp at the player's position, updates the stored value, then raises or lowers the level
     * (normally 0 to 8) and the title, logging each step.
     */
    private void checkLevelUpDown(int playerPos, int[] playerScore, int playRound) {
        int level = getLevel();
        int title = getTitle();
        int playerRankNumber = 0;
        int playerRank = 0;
        // playerRankNumber is the column in the reward tables, and playerRank is the tie-adjusted
        // rank kept in the history. Without scores the player counts as last, read from the
        // untied row.
        if (playerScore != null) {
            // If playerPos matches no seat, both values stay 0, and the player is treated as an
            // untied first place.
            for (int i = 0; i < 4; i++) {
                if (sortedRankingPlayer[i] == playerPos) {
                    playerRankNumber = i;
                    playerRank = sortedRankingNumber[i];
                }
            }
        } else {
            playerRankNumber = 3;
            playerRank = 3;
            indexExp = 0;
        }
        // Records the placing before any track logic runs, so the history also counts games at
        // title 999.
        updateRank(playerRank);

        displayTitle = title;
        displayLevel = level;
        displayOldTitle = title;
        displayOldLevel = level;

        lvInfoTotal = 0;
        lvInfoCurrent = 0;
        // eventFrame is cleared on all ten entries because the steps below set it only on the
        // entries they close.
        for (int i = 0; i < 10; i++) {
            lvInfo[i].eventFrame = 0;
        }
        //最初はTITLEを記録
        lvInfo[lvInfoTotal].title = title;
        lvInfo[lvInfoTotal].level = level;

        // Exp track. Example for an eight-round game with an untied first place at 31000: (31000 -
        // 25000) / 100 = 60 from the score, plus 100 from ROUND_8_EXP[0][0], so exp rises by 160.
        if (title < 40) {

            int exp = getExp();
            int baseScore = 25000;
            lvInfo[lvInfoTotal].startExp = exp;

            // Four-round games measure the score against 20000, eight-round games against 25000.
            switch (playRound) {
                case 4:
                    baseScore = 20000;
                    System.arraycopy(ROUND_4_EXP[indexExp], 0, sortedRankingExp, 0, 4);
                    break;
                case 8:
                    baseScore = 25000;
                    System.arraycopy(ROUND_8_EXP[indexExp], 0, sortedRankingExp, 0, 4);
                    break;

            }
            int scoreDifExp = 0;
            if (playerScore != null) {
                // Integer division truncates toward zero, so 24950 against 25000 gives 0 and 24900
                // gives -1.
                scoreDifExp = (playerScore[playerPos] - baseScore) / 100;
            }

            int expDif = sortedRankingExp[playerRankNumber];

            int beforeExp = exp;

            exp = exp + scoreDifExp + expDif;


            // Net change kept for display, taken before any level step subtracts or refills exp.
            this.displayExpOffset = exp - beforeExp;


            // Loss path. Each pass drops one level and refills exp with the current band's limit:
            // 100 below title 10, 150 below 20, 300 below 30, and 500 otherwise. It repeats until
            // exp is zero or more. Example: title 10, level 3, exp -30 becomes level 2 with 120.
            if (exp < 0) {
                while (exp < 0) {
                    if (level > 0) {
                        // Closes the current log entry at 0 exp and opens the next one for the
                        // lower level.
                        lvInfo[lvInfoTotal].endExp = 0;
                        lvInfo[lvInfoTotal].eventFrame = 25;
                        lvInfoTotal++;

                        level--;
                        isLevelDown = true;
                        int levelUpLimit;
                        if (title < 10) {
                            levelUpLimit = 100;
                        } else if (title < 20) {
                            levelUpLimit = 150;
                        } else if (title < 30) {
                            levelUpLimit = 300;
                        } else {
                            levelUpLimit = 500;
                        }

                        exp = exp + levelUpLimit;

                        setLevel(level);

                        //レベルIDと結果を記録していく
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                        lvInfo[lvInfoTotal].startExp = levelUpLimit;
                        lvInfo[lvInfoTotal].endExp = exp;
                    } else if (title > 0) {
                        isLevelDown = true;
                        lvInfo[lvInfoTotal].endExp = 0;
                        lvInfo[lvInfoTotal].eventFrame = 20;
                        lvInfoTotal++;
                        // The title is lowered first, so the refill uses the lower band: title 10
                        // at level 0 with exp -30 becomes title 0, level 8, exp 70.
                        title = title - 10;
                        level = 8;
                        int levelUpLimit;
                        if (title < 10) {
                            levelUpLimit = 100;
                        } else if (title < 20) {
                            levelUpLimit = 150;
                        } else if (title < 30) {
                            levelUpLimit = 300;
                        } else {
                            levelUpLimit = 500;
                        }

                        exp = exp + levelUpLimit;
                        setTitle(title);
                        setLevel(level);

                        //レベルIDと結果を記録していく
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                        lvInfo[lvInfoTotal].startExp = levelUpLimit;
                        lvInfo[lvInfoTotal].endExp = exp;
                        lvInfo[lvInfoTotal].eventFrame = 20;

                    } else {
                        // Floor at title 0, level 0: the deficit is dropped, and setting exp to 0
                        // ends the loop.
                        lvInfo[lvInfoTotal].endExp = 0;
                        exp = 0;
                    }
                }

                // The loss path returns here and skips the gain path.
                setExp(exp);
                return;
            } else {
                int levelUpLimit;
                // Carries spare exp through several levels in one game. The limit is recomputed
                // each pass, so a promotion switches the band at once; a promotion into the medal
                // titles (40 and up) ends the exp track.
                do {
                    if (title < 10) {
                        levelUpLimit = 100;
                    } else if (title < 20) {
                        levelUpLimit = 150;
                    } else if (title < 30) {
                        levelUpLimit = 300;
                    } else {
                        levelUpLimit = 500;
                    }
                    // Titles 0, 10 and 20 promote straight to the next multiple of ten. Example:
                    // title 0, level 2, exp 240 runs two passes and ends at level 4 with 40 exp;
                    // the log gains two closed entries ending at 100.
                    if (title < 30) {
                        if (exp >= levelUpLimit) {
                            level++;
                            this.displayLevel++;
                            isLevelUp = true;
                            exp = exp - levelUpLimit;
                            lvInfo[lvInfoTotal].endExp = levelUpLimit;
                            lvInfo[lvInfoTotal].eventFrame = 25;
                            lvInfoTotal++;
                            if (level > 8) {
                                //ランクが上り段々
                                //Level表示
                                lvInfo[lvInfoTotal].title = title;
                                lvInfo[lvInfoTotal].level = 9;

                                title += 10;
                                setTitle(title);
                                level = 0;
                            } else {
                                lvInfo[lvInfoTotal].title = title;
                                lvInfo[lvInfoTotal].level = level;
                            }
                            setLevel(level);
                            // These lines overwrite the title and level just written in either
                            // branch above, so the new entry shows the state after the step, such
                            // as title 10, level 0 after a promotion.
                            lvInfo[lvInfoTotal].title = title;
                            lvInfo[lvInfoTotal].level = level;
                            lvInfo[lvInfoTotal].startExp = 0;
                            lvInfo[lvInfoTotal].endExp = exp;

                        } else {

                            lvInfo[lvInfoTotal].endExp = exp;

                        }
                    } else {
                        // Title 30 band, limit 500. Passing level 8 leaves the exp track: the
                        // title becomes 41, 42 or 43 by whichever point total is largest, with
                        // ties going to defense first and then attack.
                        if (exp >= levelUpLimit) {
                            level++;
                            this.displayLevel++;
                            isLevelUp = true;
                            exp = exp - levelUpLimit;
                            lvInfo[lvInfoTotal].endExp = levelUpLimit;
                            lvInfo[lvInfoTotal].eventFrame = 25;
                            lvInfoTotal++;
                            if (level > 8) {
                                //ランクが上り段々
                                //Level表示
                                level = 0;

                                int attPoint = statArray[PLAYER_ATTACK_POINT];
                                int defPoint = statArray[PLAYER_DEFENSE_POINT];
                                int godPoint = statArray[PLAYER_GOD_POINT];

                                // Unlike the lower bands, this entry keeps the old title at level
                                // 9 after the promotion.
                                lvInfo[lvInfoTotal].title = title;
                                lvInfo[lvInfoTotal].level = 9;

                                title += 10;
                                // Example: attack 12, defense 12, god 5 gives defense the tie, so
                                // 30 becomes 41. Attack 15, defense 9, god 9 gives 42. Only a
                                // strictly largest god total gives 43.
                                if ((defPoint >= attPoint) && (defPoint >= godPoint)) {
                                    title++;
                                } else {
                                    if ((attPoint >= defPoint) && (attPoint >= godPoint)) {
                                        title += 2;
                                    } else {
                                        title += 3;
                                    }
                                }
                                setTitle(title);

                            } else {
                                lvInfo[lvInfoTotal].title = title;
                                lvInfo[lvInfoTotal].level = level;
                            }
                            setLevel(level);
                            //昇格
                            lvInfo[lvInfoTotal].startExp = 0;
                            lvInfo[lvInfoTotal].endExp = exp;

                        } else {

                            lvInfo[lvInfoTotal].endExp = exp;
                        }
                    }
                } while (exp >= levelUpLimit && title < 40);
            }

            // Leftover exp stays stored even after a promotion into the medal titles, where
            // checkLevelUpDown no longer reads it.
            setExp(exp);
        } else if (title < 70) {

            // Medal track, titles 40 to 69. The medal change comes only from the reward row, and
            // the level moves by at most one per game.
            int medal = getMedal();
            switch (playRound) {
                case 4:
                    System.arraycopy(ROUND_4_MEDAL[indexExp], 0, sortedRankingExp, 0, 4);
                    break;
                case 8:
                    System.arraycopy(ROUND_8_MEDAL[indexExp], 0, sortedRankingExp, 0, 4);
                    break;

            }
            int medalDif = sortedRankingExp[playerRankNumber];
            // Example: an untied second place in eight rounds adds ROUND_8_MEDAL[0][1] = 1.
            medal = medal + medalDif;

            this.displayMedalOffset = medalDif;
            // Loss path. With the level above 0, one level drops and medals refill by the band
            // limit: 5 below title 50, 7 below 60, 9 otherwise. Example: title 41, level 2, medals
            // -1 becomes level 1 with 4.
            if (medal < 0) {
                int levelUpLimit;
                if (level > 0) {
                    level--;
                    this.displayLevel--;
                    isLevelDown = true;

                    setLevel(level);
                    if (title < 50) {
                        levelUpLimit = 5;
                    } else if (title < 60) {
                        levelUpLimit = 7;
                    } else {
                        levelUpLimit = 9;
                    }
                    medal = medal + levelUpLimit;

                    lvInfoTotal++;
                    lvInfo[lvInfoTotal].title = title;
                    lvInfo[lvInfoTotal].level = level;
                } else {

                    // At level 0, titles above 50 fall back ten to level 8; for example title 52
                    // with medals -2 becomes title 42, level 8, medals 3. Lower titles floor at 0
                    // medals and level 0.
                    if (title > 50) {
                        // The refill is the lower band's limit, taken after lowering the title.
                        title -= 10;
                        if (title < 50) {
                            levelUpLimit = 5;
                        } else if (title < 60) {
                            levelUpLimit = 7;
                        } else {
                            levelUpLimit = 9;
                        }
                        level = 8;
                        medal = medal + levelUpLimit;
                        isLevelDown = true;
                        setTitle(title);
                        setLevel(level);
                    } else {
                        medal = 0;
                        level = 0;
                        setLevel(level);
                    }
                }
                setMedal(medal);
            } else {
                int levelUpLimit;
                if (title < 50) {
                    levelUpLimit = 5;
                } else if (title < 60) {
                    levelUpLimit = 7;
                } else {
                    levelUpLimit = 9;
                }
                // Titles below 60 carry surplus medals after a level-up. Passing level 8 adds 10
                // to the title and keeps the last digit, so 42 becomes 52. Example: title 41,
                // level 4, medals 6 gives level 5 with 1 medal left.
                if (title < 60) {
                    if (medal >= levelUpLimit) {
                        level++;
                        this.displayLevel++;
                        isLevelUp = true;
                        medal = medal - levelUpLimit;

                        if (level > 8) {
                            //ランクが上り段々
                            //Level表示

                            title += 10;
                            setTitle(title);
                            level = 0;
                        }
                        setLevel(level);
                        //昇格
                        lvInfoTotal++;
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                    }
                    setMedal(medal);
                } else {
                    // Titles 60 to 69 (limit 9): a level-up clears the medals instead of carrying
                    // the surplus, and passing level 8 sets title 70 whatever the last digit was.
                    if (medal >= levelUpLimit) {
                        level++;
                        this.displayLevel++;
                        isLevelUp = true;
                        medal = 0;
                        if (level > 8) {
                            //ランクが上り段々
                            //Level表示
                            level = 0;

                            title = 70;
                            setTitle(title);

                        }
                        setLevel(level);
                        //昇格
                        lvInfoTotal++;
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                    }
                    setMedal(medal);
                }
            }
        } else if (title < 999) {
            // Combo track, titles 70 to 998. The same ROUND_COMBO row serves any round count. Code
            // 1 adds one, code 0 cancels the whole combo through -combo, and code -1 leaves it
            // alone.
            int combo = getCombo();
            int comboDif = 0;
            System.arraycopy(ROUND_COMBO[indexExp], 0, sortedRankingExp, 0, 4);
            int comboIndex = sortedRankingExp[playerRankNumber];
            if (comboIndex == 1) {
                comboDif = 1;
            } else if (comboIndex == 0) {
                comboDif = -combo;
            } else if (comboIndex == -1) {
                comboDif = 0;
            }
            this.displayComboOffset = comboDif;

            // A negative final score costs one level and resets the combo before this game's
            // change applies; a reset of the combo then has nothing left to take.
            if (playerScore != null && playerScore[playerPos] < 0 && level > 0) {
                level--;
                this.displayLevel--;
                setLevel(level);
                isLevelDown = true;
                combo = 0;
                comboDif = Math.max(comboDif, 0);
                setCombo(combo);
                lvInfoTotal++;
                lvInfo[lvInfoTotal].title = title;
                lvInfo[lvInfoTotal].level = level;

            }

            // A zero change stores nothing, so the combo stays as it was, or at 0 after the
            // penalty above.
            combo = combo + comboDif;
            if (comboDif < 0) {
                setCombo(combo);
            } else if (comboDif > 0) {
                // Limits are 3 at title 70, 5 for titles 80 to 89, 7 at 90, and at title 100 they
                // are 9 below level 8 and 12 at level 8. Every level-up clears the combo. Example:
                // title 70, level 4, combo 2 plus an untied first place reaches 3, giving level 5
                // and combo 0.
                int levelUpLimit;
                if (title < 80) {
                    levelUpLimit = 3;
                    if (combo >= levelUpLimit) {
                        level++;
                        this.displayLevel++;
                        isLevelUp = true;
                        combo = 0;
                        if (level > 8) {
                            //ランクが上り段々
                            //Level表示

                            title += 10;
                            level = 0;

                            // Leaving title 70 picks 81, 82 or 83 by the largest point total, with
                            // the same tie order as the exp track: defense, then attack, then god.
                            int attPoint = statArray[PLAYER_ATTACK_POINT];
                            int defPoint = statArray[PLAYER_DEFENSE_POINT];
                            int godPoint = statArray[PLAYER_GOD_POINT];
                            if ((defPoint >= attPoint) && (defPoint >= godPoint)) {
                                title++;
                            } else {
                                if ((attPoint >= defPoint) && (attPoint >= godPoint)) {
                                    title += 2;
                                } else {
                                    title += 3;
                                }
                            }
                            setTitle(title);
                        }
                        setLevel(level);
                        //昇格
                        lvInfoTotal++;
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                    }
                } else if (title < 90) {
                    levelUpLimit = 5;
                    if (combo >= levelUpLimit) {
                        level++;
                        this.displayLevel++;
                        isLevelUp = true;
                        combo = 0;
                        if (level > 8) {
                            //ランクが上り段々
                            //Level表示
                            level = 0;

                            title = 90;
                            setTitle(title);

                        }
                        setLevel(level);
                        //昇格
                        lvInfoTotal++;
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                    }
                } else if (title < 100) {
                    levelUpLimit = 7;
                    if (combo >= levelUpLimit) {
                        level++;
                        this.displayLevel++;
                        isLevelUp = true;
                        combo = 0;
                        if (level > 8) {
                            //ランクが上り段々
                            //Level表示
                            level = 0;

                            title = 100;
                            setTitle(title);

                        }
                        setLevel(level);
                        //昇格
                        lvInfoTotal++;
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                    }
                } else {
                    if (level < 8) {
                        levelUpLimit = 9;
                    } else {
                        levelUpLimit = 12;
                    }
                    if (combo >= levelUpLimit) {
                        level++;
                        this.displayLevel++;
                        isLevelUp = true;
                        combo = 0;
                        // Passing level 8 at title 100 reaches title 999 at level 9, where later
                        // game ends update only the placing counters and history.
                        if (level > 8) {
                            //ランクが上り段々
                            //Level表示
                            title = 999;
                            setTitle(title);
                            level = 9;

                        }
                        setLevel(level);
                        //昇格
                        lvInfoTotal++;
                        lvInfo[lvInfoTotal].title = title;
                        lvInfo[lvInfoTotal].level = level;
                    }
                }
                setCombo(combo);
            }
        }
    }

    /**
     * Zeros every slot, including level, title, exp, medal, combo and the history, so the player
     * starts again at title 0, level 0.
     */
    public void initStat() {
        for (int i = 0; i < TOTAL_VALUE; i++) {
            statArray[i] = 0;
        }
    }

    /**
     * Counts the game and bumps the counter for this placing at TOTAL_END_POS_1 + playerRank (rank
     * 0 to 3), then appends to the history. For the first 20 games the placing goes into the next
     * free slot. From game 21 on, the 19 newer entries shift down one slot, dropping the oldest,
     * and the new placing goes into STAT_END_20.
     */
    private void updateRank(int playerRank) {
        //順位：記録 (直近20局を47..66に保持)
        statArray[TOTAL_END]++;
        statArray[TOTAL_END_POS_1 + playerRank]++;

        if (statArray[TOTAL_END] > 20) {
            for (int i = 1; i < 20; i++) {
                statArray[STAT_END_01 + i - 1] = statArray[STAT_END_01 + i];

            }
            statArray[STAT_END_20] = playerRank;
        } else {
            statArray[STAT_END_01 + statArray[TOTAL_END] - 1] = playerRank;
        }
    }

    /**
     * Exchange sort in descending order: a swap happens only when a later seat scores strictly
     * more, so the seats end ordered from highest to lowest score.
     */
    private void sortingRanking(int[] playerScore) {
        //Sortに始まる

        for (int i = 0; i < 4; i++) {
            sortedRankingPlayer[i] = i;
            sortedRankingNumber[i] = i; //本来順位にしなければならない
        }
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {

                int tmp1 = playerScore[sortedRankingPlayer[i]];
                int tmp2 = playerScore[sortedRankingPlayer[j]];

                if (tmp2 > tmp1) {
                    int tmpPos = sortedRankingPlayer[j];
                    sortedRankingPlayer[j] = sortedRankingPlayer[i];
                    sortedRankingPlayer[i] = tmpPos;
                }
            }
        }

        // Ties copy the previous rank, giving competition ranks: scores 30000, 30000, 25000, 15000
        // yield 0, 0, 2, 3.
        for (int i = 1; i < 4; i++) {


            int tmp1 = playerScore[sortedRankingPlayer[i - 1]];
            int tmp2 = playerScore[sortedRankingPlayer[i]];
            if (tmp1 == tmp2) {
                sortedRankingNumber[i] = sortedRankingNumber[i - 1];
            }
        }

        //パターンでindexを抽出する
        indexExp = 0;

        // Maps the four ranks to a table row: 0 1 2 3 is row 0, 0 0 2 2 row 1, 0 0 2 3 row 2, 0 0
        // 0 3 row 3, all zero row 4, 0 1 1 3 row 5, 0 1 1 1 row 6, 0 1 2 2 row 7.
        if (sortedRankingNumber[1] == 0) {
            if (sortedRankingNumber[2] == 0) {
                if (sortedRankingNumber[3] == 0) {
                    indexExp = 4;
                } else {
                    indexExp = 3;
                }
            } else {
                if (sortedRankingNumber[3] == 2) {
                    indexExp = 1;
                } else {
                    indexExp = 2;
                }
            }
        } else {
            if (sortedRankingNumber[2] == 1) {
                if (sortedRankingNumber[3] == 1) {
                    indexExp = 6;
                } else {
                    indexExp = 5;
                }
            } else {
                if (sortedRankingNumber[3] == 2) {
                    indexExp = 7;
                } else {
                    indexExp = 0;
                }
            }
        }



    }

    /**
     * These getters and setters are plain slot reads and writes with no range checks, so the
     * progression code keeps its own bounds.
     */
    public int getLevel() {
        return getValue(CURRETN_LV);
    }

    public int getTitle() {
        return getValue(CURRETN_TITLE);
    }

    public int getExp() {
        return getValue(CURRETN_EXP);
    }

    public int getMedal() {
        return getValue(CURRETN_MEDAL);
    }

    public int getCombo() {
        return getValue(CURRETN_COMBO);
    }

    public void setLevel(int level) {
        setValue(CURRETN_LV, level);
    }

    public void setTitle(int title) {
        setValue(CURRETN_TITLE, title);
    }

    public void setExp(int exp) {
        setValue(CURRETN_EXP, exp);
    }

    public void setMedal(int medal) {
        setValue(CURRETN_MEDAL, medal);
    }

    public void setCombo(int combo) {
        setValue(CURRETN_COMBO, combo);
    }

    public int getValue(int index) {
        return statArray[index];
    }

    public void setValue(int index, int value) {
        statArray[index] = value;
    }

    /**
     * Medals still needed for the next level on the medal track, for example 7 - 3 = 4 at title 52
     * with 3 medals; 0 on the exp and combo tracks.
     */
    public int getNextLevelUpRemainToken() {

        int title = this.getTitle();

        int nextLevelToken;
        int curToken;
        int remainToken;

        if (title < 40) {
            remainToken = 0;
        } else if (title < 70) {
            curToken = getMedal();
            if (title < 50) {
                nextLevelToken = 5;
            } else if (title < 60) {
                nextLevelToken = 7;
            } else {
                nextLevelToken = 9;
            }
            remainToken = nextLevelToken - curToken;
        } else {
            remainToken = 0;
        }

        return remainToken;
    }
}
