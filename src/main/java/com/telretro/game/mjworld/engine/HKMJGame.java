/*
 * Runs a four-seat mahjong table as a state machine driven by gameTick, and scores winning hands.
 * initGame sets the rules and creates the players. Each nextGame call then shuffles a 136-card
 * wall from gameSeed and rotates dealer and wind. Every tick dispatches on gameState: dealing,
 * drawing, waiting for the drawer's throw or self action, offering a thrown card to the other
 * seats group by group, offering a kong card to robbers, and drawing a replacement from the wall
 * end. Choices arrive through the public reply and replyThinkingIndex fields, where reply -2 means
 * the engine is still waiting; each step is logged to vGameStep and announced to HKMJListener
 * objects.
 */
package com.telretro.game.mjworld.engine;

import java.util.Random;
import java.util.Vector;

/**
 * Constants such as states, actions, pattern ids and masks come unqualified from HKMJConfig. Card
 * ids run 0..135, and id >> 2 gives one of 34 types. Types 0..26 are three suits of nine, where
 * type / 9 is the suit and type % 9 the rank. Types 27..30 are tested as winds and 31..33 as
 * element cards. Ids of 136 and above are treated as flowers.
 */
public class HKMJGame implements HKMJConfig {

	/**
	 * Seat index is turn order; a seat's position relative to the dealer is (seat + 4 -
	 * gameStarter) % 4.
	 */
	public HKMJPlayer[] mjPlayers;
	/**
	 * Supplied by each nextGame call, so logStep cannot append until the first nextGame has run.
	 */
	public Vector<GameStep> vGameStep;
	/**
	 * Refers to the most recently constructed game.
	 */
	public static HKMJGame game;

	/**
	 * Results of the last winScore call: the best tmpScore, the eye candidate that produced it and
	 * that candidate's eye type.
	 */
	public int maxScore;
	public int maxIndex;
	public int maxEyeCard34;

	/**
	 * Shown pong/kong and sheung counts of the winner, reset by each winScore call; concealed sets
	 * found per candidate are stored after them in the same rows.
	 */
	public int totalShowPongKong;
	public int totalShowSheung;
	/**
	 * Pool the nextGame shuffle draws from; it is refilled with 0..135 every round.
	 */
	int[] newCardReady = new int[136];
	/**
	 * Rows 0..2 receive checkAnyAction2 results for the first, second and third seat after the
	 * thrower, indexed by action column, and are reused on every throw.
	 */
	private int[][] thinkerAction = new int[4][5 * 4];

	/**
	 * Allocates the shared work arrays and zeroes state. Seats stay null until initGame creates
	 * them, so initGame must run before nextGame or gameTick.
	 */
	public HKMJGame() {
		mjPlayers = new HKMJPlayer[4];
		tableCardPartern = new int[136];
		thinkingOrder = new Vector<ThinkingOrder>();
		processingThinkingOrder = new Vector<ThinkingOrder>();
		throwedCard = new int[136];
		arrayHKMJListener = new Vector<HKMJListener>();
		tmpCardHoldingWinScore = new int[14];
		tmpCardHoldingWinScore2 = new int[14];
		sheungAction34 = new int[14][4];
		totalSelfSheung = new int[14];
		pongAction34 = new int[14][4];
		totalSelfPong = new int[14];
		sorting = new int[14];
		patternWinScore=new Vector[7];
		game = this;
		for (int i = 0; i < 7; i++) {
			patternWinScore[i] = new Vector<Integer>();
		}
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 4; j++) {
				sheungAction34[i][j] = 0;
				pongAction34[i][j] = 0;
			}
		}
		isPlayFlower = false;
		gameSeed = 0;
		gameWind = 0;
		gameStarter = 0;
		gameStartJong = 0;
		for (int i = 0; i < 4; i++) {
			mjPlayers[i] = null;
		}
		reply = 0;
		replyThinkingIndex = 0;
		replyCardIndex = 0;
		gameState = GAME_STATE_INIT_GAME;
		getCardToken = 0;
		thinkerOrderIndex = 0;
		kongContinuseTotal = 0;
		nextCard = 0;
		nextCardEnd = 0;
		gameResult = GAME_RESULT_NONE;
		winPlayer = -1;
		loser = -1;
		lastWinPlayer = -1;
		countFlowerGet = 0;
		countKeepStarter = 0;
		countGetNonFlowerCard = 0;
		stepID = 0;
		minScore = 0;
		throwCardLength = 0;
		lastThrowCardPlayer = -1;
		lastKongPlayer = -1;
		isThrowedCard = false;
		isCancelGetCardAction = false;
		isKeepJong = false;
		haveNonWinAction = false;
		totalRound = 0;
		showKongCardIndex = -1;
	}

	/**
	 * Per eye candidate, the number of concealed runs and pongs found when the hand is split.
	 */
	public int totalSelfSheung[];
	public int totalSelfPong[];

	/**
	 * Lists the scoring pattern ids for seat winPlayer. For each eye candidate in winner.winEye it
	 * removes the eye, splits the rest greedily into sets and scores run and pong combinations.
	 * The candidate with the highest tmpScore is kept, and hand-wide patterns (flowers, winds,
	 * colour, kongs, timing) are appended to its vector. The returned Vector is
	 * patternWinScore[maxIndex] itself, so the next call clears and reuses it.
	 */
	public final Vector<Integer> winScore(int winPlayer) {

		for (int i = 0; i < patternWinScore.length; i++)
			patternWinScore[i].clear();

		HKMJPlayer winner = mjPlayers[winPlayer];
		boolean isNoSelfPick = false;
		boolean isNoDoorClear = false;
		boolean isNoPongPong = false;
		boolean isNoFlat = false;
		int length;
		int totalPair = 0;

		totalShowPongKong = 0;
		totalShowSheung = 0;
		// Counts types held exactly twice; seven of them open the seven-pair branch below.
		for (int i = 0; i < 34; i++) {
			if (winner.cardPattern[i] == 2)
				totalPair++;
		}
		int cardIndex = 0;
		int totalKong = 0;
		int totalShow = 0;
		int reference;
		// Shown melds are read in cardPatternIndex order while cardIndex steps through cardShow:
		// three cards for a sheung or pong, four for a kong. Each meld's first card type is
		// written into the row of every eye candidate, since shown sets are the same whichever eye
		// is chosen.
		for (int i = 0; i < winner.cardPatternIndex.size(); i++) {
			reference = winner.cardPatternIndex.get(i);
			if (reference == SHOW_SHEUNG) {
				for (int j = 0; j < winner.winEyeSize; j++)
					sheungAction34[j][totalShowSheung] = winner.cardShow[cardIndex] >> 2;
				totalShowSheung++;
				totalShow++;
				cardIndex += 3;
			} else if (reference == SHOW_PONG) {
				for (int j = 0; j < winner.winEyeSize; j++)
					pongAction34[j][totalShowPongKong] = winner.cardShow[cardIndex] >> 2;
				totalShowPongKong++;
				totalShow++;
				cardIndex += 3;
			} else if (reference == SHOW_KONG) {
				for (int j = 0; j < winner.winEyeSize; j++)
					pongAction34[j][totalShowPongKong] = winner.cardShow[cardIndex] >> 2;
				totalShowPongKong++;
				totalKong++;
				totalShow++;
				cardIndex += 4;
			}
		}
		// True only when the size of cardPatternIndex equals counthiddenKong.
		boolean isClearDoor = (winner.cardPatternIndex.size() - winner.counthiddenKong) == 0;
		boolean isNoPureColor = false;
		boolean isNoFiveDoorExist = false;
		boolean winPureWord = false;
		// stealKongWin moves getCardToken onto the robber, so isStealKongWin is what tells a
		// robbed kong apart from a self-drawn win.
		boolean isSelfPick = (winPlayer == getCardToken && !winner.isStealKongWin);

		int tmpScore;
		maxScore = 0;
		maxIndex = 0;
		maxEyeCard34 = 0;

		// The full hand is sorted so the split below can always start from the lowest remaining
		// type.
		System.arraycopy(winner.cardHolding, 0, tmpCardHoldingWinScore2, 0, winner.holdingLength);
		int length2 = winner.holdingLength;
		int lastThrowCard34 = -1;
		// A complete hand holds 2 mod 3 cards. After a win on a discard the holding is short, for
		// example 13, so the last entry of throwedCard is added to make 14, and its type is kept
		// in lastThrowCard34.
		if (length2 % 3 != 2) {
			tmpCardHoldingWinScore2[length2] = throwedCard[throwCardLength - 1];
			lastThrowCard34 = throwedCard[throwCardLength - 1] >> 2;
			length2++;
		}
		HKMJPlayer.sort(tmpCardHoldingWinScore2, length2, null, -1);

		// Each candidate works on a fresh copy with its two eye cards removed at position
		// winEye[i][0].
		for (int i = 0; i < winner.winEyeSize; i++) {

			int currentEyeCard34 = winner.winEye[i][1];
			totalSelfSheung[i] = 0;
			totalSelfPong[i] = 0;

			int index = winner.winEye[i][0];
			System.arraycopy(tmpCardHoldingWinScore2, 0, tmpCardHoldingWinScore, 0, length2);
			length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length2, index, 2);

			tmpScore = 0;
			// Greedy split from position 0. Mode winEye[i][2] == 1 tries a pong before a run, and
			// 0 tries a run before a pong. Mode 4, with no melds and seven pairs, scores a pair
			// pattern once. The loop ends when fewer than 3 cards remain or nothing could be
			// removed.
			for (;;) {
				if (length < 3)
					break;
				boolean haveRemove = false;
				int nextCardIndex34 = tmpCardHoldingWinScore[0] >> 2;
				if (winner.winEye[i][2] == 1) {
					// The array is sorted, so three equal types at positions 0..2 form a pong.
					if (!haveRemove && (nextCardIndex34 == tmpCardHoldingWinScore[1] >> 2)
							&& (nextCardIndex34 == tmpCardHoldingWinScore[2] >> 2)) {
						length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, 0, 3);
						pongAction34[i][totalShowPongKong + totalSelfPong[i]] = nextCardIndex34;
						totalSelfPong[i]++;
						haveRemove = true;
					}
					// A run may start only at ranks 0..6 of a suit, so its three cards stay in one
					// suit: type 24 (rank 6) gives 24, 25, 26, while 25 is rejected.
					if (!haveRemove && nextCardIndex34 < 25 && nextCardIndex34 % 9 < 7) {
						int refIndex1 = HKMJPlayer.searchCardIndex(tmpCardHoldingWinScore, length, nextCardIndex34 + 1);
						if (refIndex1 != -1) {
							int refIndex2 = HKMJPlayer.searchCardIndex(tmpCardHoldingWinScore, length, nextCardIndex34 + 2);
							if (refIndex2 != -1) {
								// Removing position 0 shifts every later index down by one.
								// refIndex2 shifts twice because both removed cards lie before it
								// in the sorted array.
								length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, 0, 1);
								refIndex1 -= 1;
								refIndex2 -= 1;
								length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, refIndex1, 1);
								refIndex2 -= 1;
								length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, refIndex2, 1);
								
								// The run is recorded by its lowest type, after any shown runs.
								sheungAction34[i][totalShowSheung + totalSelfSheung[i]] = nextCardIndex34;
								totalSelfSheung[i]++;
								haveRemove = true;
							}
						}
					}
				}
				if (winner.winEye[i][2] == 0) {
					if (!haveRemove && nextCardIndex34 < 25 && nextCardIndex34 % 9 < 7) {
						int refIndex1 = HKMJPlayer.searchCardIndex(tmpCardHoldingWinScore, length, nextCardIndex34 + 1);
						if (refIndex1 != -1) {
							int refIndex2 = HKMJPlayer.searchCardIndex(tmpCardHoldingWinScore, length, nextCardIndex34 + 2);
							if (refIndex2 != -1) {
								length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, 0, 1);
								refIndex1 -= 1;
								refIndex2 -= 1;
								length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, refIndex1, 1);
								refIndex2 -= 1;
								length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, refIndex2, 1);
								sheungAction34[i][totalShowSheung + totalSelfSheung[i]] = nextCardIndex34;
								totalSelfSheung[i]++;
								haveRemove = true;
							}
						}
					}
					if (!haveRemove && (nextCardIndex34 == tmpCardHoldingWinScore[1] >> 2)
							&& (nextCardIndex34 == tmpCardHoldingWinScore[2] >> 2)) {
						length = HKMJPlayer.removeCard(tmpCardHoldingWinScore, length, 0, 3);
						pongAction34[i][totalShowPongKong + totalSelfPong[i]] = nextCardIndex34;
						totalSelfPong[i]++;
						haveRemove = true;
					}
				} else if (winner.winEye[i][2] == 4 && winner.cardPatternIndex.size() == 0 && totalPair == 7) {
					// seven pairs
					if ((winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR1) || (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR2)
							|| (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR3) || (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR4)
							|| (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR5) || (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR6)
							|| (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR7) || (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR8) || (winner.cardPattern2_2 == PATTERN_BIG_CIRCLE_MATCH2_OR9)) {
						// Big circle when cardPattern2_2 equals any of the nine listed patterns.
						// It also blocks WIN_PURE_COLOR later. Nothing is removed in this branch,
						// so the loop breaks right after scoring once.
						patternWinScore[i].add(WIN_BIG_CIRCLE);
						tmpScore += woInfoScore[WIN_BIG_CIRCLE];
						isNoPureColor = true;
					} else {
						// Otherwise plain seven pairs, which blocks WIN_FIVE_DOOR_EXIST later.
						patternWinScore[i].add(WIN_7_PAIR);
						tmpScore += woInfoScore[WIN_7_PAIR];
						isNoFiveDoorExist = true;
					}
				}
				if (!haveRemove)
					break;
			}
			// Shown sets come first, then concealed ones, so row positions 0..total-1 hold every
			// set of this candidate.
			int totalSheung = totalSelfSheung[i] + totalShowSheung;
			int totalPong = totalSelfPong[i] + totalShowPongKong;
			boolean isFullColor = false;
			boolean is3ColorSameSheung = false;

			// Equal start types mean identical runs in the same suit.
			boolean match01 = sheungAction34[i][0] == sheungAction34[i][1];
			boolean match02 = sheungAction34[i][0] == sheungAction34[i][2];
			boolean match03 = sheungAction34[i][0] == sheungAction34[i][3];
			boolean match12 = sheungAction34[i][1] == sheungAction34[i][2];
			boolean match13 = sheungAction34[i][1] == sheungAction34[i][3];
			boolean match23 = sheungAction34[i][2] == sheungAction34[i][3];

			// Rank and suit of each run start, used for the same-rank-in-three-suits test.
			int mod9_0 = sheungAction34[i][0] % 9;
			int mod9_1 = sheungAction34[i][1] % 9;
			int mod9_2 = sheungAction34[i][2] % 9;
			int mod9_3 = sheungAction34[i][3] % 9;
			int type0 = sheungAction34[i][0] / 9;
			int type1 = sheungAction34[i][1] / 9;
			int type2 = sheungAction34[i][2] / 9;
			int type3 = sheungAction34[i][3] / 9;

			if (totalSheung == 4) {

				// Example: runs starting at 2, 11 and 20 have suits 0, 1, 2 and rank 2 each, so
				// is3ColorSameSheung is set.
				if (type0 != type1 && type1 != type2 && type0 != type2 && mod9_0 == mod9_1 && mod9_0 == mod9_2)
					is3ColorSameSheung = true;
				if (type0 != type1 && type1 != type3 && type0 != type3 && mod9_0 == mod9_1 && mod9_0 == mod9_3)
					is3ColorSameSheung = true;
				if (type0 != type2 && type2 != type3 && type0 != type3 && mod9_0 == mod9_2 && mod9_0 == mod9_3)
					is3ColorSameSheung = true;
				if (type1 != type2 && type2 != type3 && type1 != type3 && mod9_1 == mod9_2 && mod9_1 == mod9_3)
					is3ColorSameSheung = true;

				// Four identical runs score WIN_4SEA_TOGETHER and suppress both WIN_PONGPONG and
				// WIN_FLAT. The eight match pairs in the next test cover every way three of the
				// four runs can be equal.
				if (match01 && match02 && match03) {
					patternWinScore[i].add(WIN_4SEA_TOGETHER);
					tmpScore += woInfoScore[WIN_4SEA_TOGETHER];
					isNoPongPong = true;
					isNoFlat = true;
				} else if ((match01 && match02) || (match01 && match03) || (match01 && match13) || (match02 && match03)
						|| (match02 && match23) || (match03 && match13) || (match03 && match23) || (match12 && match13)) {
					patternWinScore[i].add(WIN_ONE_COLOR_3_SAME_SHEUNG);
					tmpScore += woInfoScore[WIN_ONE_COLOR_3_SAME_SHEUNG];
				} else {
					// Two disjoint equal pairs score WIN_2_SAME_SHEUNG, and a single equal pair
					// scores WIN_1_SAME_SHEUNG. The pairings 01/23, 03/12 and 02/13 are tried in
					// that order.
					if (match01 || match23) {
						if (match23 && match01) {
							patternWinScore[i].add(WIN_2_SAME_SHEUNG);
							tmpScore += woInfoScore[WIN_2_SAME_SHEUNG];
						} else {
							patternWinScore[i].add(WIN_1_SAME_SHEUNG);
							tmpScore += woInfoScore[WIN_1_SAME_SHEUNG];
						}
					} else if (match03 || match12) {
						if (match03 && match12) {
							patternWinScore[i].add(WIN_2_SAME_SHEUNG);
							tmpScore += woInfoScore[WIN_2_SAME_SHEUNG];
						} else {
							patternWinScore[i].add(WIN_1_SAME_SHEUNG);
							tmpScore += woInfoScore[WIN_1_SAME_SHEUNG];
						}
					} else if (match02 || match13) {
						if (match02 && match13) {
							patternWinScore[i].add(WIN_2_SAME_SHEUNG);
							tmpScore += woInfoScore[WIN_2_SAME_SHEUNG];
						} else {
							patternWinScore[i].add(WIN_1_SAME_SHEUNG);
							tmpScore += woInfoScore[WIN_1_SAME_SHEUNG];
						}
					}
				}

				// Four runs score WIN_FLAT unless all four were identical.
				if (!isNoFlat) {
					patternWinScore[i].add(WIN_FLAT);
					tmpScore += woInfoScore[WIN_FLAT];
				}

			} else if (totalSheung == 3) {

				if (type0 != type1 && type1 != type2 && type0 != type2 && mod9_0 == mod9_1 && mod9_0 == mod9_2)
					is3ColorSameSheung = true;

				// With three runs only positions 0..2 are compared.
				if (match01 || match02 || match12) {
					patternWinScore[i].add(WIN_1_SAME_SHEUNG);
					tmpScore += woInfoScore[WIN_1_SAME_SHEUNG];
				}

			} else if (totalSheung == 2) {
				if (match01) {
					patternWinScore[i].add(WIN_1_SAME_SHEUNG);
					tmpScore += woInfoScore[WIN_1_SAME_SHEUNG];
				}
			}

			// Full straight: take the first suit whose nine rank bits are all set in
			// cardPattern2_2. The runs in that suit must then start at ranks 0, 3 and 6. For suit
			// 1 the mask is 511 << 9 = 261632.
			if (totalSheung >= 3) {
				for (int x = 0; x < 3; x++) {
					int mask = (511 << (x * 9));
					if ((winner.cardPattern2_2 & mask) == mask) {
						boolean have0 = false;
						boolean have3 = false;
						boolean have6 = false;

						for (int z = 0; z < totalSheung; z++) {
							int type = sheungAction34[i][z] / 9;
							int pos = sheungAction34[i][z] % 9;
							if (type == x) {
								if (pos == 0)
									have0 = true;
								else if (pos == 3)
									have3 = true;
								else if (pos == 6)
									have6 = true;
							}

						}
						if (have0 && have3 && have6) {

							isFullColor = true;
						} else
							isFullColor = false;
						break;
					}
				}
			}

			if (totalPong >= 3) {

				// Concealed sets are the pongs found in the hand plus hidden kongs. On a win from
				// another player's card whose type is not the eye, one is taken off for that card.
				int hiddenPongKong = totalPong - totalShowPongKong + winner.counthiddenKong;
				if (!isSelfPick && currentEyeCard34 != lastThrowCard34)
					hiddenPongKong--;

				if (hiddenPongKong == 3) {
					patternWinScore[i].add(WIN_3_HIDDEN_PONG_KONG);
					tmpScore += woInfoScore[WIN_3_HIDDEN_PONG_KONG];
				} else if (hiddenPongKong == 4) {
					patternWinScore[i].add(WIN_KAN_KAN);
					tmpScore += woInfoScore[WIN_KAN_KAN];
					isNoPongPong = true;
				}

				// The pong types are copied and sorted ascending so the consecutive and same-rank
				// tests can compare neighbours.
				System.arraycopy(pongAction34[i], 0, sorting, 0, totalPong);
				for (int x = 0; x < totalPong; x++) {
					for (int y = x + 1; y < totalPong; y++) {
						if (sorting[x] > sorting[y]) {
							int tmp = sorting[x];
							sorting[x] = sorting[y];
							sorting[y] = tmp;
						}
					}
				}
				boolean isCont3PongKong = false;
				boolean isCont4PongKong = false;
				boolean isPongKong3Color = false;
				boolean con01 = false;
				boolean con12 = false;
				boolean con23 = false;
				int countNotOldCord = 0;
				// Counts the leading suit pongs (types below 27); in sorted order all honours come
				// last.
				for (int x = 0; x < totalPong; x++) {
					if (sorting[x] < 27)
						countNotOldCord++;
					else
						break;
				}

				if (sorting[0] + 1 == sorting[1])
					con01 = true;
				if (sorting[1] + 1 == sorting[2])
					con12 = true;
				if (sorting[2] + 1 == sorting[3])
					con23 = true;
				if (countNotOldCord >= 4) {

					// Four consecutive pongs must start at rank 0..5 to stay in one suit, and
					// three must start at rank 0..6. Example: pongs 2, 3, 4 give con01 and con12,
					// and 2 <= 6, so isCont3PongKong is set.
					if (con01 && con12 && con23 && (sorting[0] <= 5 || (sorting[0] >= 9 && sorting[0] <= 14) || (sorting[0] >= 18 && sorting[0] <= 23)))
						isCont4PongKong = true;

					if (!isCont4PongKong) {
						if (con01 && con12 && (sorting[0] <= 6 || (sorting[0] >= 9 && sorting[0] <= 15) || (sorting[0] >= 18 && sorting[0] <= 24))) {
							isCont3PongKong = true;
						} else if (con12 && con23 && (sorting[1] <= 6 || (sorting[1] >= 9 && sorting[1] <= 15) || (sorting[1] >= 18 && sorting[1] <= 24)))
							isCont3PongKong = true;
					}
					// Three pongs of one rank in different suits, for example 4, 13 and 22, all of
					// rank 4.
					if (sorting[0] % 9 == sorting[1] % 9 && sorting[1] % 9 == sorting[2] % 9)
						isPongKong3Color = true;
					if (sorting[0] % 9 == sorting[1] % 9 && sorting[1] % 9 == sorting[3] % 9)
						isPongKong3Color = true;
					if (sorting[0] % 9 == sorting[2] % 9 && sorting[2] % 9 == sorting[3] % 9)
						isPongKong3Color = true;
					if (sorting[1] % 9 == sorting[2] % 9 && sorting[2] % 9 == sorting[3] % 9)
						isPongKong3Color = true;

				}
				if (countNotOldCord >= 3) {
					if (con01 && con12 && (sorting[0] <= 6 || (sorting[0] >= 9 && sorting[0] <= 15) || (sorting[0] >= 18 && sorting[0] <= 24)))
						isCont3PongKong = true;
					if (sorting[0] % 9 == sorting[1] % 9 && sorting[1] % 9 == sorting[2] % 9)
						isPongKong3Color = true;
				}

				// Only the strongest of the three pong patterns is scored.
				if (isCont4PongKong) {
					patternWinScore[i].add(WIN_SAME_4_CONT_KONG);
					tmpScore += woInfoScore[WIN_SAME_4_CONT_KONG];
				} else if (isCont3PongKong) {
					patternWinScore[i].add(WIN_SAME_3_CONT_KONG);
					tmpScore += woInfoScore[WIN_SAME_3_CONT_KONG];
				} else if (isPongKong3Color) {
					patternWinScore[i].add(WIN_3_COLOR_SAME_PONG_KONG);
					tmpScore += woInfoScore[WIN_3_COLOR_SAME_PONG_KONG];
				}
			}

			// Every run must start at rank 0 or 6 to hold a 1 or 9. Pure also needs every pong to
			// be a suit 1 or 9 and the eye to be one. Dirty also allows honour pongs and an honour
			// eye.
			if (totalSheung > 0) {
				boolean isAllBringDirtyOld = true;
				boolean isAllBringPureOld = true;
				for (int x = 0; x < totalSheung; x++) {
					int cardMod34 = sheungAction34[i][x] % 9;
					if ((cardMod34 == 0 || cardMod34 == 6)) {
					} else {
						isAllBringDirtyOld = false;
						isAllBringPureOld = false;

					}
				}
				if (isAllBringDirtyOld && isAllBringPureOld) {
					for (int x = 0; x < totalPong; x++) {
						int cardMod34 = pongAction34[i][x] % 9;
						if (pongAction34[i][x] >= 27)
							isAllBringPureOld = false;
						else if ((cardMod34 == 0 || cardMod34 == 8)) {
						} else {
							isAllBringDirtyOld = false;
							isAllBringPureOld = false;
						}
					}
				}
				boolean isEyePureOld = currentEyeCard34 < 27 && (currentEyeCard34 % 9 == 0 || currentEyeCard34 % 9 == 8);
				boolean isEyeDirtyOld = currentEyeCard34 >= 27;

				if (isAllBringPureOld && isEyePureOld) {
					patternWinScore[i].add(WIN_ALL_BRING_PURE_OLD);
					tmpScore += woInfoScore[WIN_ALL_BRING_PURE_OLD];
				} else if (isAllBringDirtyOld && (isEyeDirtyOld || isEyePureOld)) {
					patternWinScore[i].add(WIN_ALL_BRING_DIRTY_OLD);
					tmpScore += woInfoScore[WIN_ALL_BRING_DIRTY_OLD];
				}

			}

			// Four pongs: pure word, pure old and dirty old are tested with the hand bit masks,
			// pure old before dirty old. Any of them suppresses WIN_PONGPONG.
			if (totalPong == 4) {
				if (((winner.cardPattern2_1 & PATTERN_PURE_WORD_1) == winner.cardPattern2_1) && (winner.cardPattern2_2 == PATTERN_PURE_WORD_2)) {
					patternWinScore[i].add(WIN_PURE_WORD);
					winPureWord = true;
					isNoPongPong = true;
				}
				if ((winner.cardPattern2_1 & PATTERN_PURE_OLD_EXCLUSIVE_1) == 0 && (PATTERN_PURE_OLD_EXCLUSIVE_2 & winner.cardPattern2_2) == 0) {
					patternWinScore[i].add(WIN_PURE_OLD);
					isNoPongPong = true;
				} else if ((winner.cardPattern2_1 & PATTERN_DIRTY_OLD_EXCLUSIVE_1) == 0 && (PATTERN_DIRTY_OLD_EXCLUSIVE_2 & winner.cardPattern2_2) == 0) {
					patternWinScore[i].add(WIN_DIRTY_OLD);
					isNoPongPong = true;
				}
				if (!isNoPongPong)
					patternWinScore[i].add(WIN_PONGPONG);

			}
			// The three masks are the nine rank bits of suits 2, 1 and 0. A full suit, a closed
			// hand and at least three of both rank 0 and rank 8 of that suit score
			// WIN_NINE_CHAIN_LIGHT. This suppresses WIN_DOOR_CLEAR_CARD and WIN_PURE_COLOR.
			if ((((winner.cardPattern2_2 & 133955584) == 133955584) || ((winner.cardPattern2_2 & 261632) == 261632) || ((winner.cardPattern2_2 & 511) == 511))) {
				if (isClearDoor && (((winner.cardPattern[0] >= 3 && winner.cardPattern[8] >= 3) || (winner.cardPattern[9] >= 3 && winner.cardPattern[17] >= 3) || (winner.cardPattern[18] >= 3 && winner.cardPattern[26] >= 3)))) {
					patternWinScore[i].add(WIN_NINE_CHAIN_LIGHT);
					isNoDoorClear = true;
					isNoPureColor = true;
				}
			}

			if (is3ColorSameSheung) {
				patternWinScore[i].add(WIN_3_COLOR_SAME_SHEUNG);
				tmpScore += woInfoScore[WIN_3_COLOR_SAME_SHEUNG];
			}

			if (isFullColor) {
				patternWinScore[i].add(WIN_COLOR_FULL);
				tmpScore += woInfoScore[WIN_COLOR_FULL];
			}

			// Strict comparison, so on a tie the earlier eye candidate wins, and if every
			// candidate scores 0 the result is candidate 0. Only patterns that add to tmpScore
			// affect the choice; WIN_PURE_WORD, WIN_PURE_OLD, WIN_DIRTY_OLD, WIN_PONGPONG and
			// WIN_NINE_CHAIN_LIGHT are recorded without a score.
			if (maxScore < tmpScore) {
				maxScore = tmpScore;
				maxIndex = i;
				maxEyeCard34 = winner.winEye[maxIndex][1];
			}

		}

		// From here patterns are appended to the chosen candidate's vector; they no longer change
		// maxScore.
		Vector<Integer> winPatterns = patternWinScore[maxIndex];
		// Four open sets, hidden kongs not counted, and a win on another player's card.
		boolean isAllNeedOutside = (winner.cardPatternIndex.size() - winner.counthiddenKong == 4) && !isSelfPick;

		boolean isNoElementCard = false;

		if (isPlayFlower) {
			if (winner.flowerLength != 0) {

				int groupFlower1 = 0;
				int groupFlower2 = 0;
				int flowerScore = 0;
				// The winner's position relative to the dealer; a flower scores when reference % 4
				// matches it. Example: seat 2 with dealer 3 gives 3. Flower ids 139 and 143
				// (references 3 and 7) then give flowerScore 2 and WIN_FLOWER2.
				int playerRefPos = (winPlayer + 4 - gameStarter) % 4;

				for (int i = 0; i < winner.flowerLength; i++) {
					reference = winner.cardFlower[i] - 136;
					// References 0..3 form group 0, and 4..7 form group 1.
					int refGroup = reference / 4;
					int refPos = reference % 4;
					if (refPos == playerRefPos)
						flowerScore++;
					switch (refGroup) {
					case 0:
						groupFlower1++;
						break;
					case 1:
						groupFlower2++;
						break;
					}
				}

				// Seven or eight flowers, unless the player gave that win up, replace every other
				// pattern and return at once.
				if (!winner.isGiveUpFlowerWo7 && winner.flowerLength == 7) {
					winPatterns.clear();
					winPatterns.add(WIN_FLOWER_WO);
					return winPatterns;
				}
				if (!winner.isGiveUpFlowerWo8 && winner.flowerLength == 8) {
					winPatterns.clear();
					winPatterns.add(WIN_FULL_FLOWER);
					return winPatterns;
				}

				if (groupFlower1 == 4 && groupFlower2 == 4) {
					winPatterns.add(WIN_TWO_SET_FLOWER);
				} else if (groupFlower1 == 4 || groupFlower2 == 4) {
					winPatterns.add(WIN_SET_FLOWER);
				}

				switch (flowerScore) {
				case 1:
					winPatterns.add(WIN_FLOWER1); // matching
										// flowercard
					break;
				case 2:
					winPatterns.add(WIN_FLOWER2); // matching
										// flowercard
					break;
				}
				if (groupFlower1 + groupFlower2 == 7)
					winPatterns.add(WIN_SET_FLOWER); // get 7 flowercard

			} else
				winPatterns.add(WIN_NO_FLOWER); // no flower
		}

		// First-turn wins need a closed hand and no sheung, pong or kong by anyone this round. A
		// self draw before the winner has thrown anything is WIN_SKY for the dealer and WIN_MAN
		// otherwise. A win on the very first discard is WIN_EARTH.
		if (!haveNonWinAction && isClearDoor) {

			if (isSelfPick) {
				if (winner.throwLength == 0) {
					if (gameStarter == winPlayer) {
						winPatterns.add(WIN_SKY);
					} else
						winPatterns.add(WIN_MAN);
				}
			} else if (throwCardLength == 1)
				winPatterns.add(WIN_EARTH);
		}

		// Counts shown kongs only, from the cardPatternIndex scan.
		if (totalKong == 2)
			winPatterns.add(WIN_2_KONG);
		else if (totalKong == 3)
			winPatterns.add(WIN_3_KONG);
		else if (totalKong >= 4)
			winPatterns.add(WIN_4_KONG);

		// Counts element types 31..33 held three or four times. If all three are held at least
		// twice, big or small three elements can score, and the single-element patterns below are
		// suppressed.
		int totalPongElementCard = 0;
		for (int i = 0; i < 3; i++)
			if (winner.cardPattern[i + 31] == 3 || winner.cardPattern[i + 31] == 4)
				totalPongElementCard++;

		if (winner.cardPattern[31] >= 2 && winner.cardPattern[32] >= 2 && winner.cardPattern[33] >= 2) {

			if (totalPongElementCard == 3)
				winPatterns.add(WIN_BIG_3ELEMENT_CARD);
			else if (totalPongElementCard == 2)
				winPatterns.add(WIN_SMALL_3ELEMENT_CARD);
			isNoElementCard = true;
		}
		// All four winds at least paired score big four happy when each has three or more, and
		// small four happy otherwise. Otherwise the round wind (gameWind + 27) and seat wind
		// (relative seat + 27) pongs are scored separately.
		if (winner.cardPattern[27] >= 2 && winner.cardPattern[28] >= 2 && winner.cardPattern[29] >= 2 && winner.cardPattern[30] >= 2) {
			if (winner.cardPattern[27] >= 3 && winner.cardPattern[28] >= 3 && winner.cardPattern[29] >= 3 && winner.cardPattern[30] >= 3) {
				winPatterns.add(WIN_BIG_4_HAPPY);
			} else {
				winPatterns.add(WIN_SMALL_4_HAPPY);
			}
		} else {
			if (winner.cardPattern[gameWind + 27] >= 3)
				winPatterns.add(WIN_ROUND_WIND_CARD);

			reference = (winPlayer + 4 - gameStarter) % 4;
			if (winner.cardPattern[reference + 27] >= 3)
				winPatterns.add(WIN_POS_WIND_CARD);
		}

		// Win with an empty wall: self-drawn scores WIN_LAST_CARD_GET, a discard win scores
		// WIN_LAST_CARD_WIN, and a robbed kong scores neither.
		if (remainCard() == 0) {
			if (winPlayer == getCardToken) {
				winPatterns.add(WIN_LAST_CARD_GET);
			} else {
				if (!winner.isStealKongWin) {
					winPatterns.add(WIN_LAST_CARD_WIN);
				}
			}
		}

		// kongContinuseTotal is reset by each throw, so it is non-zero only when a kong was made
		// since the last throw; either count gives WIN_KONG_WIN.
		if (winner.isStealKongWin) {
			winPatterns.add(WIN_STEAL_KONG);
		} else {
			if (kongContinuseTotal == 1) {
				winPatterns.add(WIN_KONG_WIN);
			} else if (kongContinuseTotal >= 2) {
				winPatterns.add(WIN_KONG_WIN);
			}
		}

		// Colour patterns are skipped after pure word. The first branch needs no bit of
		// PATTERN_PURE_COLOR_EXCLUSIVE_1 and no bit of at least one suit exclusion mask. The green
		// mask then picks WIN_PURE_GREEN over WIN_PURE_COLOR.
		if (!winPureWord) {
			if (((winner.cardPattern2_1 & PATTERN_PURE_COLOR_EXCLUSIVE_1) == 0) && (((PATTERN_PURE_COLOR_EXCLUSIVE1_2 & winner.cardPattern2_2) == 0) || ((PATTERN_PURE_COLOR_EXCLUSIVE2_2 & winner.cardPattern2_2) == 0) || ((PATTERN_PURE_COLOR_EXCLUSIVE3_2 & winner.cardPattern2_2) == 0))) {
				if ((PATTERN_GREEN_COLOR_MATCH2 & winner.cardPattern2_2) == winner.cardPattern2_2) {
					winPatterns.add(WIN_PURE_GREEN);
				} else {
					if (!isNoPureColor)
						winPatterns.add(WIN_PURE_COLOR);

				}
			} else {
				// Otherwise, a hand missing one dirty-colour exclusion mask scores
				// WIN_DIRTY_COLOR, unless it matches the pure-word pattern. When both halves fit
				// the green masks it scores WIN_PURE_GREEN instead, which also suppresses the
				// element patterns.
				if ((((PATTERN_DIRTY_COLOR_EXCLUSIVE1_2 & winner.cardPattern2_2) == 0) || 
						((PATTERN_DIRTY_COLOR_EXCLUSIVE2_2 & winner.cardPattern2_2) == 0) || 
						((PATTERN_DIRTY_COLOR_EXCLUSIVE3_2 & winner.cardPattern2_2) == 0)) &&
						!((winner.cardPattern2_1 & PATTERN_PURE_WORD_1) == winner.cardPattern2_1 && winner.cardPattern2_2 == PATTERN_PURE_WORD_2)) {
					if (((winner.cardPattern2_1 & PATTERN_GREEN_COLOR_MATCH1) == winner.cardPattern2_1) && (PATTERN_GREEN_COLOR_MATCH2 & winner.cardPattern2_2) == winner.cardPattern2_2) {
						winPatterns.add(WIN_PURE_GREEN);
						isNoElementCard = true;
					} else {
						winPatterns.add(WIN_DIRTY_COLOR);
					}
				}
			}
		}

		if (isSelfPick && !isNoSelfPick) {
			winPatterns.add(WIN_SELF_PICK);
		}

		if (!isNoElementCard) {
			if (totalPongElementCard == 1)
				winPatterns.add(WIN_ELEMENT_CARD1);
			else if (totalPongElementCard == 2)
				winPatterns.add(WIN_ELEMENT_CARD2);
		}

		// Together the two tests mean cardPattern2_1 equals PATTERN_13CARD_1 exactly; case2
		// likewise means cardPattern2_2 equals PATTERN_13CARD_2 exactly.
		boolean case1 = ((winner.cardPattern2_1 | PATTERN_13CARD_1) == PATTERN_13CARD_1 && (winner.cardPattern2_1 & PATTERN_13CARD_1) == PATTERN_13CARD_1);
		boolean case2 = ((PATTERN_13CARD_2 | winner.cardPattern2_2) == PATTERN_13CARD_2 && (PATTERN_13CARD_2 & winner.cardPattern2_2) == PATTERN_13CARD_2);

		// The exact thirteen-card pattern scores WIN_13_OLD and blocks five doors. A hand sharing
		// no bit with either thirteen-card mask scores WIN_NO_OLD.
		if (case1 && case2) {
			winPatterns.add(WIN_13_OLD);
			isNoFiveDoorExist = true;
		} else if ((winner.cardPattern2_1 & PATTERN_13CARD_1) == 0 && (PATTERN_13CARD_2 & winner.cardPattern2_2) == 0) {
			winPatterns.add(WIN_NO_OLD);
		}

		// Five doors needs at least one bit inside each of the five masks.
		if (!isNoFiveDoorExist && (winner.cardPattern2_1 & PATTERN_FIVE_DOOR_EXIST_HAVE_1_1) > 0 && (winner.cardPattern2_1 & PATTERN_FIVE_DOOR_EXIST_HAVE_1_2) > 0
				&& (winner.cardPattern2_2 & PATTERN_FIVE_DOOR_EXIST_HAVE_2_1) > 0 && (winner.cardPattern2_2 & PATTERN_FIVE_DOOR_EXIST_HAVE_2_2) > 0
				&& (winner.cardPattern2_2 & PATTERN_FIVE_DOOR_EXIST_HAVE_2_3) > 0)
			winPatterns.add(WIN_FIVE_DOOR_EXIST);

		if (isClearDoor && !isNoDoorClear) {
			winPatterns.add(WIN_DOOR_CLEAR_CARD);
		}

		if (isAllNeedOutside)
			winPatterns.add(WIN_DOOR_OPEN);

		// With minScore 0, an otherwise empty result gets WIN_NO_SCORE, so it is never returned empty.
		if (minScore == 0 && winPatterns.size() == 0)
			winPatterns.add(WIN_NO_SCORE);

		return winPatterns;

	}

	public int sheungAction34[][] = new int[14][4];
	public int pongAction34[][] = new int[14][4];
	public int sorting[] = new int[14];
	public Vector<Integer>[] patternWinScore = new Vector[7];

	public int[] tmpCardHoldingWinScore;
	public int[] tmpCardHoldingWinScore2;

	/**
	 * Stores the rules and creates four fresh players. woInfoScore is kept as given and indexed by
	 * pattern id in winScore. gameStarter -1 makes the next nextGame call take gameStartJong as
	 * dealer.
	 */
	public void initGame(int minScore, int gameStartJong, int[] woInfoScore, boolean isKeepJong) {
		this.woInfoScore = woInfoScore;
		this.gameStartJong = gameStartJong;
		this.minScore = minScore;
		gameWind = 0;
		gameStarter = -1;
		for (int i = 0; i < mjPlayers.length; i++) {
			if (mjPlayers[i] != null)
				mjPlayers[i] = null;
			mjPlayers[i] = new HKMJPlayer(i);
		}
		gameState = GAME_STATE_INIT_GAME;
		countKeepStarter = 0;
		winPlayer = -1;
		lastWinPlayer = -1;
		totalRound = 0;
		showKongCardIndex = -1;
		this.isKeepJong = isKeepJong;
	}

	/**
	 * Starts a round: resets per-round state and players, shuffles the wall, then chooses dealer
	 * and wind. winner is the previous round's winning seat; it is compared with the dealer to
	 * decide whether the dealer keeps the seat.
	 */
	public void nextGame(int winner, Vector<GameStep> vGameStep) {
		totalRound++;
		showKongCardIndex = -1;
		isCancelGetCardAction = false;
		isThrowedCard = false;
		haveNonWinAction = false;
		for (int i = 0; i < 4; i++) {
			mjPlayers[i].newSubGameData();
		}
		this.vGameStep = vGameStep;
		replyCardIndex = 0;
		countFlowerGet = 0;
		reply = -1;
		gameState = GAME_STATE_INIT_GAME;
		for (int i = 0; i < tableCardPartern.length; i++)
			tableCardPartern[i] = 0;
		throwCardLength = 0;
		countGetNonFlowerCard = 0;
		stepID = 0;
		thinkingOrder.clear();
		for (int i = 0; i < throwedCard.length; i++) {
			throwedCard[i] = -1;
		}

		for (int i = 0; i < 136; i++)
			newCardReady[i] = i;

		// shuffle the wall using the game seed
		Random shuffle = new Random(gameSeed);
		for (int i = 0; i < 136; i++) {
			// Each step takes a random entry among the remaining count, drawn from a Random seeded
			// with gameSeed (so a seed still gives one wall), and fills the hole with the last
			// unused entry, so every id 0..135 lands in the wall exactly once.
			final int tmp = shuffle.nextInt(136 - i);
			tableCardPartern[i] = newCardReady[tmp];
			newCardReady[tmp] = newCardReady[136 - i - 1];
		}

		if (gameStarter < 0) {
			gameStarter = gameStartJong;
		} else {
			// Reads gameResult from the previous round, so it must run before gameResult is reset
			// below. The dealer keeps the seat on their own win or a draw when isKeepJong is set.
			// Otherwise the seat moves on, and the wind advances when it returns to gameStartJong.
			// Example: gameStartJong 0 and dealer 3 moving on gives dealer 0 and wind +1.
			if (isKeepJong && (winner == this.gameStarter || this.gameResult == GAME_RESULT_DRAW)) {
				countKeepStarter++;
			} else {
				gameStarter++;
				countKeepStarter = 0;
				gameStarter %= 4;
				if (gameStartJong == gameStarter)
					gameWind = (gameWind + 1) % 4;
			}
		}

		// With gameStarter between 0 and 3, gameStarter / 4 is 0 and gameWind stays as set above.
		gameWind = (gameWind + (gameStarter / 4)) % 4;
		// Dealing starts at the dealer.
		getCardToken = gameStarter;
		// remainCard is nextCardEnd - nextCard + 1, so the wall starts with 136.
		nextCard = 0;
		nextCardEnd = 136 - 1;

		gameResult = GAME_RESULT_NONE;
		winPlayer = -1;
		loser = -1;

		HKMJPlayer.resetDisplayPattern(mjPlayers[0].cardDisplayHolding);
		HKMJPlayer.resetDisplayPattern(mjPlayers[1].cardDisplayHolding);
		HKMJPlayer.resetDisplayPattern(mjPlayers[2].cardDisplayHolding);
		HKMJPlayer.resetDisplayPattern(mjPlayers[3].cardDisplayHolding);
	}

	/**
	 * Runs one dealing step per tick for seat getCardToken. Three passes of four cards bring every
	 * seat to 12. The dealer then takes two and the others one, giving 14 and 13. When the turn
	 * returns to the dealer holding 14, dealing ends and the dealer's first decision is set up.
	 */
	void initGameGetCard() {
		logStep(-1, -1, -1);
		if (mjPlayers[getCardToken].holdingLength < 12) {
			mjPlayers[getCardToken].getCard(false);
			mjPlayers[getCardToken].getCard(false);
			mjPlayers[getCardToken].getCard(false);
			mjPlayers[getCardToken].getCard(false);
			getCardToken++;
			getCardToken %= 4;
		} else if (mjPlayers[getCardToken].holdingLength >= 14) {

			HKMJPlayer p;
			p = mjPlayers[0];
			HKMJPlayer.sort(p.cardHolding, p.holdingLength, null, -1);
			HKMJPlayer.resetDisplayPattern(p.cardDisplayHolding);

			p = mjPlayers[1];
			HKMJPlayer.sort(p.cardHolding, p.holdingLength, null, -1);
			HKMJPlayer.resetDisplayPattern(p.cardDisplayHolding);

			p = mjPlayers[2];
			HKMJPlayer.sort(p.cardHolding, p.holdingLength, null, -1);
			HKMJPlayer.resetDisplayPattern(p.cardDisplayHolding);

			p = mjPlayers[3];
			HKMJPlayer.sort(p.cardHolding, p.holdingLength, null, -1);
			HKMJPlayer.resetDisplayPattern(p.cardDisplayHolding);

			// Offers from checkAnyAction in slots 17 down to 7 are queued, then the throw order
			// for the last card. The default choice is the last queued action (the lowest slot),
			// or the throw when there is none.
			int[] availableAction = mjPlayers[getCardToken].checkAnyAction();
			thinkingOrder.clear();

			for (int i = 17; i >= 7; i--) {
				if (availableAction[i] != -1)
					thinkingOrder.add(genActionArray(getCardToken, i, availableAction[i]));
			}

			thinkingOrder.add(genActionArray(getCardToken, ACTION_THROW_CARD, mjPlayers[getCardToken].holdingLength - 1));
			processingThinkingOrder.clear();
			for (int i = 0; i < thinkingOrder.size(); i++) {
				processingThinkingOrder.add(thinkingOrder.get(i));
			}

			// isCancelGetCardAction is set when the throw is the only order.
			if (processingThinkingOrder.size() == 1) {
				isCancelGetCardAction = true;
				replyThinkingIndex = 0;
			} else
				replyThinkingIndex = processingThinkingOrder.size() - 2;

			ThinkingOrder tmp = thinkingOrder.get(replyThinkingIndex);
			// reply -2 makes throwCard wait until a choice is written into reply.
			reply = -2;
			replyCardIndex = tmp.iRefCard;
			gameState = GAME_STATE_THINK_THROW_CARD;
		} else {
			if (getCardToken == gameStarter) {
				mjPlayers[getCardToken].getCard(false);
				mjPlayers[getCardToken].getCard(false);
			} else {
				mjPlayers[getCardToken].getCard(false);
			}
			getCardToken++;
			getCardToken %= 4;
		}
	}

	/**
	 * Draws for seat getCardToken, from the wall end when fromEnd is set; an empty wall ends the
	 * round as a draw. A drawn id below 136 sets up the throw decision as in initGameGetCard. A
	 * flower only fires flowerEvent and leaves gameState unchanged, so the next tick calls getCard
	 * again with the same fromEnd.
	 */
	public void getCard(boolean fromEnd) {
		logStep(0, 0, getCardToken);
		if (remainCard() == 0) {
			gameResult = GAME_RESULT_DRAW;
			for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
				HKMJListener hkmjListener = arrayHKMJListener.get(i);
				hkmjListener.drawEvent(this, mjPlayers[getCardToken]);
			}
		} else {
			if (mjPlayers[getCardToken].getCard(fromEnd) < 136) {
				reply = -2;

				int[] availableAction = mjPlayers[getCardToken].checkAnyAction();
				if (thinkingOrder.size() != 0)
					thinkingOrder.clear();
				for (int i = 17; i >= 7; i--) {
					if (availableAction[i] != -1)
						thinkingOrder.add(genActionArray(getCardToken, i, availableAction[i]));
				}
				thinkingOrder.add(genActionArray(getCardToken, ACTION_THROW_CARD, mjPlayers[getCardToken].holdingLength - 1));
				processingThinkingOrder.clear();
				for (int i = 0; i < thinkingOrder.size(); i++) {
					processingThinkingOrder.add(thinkingOrder.get(i));
				}
				if (processingThinkingOrder.size() == 1) {
					isCancelGetCardAction = true;
					replyThinkingIndex = 0;
				} else
					replyThinkingIndex = processingThinkingOrder.size() - 2;

				ThinkingOrder tmp = thinkingOrder.get(replyThinkingIndex);
				replyCardIndex = tmp.iRefCard;
				gameState = GAME_STATE_THINK_THROW_CARD;
			} else {
				for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
					HKMJListener hkmjListener = arrayHKMJListener.get(i);
					hkmjListener.flowerEvent(this, mjPlayers[getCardToken]);
				}
			}
		}
	}

	/**
	 * The next tick runs a normal getCard(false) for the new seat.
	 */
	void passGetCardToken() {
		getCardToken = (getCardToken + 1) % 4;
		gameState = GAME_STATE_TAKE_CARD;
	}

	/**
	 * Acts on the drawer's chosen order once reply is no longer -2. gameTick passes reply itself
	 * as selectingIndex, so for a throw reply holds the index of the card to throw.
	 */
	void throwCard(int selectingIndex) {
		if (reply == -2) {
			return;
		} else {
			showKongCardIndex = -1;
			ThinkingOrder currentStep = processingThinkingOrder.get(replyThinkingIndex);
			logStep(reply, replyThinkingIndex, currentStep.iIndexPlayer);
			switch (currentStep.iActionIndex) {
			case ACTION_SELF_KONG1:
			case ACTION_SELF_KONG2:
			case ACTION_SELF_KONG3:
			case ACTION_SELF_KONG4:
			case ACTION_SELF_KONG5:
			case ACTION_SELF_KONG6:
			case ACTION_SELF_KONG7:
			case ACTION_SELF_KONG8:
			case ACTION_SELF_KONG9:
				// Any kong by the drawer rules out the first-turn patterns in winScore.
				haveNonWinAction = true;
				getCardKong();
				break;
			case ACTION_SELF_WIN:
				getCardWin();
				break;
			case ACTION_THROW_CARD:
				isThrowedCard = true;
				mjPlayers[getCardToken].throwCard(selectingIndex);
				lastThrowCardPlayer = getCardToken;
				lastKongPlayer = -1;
				for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
					HKMJListener hkmjListener = arrayHKMJListener.get(i);
					hkmjListener.throwCardEvent(this, mjPlayers[getCardToken]);
				}
				// A throw ends the kong chain counted for WIN_KONG_WIN.
				kongContinuseTotal = 0;
				// Builds the other seats' offers for this card. reply -1 makes the first
				// throwCardAction tick call genNextProcessingOrder to present the first group.
				getThinkingOrder();
				thinkerOrderIndex = 0;
				reply = -1;
				gameState = GAME_STATE_THINK_THROW_CARD_ACTION;
				break;
			}
			isCancelGetCardAction = false;
			// getCardKong may have put robbing offers into processingThinkingOrder; they must
			// survive until thinkSpecialAction reads them.
			if (gameState != GAME_STATE_THINK_SPECIAL_ACTION)
				processingThinkingOrder.clear();
		}
	}

	/**
	 * Waits for the seats offered a kong robbery: reply -1 means all declined, and any value other
	 * than -2 takes the order at replyThinkingIndex.
	 */
	void thinkSpecialAction() {
		if (reply == -1) {
			logStep(reply, 0, 5);
			// The decrement cancels the increment in passGetCardToken, so the kong player keeps
			// the token; state 5 then draws the replacement card from the end of the wall, as
			// getCardKong does when no one can rob. With token 0 this gives (-1 + 1) % 4 = 0.
			getCardToken--;
			passGetCardToken();
			gameState = GAME_STATE_TAKE_CARD_END;
		} else if (reply == -2) ;
		else {
			ThinkingOrder currentOrder = processingThinkingOrder.get(replyThinkingIndex);
			logStep(reply, replyThinkingIndex, currentOrder.iIndexPlayer);

			switch (currentOrder.iActionIndex) {
			case ACTION_STEAL_KONG_WIN:
				stealKongWin(currentOrder.iIndexPlayer);
				break;
			}
			processingThinkingOrder.clear();
		}
	}

	/**
	 * Handles one group of offers on the thrown card. reply -1 declines the current group, or
	 * starts the first, and moves on. -2 waits. Any other value applies the order at
	 * replyThinkingIndex.
	 */
	void throwCardAction() {
		if (reply == -1) {
			logStep(reply, 0, 5);
			genNextProcessingOrder();
		} else if (reply == -2) ;
		else {
			ThinkingOrder currentOrder = processingThinkingOrder.get(replyThinkingIndex);
			logStep(reply, replyThinkingIndex, currentOrder.iIndexPlayer);
			if (currentOrder.iActionIndex != ACTION_WIN)
				haveNonWinAction = true;
			switch (currentOrder.iActionIndex) {
			// After a sheung or pong the taker holds the turn and must throw. Only a throw order
			// is offered, and the state returns to THINK_THROW_CARD waiting for a reply.
			case ACTION_SHEUNG1:
				throwCardSheung1(currentOrder.iIndexPlayer);

				thinkingOrder.clear();
				isCancelGetCardAction = true;
				thinkingOrder.add(genActionArray(getCardToken, ACTION_THROW_CARD, mjPlayers[getCardToken].holdingLength - 1));
				processingThinkingOrder.clear();
				for (int i = 0; i < thinkingOrder.size(); i++) {
					processingThinkingOrder.add(thinkingOrder.get(i));
				}
				replyThinkingIndex = thinkingOrder.size() - 1;
				replyCardIndex = thinkingOrder.get(replyThinkingIndex).iRefCard;
				gameState = GAME_STATE_THINK_THROW_CARD;
				reply = -2;

				break;

			case ACTION_SHEUNG2:
				throwCardSheung2(currentOrder.iIndexPlayer);

				thinkingOrder.clear();
				isCancelGetCardAction = true;
				thinkingOrder.add(genActionArray(getCardToken, ACTION_THROW_CARD, mjPlayers[getCardToken].holdingLength - 1));
				processingThinkingOrder.clear();
				for (int i = 0; i < thinkingOrder.size(); i++) {
					processingThinkingOrder.add(thinkingOrder.get(i));
				}
				replyThinkingIndex = thinkingOrder.size() - 1;
				replyCardIndex = thinkingOrder.get(replyThinkingIndex).iRefCard;
				gameState = GAME_STATE_THINK_THROW_CARD;
				reply = -2;

				break;

			case ACTION_SHEUNG3:
				throwCardSheung3(currentOrder.iIndexPlayer);

				thinkingOrder.clear();
				isCancelGetCardAction = true;
				thinkingOrder.add(genActionArray(getCardToken, ACTION_THROW_CARD, mjPlayers[getCardToken].holdingLength - 1));
				processingThinkingOrder.clear();
				for (int i = 0; i < thinkingOrder.size(); i++) {
					processingThinkingOrder.add(thinkingOrder.get(i));
				}
				replyThinkingIndex = thinkingOrder.size() - 1;
				replyCardIndex = thinkingOrder.get(replyThinkingIndex).iRefCard;
				gameState = GAME_STATE_THINK_THROW_CARD;
				reply = -2;

				break;

			case ACTION_PONG:
				throwCardPong(currentOrder.iIndexPlayer);

				thinkingOrder.clear();
				isCancelGetCardAction = true;
				thinkingOrder.add(genActionArray(getCardToken, ACTION_THROW_CARD, mjPlayers[getCardToken].holdingLength - 1));
				processingThinkingOrder.clear();
				for (int i = 0; i < thinkingOrder.size(); i++) {
					processingThinkingOrder.add(thinkingOrder.get(i));
				}
				replyThinkingIndex = thinkingOrder.size() - 1;
				replyCardIndex = thinkingOrder.get(replyThinkingIndex).iRefCard;
				gameState = GAME_STATE_THINK_THROW_CARD;
				reply = -2;

				break;
			case ACTION_KONG:
				// The next tick draws the taker's replacement with getCard(true).
				throwCardKong(currentOrder.iIndexPlayer);
				thinkingOrder.clear();
				gameState = GAME_STATE_TAKE_CARD_END;
				break;
			case ACTION_WIN:
				// Sets winPlayer, which stops gameTick.
				throwCardWin(currentOrder.iIndexPlayer);
				break;
			}

		}
	}

	/**
	 * Listeners get the thrower through getCardToken, so the turn moves to actor only after they
	 * are notified; the other take handlers follow the same order.
	 */
	void throwCardSheung1(int actor) {
		mjPlayers[actor].throwCardSheung1(actor);
		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.sheungEvent(this, mjPlayers[actor], mjPlayers[getCardToken]);
		}
		getCardToken = actor;
	}

	void throwCardSheung2(int actor) {
		mjPlayers[actor].throwCardSheung2(actor);
		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.sheungEvent(this, mjPlayers[actor], mjPlayers[getCardToken]);
		}
		getCardToken = actor;
	}

	void throwCardSheung3(int actor) {
		mjPlayers[actor].throwCardSheung3(actor);
		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.sheungEvent(this, mjPlayers[actor], mjPlayers[getCardToken]);
		}
		getCardToken = actor;
	}

	void throwCardPong(int actor) {
		mjPlayers[actor].throwCardPong(actor);
		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.pongEvent(this, mjPlayers[actor], mjPlayers[getCardToken]);
		}
		getCardToken = actor;
	}

	/**
	 * Also counts the kong toward WIN_KONG_WIN.
	 */
	void throwCardKong(int actor) {
		mjPlayers[actor].throwCardKong(actor);
		kongContinuseTotal++;
		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.kongEvent(this, mjPlayers[actor], mjPlayers[getCardToken]);
		}
		getCardToken = actor;
	}

	/**
	 * The seat that threw, still in getCardToken, is the loser.
	 */
	void throwCardWin(int actor) {
		winPlayer = actor;
		lastWinPlayer = winPlayer;
		loser = getCardToken;

		mjPlayers[winPlayer].throwCardWin(actor);

		gameResult = GAME_RESULT_WIN;

		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.winEvent(this, mjPlayers[winPlayer], mjPlayers[loser]);
		}
	}

	/**
	 * Moves the next run of consecutive orders from one seat into processingThinkingOrder and
	 * waits for that seat's reply. When none are left, no one took the card and the turn passes.
	 * Example: [seat2 col5, seat1 col3, seat1 col1] gives group [seat2] first, then [seat1 col3,
	 * seat1 col1].
	 */
	void genNextProcessingOrder() {

		if (thinkerOrderIndex < thinkingOrder.size()) {
			reply = -2;
			processingThinkingOrder.clear();
			// collect all consecutive orders belonging to the same player
			do {
				ThinkingOrder currentStep = thinkingOrder.get(thinkerOrderIndex);
				processingThinkingOrder.add(currentStep);
				thinkerOrderIndex++;
				if (thinkerOrderIndex == thinkingOrder.size())
					break;
				if (currentStep.iIndexPlayer != thinkingOrder.get(thinkerOrderIndex).iIndexPlayer)
					break;
			} while (true);

			replyThinkingIndex = 0;
		} else {
			passGetCardToken();
		}

	}

	/**
	 * Makes the drawer's kong and prepares a replacement draw from the wall end. If the player
	 * reports a kong card open to robbing (showKongCardIndex >= 0), each other seat in turn order
	 * whose canWin result reaches minScore is offered ACTION_STEAL_KONG_WIN. All such offers form
	 * one group, and the state waits in THINK_SPECIAL_ACTION instead.
	 */
	void getCardKong() {
		mjPlayers[getCardToken].getCardKong();
		kongContinuseTotal++;
		reply = -1;
		gameState = GAME_STATE_TAKE_CARD_END;
		showKongCardIndex = mjPlayers[getCardToken].showKongCardIndex;

		if (showKongCardIndex >= 0) {
			int refPlayer;
			thinkingOrder.clear();
			for (int i = 1; i < 4; i++) {
				refPlayer = (getCardToken + i) % 4;
				if (mjPlayers[refPlayer].canWin(showKongCardIndex) >= minScore) {
					thinkingOrder.add(genActionArray(refPlayer, ACTION_STEAL_KONG_WIN, showKongCardIndex));
				}
			}

			if (thinkingOrder.size() > 0) {
				gameState = GAME_STATE_THINK_SPECIAL_ACTION;
				processingThinkingOrder.clear();
				for (int i = 0; i < thinkingOrder.size(); i++) {
					processingThinkingOrder.add(thinkingOrder.get(i));
				}
				reply = -2;

				replyThinkingIndex = 0;
			}
		}
		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.kongEvent(this, mjPlayers[getCardToken], null);
		}
	}

	/**
	 * Self-drawn win by the seat holding the turn; setting winPlayer stops gameTick.
	 */
	void getCardWin() {
		winPlayer = getCardToken;
		lastWinPlayer = winPlayer;

		mjPlayers[winPlayer].getCardWin();

		gameResult = GAME_RESULT_GET_CARD_WIN;
		reply = -1;

		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.seflWinEvent(this, mjPlayers[getCardToken]);
		}
	}

	/**
	 * The robber wins with the kong card. The card is appended to the robber's holding, so the
	 * hand size is 2 mod 3 and winScore adds no discard. The turn moves to the robber, and the
	 * kong player is the loser.
	 */
	void stealKongWin(int actor) {
		this.winPlayer = actor;
		this.lastWinPlayer = winPlayer;
		this.loser = getCardToken;
		getCardToken = actor;
		mjPlayers[winPlayer].cardHolding[mjPlayers[winPlayer].holdingLength] = mjPlayers[loser].showKongCardIndex;
		mjPlayers[winPlayer].holdingLength++;
		mjPlayers[winPlayer].stealKongWin(winPlayer);
		gameResult = GAME_RESULT_GET_CARD_WIN;

		for (int i = 0; i < this.arrayHKMJListener.size(); i++) {
			HKMJListener hkmjListener = arrayHKMJListener.get(i);
			hkmjListener.winEvent(this, mjPlayers[winPlayer], mjPlayers[loser]);
		}
	}

	/**
	 * Advances one step of the state machine and does nothing once a winner is set. A handler
	 * facing reply -2 returns and is retried on a later tick.
	 */
	public void gameTick() {
		if (winPlayer == -1) {
			switch (gameState) {
			case GAME_STATE_INIT_GAME:
				initGameGetCard();
				break;
			case GAME_STATE_TAKE_CARD:
				getCard(false);
				break;
			case GAME_STATE_THINK_THROW_CARD:
				throwCard(reply);
				break;
			case GAME_STATE_THINK_THROW_CARD_ACTION:
				throwCardAction();
				break;
			case GAME_STATE_THINK_SPECIAL_ACTION:
				thinkSpecialAction();
				break;
			case GAME_STATE_TAKE_CARD_END:
				getCard(true);
				break;
			}

		}
	}

	/**
	 * Builds every offer on the last thrown card in priority order. First come columns 5, 4 and 3
	 * for the three following seats: highest column first, and nearer seats first within a column.
	 * Then come columns 2, 1 and 0 for the next seat only.
	 */
	public void getThinkingOrder() {
		if (thinkingOrder.size() != 0)
			thinkingOrder.clear();

		for (int i = 0; i < 3; i++) {
			thinkerAction[i] = mjPlayers[(getCardToken + i + 1) % 4].checkAnyAction2(
					throwedCard[throwCardLength - 1], thinkerAction[i]);
		}

		for (int i = 5; i > 2; i--) {
			for (int j = 0; j < 3; j++) {
				if (thinkerAction[j][i] != -1) {
					thinkingOrder.add(genActionArray((getCardToken + j + 1) % 4, i, thinkerAction[j][i]));
				}
			}
		}

		// only the next player may take a sequence
		for (int i = 2; i >= 0; i--) {
			if (thinkerAction[0][i] != -1)
				thinkingOrder.add(genActionArray((getCardToken + 1) % 4, i, thinkerAction[0][i]));
		}

	}

	void debug() {
	}

	/**
	 * Example: nextCard 10 and nextCardEnd 135 leave 126 cards; 0 means the wall is empty.
	 */
	public int remainCard() {
		return nextCardEnd - nextCard + 1;
	}

	public void addHKMJListener(final HKMJListener hkmjListener) {
		arrayHKMJListener.add(hkmjListener);
	}

	public void removeHKMJListener(final HKMJListener hkmjListener) {
		if (arrayHKMJListener.contains(hkmjListener))
			arrayHKMJListener.remove(hkmjListener);
	}

	/**
	 * Records stepID, the current gameState and the reply data, then advances stepID.
	 */
	public void logStep(int reply, int replyIndex, int actioner) {
		GameStep step = new GameStep(stepID, gameState, reply, replyIndex, actioner);
		vGameStep.add(step);
		stepID++;
	}

	public ThinkingOrder genActionArray(int actionPlayer, int actionIndex, int refCard) {
		ThinkingOrder result = new ThinkingOrder(actionPlayer, actionIndex, refCard);
		return result;
	}

	/**
	 * Seed for the nextGame shuffle; one seed always gives the same wall.
	 */
	public int gameSeed;

	/**
	 * Round wind 0..3; type gameWind + 27 is the round wind card in winScore.
	 */
	public int gameWind;
	public int gameStarter;
	public int gameStartJong;

	/**
	 * Input slot: -2 waits, -1 declines the offered group, and any other value is the choice,
	 * which for a throw is the card index.
	 */
	public int reply;
	public int replyThinkingIndex;
	public int replyCardIndex;

	public int gameState;

	/**
	 * The shuffled wall of card ids, rebuilt by each nextGame.
	 */
	public int[] tableCardPartern;

	/**
	 * thinkingOrder holds all current offers in priority order. processingThinkingOrder holds the
	 * group awaiting a reply, and replyThinkingIndex picks one order from it.
	 */
	public Vector<ThinkingOrder> thinkingOrder;
	public Vector<ThinkingOrder> processingThinkingOrder;
	public Vector<HKMJListener> arrayHKMJListener;
	/**
	 * Seat whose turn it is; while other seats respond to a throw it still names the thrower.
	 */
	public int getCardToken;
	/**
	 * Next unread position in thinkingOrder for genNextProcessingOrder.
	 */
	public int thinkerOrderIndex;

	/**
	 * Kongs made since the last throw.
	 */
	public int kongContinuseTotal;

	public int nextCard;
	public int nextCardEnd;

	public int gameResult;
	public int winPlayer;
	public int loser;
	public int lastWinPlayer;

	public int countFlowerGet;
	public int countKeepStarter;
	public int countGetNonFlowerCard;

	public int stepID;
	/**
	 * canWin threshold for offering a kong robbery. With 0, winScore reports WIN_NO_SCORE instead
	 * of an empty list.
	 */
	public int minScore;

	public int[] woInfoScore;

	/**
	 * winScore and getThinkingOrder read the last thrown card at throwedCard[throwCardLength - 1].
	 */
	public int throwCardLength;
	public int[] throwedCard;

	public int lastThrowCardPlayer;
	public int lastKongPlayer;

	public boolean isThrowedCard;
	public boolean isCancelGetCardAction;

	public boolean isKeepJong;
	/**
	 * Set by any sheung, pong or kong this round; it rules out the first-turn patterns.
	 */
	public boolean haveNonWinAction;

	public boolean isPlayFlower;

	public int totalRound;

	/**
	 * Card of the latest kong open to robbing, or -1.
	 */
	public int showKongCardIndex;

}
