package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telretro.game.mjworld.engine.GameStep;
import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJPlayer;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the hands rest on (HKMJGame, HKMJPlayer), scored with the game's own table.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	HKMJGame g;
	HKMJPlayer p;

	@Before
	public void deal() {
		int[] table = new MainCpp().inWoInfoScoreArray;
		g = new HKMJGame();
		g.initGame(0, 0, table, false);
		g.nextGame(-1, new Vector<GameStep>());
		p = g.mjPlayers[0];
	}

	void hold(int... tiles) {
		int[] copies = new int[34];
		p.newSubGameData();
		for (int t : tiles)
			p.cardHolding[p.holdingLength++] = t * 4 + copies[t]++;
		HKMJPlayer.sort(p.cardHolding, p.holdingLength, null, -1);
		p.throwLength = 1;
	}

	/**
	 * Scores a discard as canWin does before the claim: the hand with the discard added.
	 */
	Vector<Integer> onDiscard(int tile, int... hand) {
		hold(hand);
		int card = tile * 4 + 3;
		g.getCardToken = 1;
		g.throwedCard[0] = card;
		g.throwCardLength = 1;
		assertTrue(p.canWin(card) > 0);
		int[] all = Arrays.copyOf(p.cardHolding, 14);
		all[13] = card;
		p.generatePattern(all, 14);
		return g.winScore(0);
	}

	Vector<Integer> selfDrawn(int... hand) {
		hold(hand);
		g.getCardToken = 0;
		assertTrue(p.canWin(-1) > 0);
		p.getCardWin();
		return g.winScore(0);
	}

	@Test
	public void hiddenPongsCountTheEyeOfTheRowBeingScored() {
		// 111m 555p 999s 234s 8s won on 8s: the discard makes the eye, three hidden pongs stand
		assertTrue(onDiscard(25, 0, 0, 0, 13, 13, 13, 26, 26, 26, 19, 20, 21, 25).contains(19));
		// 11m 555p 999s 234s 88s won on 1m: the discard makes a pong, two hidden pongs
		assertFalse(onDiscard(0, 0, 0, 13, 13, 13, 26, 26, 26, 19, 20, 21, 25, 25).contains(19));
	}

	@Test
	public void threeStepPongsStayInOneSuit() {
		// 888m 999m 111p 234s 55s
		assertFalse(selfDrawn(7, 7, 7, 8, 8, 8, 9, 9, 9, 19, 20, 21, 22, 22).contains(30));
		// 222m 333m 444m 234s 55s
		assertTrue(selfDrawn(1, 1, 1, 2, 2, 2, 3, 3, 3, 19, 20, 21, 22, 22).contains(30));
		// 999m 111p 222p 333p 55s: the run starts at the second triplet
		assertTrue(selfDrawn(8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11, 11, 22, 22).contains(30));
	}

	@Test
	public void anHonourPairIsNoTerminalPair() {
		// 123m 789m 123p 789s EE: mixed terminals (18), not pure (20)
		Vector<Integer> wo = selfDrawn(0, 1, 2, 6, 7, 8, 9, 10, 11, 24, 25, 26, 27, 27);
		assertTrue(wo.contains(18));
		assertFalse(wo.contains(20));
	}

	@Test
	public void sevenPairsThatIsAlsoANormalHandScoresTheBetterWay() {
		// 112233m 445566p 99s, self-drawn
		hold(0, 0, 1, 1, 2, 2, 12, 12, 13, 13, 14, 14, 26, 26);
		g.getCardToken = 0;
		assertEquals(4500, p.canWin(-1));
	}

	@Test
	public void aDeclinedKongRobDrawsTheReplacementFromTheEnd() {
		g.gameState = 4;
		g.reply = -1;
		g.getCardToken = 2;
		int end = g.nextCardEnd, front = g.nextCard;
		g.gameTick();
		g.gameTick();
		assertEquals(2, g.getCardToken);
		assertEquals(end - 1, g.nextCardEnd);
		assertEquals(front, g.nextCard);
	}

	@Test
	public void theWallIsAnEvenShuffleThatTheSeedRepeats() {
		int lastIsCardZero = 0, games = 20000;
		for (int seed = 1000000; seed < 1000000 + games; seed++) {
			g.gameSeed = seed;
			g.nextGame(-1, new Vector<GameStep>());
			if (g.tableCardPartern[135] == 0)
				lastIsCardZero++;
		}
		assertTrue(lastIsCardZero * 100.0 / games < 2.0);
		int[] wall = g.tableCardPartern.clone();
		g.nextGame(-1, new Vector<GameStep>());
		assertArrayEquals(wall, g.tableCardPartern);
		int[] sorted = wall.clone();
		Arrays.sort(sorted);
		for (int i = 0; i < 136; i++)
			assertEquals(i, sorted[i]);
	}
}
