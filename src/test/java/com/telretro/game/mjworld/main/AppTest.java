/*
 * Robolectric tests of the whole app, driven through AppStart. Each test launches the activity,
 * runs fast frames, taps game coordinates, then checks MainCpp state, drawn quads, strings,
 * started intents, dialogs and sounds. The helpers build on one another: toMenu reaches the menu,
 * and toHand creates a match with a chosen dealer and a seeded random. setHands then rewrites the
 * wall of that match, so toClaimOnC and toOwnThrow reach fixed claim and throw points. The display
 * and views sit in statics of MJWorldAndroidActivity, so tests read them after every launch.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJPlayer;
import com.telretro.game.mjworld.engine.HKMJStatisitcConfig;
import com.telretro.stub.GLStandIn;
import com.telretro.ui.GameWindows;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs of the app, through the activity as a player runs it: frames as the render thread
 * draws them and touches sent to the GLSurfaceView.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest implements MainConfig, HKMJStatisitcConfig {
	AppStart app = new AppStart();

	AppStart launch() {
		return app.launch(480, 320);
	}

	MainCpp m() {
		return app.game();
	}

	/**
	 * Pops one intent from the application's queue of started activities, so each call returns the
	 * next one.
	 */
	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	void toMenu() {
		launch();
		// The title comes within 60 frames of launch; a tap at 240,150 leaves it for the menu.
		assertTrue(app.framesUntil(STATE_TITLE, 60));
		app.tap(240, 150);
		assertEquals(STATE_MENU, m().state);
	}

	/**
	 * Menu -> open room -> Create with the dealer at seat gameStartJong and a fixed random.
	 */
	void toHand(int dealer) {
		toMenu();
		// Seeded before Create, so the random draws that follow repeat on every run.
		m().random = new Random(7);
		app.tap(240, 250);
		assertEquals(STATE_SINGLE_OPEN_ROOM, m().state);
		// Read by Create, so it must be set before 360,288 is tapped.
		m().gameStartJong = dealer;
		app.tap(360, 288);
		assertEquals(STATE_SINGLE_GAME, m().state);
	}

	/**
	 * Lays the wall so the deal gives each seat the tiles listed (13 each, the dealer's 14th
	 * last); the rest of the wall follows in id order.
	 */
	void setHands(int[][] tiles) {
		// tiles[dealer] must hold 14 entries and the other seats 13, with no tile more than four
		// times in all; otherwise the ids run into the next tile's.
		HKMJGame g = m().hkmjGame;
		int[] copies = new int[34];
		int[] wall = new int[136];
		boolean[] used = new boolean[136];
		int[][] cards = new int[4][];
		for (int s = 0; s < 4; s++) {
			cards[s] = new int[tiles[s].length];
			for (int i = 0; i < tiles[s].length; i++) {
				// The id is tile*4 plus the copies already used: the two C tiles become 124 and
				// 125.
				cards[s][i] = tiles[s][i] * 4 + copies[tiles[s][i]]++;
				used[cards[s][i]] = true;
			}
		}
		// the deal: three turns of four cards from the dealer round, then one each (two for the
		// dealer)
		int n = 0;
		// 48 cards: in each of turns 0 to 2, every seat from g.gameStarter round takes four cards
		// of its list, starting at turn*4.
		for (int turn = 0; turn < 3; turn++)
			for (int k = 0; k < 4; k++)
				for (int c = 0; c < 4; c++)
					wall[n++] = cards[(g.gameStarter + k) % 4][turn * 4 + c];
		// Then card 12 goes to each seat and card 13 to the dealer only, for 53 dealt in all.
		for (int k = 0; k < 4; k++) {
			int[] c = cards[(g.gameStarter + k) % 4];
			wall[n++] = c[12];
			if (k == 0)
				wall[n++] = c[13];
		}
		// The 83 unused ids fill the rest in rising order.
		for (int id = 0; id < 136; id++)
			if (!used[id])
				wall[n++] = id;
		System.arraycopy(wall, 0, g.tableCardPartern, 0, 136);
	}

	/**
	 * Ids 124 to 127 are the four copies of tile 31.
	 */
	static final int C = 31;
	/** 123m 456m 789m 11p CC: wins or pongs on C. */
	static final int[] WAIT_ON_C = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 9, C, C };
	/** No pair, no honour but one C: the AI throws the C first. */
	static final int[] THROWS_C = { 0, 1, 3, 4, 6, 7, 9, 10, 12, 13, 15, 16, 18, C };
	/**
	 * Filler hands for the seats the tests do not check.
	 */
	static final int[] PLAIN_1 = { 10, 11, 13, 14, 16, 17, 19, 20, 22, 23, 25, 26, 27 };
	static final int[] PLAIN_2 = { 2, 5, 8, 11, 14, 17, 20, 23, 26, 27, 28, 29, 30 };

	/**
	 * Seat 1 deals and throws a C, which seat 0 can win on or pong.
	 */
	void toClaimOnC() {
		// Seat 1 deals, so THROWS_C at index 1 is the 14-tile list.
		toHand(1);
		setHands(new int[][] { WAIT_ON_C, THROWS_C, PLAIN_1, PLAIN_2 });
		// Runs up to 200 frames, until seat 0 is offered claim buttons.
		for (int i = 0; i < 200 && m().cardForDraw.isEmpty(); i++)
			app.frame();
		// Three buttons: the tests use action 3 to pong, 5 to win and INDEX_PS_UI_GIVEUP to pass.
		assertEquals(3, m().cardForDraw.size());
	}

	/**
	 * Returns the first offered button with that action, or null; tapping null throws.
	 */
	MJPlayerSelect button(int action) {
		for (MJPlayerSelect ps : m().cardForDraw)
			if (ps.action == action)
				return ps;
		return null;
	}

	void tap(MJPlayerSelect ps) {
		app.tap(ps.x + ps.w / 2, ps.y + ps.h / 2);
	}

	/**
	 * True when any quad of the last frame uses the clip's image texture; false while that image
	 * is not loaded.
	 */
	boolean drawn(int clip) {
		ClipImage ci = m().ciVector.get(clip);
		GLImage img = MJWorldAndroidActivity.display.images[ci.imgIdx];
		for (GLStandIn.Quad q : app.gl.frame)
			if (img != null && q.texture == img.texture)
				return true;
		return false;
	}

	// job 1
	@Test
	public void launchShowsLogoThenTitleAfterFourSeconds() {
		launch();
		// The logo still shows after 39 frames and the title after 42, so the switch comes on
		// frame 40, 41 or 42.
		app.frame();
		assertEquals(STATE_LOGO, m().state);
		assertTrue(drawn(790));
		app.frames(38);
		assertEquals(STATE_LOGO, m().state);
		app.frames(3);
		assertEquals(STATE_TITLE, m().state);
		assertTrue(app.strings().contains("Share"));
	}

	// job 2, with the banner strip of job 12
	@Test
	public void surfaceIsScaledLetterboxedAndTouchesMapBack() {
		// Width 960 over 480 gives scale 2; the spare height holds the banner.
		app.launch(960, 690);
		assertEquals(2.0f, GameWindows.scale, 0f);
		assertTrue(GameWindows.showBannerAds);
		// below the 50 px banner, 640 px of game fill the remaining 640
		assertEquals(0, GameWindows.yOffsetH);
		assertTrue(app.framesUntil(STATE_TITLE, 60));
		assertNotNull(MJWorldAndroidActivity.adView2);
		assertSame(MJWorldAndroidActivity.viewGroup, MJWorldAndroidActivity.adView2.getParent());
		// Sent at the scaled screen point; _px and _py must map back to 200,100.
		app.down(200, 100);
		assertEquals(200, m()._px);
		assertEquals(100, m()._py);
		app.up(200, 100);
		app.frame();
		assertEquals(STATE_MENU, m().state);
	}

	// job 3
	@Test
	public void titleNameEntryIsKeptAndShownForSeatZero() {
		launch();
		assertTrue(app.framesUntil(STATE_TITLE, 60));
		// The bottom right of the title opens the name entry.
		app.tap(300, 285);
		assertTrue(app.dialog().isShowing());
		// On the title without the dialog, this tap would lead to the menu.
		app.tap(240, 150);
		assertEquals("the game waits while the entry is open", STATE_TITLE, m().state);
		MJWorldAndroidActivity.display._textFieldDialog.setText("Alice");
		app.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(m().isEnteringTextField);
		assertTrue(app.strings().contains("Name: Alice"));
		app.tap(300, 285);
		// A blank name is not taken, so Alice stays.
		MJWorldAndroidActivity.display._textFieldDialog.setText("  ");
		app.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Alice", MJWorldAndroidActivity.display.playerNameText);

		// Destroys the activity; toHand launches anew, and the name must come back.
		app.controller.pause().stop().destroy();
		toHand(0);
		app.frames(2);
		assertTrue(app.strings().contains("Alice  Title 0 Lv 0  20000"));
	}

	@Test
	public void titleBottomLeftSharesTheStanding() {
		launch();
		assertTrue(app.framesUntil(STATE_TITLE, 60));
		// The bottom left of the title sends the standing as ACTION_SEND text.
		app.tap(50, 285);
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("title 0, level 0"));
		assertEquals(STATE_TITLE, m().state);
	}

	// job 4
	@Test
	public void menuSwipeStopsOnTheNextButtonAndChoosesNothing() {
		toMenu();
		// A 50 px swipe left, then frames for the strip to settle.
		app.drag(300, 250, 250, 250);
		app.frames(20);
		assertEquals(STATE_MENU, m().state);
		int at173 = -1;
		for (InputArea ia : m().arrayMenuUI)
			if (ia.x == 173)
				at173 = ia.cmd;
		assertEquals(INDEX_MENU_UI_PLAYER_INFO, at173);
		app.tap(240, 250);
		assertEquals(STATE_SINGLE_STAT_END_POS_LAST_20, m().state);
		assertTrue(app.strings().contains("Last 20 ranks"));
		// Eleven frames run before the next tap, as between the end screens below.
		app.frames(11);
		app.tap(240, 160);
		assertEquals(STATE_SINGLE_STAT_WO, m().state);
		assertTrue(app.strings().contains("Flat"));
		app.drag(240, 250, 240, 100);
		assertEquals(STATE_SINGLE_STAT_WO, m().state);
		app.frames(5);
		// the 150 px drag, then the release's inertia 10 + 5
		assertEquals(165, m().scrollBarIndex);
		app.tap(240, 160);
		assertEquals(STATE_MENU, m().state);
	}

	@Test
	public void menuReleaseSnapsTheNearestButtonTo173() {
		toMenu();
		for (InputArea ia : m().arrayMenuUI)
			ia.x = (ia.x + 40) % MEUN_TOTAL_LEN;
		// A tap on no button; its release snaps the strip.
		app.tap(20, 20);
		app.frame();
		int at173 = -1;
		for (InputArea ia : m().arrayMenuUI)
			if (ia.x == 173)
				at173 = ia.cmd;
		assertEquals(INDEX_MENU_UI_SINGLE, at173);
	}

	/**
	 * Turns the menu strip so the button stands at x 173.
	 */
	void bringTo173(int cmd) {
		// Adding MEUN_TOTAL_LEN keeps the shift non-negative: a button at x 200 shifts by the
		// length minus 27 and lands at 173.
		int shift = 0;
		for (InputArea ia : m().arrayMenuUI)
			if (ia.cmd == cmd)
				shift = 173 - ia.x + MEUN_TOTAL_LEN;
		for (InputArea ia : m().arrayMenuUI)
			ia.x = (ia.x + shift) % MEUN_TOTAL_LEN;
	}

	@Test
	public void menuSoundWebPageAndExit() {
		toMenu();
		bringTo173(INDEX_MENU_UI_SOUND);
		app.tap(240, 250);
		assertTrue(m().isSoundOpen);
		// SYSTEM_SOUND_OPEN records the setting as 1 or 0.
		assertEquals(1, m().hkmjStat.getValue(SYSTEM_SOUND_OPEN));
		assertTrue(shadowOf(MJWorldAndroidActivity.display.soundPool).wasResourcePlayed(R.raw.theme));
		app.tap(240, 250);
		assertFalse(m().isSoundOpen);
		assertEquals(0, m().hkmjStat.getValue(SYSTEM_SOUND_OPEN));
		assertTrue(app.strings().contains("Sound: off"));

		bringTo173(INDEX_MENU_UI_WEBPAGE);
		app.tap(240, 250);
		Intent web = nextStarted();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// WEBPAGE opens web_url in a view intent; EXIT then finishes the activity.
		assertEquals(app.activity.getString(R.string.web_url), web.getDataString());
		bringTo173(INDEX_MENU_UI_EXIT);
		app.tap(240, 250);
		assertTrue(app.finished());
	}

	// job 9 and the sound setting of job 10
	@Test
	public void statisticsAndSoundSettingOutliveARestart() {
		toMenu();
		bringTo173(INDEX_MENU_UI_SOUND);
		app.tap(240, 250);
		assertTrue(m().isSoundOpen);
		// A marker count saved by saveStat must survive destroy and relaunch, together with the
		// sound setting.
		m().hkmjStat.statArray[TOTAL_ROUND] = 12;
		m().saveStat();
		app.frame();
		app.controller.pause().stop().destroy();

		launch();
		app.frame();
		assertTrue(m().isSoundOpen);
		assertEquals(12, m().hkmjStat.statArray[TOTAL_ROUND]);
	}

	// job 5
	@Test
	public void openRoomChoosesScoreAndRoundsThenCreatesAMatch() {
		toMenu();
		app.tap(240, 250);
		// A tap on no control leaves the room open.
		app.tap(10, 10);
		assertEquals(STATE_SINGLE_OPEN_ROOM, m().state);
		assertTrue(app.strings().containsAll(Arrays.asList("300", "3000", "4 rounds", "Create", "Cancel")));
		// 340,110 picks a 900 minimum score and 300,208 picks 8 rounds.
		app.tap(340, 110);
		app.tap(300, 208);
		assertEquals(900, m().openRoomMinScore);
		assertEquals(8, m().openRoomTotal);
		app.tap(360, 288);
		assertEquals(STATE_SINGLE_GAME, m().state);
		assertEquals(900, m().hkmjGame.minScore);
		for (int i = 0; i < 4; i++)
			assertEquals(25000, m().playerScore[i]);
		// A reference comparison: the three opponents must get distinct name objects.
		assertTrue(m().playerName[1] != m().playerName[2] && m().playerName[2] != m().playerName[3]);
		// Quit the match, reopen the room, then Cancel at 110,288 back to the menu.
		app.tap(22, 30);
		app.tap(400, 257);
		app.tap(240, 250);
		app.tap(110, 288);
		assertEquals(STATE_MENU, m().state);
	}

	/**
	 * Seat 0 deals and is to throw; any claim button is passed.
	 */
	HKMJPlayer toOwnThrow() {
		toHand(0);
		HKMJGame g = m().hkmjGame;
		// reply -2 with getCardToken 0 is taken as seat 0's turn to throw; at most 100 frames.
		for (int i = 0; i < 100 && !(g.reply == -2 && g.getCardToken == 0); i++)
			app.frame();
		// Passes any claim offered at that point, so the throw tap reaches the hand.
		if (!m().cardForDraw.isEmpty())
			tap(button(INDEX_PS_UI_GIVEUP));
		return g.mjPlayers[0];
	}

	// job 6
	@Test
	public void tapOnAHandTileThrowsThatTile() {
		HKMJPlayer p = toOwnThrow();
		HKMJGame g = m().hkmjGame;
		int faces = 0;
		// Counts hand tiles drawn on seat 0's row: 14 after the dealer's draw.
		for (GLStandIn.Quad q : app.gl.frame)
			if (q.y == START_Y_P1 && q.h == CARD_P1_HOLD_H)
				faces++;
		assertEquals(14, faces);
		int card = p.cardHolding[p.cardDisplayHolding[5]];
		// Lands 15 px into the sixth displayed tile.
		app.tap(m().startHoldCard + 5 * CARD_P1_HOLD_W + 15, 300);
		app.frame();
		assertEquals(1, p.throwLength);
		// Ids are compared modulo 200, so a multiple of 200 added to the stored value is ignored.
		assertEquals(card, p.cardThrowed[0] % 200);
		assertEquals(card, g.throwedCard[0] % 200);
	}

	@Test
	public void flickUpThrowsTheTile() {
		HKMJPlayer p = toOwnThrow();
		int card = p.cardHolding[p.cardDisplayHolding[2]];
		float x = m().startHoldCard + 2 * CARD_P1_HOLD_W + 15;
		// Press on the tile and drag 30 px up before the release.
		app.down(x, 300);
		app.move(x, 290);
		app.move(x, 270);
		app.frame();
		app.up(x, 270);
		app.frame();
		assertEquals(card, p.cardThrowed[0] % 200);
	}

	@Test
	public void pongButtonMakesThePong() {
		toClaimOnC();
		tap(button(3));
		app.frames(3);
		HKMJPlayer p = m().hkmjGame.mjPlayers[0];
		assertEquals(1, p.cardPatternIndex.size());
		// The pong gives one pattern with index value 1, whose first shown tile is C (id >> 2).
		assertEquals(1, (int) p.cardPatternIndex.get(0));
		assertEquals(C, p.cardShow[0] >> 2);
		assertEquals(0, m().hkmjGame.getCardToken);
	}

	@Test
	public void passLetsPlayGoOn() {
		toClaimOnC();
		tap(button(INDEX_PS_UI_GIVEUP));
		app.frames(20);
		HKMJGame g = m().hkmjGame;
		assertEquals(0, g.mjPlayers[0].cardPatternIndex.size());
		// After the pass, seat 2 goes on to throw.
		assertTrue(g.mjPlayers[2].throwLength > 0);
	}

	/**
	 * Seat 0 wins on seat 1's first discard, which leaves seat 1 below zero: the result's tap
	 * ends the match.
	 */
	void winOnCToGameOver() {
		toClaimOnC();
		tap(button(5));
		assertTrue(app.framesUntil(STATE_SINGLE_RESULT, 40));
		app.frames(3);
		// 300,150 on the result ends the match, because seat 1 is below zero.
		app.tap(300, 150);
		assertEquals(STATE_SINGLE_OVER, m().state);
	}

	/**
	 * Game over -> balance -> level up -> the next-game question.
	 */
	void gameOverToAskNextGame() {
		// Each end screen takes a tap at 240,160 after eleven frames.
		app.tap(240, 160);
		assertEquals(STATE_SINGLE_BALANCE, m().state);
		assertTrue(m().hkmjStat.displayExpOffset > 0);
		app.frames(11);
		app.tap(240, 160);
		assertEquals(STATE_SINGLE_LEVEL_UP_DOWN, m().state);
		assertTrue(m().hkmjStat.getLevel() > 0);
		app.frames(11);
		app.tap(240, 160);
		assertTrue(m().isAskNextGame);
		assertTrue(app.strings().containsAll(Arrays.asList("Ranks", "Next game")));
	}

	// jobs 6 and 7
	@Test
	public void winOnADiscardShowsTheResultAndANegativeScoreEndsTheMatch() {
		toClaimOnC();
		tap(button(5));
		assertTrue(app.framesUntil(STATE_SINGLE_RESULT, 40));
		assertEquals(EVENT_WIN, m().hkmjGameLastResult);
		assertEquals(1, m().hkmjGame.loser);
		assertTrue(m().winScore.contains(21));
		// Seat 1 alone pays the whole total to seat 0.
		assertEquals(m().pointPre[0] + m().winScoreTotal, m().playerScore[0]);
		assertEquals(m().pointPre[1] - m().winScoreTotal, m().playerScore[1]);
		assertTrue(app.strings().containsAll(Arrays.asList("Full straight", "Total " + m().winScoreTotal)));
		app.frames(3);
		// 50,280 on the result shares it without leaving the screen.
		app.tap(50, 280);
		assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
		assertEquals(STATE_SINGLE_RESULT, m().state);
		assertTrue("the first-discard win leaves the loser below zero", m().playerScore[1] < 0);
		app.tap(300, 150);
		assertEquals(STATE_SINGLE_OVER, m().state);
		assertTrue(app.strings().contains("Game over"));
	}

	// job 8
	@Test
	public void matchEndGoesThroughBalanceAndLevelUpToANewMatch() {
		winOnCToGameOver();
		gameOverToAskNextGame();
		// Next game starts a fresh match with the scores reset.
		app.tap(300, 190);
		assertEquals(STATE_SINGLE_GAME, m().state);
		assertEquals(1, m().hkmjGame.totalRound);
		assertEquals(20000, m().playerScore[1]);
	}

	@Test
	public void matchEndCanGoToTheRankHistory() {
		winOnCToGameOver();
		gameOverToAskNextGame();
		app.tap(150, 190);
		assertEquals(STATE_SINGLE_STAT_END_POS_LAST_20, m().state);
		assertTrue(app.strings().contains("1"));
	}

	// jobs 6 and 7, and the thunder of job 10
	@Test
	public void selfDrawnWinReachesTheResultAndATapDealsTheNextHand() {
		toMenu();
		// Sound is on, so the thunder and tile sounds are recorded.
		m().isSoundOpen = true;
		m().random = new Random(7);
		app.tap(240, 250);
		m().gameStartJong = 0;
		app.tap(360, 288);
		// Seat 0 deals a 14-tile hand holding three C; THROWS_C holds the fourth copy.
		setHands(new int[][] { { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 9, C, C, C }, PLAIN_1, PLAIN_2, THROWS_C });
		// Waits up to 100 frames for action 17, the button tapped to win.
		for (int i = 0; i < 100 && button(17) == null; i++)
			app.frame();
		tap(button(17));
		assertTrue(app.framesUntil(STATE_SINGLE_RESULT, 40));
		assertEquals(EVENT_SELF_WIN, m().hkmjGameLastResult);
		assertTrue(m().winScore.contains(2));
		assertTrue(m().winScoreTotal >= 3000);
		assertTrue(shadowOf(MJWorldAndroidActivity.display.soundPool).wasResourcePlayed(R.raw.thunder));
		assertTrue(shadowOf(MJWorldAndroidActivity.display.soundPool).wasResourcePlayed(R.raw.mj2));
		// Each of the three others pays a third of the total, by integer division.
		assertEquals(m().pointPre[2] - m().winScoreTotal / 3, m().playerScore[2]);
		app.frames(3);
		app.tap(300, 150);
		// After a hand, the tap deals the next one in the same match: round 2.
		assertEquals(STATE_SINGLE_GAME, m().state);
		assertEquals(2, m().hkmjGame.totalRound);
	}

	@Test
	public void exhaustedWallGivesADrawAndTheNextHand() {
		toClaimOnC();
		HKMJGame g = m().hkmjGame;
		// Puts the wall end just before the next draw, so the pass exhausts the wall.
		g.nextCardEnd = g.nextCard - 1;
		tap(button(INDEX_PS_UI_GIVEUP));
		for (int i = 0; i < 100 && g.totalRound == 1; i++)
			app.frame();
		assertEquals(2, g.totalRound);
		assertEquals(STATE_SINGLE_GAME, m().state);
		assertEquals(1, m().hkmjStat.statArray[TOTAL_DRAW]);
	}

	@Test
	public void exitBoxGoesBackOrQuitsToTheMenu() {
		toHand(0);
		// 22,30 opens the exit box, 128,257 goes back, 22,200 opens the info box and 300,10 closes
		// it.
		app.tap(22, 30);
		assertTrue(m().isGameExitMode);
		app.tap(128, 257);
		assertFalse(m().isGameExitMode);
		app.tap(22, 200);
		assertTrue(m().isGameInfoMode);
		app.tap(300, 10);
		assertFalse(m().isGameInfoMode);
		app.tap(22, 30);
		// Quitting books fourth place.
		app.tap(400, 257);
		assertEquals(STATE_MENU, m().state);
		assertEquals(1, m().hkmjStat.statArray[TOTAL_END_POS_4]);
	}

	@Test
	public void aHandEventPendingAtQuitDoesNotReachTheNextMatch() {
		toClaimOnC();
		tap(button(5));
		// One frame leaves EVENT_WIN pending in hkmjGameEvent before the quit.
		app.frame();
		assertEquals(EVENT_WIN, m().hkmjGameEvent);
		app.tap(22, 30);
		app.tap(400, 257);
		app.tap(240, 250);
		app.tap(360, 288);
		// Forty frames of the new match must stay in play and not reach a result.
		app.frames(40);
		assertEquals(STATE_SINGLE_GAME, m().state);
	}

	@Test
	public void opponentsCanHaveTheTopTitleAtLevelNine() {
		toMenu();
		MJWorldAndroidActivity.display.initedMS = true;
		int top = m().hkmjStat.TITLE_INDEX.length - 1;
		boolean seen = false;
		// Up to 400 new rounds, until an opponent gets the last index of TITLE_INDEX.
		for (int i = 0; i < 400 && !seen; i++) {
			m().initNewRound();
			for (int s = 1; s < 4; s++)
				if (m().playerTitle[s] == top) {
					assertEquals(9, m().playerLevel[s]);
					seen = true;
				}
		}
		assertTrue(seen);
	}

	@Test
	public void soundIsSilentWhileSwitchedOff() {
		toHand(0);
		// Sound is off after a fresh launch, so nothing is played.
		app.frames(10);
		assertFalse(m().isSoundOpen);
		assertFalse(shadowOf(MJWorldAndroidActivity.display.soundPool).wasResourcePlayed(R.raw.mj2));
	}
}
