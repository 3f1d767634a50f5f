/*
 * Tests how HKMJStatistic.gameEndUpdateState moves a player's standing after a game. Each test
 * sets the shared statistic to a title and level, seeds that title's track counter, and passes 0,
 * four final scores (null for a quit) and a count. It then checks where the title, level and track
 * counter land, along with the shown offsets and flags.
 */
package com.telretro.game.mjworld.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The level tracks of the statistics: exp below title 40, medals to 69, combos above.
 */
public class HKMJStatisticTest {
	HKMJStatistic s = new HKMJStatistic();

	/**
	 * Changes the shared s and returns it, so a test can chain the setter of the track it needs.
	 */
	HKMJStatistic at(int title, int level) {
		s.setTitle(title);
		s.setLevel(level);
		return s;
	}

	@Test
	public void aLevelLostToANegativeScoreLeavesTheComboAtZero() {
		// Title 70 lies on the combo track.
		at(70, 3).setCombo(2);
		s.gameEndUpdateState(0, new int[] { -5000, 30000, 20000, 10000 }, 8);
		assertEquals(2, s.getLevel());
		assertEquals(0, s.getCombo());
	}

	@Test
	public void aTitleDropRefillsWithTheLowerBandsLimit() {
		// Level 0 with no medals, so this loss has to drop the title itself.
		at(61, 0).setMedal(0);
		s.gameEndUpdateState(0, new int[] { 10000, 30000, 20000, 25000 }, 4);
		assertEquals(51, s.getTitle());
		assertEquals(8, s.getLevel());
		assertEquals(6, s.getMedal());
		assertEquals(1, s.getNextLevelUpRemainToken());
	}

	@Test
	public void aQuitCostsLastPlaceOnTheUntiedRow() {
		at(10, 3).setExp(150);
		// Four equal scores move no exp.
		s.gameEndUpdateState(0, new int[] { 25000, 25000, 25000, 25000 }, 8);
		assertEquals(0, s.displayExpOffset);
		// Null scores count as a quit, booked as fourth place: 150 - 100 leaves 50 exp.
		s.gameEndUpdateState(0, null, 8);
		assertEquals(-100, s.displayExpOffset);
		assertEquals(50, s.getExp());
		assertEquals(1, s.statArray[HKMJStatisitcConfig.TOTAL_END_POS_4]);
	}

	@Test
	public void aPromotionIntoTheMedalTitlesEndsTheExpTrack() {
		// A large first-place win from level 8 lifts the title past 40.
		at(30, 8).setExp(499);
		s.gameEndUpdateState(0, new int[] { 100000, 10000, 5000, 0 }, 8);
		assertTrue(s.getTitle() > 40 && s.getTitle() < 44);
		assertEquals(0, s.getLevel());
		assertTrue(s.isLevelUp);
	}

	@Test
	public void expLostBelowZeroDropsLevelsAndRefills() {
		at(10, 0).setExp(20);
		s.gameEndUpdateState(0, new int[] { 5000, 30000, 20000, 25000 }, 8);
		// -280 exp: title 10 drops to 0 at level 8 (+100), then levels 7 and 6 (+100 each)
		assertEquals(0, s.getTitle());
		assertEquals(6, s.getLevel());
		assertEquals(20, s.getExp());
		assertTrue(s.isLevelDown);
	}
}
