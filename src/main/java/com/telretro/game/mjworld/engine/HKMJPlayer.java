/*
 * Holds one mahjong seat's cards and works out which actions that seat can take and which ones its
 * AI picks. A card value shifted right by 2 gives a tile index from 0 to 33, and values of 136 and
 * up are flower cards. generatePattern turns a set of cards into per-tile counts and presence
 * bitmasks, which the action checks and the win checks read. The win test runs canWin, then
 * canWinWithoutLeKoLeKo, then canWinRecursive1 and canWinRecursive2 on a sorted scratch copy, and
 * leaves the pattern rebuilt from the hand afterward. The meld methods move cards from cardHolding
 * into cardShow and record each meld's kind in cardPatternIndex, while the shared HKMJGame.game
 * supplies the wall, the discard list and the reply slot that the AI methods fill.
 */
package com.telretro.game.mjworld.engine;

import java.util.Vector;

public class HKMJPlayer implements HKMJConfig {
	public int[] cardHolding = new int[14]; // 手上的牌
	/**
	 * Melds are stored back to back, 3 cards for a chow or pong and 4 for a kong, in the order of
	 * cardPatternIndex; the win methods also append the hand here.
	 */
	public int[] cardShow = new int[18]; // 示眾的系列牌
	public int[] cardFlower = new int[8]; // 花牌
	/**
	 * Count per tile indexed by card >> 2, e.g. holding cards 40 and 41 gives cardPattern[10] ==
	 * 2; it describes whatever array was last passed to generatePattern.
	 */
	public int[] cardPattern = new int[34]; // 牌的花色
	public int[] cardDisplayHolding = new int[14]; // 會放在圖片的位置
	public int[] cardThrowed = new int[34]; // 已扔的牌
	/**
	 * One entry per meld: 0 chow, 1 pong, 2 kong; stepping through cardShow by 3, 3 and 4 in this
	 * order finds each meld's first card.
	 */
	public Vector<Integer> cardPatternIndex = new Vector<Integer>(); // 示眾的牌的類別
	/**
	 * Presence bitmasks that ignore counts: cardPattern2_1 uses bit (tile - 27) for tiles 27–33,
	 * cardPattern2_2 uses bit tile for tiles 0–26, e.g. tile 9 sets 1 << 9 in cardPattern2_2.
	 */
	public int cardPattern2_1;// cardPattern 27 - 33
	public int cardPattern2_2;// cardPattern 0 - 26
	public int cardLastFlower;// 最後抓到的花牌
	public int score;
	public int position; // 玩家的位置(0-3)
	public int holdingLength;// 玩家手上的牌的數量
	public int showLength;// 玩家示眾的牌的數量
	public int throwLength;// 玩家已扔的牌的數量
	public int lastGetCard;// 抓到的牌
	public int lastNextCard;// 最後抓到的牌(包括花牌)
	public int currentEyeIndex;// 目前眼睛的值
	public int flowerLength;// 花牌的數量
	public int counthiddenKong;//暗gang的数量 
	public int totalWaitingWinCard;// 等了幾隻牌
	public boolean isStealKongWin;
	public boolean isAskFlowerCardWin;
	public boolean isGiveUpFlowerWo7;
	public boolean isGiveUpFlowerWo8;
	public int showKongCardIndex;
	/**
	 * Indexed by meld position, so getCardKong sets it before the meld is added to
	 * cardPatternIndex.
	 */
	public boolean[] isHiddenKong = new boolean[4];// 是否暗gang, 以cardPatternIndex的索引 〈isHiddenKong[cardPatternIndex.size()]〉
	public boolean[] typeCard = new boolean[4];//选定的定向类型 typeCard[0] = 万字 typeCard[1] = 筒子  typeCard[2] = 索子 typeCard[3] = 费洗 
	//typeExclusive = 这种类型牌 只要被碰或者被吃,就不能凑其他类型的牌
	public boolean[] typeExclusive = new boolean[4];//是否费选例外     
	public int countMan;//万字的数量
	public int countTon;//筒子的数量
	public int countSho;//索子的数量
	public int countPongKong;//刻子的数量
	public int countSheung;// sheung pattern的数量
	public int countPair;// 对子的数量
	public int countScore;// 字牌的番数
	public int lastCountSheungCon;      //连续吃的牌的数量
	public int lastCountSheungCard;     //上一次连续吃的牌
	/**
	 * Scratch array that the win check sorts and splits, so cardHolding is not reordered there;
	 * its 14 slots fit a full hand.
	 */
	public int[] canWinWithoutLeKoLeKoPattern = new int[14];// 玩家的cardHolding
															// + (optional) 新抓到的牌
	public int[] vEye = new int[7];// 潜在的 眼睛
	public int eyeSize;// 潜在的眼睛的数量
	/**
	 * Each row is [position of the pair in the sorted scratch, its tile index, kind]; kind 0 means
	 * the rest splits chow-first, 1 pong-first, 3 the 13-kind bitmask hand, 4 seven pairs. The 14
	 * rows fit 7 candidate pairs times two kinds.
	 */
	public int[][] winEye = new int[14][3];// 可赢的眼睛的 查询结果 [眼睛的索引,
											// 眼睛的牌, 类型]
	public int winEyeSize;// 可赢的眼睛的数量
	public int lastSelectWinEye;// 最终赢时选用的winEye数组的索引
	/**
	 * Reused by every checkAnyAction call, so the array it returns is overwritten by the next
	 * call.
	 */
	private int[] checkAnyActionResult = new int[20];
	private int[] winCard = new int[18];
	/**
	 * Scratch array that canWinRecursive1 fills for each candidate pair and that canWinRecursive2
	 * consumes in place.
	 */
	private int[] refPattern = new int[18];
	public boolean isAI;

	public HKMJPlayer(int pos) {
		score = 0;
		position = pos;
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 3; j++) {
				winEye[i][j] = 0;
			}
		}
		totalWaitingWinCard = 0;
		isAI = true;
		lastCountSheungCon = 0;
		lastCountSheungCard = 0;
	}

	public void resetIntArray(int[] display, int value) {
		for (int i = 0; i < display.length; i++) {
			display[i] = value;
		}
	}

	/**
	 * Clears everything for a new round; it belongs before dealing, because getCard appends at
	 * holdingLength and the meld walkers expect an empty cardPatternIndex. It also sets
	 * game.showKongCardIndex from game.reply minus 136, the same offset that getCardKong uses.
	 */
	public void newSubGameData() {
		lastNextCard = -1;
		isGiveUpFlowerWo7 = false;
		isGiveUpFlowerWo8 = false;
		resetIntArray(cardHolding, 0);
		resetIntArray(cardShow, 0);
		resetIntArray(cardFlower, 0);
		resetIntArray(cardPattern, 0);
		resetIntArray(cardThrowed, 0);
		cardLastFlower = -1;
		score = 0;
		cardPatternIndex.clear();
		cardPattern2_1 = 0;
		cardPattern2_2 = 0;
		holdingLength = 0;
		showLength = 0;
		throwLength = 0;
		lastGetCard = -1;
		currentEyeIndex = 0;
		flowerLength = 0;
		counthiddenKong = 0;
		totalWaitingWinCard = 0;
		isStealKongWin = false;
		isAskFlowerCardWin = false;
		showKongCardIndex = -1;
		HKMJGame.game.showKongCardIndex = HKMJGame.game.reply - 136;

		for (int i = 0; i < 34; i++) {
			cardPattern[i] = 0;
		}
		for (int i = 0; i < isHiddenKong.length; i++)
			isHiddenKong[i] = false;
		resetIntArray(cardDisplayHolding, 0);
		for (int j = 0; j < 4; j++) {
			typeCard[j] = false;
			typeExclusive[j] = false;
		}
		countMan = 0;
		countTon = 0;
		countSho = 0;
		countPongKong = 0;
		countSheung = 0;
		countPair = 0;
		countScore = 0;
	}

	/**
	 * 检查能否动作碰/杠/赢//吃 扔牌时用
	 * 
	 * @param cardThrowed
	 * @return 可做的动作
	 */
	public int[] checkAnyAction2(int cardThrowed, int[] result) {
		// The chow tests below read cardPattern2_2, so the hand pattern is rebuilt first; canWin
		// also leaves it rebuilt from the hand when it returns.
		generatePattern(cardHolding, holdingLength); // 更新Pattern
		// A caller's array of at least 20 slots is reused. Every slot stays -1 unless its action
		// applies, and then it holds the thrown card value.
		if (result == null || result.length < 20)
			result = new int[20]; // 0-2保留吃; 3保留碰, 4保留杠; 5保留赢
		resetIntArray(result, -1);
		int cati = cardThrowed >> 2;
		int iWCanWin = canWin(cardThrowed);
		// canWin returns -1 when there is no win, otherwise the summed score, which must reach
		// game.minScore.
		if (iWCanWin >= HKMJGame.game.minScore)
			result[5] = cardThrowed;
		// These counts cover the hand alone: two copies allow a pong, and exactly three allow a
		// kong.
		if (cardPattern[cati] >= 2)
			result[3] = cardThrowed; // 可碰
		if (cardPattern[cati] == 3)
			result[4] = cardThrowed; // 可杠
		// Only tiles 0–26 can form runs. Each lower-neighbour bit is guarded so the shift is never
		// negative, and bits above 26 are never set in cardPattern2_2, so cati + 1 or + 2 past 26
		// reads false.
		if ((cati >= 0 && cati <= 26)) // 可以吃
		{
			boolean cardPattern2 = false;
			boolean cardPattern0 = false;
			if (cati >= 2) {
				cardPattern2 = ((cardPattern2_2 & (1 << (cati - 2))) > 0);
			} else {
				cardPattern2 = false;
			}
			if (cati >= 1) {
				cardPattern0 = ((cardPattern2_2 & (1 << (cati - 1))) > 0);
			} else {
				cardPattern0 = false;
			}
			boolean cardPattern1 = ((cardPattern2_2 & (1 << (cati + 1))) > 0);
			boolean exTon2 = ((cardPattern2_2 & (1 << (cati + 2))) > 0);

			// The cati % 9 bounds keep a run inside one 9-tile suit. For cati 9, cati % 9 is 0, so
			// held tiles 7 and 8 cannot fill slot 0 even though their bits are set. Slot 0 puts
			// the discard on top of the run, slot 1 in the middle and slot 2 at the bottom.
			if (cati % 9 >= 2 && cardPattern2 && cardPattern0)
				result[0] = cardThrowed;
			if (cati % 9 >= 1 && cati % 9 <= 7 && cardPattern0 && cardPattern1)
				result[1] = cardThrowed;
			if (cati % 9 <= 6 && cardPattern1 && exTon2)
				result[2] = cardThrowed;
		}
		return result;
	}


	/**
	 * 检查能否动作: 隐杠/碰杠(上Gang)/赢
	 * @return
	 */
	public int[] checkAnyAction() {
		// Used after a draw, when the hand already holds the new card. Slots 7–10 hold concealed
		// kongs, 11–14 added kongs indexed by meld, and 17 a win.
		int i;
		generatePattern(cardHolding, holdingLength); // 更新Pattern
		int[] result = checkAnyActionResult; // 7-10保留隐杠; 11-14保留上杠; 17保留赢
		if (result == null || result.length < 20)
			result = new int[20];
		resetIntArray(result, -1);

		int iWCanWin = canWin(-1);
		if (iWCanWin >= HKMJGame.game.minScore)
			result[17] = cardHolding[holdingLength - 1]; 
		
		// 查询 隐杠 的可能性
		int numKong = 0;
		// Relies on a sorted hand, so four copies sit together: comparing positions i and i + 3
		// finds them, and i += 3 plus the loop step jumps past the group. Tiles [2,5,5,5,5,8]
		// match at i = 1 and continue from i = 5.
		for (i = 0; i < holdingLength - 3; i++) {
			if (((cardHolding[i]) >> 2) == ((cardHolding[i + 3]) >> 2)) {
				result[numKong + 7] = cardHolding[i];
				numKong++;
				i += 3;
			}
		}
		// 查询 上杠 的可能性
		int scpi = 0;
		// scpi tracks each meld's first card in cardShow. Only a pong can be upgraded, and a
		// matching hand card is stored plus 136, which getCardKong reads back as the added-kong
		// case.
		for (i = 0; i < cardPatternIndex.size(); i++) {
			int pti = cardPatternIndex.get(i);
			if (pti == SHOW_PONG) // 如果是碰 => 检查是否可加杠
			{
				for (int j = 0; j < holdingLength; j++) {
					if ((cardHolding[j] >> 2) == (cardShow[scpi] >> 2)) // 如果撚得相應既牌
					{
						result[i + 11] = cardHolding[j] + 136;
						break;
					}
				}
				scpi += 3;
			} else if (pti == SHOW_KONG) {
				scpi += 4;
			} else if (pti == SHOW_SHEUNG) {
				scpi += 3;
			}
		}
		return result;
	}


	/**
	 * 根據cardHolding作出cardPattern, cardPattern2_1, cardPattern2_2
	 */
	public void generatePattern(int[] cardHolding, int holdingLength) {
		// Overwrites the instance pattern fields from whatever array is passed, so their state
		// reflects the last caller. Card 37 gives tile 9, which raises cardPattern[9] and sets bit
		// 9 of cardPattern2_2; card 110 gives tile 27 and sets bit 0 of cardPattern2_1.
		int i, tmpCard;
		for (i = 0; i < 34; i++) {
			cardPattern[i] = 0;
		}
		cardPattern2_1 = 0;
		cardPattern2_2 = 0;
		for (i = 0; i < holdingLength; i++) {
			tmpCard = cardHolding[i] >> 2;
			cardPattern[tmpCard] = cardPattern[tmpCard] + 1;
			if (tmpCard >= 27)
				cardPattern2_1 = cardPattern2_1 | (1 << (tmpCard - 27));
			else
				cardPattern2_2 = cardPattern2_2 | (1 << tmpCard);
		}
	}

	/**
	 * 檢查是否能胡牌 若無牌加進cardHolding, 檢查從cardHolding開始
	 * 
	 * @return 是否可胡 並把可赢的眼睛輸出在winEye[][], 其數量輸出在winEyeSize
	 */
	public boolean canWinWithoutLeKoLeKo(int lastCardDraw) {
		// lastCardDraw, cati是判斷的主力
		debug();
		// A lastCardDraw of -1 tests the hand as it stands; any other value is a card tested as if
		// it were added. Only in the -1 case can 7 or 8 flowers that have not been given up win at
		// once.
		int cati = -1;
		if (lastCardDraw > -1)
			cati = lastCardDraw >> 2;
		else {
			if ((flowerLength == 7) && (!isGiveUpFlowerWo7))
				return true;
			if ((flowerLength == 8) && (!isGiveUpFlowerWo8))
				return true;
		}
		winEyeSize = 0;
		// One card in hand wins only if the added card matches it; with -1, cati stays -1 and the
		// test fails.
		if (holdingLength == 1) { // 情況之1
			int cati0 = cardHolding[0] >> 2;
			if (cati0 == cati) {
				winEye[0][0] = 0;
				winEye[0][1] = cati0;
				winEye[0][2] = 0;
				winEyeSize = 1;
				return true;
			}
			return false;
		} else if (holdingLength == 2) { // 情況之2
			int cati0 = cardHolding[0] >> 2;
			int cati1 = cardHolding[1] >> 2;
			if (cati0 == cati1) {
				winEye[0][0] = 0;
				winEye[0][1] = cati0;
				winEye[0][2] = 0;
				winEyeSize = 1;
				return true;
			}
			return false;
		} else { // 情況之3
			boolean result = false;
			// 去keko
			System.arraycopy(cardHolding, 0, canWinWithoutLeKoLeKoPattern, 0,
					holdingLength);

			// The bitmasks start from the fields as they were last built, which callers build from
			// cardHolding, and then gain the added card's bit.
			int cardPattern2_1temp = cardPattern2_1, cardPattern2_2temp = cardPattern2_2;
			int canWinWithoutLeKoLeKoPatternLength = holdingLength;
			if (lastCardDraw > -1) {
				canWinWithoutLeKoLeKoPattern[canWinWithoutLeKoLeKoPatternLength++] = lastCardDraw;
				sort(canWinWithoutLeKoLeKoPattern,
						canWinWithoutLeKoLeKoPatternLength, null, -1);
				if (cati >= 27) {
					cardPattern2_1temp = cardPattern2_1temp
							| (1 << (cati - 27));
				} else {
					cardPattern2_2temp = cardPattern2_2temp | (1 << cati);
				}
			}

			generatePattern(canWinWithoutLeKoLeKoPattern,
					canWinWithoutLeKoLeKoPatternLength);

			if (canWinWithoutLeKoLeKoPatternLength == 14) {
				// Each pair of tests forces a mask to equal its constant: (x | m) == m allows no
				// bit outside m, and (x & m) == m needs every bit of m. The honor mask must hold
				// bits 0–6, and the suit mask exactly bits 0, 8, 9, 17, 18 and 26. Thirteen kinds
				// among 14 cards leave one duplicate, whose position is stored with kind 3.
				if ((((cardPattern2_1temp | PATTERN_13CARD_1) == PATTERN_13CARD_1)
						&& ((cardPattern2_2temp | PATTERN_13CARD_2) == PATTERN_13CARD_2)
						&& ((cardPattern2_1temp & PATTERN_13CARD_1) == PATTERN_13CARD_1) && ((cardPattern2_2temp & PATTERN_13CARD_2) == PATTERN_13CARD_2))) {
					for (int i = 0; i < (canWinWithoutLeKoLeKoPatternLength - 1); i++) {
						if ((canWinWithoutLeKoLeKoPattern[i] >> 2) == (canWinWithoutLeKoLeKoPattern[i + 1] >> 2)) {
							winEye[0][0] = i;
							winEye[0][1] = canWinWithoutLeKoLeKoPattern[i] >> 2;
							winEye[0][2] = 3;
							winEyeSize = 1;
						}
					}
					return true;
				}
				// Seven pairs is counted on the 14-card pattern built just above; a tile count of
				// 4 is not taken as two pairs.
				int pairCount = 0;
				for (int i = 0; i < 34; i++) {
					if (cardPattern[i] == 2) {
						pairCount++;
					}
				}
				// A seven-pairs hand is recorded as the first row and still tried as a normal hand
				// below, so a hand that is both is scored both ways.
				if (pairCount == 7) {
					winEye[0][0] = 0;
					winEye[0][1] = canWinWithoutLeKoLeKoPattern[0] >> 2;
					winEye[0][2] = 4;
					winEyeSize = 1;
					result = true;
				}
			}
			// The hand pattern is restored before the general check, which checkAnyAction2 relies
			// on afterwards.
			generatePattern(cardHolding, holdingLength);
			result |= canWinRecursive1(canWinWithoutLeKoLeKoPattern,
					canWinWithoutLeKoLeKoPatternLength);
			return result;
		}
	}

	/**
	 * 檢查是否能胡牌 若無牌加進cardHolding, 檢查從cardHolding開始
	 * 
	 * @return 總分數, 不能胡則為-1
	 */
	public int canWin(int lastCardDraw) {
		// Returns the total of the scores for the patterns that game.winScore reports, or -1 when
		// no winning split exists.
		debug();
		boolean iWCanWin = canWinWithoutLeKoLeKo(lastCardDraw);
		if (iWCanWin) { // 计算能有多少分 (利用 查叻Hu)
			resetIntArray(winCard, 0);
			// winCard holds the melds, then the hand, then any added card; 18 slots fit four kongs
			// plus a pair.
			int imWinCardII = showLength + holdingLength;
			for (int j = 0; j < showLength; j++)
				winCard[j] = cardShow[j];
			for (int j = 0; j < holdingLength; j++)
				winCard[showLength + j] = cardHolding[j];
			if (lastCardDraw >= 0) {
				imWinCardII = showLength + holdingLength + 1;
				winCard[imWinCardII - 1] = lastCardDraw;
			}
			// The pattern covers this full set only around the winScore call and goes back to the
			// hand right after.
			generatePattern(winCard, imWinCardII); // 用來查叻Hu
			Vector<Integer> iWHu = HKMJGame.game.winScore(position); // 查叻Hu
			generatePattern(cardHolding, holdingLength); // 供其他用

			int highScore = 0;
			// Each index returned by winScore selects an entry in game.woInfoScore; indexes 2 and
			// 5 give woInfoScore[2] + woInfoScore[5].
			for (int j = 0; j < iWHu.size(); j++) {
				highScore += HKMJGame.game.woInfoScore[iWHu.get(j)];
			}
			return highScore;
		} else
			return -1;
	}

	/**
	 * Tests a sorted set whose size is 3n + 2 and appends every pair that works to winEye.
	 * winEyeSize is not reset here, so the caller zeroes it first. Sets of any other size return
	 * false.
	 */
	public boolean canWinRecursive1(int[] pattern, int length) {
		if ((length % 3) == 2) // 檢查眼睛
		{
			eyeSize = 0;
			// Candidate pairs are adjacent equal tiles. Skipping the second card means three
			// copies give one candidate and four copies give two.
			for (int i = 0; i < (length - 1); i++) {
				int cati = pattern[i] >> 2, cati1 = pattern[i + 1] >> 2;
				if (cati == cati1) { // 檢查是否有眼睛
					vEye[eyeSize] = i;
					i++;
					eyeSize++;
				}
			}
			for (int i = 0; i < eyeSize; i++) { // 依次把眼睛取出, 檢查剩下的牌之組合
				int vEyei = vEye[i];
				int vv1 = pattern[vEyei] >> 2;
				// Each attempt copies the set again, because canWinRecursive2 removes cards from
				// refPattern in place.
				resetIntArray(refPattern, 0);
				System.arraycopy(pattern, 0, refPattern, 0, length);
				removeCard(refPattern, length, vEyei, 2);// 在refPattern d走隻眼
				// Both orders are tried because the greedy split does not backtrack; if both
				// succeed, the same pair is recorded twice, with kinds 0 and 1.
				boolean s1 = canWinRecursive2(refPattern, length - 2, 0);
				if (s1) {
					winEye[winEyeSize][0] = vEyei;
					winEye[winEyeSize][1] = vv1;
					winEye[winEyeSize][2] = 0;
					winEyeSize++;
				}

				System.arraycopy(pattern, 0, refPattern, 0, length);
				removeCard(refPattern, length, vEyei, 2);// 在refPattern d走隻眼
				s1 = canWinRecursive2(refPattern, length - 2, 1);
				if (s1) {
					winEye[winEyeSize][0] = vEyei;
					winEye[winEyeSize][1] = vv1;
					winEye[winEyeSize][2] = 1;
					winEyeSize++;
				}
			}
			return winEyeSize > 0;// 有可赢的眼睛則返回真
		}
		return false;
	}

	/**
	 * type = 0 先找順子, type = 1 先找刻子
	 * 
	 * @param refPattern
	 */
	public boolean canWinRecursive2(int[] refPattern, int length, int type) {
		// 利用refPattern來看吾吾得
		boolean works = false;
		// Always takes the smallest remaining tile at index 0, removes one set containing it and
		// recurses; success means the array empties.
		int poTile = refPattern[0] >> 2;// 最細隻
		int poTile2 = searchCardIndex(refPattern, length, poTile + 1);
		int poTile3 = searchCardIndex(refPattern, length, poTile + 2);
		if (type == 0) {
			// poTile < 25 rules out honors (27 % 9 is 0 and would pass the other test), and poTile
			// % 9 < 7 needs two higher tiles in the same suit: tile 6 can start 6-7-8, but tile 7
			// cannot.
			if (poTile < 25 && poTile % 9 < 7) { // 巡subpattern
				if (poTile2 != -1 && poTile3 != -1) {
					// Removing index 0 shifts later positions down by one, and removing poTile2
					// shifts poTile3 down by one more; poTile2 < poTile3 always holds on a sorted
					// array.
					poTile2--;
					poTile3 -= 2;
					length = removeCard(refPattern, length, 0, 1);
					length = removeCard(refPattern, length, poTile2, 1);
					length = removeCard(refPattern, length, poTile3, 1);
					// Counts runs that start on the same tile, e.g. two runs from tile 3 leave
					// lastCountSheungCon at 2; these fields carry over between win checks.
					if (lastCountSheungCard == poTile) {
						lastCountSheungCon++;
					} else {
						lastCountSheungCon = 1;
						lastCountSheungCard = poTile;
					}
					works = true;
				}
			} else {
				// In chow-first order a triplet is tried only when the smallest tile cannot start
				// a run; on a sorted array, equal tiles at positions 0 and 2 mean three copies.
				if (poTile == refPattern[2] >> 2) { // 巡antipattern
					length = removeCard(refPattern, length, 0, 3);
					works = true;
				}
			}
		} else if (type == 1) {
			if (poTile == refPattern[2] >> 2) { // 巡antipattern
				length = removeCard(refPattern, length, 0, 3);
				works = true;
			}
			else if (poTile < 25 && poTile % 9 < 7) { // 巡subpattern
				if (poTile2 != -1 && poTile3 != -1) {
					poTile2--;
					poTile3 -= 2;
					length = removeCard(refPattern, length, 0, 1);
					length = removeCard(refPattern, length, poTile2, 1);
					length = removeCard(refPattern, length, poTile3, 1);
					works = true;
				}
			}

		}
		if (works) {
			return ((length == 0) || canWinRecursive2(refPattern, length, type));
		} else
			return false;
	}

	/**
	 * 
	 * @param displayList
	 *            假設它size是14, 重置為 0 -> 13
	 */
	public static void resetDisplayPattern(int[] displayList) {
		for (int j = 0; j < 14; j++)
			displayList[j] = j;
	}

	/**
	 * Ascending bubble sort of the first length entries by card value, which also groups equal
	 * tile indexes. sortFinished actually means a swap happened, so a pass with no swap ends the
	 * loop.
	 */
	public static void sort(int[] pattern, int length, final int[] displayList,
			int latestcard) {
		boolean sortFinished = true;
		int tmpLatestCardIndex = -1, tmp;
		for (int j = 1; sortFinished && j < length; j++) {
			sortFinished = false;
			for (int k = length - 1; k >= j; k--)
				if (pattern[k] < pattern[k - 1]) {
					tmp = pattern[k];
					pattern[k] = pattern[k - 1];
					pattern[k - 1] = tmp;
					sortFinished = true;
				}
		}
		if (latestcard >= 0) // 找出latestcard的位置
		{
			for (int j = 0; j < length; j++) {
				if (pattern[j] == latestcard)
					tmpLatestCardIndex = j;
			}
		}
		// displayList becomes the identity order with the new card's position moved to the end:
		// length 5 with latestcard at position 1 gives [0, 2, 3, 4, 1]. If the card is not found,
		// displayList is left unchanged.
		if (displayList != null) {
			if (tmpLatestCardIndex != -1) // 最後抓到斯只牌
			{
				resetDisplayPattern(displayList);
				System.arraycopy(displayList, tmpLatestCardIndex + 1,
						displayList, tmpLatestCardIndex, length - tmpLatestCardIndex
								- 1);
				displayList[length - 1] = tmpLatestCardIndex;
			}
		}
	}

	/**
	 * Returns the first position whose tile index matches, or -1; on a sorted hand that is the
	 * lowest copy.
	 */
	public static int searchCardIndex(int[] cardHolding, int holdingLength, int cardIndex34) {
		for (int j = 0; j < holdingLength; j++) {
			if ((cardHolding[j] >> 2) == cardIndex34) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Shifts the tail left over the removed run, fills the freed end slots with -1 and returns the
	 * new length: removing 2 cards at index 1 of [a,b,c,d] gives [a,d,-1,-1] and returns 2.
	 */
	public static int removeCard(int[] cardHolding, int holdingLength, int removeIndex, int removeCount) {
		System.arraycopy(cardHolding, removeIndex + removeCount, cardHolding, removeIndex, holdingLength - removeIndex - removeCount);
		for (int l = 1; l <= removeCount; l++)
			cardHolding[holdingLength - l] = -1;
		return holdingLength - removeCount;
	}

	/**
	 * Draws from the front counter nextCard, or from the back counter nextCardEnd, which counts
	 * down, when fromEnd is set; both branches replace the first read.
	 */
	public int getCard(boolean fromEnd) {
		int getCard = HKMJGame.game.tableCardPartern[HKMJGame.game.nextCard];
		if (fromEnd) {
			getCard = HKMJGame.game.tableCardPartern[HKMJGame.game.nextCardEnd];
			HKMJGame.game.nextCardEnd--;
		} else {
			getCard = HKMJGame.game.tableCardPartern[HKMJGame.game.nextCard];
			HKMJGame.game.nextCard++;
		}
		lastNextCard = getCard;

		// Flowers go to cardFlower and never enter the hand.
		if (getCard >= 136) { // 抓着花牌
			cardLastFlower = getCard;
			cardFlower[flowerLength] = getCard;
			flowerLength++;
			HKMJGame.game.countFlowerGet++;
			sort(cardFlower, flowerLength, null, -1);
		} else {
			HKMJGame.game.countGetNonFlowerCard++;
			cardHolding[holdingLength] = getCard;
			holdingLength++;
			// While game.gameState is 0, drawn cards are appended unsorted; otherwise the hand is
			// re-sorted and cardDisplayHolding shows the new card last.
			if (HKMJGame.game.gameState != GAME_STATE_INIT_GAME)
				sort(cardHolding, holdingLength, cardDisplayHolding, getCard);
		}
		showKongCardIndex = -1;
		HKMJGame.game.showKongCardIndex = -1;
		return getCard;
	}

	/**
	 * searchCard is a hand position, not a card value. The card is logged in this seat's discards
	 * and in the shared list, where the claim methods read it back at throwCardLength - 1, and
	 * discarding also gives up a pending flower win.
	 */
	public void throwCard(int searchCard) {
		cardThrowed[throwLength] = cardHolding[searchCard];
		throwLength++;
		HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength] = cardHolding[searchCard];
		HKMJGame.game.throwCardLength++;
		holdingLength = removeCard(cardHolding, holdingLength, searchCard, 1);
		resetDisplayPattern(cardDisplayHolding);
		cancelFlowerWoAction();

	}

	/**
	 * Chow with the discard on top, using tiles tti-2 and tti-1 from the hand, so the meld is
	 * stored in rising order.
	 */
	public void throwCardSheung1(int playerInTurn) {
		int tti = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1] >> 2;
		int searchCard1 = searchCardIndex(cardHolding, holdingLength, tti - 2);
		int searchCard2 = searchCardIndex(cardHolding, holdingLength, tti - 1);
		cardShow[showLength] = cardHolding[searchCard1];
		cardShow[showLength + 1] = cardHolding[searchCard2];
		cardShow[showLength + 2] = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1];
		showLength += 3;
		cardPatternIndex.add(SHOW_SHEUNG);

		holdingLength = removeCard(cardHolding, holdingLength, searchCard1, 1);
		// searchCard1 comes before searchCard2 in the sorted hand, so after the first removal the
		// second card sits one position lower.
		searchCard2 -= 1;
		holdingLength = removeCard(cardHolding, holdingLength, searchCard2, 1);

		throwCardTaked(playerInTurn);
	}

	/**
	 * Chow with the discard in the middle, using tiles tti-1 and tti+1; the same index shift
	 * applies.
	 */
	public void throwCardSheung2(int playerInTurn) {
		int tti = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1] >> 2;
		int searchCard1 = searchCardIndex(cardHolding, holdingLength, tti - 1);
		int searchCard2 = searchCardIndex(cardHolding, holdingLength, tti + 1);
		cardShow[showLength] = cardHolding[searchCard1];
		cardShow[showLength + 1] = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1];
		cardShow[showLength + 2] = cardHolding[searchCard2];
		showLength += 3;
		cardPatternIndex.add(SHOW_SHEUNG);

		holdingLength = removeCard(cardHolding, holdingLength, searchCard1, 1);
		searchCard2 -= 1;
		holdingLength = removeCard(cardHolding, holdingLength, searchCard2, 1);

		throwCardTaked(playerInTurn);
	}

	/**
	 * Chow with the discard at the bottom, using tiles tti+1 and tti+2.
	 */
	public void throwCardSheung3(int playerInTurn) {
		int tti = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1] >> 2; //thrown card
		int searchCard1 = searchCardIndex(cardHolding, holdingLength, tti + 1);
		int searchCard2 = searchCardIndex(cardHolding, holdingLength, tti + 2);
		cardShow[showLength] = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1];
		cardShow[showLength + 1] = cardHolding[searchCard1];
		cardShow[showLength + 2] = cardHolding[searchCard2];
		showLength += 3;
		cardPatternIndex.add(SHOW_SHEUNG);

		holdingLength = removeCard(cardHolding, holdingLength, searchCard1, 1);
		searchCard2 -= 1;
		holdingLength = removeCard(cardHolding, holdingLength, searchCard2, 1);

		throwCardTaked(playerInTurn);
	}

	/**
	 * Copies two adjacent cards from the first match, relying on the sorted hand to keep the
	 * copies together, and appends the discard. Each removal searches again because positions
	 * shift.
	 */
	public void throwCardPong(int playerInTurn) {
		int tti = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1] >> 2;
		int searchCard = searchCardIndex(cardHolding, holdingLength, tti);
		System.arraycopy(cardHolding, searchCard, cardShow, showLength, 2);
		cardShow[showLength + 2] = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1];
		showLength += 3;
		cardPatternIndex.add(SHOW_PONG);
		holdingLength = removeCard(cardHolding, holdingLength, searchCardIndex(
				cardHolding, holdingLength, tti), 1);
		holdingLength = removeCard(cardHolding, holdingLength, searchCardIndex(
				cardHolding, holdingLength, tti), 1);

		throwCardTaked(playerInTurn);
	}

	/**
	 * Works like the pong, with three hand copies and kind 2, and then resets the display order
	 * for the shorter hand.
	 */
	public void throwCardKong(int playerInTurn) {
		int tti = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1] >> 2;
		int searchCard = searchCardIndex(cardHolding, holdingLength, tti);
		System.arraycopy(cardHolding, searchCard, cardShow, showLength, 3);
		cardShow[showLength + 3] = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1];
		showLength += 4;
		cardPatternIndex.add(SHOW_KONG);

		holdingLength = removeCard(cardHolding, holdingLength, searchCardIndex(
				cardHolding, holdingLength, tti), 1);
		holdingLength = removeCard(cardHolding, holdingLength, searchCardIndex(
				cardHolding, holdingLength, tti), 1);
		holdingLength = removeCard(cardHolding, holdingLength, searchCardIndex(
				cardHolding, holdingLength, tti), 1);

		throwCardTaked(playerInTurn);
		for (int i = 0; i < holdingLength; i++)
			cardDisplayHolding[i] = i;
	}

	/**
	 * Marks the last discard as claimed by adding 200 to it, both in the discarding seat's list
	 * (found through game.getCardToken) and in the shared list; both lists must still end with
	 * that card.
	 */
	public void throwCardTaked(int playerInTurn) {
		HKMJPlayer processingPlayer = HKMJGame.game.mjPlayers[HKMJGame.game.getCardToken];
		processingPlayer.cardThrowed[processingPlayer.throwLength - 1] += 200;
		HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1] += 200;
	}

	/**
	 * Adds the claimed discard to the hand and sorts it, then copies the hand after the melds so
	 * that cardShow holds the full winning set and the pattern covers it for scoring; cardHolding
	 * keeps its cards.
	 */
	public void throwCardWin(int winnerIndex) {
		cardHolding[holdingLength] = HKMJGame.game.throwedCard[HKMJGame.game.throwCardLength - 1];
		holdingLength++;
		sort(cardHolding, holdingLength, null, -1);
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;

		generatePattern(cardShow, showLength); // 用於算符
	}

	/**
	 * Like throwCardWin, but adds no card to the hand, and sets isStealKongWin.
	 */
	public void stealKongWin(int playerStealKong) {
		sort(cardHolding, holdingLength, null, -1);
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;

		generatePattern(cardShow, showLength); // 用於算符
		isStealKongWin = true;
	}

	/**
	 * Reads game.reply as encoded by checkAnyAction: a value below 136 is a concealed kong of that
	 * card's tile, and 136 and above is an added kong of card reply - 136.
	 */
	public void getCardKong() {
		cancelFlowerWoAction();
		if (HKMJGame.game.reply < 136) {
			int tti = HKMJGame.game.reply >> 2;
			int searchCard = searchCardIndex(cardHolding, holdingLength, tti);
			// The four copies are taken from the first match of the sorted hand. The hidden flag
			// uses the new meld's index, which equals the list size before the add.
			System.arraycopy(cardHolding, searchCard, cardShow, showLength, 4);
			showLength += 4;
			isHiddenKong[cardPatternIndex.size()] = true;
			cardPatternIndex.add(SHOW_KONG);
			holdingLength = removeCard(cardHolding, holdingLength, searchCard,
					4);
			counthiddenKong++;
		} else {
			showKongCardIndex = (HKMJGame.game.reply - 136);
			HKMJGame.game.showKongCardIndex = (HKMJGame.game.reply - 136);
			int tti = (HKMJGame.game.reply - 136) >> 2;
			int searchCard = searchCardIndex(cardHolding, holdingLength, tti);
			int sCardIndex = 0;
			// Walks the melds with a cardShow offset, with the default branch covering chows. A
			// matching pong becomes a kong: cardShow is shifted right by one from its first card,
			// the hand card fills the gap, and i is set to the size to stop the walk.
			for (int i = 0; i < cardPatternIndex.size(); i++) {
				int type = cardPatternIndex.get(i);
				switch (type) {
				default:
					sCardIndex = sCardIndex + 3;
					break;
				case SHOW_PONG:
					if ((cardShow[sCardIndex] >> 2) == tti) { // 加杠: 杠了碰過的牌
						cardPatternIndex.set(i, SHOW_KONG);
						System.arraycopy(cardShow, sCardIndex, cardShow,
								(sCardIndex + 1), showLength - (sCardIndex));
						cardShow[sCardIndex] = cardHolding[searchCard];
						showLength++;
						holdingLength = removeCard(cardHolding, holdingLength,
								searchCard, 1);
						i = cardPatternIndex.size();
					}
					sCardIndex += 3;
					break;
				case SHOW_KONG:
					sCardIndex = sCardIndex + 4;
					break;
				}
			}
		}
		for (int i = 0; i < holdingLength; i++)
			cardDisplayHolding[i] = i;
	}

	/**
	 * Self-drawn win: the hand, already holding the drawn card, is appended to the melds, and the
	 * pattern is built over the full set for scoring.
	 */
	public void getCardWin() {
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;

		generatePattern(cardShow, showLength); // 用於算符
	}

	public void getAllFlowerWin() {
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;
	}

	/**
	 * 把現在的cardShow和cardHolding計算CardType, 結果存在 countMan,countTon,countSho, countPongKong,
	 * countSheung,countPair,countScore; 分析後把結果貯返在typeCard, typeExclusive
	 */
	public void calculateCardType() {
		// Counts restart on every call; the AI methods read the results.
		countMan = 0;
		countTon = 0;
		countSho = 0;
		countPongKong = 0;
		countSheung = 0;
		countPair = 0;
		countScore = 0;
		int sCardIndex = 0;
		int sCard;
		int gap = 0;
		for (int k = 0; k < 4; k++) {
			typeCard[k] = false;
			typeExclusive[k] = false;
		}

		// Each meld adds 3 to its suit count, a kong included, judged by the meld's first card.
		// Any chow sets typeExclusive[3], and a meld in one suit sets the flags of the other two
		// suits.
		for (int k = 0; k < cardPatternIndex.size(); k++) {
			int type = cardPatternIndex.get(k).intValue();
			switch (type) {
			case SHOW_SHEUNG: {
				countSheung++;
				gap = 3;
				typeExclusive[3] = true;
				break;
			}
			case SHOW_PONG: {
				countPongKong++;
				gap = 3;
				break;
			}
			case SHOW_KONG: {
				gap = 4;
				countPongKong++;
				break;
			}
			}
			sCard = cardShow[sCardIndex] >> 2;
			if (sCard < 9) { // 万
				countMan = countMan + 3;
				typeExclusive[1] = true;
				typeExclusive[2] = true;
			} else if (sCard < 18) { // 饼
				countTon = countTon + 3;
				typeExclusive[0] = true;
				typeExclusive[2] = true;
			} else if (sCard < 27) { // 索
				countSho = countSho + 3;
				typeExclusive[0] = true;
				typeExclusive[1] = true;
			} else { // 字
				// Honor melds add to countScore for tiles 31–33, tile 27 + gameWind and the seat
				// tile 27 + (position - gameStarter + 4) % 4, where + 4 keeps the value
				// non-negative: position 1 with starter 3 gives tile 29.
				if (sCard == 31 || sCard == 32 || sCard == 33
						|| sCard == 27 + HKMJGame.game.gameWind) {
					countScore++;
				}
				if (sCard == 27 + ((position - HKMJGame.game.gameStarter + 4) % 4)) {
					countScore++;
				}
			}
			sCardIndex += gap;
		}
		// Counted by raw value: limits 36, 72 and 108 match tile indexes 9, 18 and 27; honors add
		// to no count.
		for (int i = 0; i < holdingLength; i++) {
			if (cardHolding[i] < 36) { // 万
				countMan++;
			} else if (cardHolding[i] < 72) { // 饼
				countTon++;
			} else if (cardHolding[i] < 108) { // 索
				countSho++;
			}
		}
		// Scans the sorted hand: three equal tiles count as a pong and two as a pair, with i
		// skipping past the group. With four copies, the fourth card counts toward neither.
		for (int i = 0; i < (holdingLength - 1); i++) // 利用CardHolding作Keko的考慮,
														// 可改成用canWin系前半段
		{
			if ((cardHolding[i] >> 2) == (cardHolding[i + 1] >> 2)) {
				if (i < 134 && (i < holdingLength - 2)
						&& (cardHolding[i] >> 2) == (cardHolding[i + 2] >> 2)) // 盡量保持走入刻子的可能性
				{
					countPongKong++;
					i = i + 2;
				} else {
					countPair++;
					i++;
				}
			}
		}

		// The pong plan is chosen with at least four pongs and pairs combined and no chow meld.
		if (((countPongKong + countPair) >= 4) && (!typeExclusive[3]))
			typeCard[3] = true;
		// A suit is chosen when it has 8 or more cards or at least as many as each other suit,
		// unless a meld excluded it; a tie can choose more than one.
		if (((countMan >= 8) || (countMan >= countTon && countMan >= countSho))
				&& (!(typeExclusive[0])))
			typeCard[0] = true;
		if (((countTon >= 8) || (countTon >= countMan && countTon >= countSho))
				&& (!(typeExclusive[1])))
			typeCard[1] = true;
		if (((countSho >= 8) || (countSho >= countTon && countSho >= countMan))
				&& (!(typeExclusive[2])))
			typeCard[2] = true;
	}

	/**
	 * thinkingOrder中的key index: 7-15 - 杠 17 - win 18 - throw
	 * card 只做判斷扔牌的參謀
	 */
	public void aiThrowCardConsiderLv1() {
		// Acts only while game.reply is -2. A win (17) answers at once with its card, and a kong
		// (7–15) is taken for the pong plan or an honor; a discard (18) stores a hand position,
		// not a card value.
		if (HKMJGame.game.reply == -2) {
			calculateCardType();

			for (int i = 0; i < HKMJGame.game.thinkingOrder.size(); i++) {
				ThinkingOrder actionThinking = HKMJGame.game.thinkingOrder.get(i);
				if (actionThinking.iActionIndex == ACTION_SELF_WIN) {
					HKMJGame.game.reply = actionThinking.iRefCard;
					HKMJGame.game.replyThinkingIndex = i;
					return;
				} else if ((actionThinking.iActionIndex >= ACTION_SELF_KONG1 && actionThinking.iActionIndex <= ACTION_SELF_KONG9)) {
					if (typeCard[3]
							|| (actionThinking.iRefCard >> 2) >= 27) // 開杠
					{
						HKMJGame.game.reply = actionThinking.iRefCard;
						HKMJGame.game.replyThinkingIndex = i;
						return;
					}
				} else if (actionThinking.iActionIndex == ACTION_THROW_CARD) // 扔牌
				{
					int m;
					int throwCard = -1;
					// First choice is an honor with no equal neighbor: tiles 31 and up go at once,
					// tiles 27–30 only if they are neither the seat tile nor 27 + gameWind. The
					// neighbor tests are guarded at both ends of the hand.
					for (m = 0; m < holdingLength; m++) {
						int tci = cardHolding[m] >> 2;// tci = cati thrown
						if (tci >= 27
								&& ((m >= holdingLength - 1) || (tci != (cardHolding[m + 1] >> 2)))
								&& ((m <= 0) || (tci != (cardHolding[m - 1] >> 2)))) {
							if (tci >= 31) {
								throwCard = m;
								break;
							} else if ((((position - HKMJGame.game.gameStarter + 4) % 4) != tci - 27)
									&& (HKMJGame.game.gameWind != tci - 27)) {
								throwCard = m;
								break;
							}
						}
					}
					// Second choice is any lone honor.
					if (throwCard == -1) // 扔字牌
					{
						for (int j = 0; j < holdingLength; j++) {
							int tci = cardHolding[j] >> 2;// tci = cati thrown
							if (tci >= 27
									&& (j >= (holdingLength - 1) || (cardHolding[j] >> 2 != (cardHolding[j + 1] >> 2)))
									&& (j <= 0 || cardHolding[j] >> 2 != (cardHolding[j - 1] >> 2))) {
								throwCard = j;
								break;
							}
						}
					}

					// Third choice follows the chosen suit plan, discarding a lone card from
					// another suit; countMan and countTon are used as positions, counting on the
					// sorted hand keeping suits in order.
					if (throwCard == -1) {
						int trylength = 0;

						if (typeCard[0]) { // 万
							for (m = countMan; m < holdingLength; m++) {
								if ((m >= (holdingLength - 1) || (cardHolding[m] >> 2 != (cardHolding[m + 1] >> 2)))
										&& (m <= 0 || cardHolding[m] >> 2 != (cardHolding[m - 1] >> 2))) {
									throwCard = m;
									break;
								}
							}
							if (throwCard == -1 && countPair + countPongKong < 4) {
								if (countTon >= countSho && countSho > 0)
									throwCard = countMan + countTon;
								else if (countTon > 0)
									throwCard = countMan;
							}
						} else if (typeCard[1]) { // 筒
							trylength = countMan;
							for (int n = 0; n < trylength; n++) {
								if ((n >= (holdingLength - 1) || (cardHolding[n] >> 2 != (cardHolding[n + 1] >> 2)))
										&& (n <= 0 || cardHolding[n] >> 2 != (cardHolding[n - 1] >> 2))) {
									throwCard = n;
									break;
								}
							}
							if (throwCard == -1) {
								for (int n = countMan + countTon; n < holdingLength; n++) {
									if ((n >= (holdingLength - 1) || (cardHolding[n] >> 2 != (cardHolding[n + 1] >> 2)))
											&& (n <= 0 || cardHolding[n] >> 2 != (cardHolding[n - 1] >> 2))) {
										throwCard = n;
										break;
									}
								}
							}
							if (throwCard == -1 && countPair + countPongKong < 4) {
								if (countMan >= countSho && countSho > 0)
									throwCard = countMan + countTon;
								else if (countMan > 0)
									throwCard = 0;
							}
						} else if (typeCard[2]) { // 索
							trylength = countMan + countTon;
							for (int n = 0; n < trylength; n++) {
								if ((n >= (holdingLength - 1) || (cardHolding[n] >> 2 != (cardHolding[n + 1] >> 2)))
										&& (n <= 0 || cardHolding[n] >> 2 != (cardHolding[n - 1] >> 2))) {
									throwCard = n;
									break;
								}
							}
							if (throwCard == -1 && countPair + countPongKong < 4) {
								if(countMan >= countTon && countTon > 0)
									throwCard = countMan;
								else if(countMan > 0)
									throwCard = 0;
								
							}
						}
					}

					// Fourth choice: a card at least two tiles away from both neighbors; for tiles
					// [2, 5, 6], position 0 qualifies since 2 + 1 < 5.
					int trylength = countMan + countTon + countSho;
					if (throwCard == -1) {
						for (int j = 0; j < trylength; j++) {
							if (((j >= (holdingLength - 1) || (cardHolding[j] >> 2) + 1 < cardHolding[j + 1] >> 2)
									&& (j <= 0 || cardHolding[j] >> 2 > (cardHolding[j - 1] >> 2) + 1))) {
								throwCard = j;
								break;
							}
						}
					}

					// Fifth choice is any suited card with no equal neighbor.
					if (throwCard == -1) {
						for (int j = 0; j < trylength; j++) {
							if ((j >= (holdingLength - 1) || (cardHolding[j] >> 2 != (cardHolding[j + 1] >> 2)))
									&& (j <= 0 || cardHolding[j] >> 2 != (cardHolding[j - 1] >> 2))) {
								throwCard = j;
								break;
							}
						}
					}

					// Fallback order: a wind that is neither the seat wind nor the game wind, then
					// the suit plan overrides it, then position 0; after this block throwCard is
					// never -1.
					if (throwCard == -1) {
						for (int j = 0; j < 4 && throwCard == -1; j++)
							if ((position - HKMJGame.game.gameStarter + 4) % 4 != j
									&& HKMJGame.game.gameWind != j) {
								throwCard = searchCardIndex(cardHolding,
										holdingLength, j + 27);
							}
						if (typeCard[0] && ((countTon + countSho) > 0))
							throwCard = countMan;
						else if (typeCard[1]) {
							if (countMan > 0)
								throwCard = 0;
							else if (countSho > 0)
								throwCard = countMan + countTon;
						} else if (typeCard[2] && (countTon + countMan) > 0)
							throwCard = 0;
						if (throwCard == -1)
							throwCard = 0;
					}

					if (throwCard == -1) {
						for (int j = 0; j < trylength; j = j + 2) {
							if (((j >= (holdingLength - 2) || ((cardHolding[j] >> 2) + 1 < (cardHolding[j + 2] >> 2)))
									&& (j <= 1 || (cardHolding[j] >> 2 > (cardHolding[j - 2] >> 2) + 1)))) {
								throwCard = j;
								break;
							}
						}

					}

					// Position 0 is used when the choice is out of range or points at a -1 slot
					// left by removeCard.
					if (throwCard == -1 || throwCard >= holdingLength)
						throwCard = 0;
					if (cardHolding[throwCard] == -1)
						throwCard = 0;
					// The loop continues after a discard choice, so a later entry in thinkingOrder
					// can still change game.reply.
					HKMJGame.game.reply = throwCard;
					HKMJGame.game.replyThinkingIndex = i;
				}

			}
		}
	}

	/**
	 * 有食/碰Pong/杠kong/赢 時選第一個動作
	 */
	public void aiSpecialActionConsiderLv1() {
		// Always answers with the first entry of game.processingThinkingOrder.
		ThinkingOrder actionThinking = HKMJGame.game.processingThinkingOrder.get(0);
		HKMJGame.game.reply = actionThinking.iRefCard;
		HKMJGame.game.replyThinkingIndex = 0;
	}

	public void aiThrowCardActionConsiderLv1() {
		// Responds to another seat's discard. game.reply starts at -1, meaning no action, and the
		// first accepted entry wins.
		if (HKMJGame.game.reply == -2) {
			calculateCardType();
			boolean changeReply = false;
			HKMJGame.game.reply = -1;
			for (int i = 0; i < HKMJGame.game.processingThinkingOrder.size(); i++) {
				ThinkingOrder actionThinking = HKMJGame.game.processingThinkingOrder.get(i);
				// Card value divided by 36 gives 0, 1 or 2 for the three suits and 3 for honors;
				// card 50 gives 1.
				int chosenForChoose = actionThinking.iRefCard / 36;//牌的花色
				// A win (5) is always taken. Kong (4) and pong (3) need the pong plan, an honor or
				// the chosen suit, chows (0–2) need the chosen suit, and any other entry is taken.
				if (actionThinking.iActionIndex == ACTION_WIN) {
					changeReply = true;
				} else if (actionThinking.iActionIndex == ACTION_KONG) {
					if (typeCard[3]
							|| (actionThinking.iRefCard >> 2) >= 27 //开明杠
							|| (typeCard[0] && chosenForChoose == 0) // 选定万
							|| (typeCard[1] && 1 == chosenForChoose) // 选定筒
							|| (typeCard[2] && 2 == chosenForChoose) // 选定条
					) {
						changeReply = true;						
					}
				} else if (actionThinking.iActionIndex == ACTION_PONG) {
					if (typeCard[3]
							|| (actionThinking.iRefCard >> 2) >= 27  //开明碰
							|| (typeCard[0] && chosenForChoose == 0)
							|| (typeCard[1] && 1 == chosenForChoose)
							|| (typeCard[2] && 2 == chosenForChoose))
					{
						changeReply = true;
					}
				} else if ((actionThinking.iActionIndex >= ACTION_SHEUNG1 && actionThinking.iActionIndex <= ACTION_SHEUNG3)) {
					if ((typeCard[0] && chosenForChoose == 0)
							|| (typeCard[1] && 1 == chosenForChoose)
							|| (typeCard[2] && 2 == chosenForChoose)	) {
						changeReply = true;
					}
				} else
					changeReply = true;
				if (changeReply) {
					HKMJGame.game.reply = actionThinking.iRefCard;
					HKMJGame.game.replyThinkingIndex = i;
					return;
				}
			}
		}
	}

	/**
	 * Gives up only the flower win for the current count, setting the flag for 7 or for 8 flowers,
	 * which the -1 shortcut in canWinWithoutLeKoLeKo checks.
	 */
	public void cancelFlowerWoAction() {
		if ((flowerLength == 7) && !isGiveUpFlowerWo7) {
			isGiveUpFlowerWo7 = true;
		} else if (((flowerLength == 8) && !isGiveUpFlowerWo8)) {
			isGiveUpFlowerWo8 = true;
		}
	}

	/**
	 * Empty hook called at the start of both win checks.
	 */
	public void debug() {
	}
}
