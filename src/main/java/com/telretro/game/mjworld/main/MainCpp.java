/*
 * Runs the screens of a single-player, four-seat mahjong game as a state machine: setState
 * switches screens, and gameUpdate steps the current one once per frame through its update and
 * input methods. Touch callbacks only record positions, drag steps and a release count (rawClick).
 * The per-state input methods read those fields on the next frame, and gameUpdate then clears the
 * release count and drag step. During play, updateMJGame calls gameTick, which advances the
 * engine, lets an AI seat decide, or turns the human's taps and drags into hkmjGame.reply; engine
 * callbacks land in setEvent, whose countdown delays the move to the result screen or the next
 * hand. Each screen's init method picks image ids through loadImageArray and hasLoadImage,
 * ciVector holds clip rectangles on those images, and inWoInfoScoreArray maps the engine's
 * win-score indices to points. Statistics live in hkmjStat, and each new round also logs analytics
 * parameters and may show an interstitial ad.
 */
package com.telretro.game.mjworld.main;

import android.os.Build;
import android.widget.RelativeLayout;
import com.flurry.android.FlurryAgent;
import com.greystripe.android.sdk.GSSDK;
import com.telretro.game.mjworld.engine.GameStep;
import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJListener;
import com.telretro.game.mjworld.engine.HKMJPlayer;
import com.telretro.game.mjworld.engine.HKMJStatisitcConfig;
import com.telretro.game.mjworld.engine.HKMJStatistic;
import com.telretro.game.mjworld.engine.ThinkingOrder;
import com.telretro.ui.GameUpdate;
import com.telretro.ui.GameWindows;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;
import jp.co.nobot.libAdMaker.libAdMaker;

/**
 * Implementing HKMJListener lets this object be passed wherever the engine expects a listener.
 * MainCpp is a GameUpdate that is also its own HKMJListener, because the constructor points
 * hkmjHandler at this instance. Construction fills a score table and a sprite clip table, gives
 * every state field a start value, and calls launchGame last.
 */
public class MainCpp extends GameUpdate implements HKMJStatisitcConfig, MainConfig, HKMJListener {
	/**
	 * Static, so it keeps counting across MainCpp instances in the same process; initNewRound
	 * increments it first and reports it as the "Round" analytics parameter.
	 */
	static int totalPlayInThisSession = 0;
	/**
	 * Static count of interstitial ads shown by initNewRound, reported as "GsShowCount" both
	 * before and after a possible new display in the same call.
	 */
	static int gsShowCount = 0;
	/**
	 * Stays null until assigned from outside this class; initTitle, initNewRound, inputMJGame,
	 * updateMJGame and updateMSIndex all dereference it, so it must be set before the title screen
	 * starts. The logo state reached from the constructor does not touch it.
	 */
	MainDisplay display = null;
	/**
	 * Seat 0 is always name 0; initNewRound fills seats 1 to 3 with three different values from
	 * randRange(1, 54), that is 1 to 53.
	 */
	int[] playerName = new int[4];

	/*
	 * 對手的位置 X Y
	 */
	int _startPointX, _startPointY;

	/**
	 * -1 is outside every pixel of the 480 by 320 frame that the full-screen clips cover, so it
	 * cannot be read as a real position. The constructor sets both fields back to -1.
	 *
	 * Starting at -1 lets code tell an unset position from a real coordinate.
	 */
	int _px = -1, _py = -1;
	/*
	 * 玩家選中的位置 X Y
	 */
	int _sx = -1, _sy = -1;
	/*
	 * 鼠標停留的位置 X Y
	 */
	int mouseMoveX, mouseMoveY, miniMouseMoveX, miniMouseMoveY, lastMouseMoveX, lastMouseMoveY;
	/**
	 * Inertia carried past the finger's release: touchEnd sets menuOffsetX on the menu screen and
	 * menuOffsetY on the STAT_WO screen, inputMenu and inputStatWo consume them, and touchBegin
	 * and touchCancel zero both.
	 */
	int menuOffsetX, menuOffsetY;
	/**
	 * Marks the second phase of the balance and level screens, where a tap picks statistics or the
	 * next game; setState resets it to false.
	 */
	boolean isAskNextGame;
	/**
	 * While true, gameUpdate skips every state handler but still clears the pending click, so taps
	 * during text entry are dropped.
	 */
	boolean isEnteringTextField;
	/**
	 * Raised by inputTitle for a tap at the bottom right of the title screen, and reset by every
	 * setState.
	 */
	boolean isStartEnterTextField;
	/**
	 * Raised by inputTitle for a tap at the bottom left of the title screen; setState clears it
	 * together with isFacebookFeedResult.
	 */
	boolean isFacebookFeed;
	boolean isFacebookFeedResult;
	/**
	 * Toggled by the sound button in inputMenu, which also stores 1 or 0 under SYSTEM_SOUND_OPEN;
	 * initTitle and initMenu request the theme only while it is true.
	 */
	boolean isSoundOpen;
	/**
	 * Sound request written as one of the SOUND_ constants (theme, stop, tile, spark); this class
	 * only writes it.
	 */
	int soundAction;
	int statWoY;
	/**
	 * The clip table uses image ids 0 through 11. That is twelve ids, the same as this array's
	 * length. Every slot starts false.
	 *
	 * Twelve flags, valid indices 0 to 11.
	 */
	boolean[] loadImageArray = new boolean[12];
	/**
	 * Created once in the constructor before launchGame registers this object as its listener;
	 * dealloc sets it back to null.
	 */
	HKMJGame hkmjGame = null;

	/**
	 * The constructor sets this field to null before calling launchGame. The vector made here is
	 * dropped, and gameStep is null when launchGame starts. It must be assigned before use.
	 *
	 * A Vector synchronizes each single call, but a check followed by a get or remove is not
	 * atomic.
	 */
	Vector<GameStep> gameStep = new Vector<GameStep>();
	/**
	 * Source list for inWoInfoScoreArray; position i holds the points for win-score index i.
	 */
	Vector<Integer> inWoInfoScore = new Vector<Integer>();
	/**
	 * This array is sized from inWoInfoScore after the last add, so its length is 48 and its valid
	 * indices are 0 to 47. It is a separate copy, so later changes to the vector do not reach it.
	 *
	 * Stays null until assigned, so check it before indexing.
	 */
	int inWoInfoScoreArray[] = null;
	/**
	 * Clips are appended in one fixed sequence in the constructor, so a clip's position in the
	 * vector depends on every add before it; inserting or removing an entry shifts all later
	 * positions.
	 */
	Vector<ClipImage> ciVector = new Vector<ClipImage>();

	// mark用變量======Start======
	// 麻將界面中所有觸控區域
	Vector<InputArea> arrayPcaOverUI = new Vector<InputArea>();
	// 升級字王麻將界面升降級的區域
	Vector<InputArea> arrayPcaLevelUpDownUI_1 = new Vector<InputArea>();
	/**
	 * Second level-change confirm area, placed at (249, 205); the third vector holds an identical
	 * area.
	 */
	Vector<InputArea> arrayPcaLevelUpDownUI_2 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownUI_3 = new Vector<InputArea>();
	// 升級字王麻將界面上升級確認的按鈕
	Vector<InputArea> arrayPcaLevelUpDownConfirmUI_1 = new Vector<InputArea>();
	/**
	 * Second confirm button of the level-change screen, one pixel higher than the first.
	 */
	Vector<InputArea> arrayPcaLevelUpDownConfirmUI_2 = new Vector<InputArea>();
	// 統計界面的按鈕
	Vector<InputArea> arrayPcaStatUI_1 = new Vector<InputArea>();
	/**
	 * Stat page 2 areas: next page, exit, scroll up, scroll down and the scroll bar, in that order
	 * of checking.
	 */
	Vector<InputArea> arrayPcaStatUI_2 = new Vector<InputArea>();
	/**
	 * In-game buttons: the menu button (which opens the exit dialog) and the info button, checked
	 * only when no overlay is open.
	 */
	Vector<InputArea> arrayMJGameUI = new Vector<InputArea>();
	// open room切換時的UI.
	Vector<InputArea> arrayInputAreaActionOpenRoomUI = new Vector<InputArea>();
	// 規則或進台時的選牌UI
	Vector<InputArea> arrayPlayerSelectUI = new Vector<InputArea>();
	// 結束遊戲對話框的按鈕
	Vector<InputArea> arrayMJGameExitUI = new Vector<InputArea>();

	//Objects
	// 選單內的按鈕
	Vector<InputArea> arrayMenuUI = new Vector<InputArea>();
	/*
	 * 基於遊戲需求一些其他專用的按鈕
	 */
	Vector<InputArea> arrayMSUI = new Vector<InputArea>();
	// mark用變量======End======
	// mark用變量======Start======
	/*
	 * playerTitle 代表各玩家的稱謂
	 */
	int[] playerTitle = new int[4];
	/*
	 * playerLevel 代表各玩家的等級
	 */
	int[] playerLevel = new int[4];
	/*
	 * playerScore 代表各玩家的分數
	 */
	int[] playerScore = new int[4];
	/*
	 * playerPosArray 用以定位各玩家對應到的坐標
	 */
	int[] playerPosArray = new int[4];
	/**
	 * Filled with three fixed values by launchGame; no method in this class reads it.
	 */
	int multiSheungKongIndex[] = new int[3];

	/**
	 * Tappable items checked by inputMJGame, whose cmd is used as an index into the engine's
	 * processingThinkingOrder.
	 */
	Vector<MJPlayerSelect> cardForDraw = new Vector<MJPlayerSelect>();
	/**
	 * Current screen id; only setState changes it, and only to a state it recognises.
	 */
	int state = 0;
	/**
	 * Replaced in setEvent by the engine's win-score list for the winner, then sorted there by
	 * ascending points; initResult passes it to the statistics.
	 */
	Vector<Integer> winScore = new Vector<Integer>();
	/**
	 * saveStat only sets this to 1; nothing in this class clears it.
	 */
	int saveState;
	/**
	 * Set to 2 by the constructor and to 3 by loadStat.
	 */
	int loadState;
	/**
	 * Seat of the human player; it stays 0 here and is compared with hkmjGame.winPlayer and passed
	 * to the statistics calls.
	 */
	int playerPos;

	/**
	 * Index into the held cards found by hit-testing in inputMJGame, -1 for none; gameTick resets
	 * it every tick.
	 */
	int playerCardIndex;
	int playerActionIndex;
	int playerActionCoolDown;
	/**
	 * gameTick compares this with the thinking order's seat: a match means the order belongs to
	 * the human and input is read, otherwise the AI of that seat decides.
	 */
	int currentPlayerPos;

	/**
	 * Receives EVENT_WIN or EVENT_SELF_WIN when updateMJGame moves to the result screen.
	 */
	int hkmjGameLastResult;
	/**
	 * Latest event from the engine callbacks, -1 for none; updateMJGame acts on it when
	 * hkmjGameEventTime has run down and then resets it to -1.
	 */
	int hkmjGameEvent;

	HKMJPlayer hkmjGameEventPlayerActor;
	HKMJPlayer hkmjGameEventPlayerPassiver;
	/**
	 * Frame countdown set by setEvent (49 for a draw, 30 for a win, 20 otherwise) and decremented
	 * once per updateMJGame call.
	 */
	int hkmjGameEventTime;
	/**
	 * Points at this object; launchGame registers it with hkmjGame.
	 */
	HKMJListener hkmjHandler;

	/**
	 * Null until loadStat runs from launchGame; every later screen that reads titles, levels or
	 * medals depends on it.
	 */
	HKMJStatistic hkmjStat;

	// mark用變量======End======

	int tickCount;
	/**
	 * Start seat 0 to 3, drawn in initOpenRoom and handed to hkmjGame.initGame by initNewRound.
	 */
	int gameStartJong;

	int lastGameStepID;
	/**
	 * setEvent sets this to -1 for every event.
	 */
	int actioner;
	/**
	 * Zeroed when a give-up cancels the draw choice, when a hand is won and at each
	 * nextSingleGame.
	 */
	int cardForDrawArrayLength;
	int countTotalSheung;
	int countTotalKong;
	/**
	 * Set to 30 by initLogo.
	 */
	int timeRemain;
	boolean isSinglePlay;
	/**
	 * While true, the next release in updateMJGame only closes the info overlay and is consumed.
	 */
	boolean isGameInfoMode;
	/**
	 * While true, releases in updateMJGame are checked only against the exit dialog's back and
	 * exit buttons.
	 */
	boolean isGameExitMode;
	boolean isInitedImgRes;
	int lastStepID;
	int drawThrowCard2YOffset;
	int drawThrowCard4YOffset;

	/**
	 * X origin of the first held card for inputMJGame's hit test; each card slot is 31 pixels wide
	 * from here.
	 */
	float startHoldCard;
	/**
	 * Set to 20 when a win totals 3000 points or more.
	 */
	int lightningEvent;
	/**
	 * Sum of the points of every entry in winScore, rebuilt on each win event; initResult copies
	 * it into winPointTotal.
	 */
	int winScoreTotal;
	int winPointTotal;
	/**
	 * Rounds chosen for the room; initOpenRoom defaults it to 4, the open-room buttons may change
	 * it, and nextSingleGame ends the session once hkmjGame.totalRound reaches it.
	 */
	int openRoomTotal;
	/**
	 * Minimum win points for the room, 300 until an open-room button sets a MINIMAL_WIN_POINT_
	 * value; passed to hkmjGame.initGame.
	 */
	int openRoomMinScore;
	int imageLogo;
	/**
	 * Scroll offset of the STAT_WO page, kept between 0 and 1387 by inputStatWo and reset by
	 * initStatWo.
	 */
	int scrollBarIndex;

	/**
	 * Text of the remaining tokens, rebuilt by initOver for titles 40 to 69; dealloc sets it to
	 * null.
	 */
	StringBuffer balanceNextLevelToken;
	//use for result
	int[] pointPre = new int[4];
	/**
	 * Score change per seat for the last hand, set by initResult.
	 */
	int[] pointOffset = new int[4];
	/**
	 * This stays null until the constructor seeds it from the clock. launchGame runs after that,
	 * so it can draw from it.
	 *
	 * Stays null until assigned, so it must be created before the first draw of a random number.
	 */
	Random random = null;
	/**
	 * Analytics parameters for the "NextRound" event; device keys are added only while the map is
	 * empty, and the round keys are overwritten on each call.
	 */
	HashMap<String, String> parameters = new HashMap<String, String>();

	/**
	 * True only while gameUpdate is running.
	 */
	boolean isUpdating = false;
	/**
	 * Incremented once per gameTick call.
	 */
	int count;

	/**
	 * Digit characters for 0 to 9; initOver uses the remaining token count as the index.
	 */
	String kChineseNumberList[] = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	// for update start
	private Vector<Integer> winScoreForUpdateMJGame = new Vector<Integer>();

	/**
	 * Position of the current item in display.ms.listMasterItem; updateMSIndex advances it and
	 * wraps it by the list size.
	 */
	public int msIdx = 0;
	// for update end

	boolean isCountImpression = false;
	boolean isClickBack = false;
	/**
	 * Milliseconds since the last setState, summed from gameUpdate's dt; updateLogo leaves after
	 * 4000.
	 */
	long stateTime = 0;
	/**
	 * Milliseconds summed over every gameUpdate; unlike stateTime, setState does not reset it.
	 */
	long gameTime = 0;
	/**
	 * Straight-line distance in pixels from touchBegin to touchEnd; inputMenu and inputStatWo
	 * treat 20 or more as a drag, not a tap.
	 */
	int lastClickDistance = 0;
	boolean isInit = false;
	/**
	 * While true, gameUpdate skips every state handler and still clears the click.
	 */
	boolean isShowDoc = false;
	/**
	 * Set to true by each screen's init method together with loadImageArray, and by initGame.
	 */
	boolean hasLoadImage = false;
	/**
	 * Set by STATE_EXIT and by the menu exit button; this class only raises these flags.
	 */
	boolean isExit;
	boolean isExiting;
	boolean isOpenWeb;
	boolean isContinue;
	/**
	 * Raised instead of opening a room when the menu start button is tapped while isContinue is
	 * true.
	 */
	boolean isLoadContinue;
	/**
	 * Count of touchEnd calls since the last resetClick; a value above 0 means a release is
	 * waiting to be handled.
	 */
	long rawClick;
	/**
	 * True between touchBegin or touchMove and touchEnd or touchCancel; inputMJGame handles drags
	 * only while it is true and no release is pending.
	 */
	boolean isMouseDown;


	/**
	 * Fills both tables, then resets all state and calls launchGame last, because launchGame needs
	 * hkmjGame, hkmjHandler and the seeded random already set.
	 */
	public MainCpp() {

		// Every slot is set to false, so no image is requested until a screen's init method picks
		// its own.
		for (int i = 0; i < 12; i++) {
			loadImageArray[i] = false;
		}

		// Entries are appended in index order: the engine's win-score values are indices into this
		// table, so moving an entry changes the points of that index.
		inWoInfoScore.add(300);
		inWoInfoScore.add(300);
		inWoInfoScore.add(300);
		inWoInfoScore.add(450);
		inWoInfoScore.add(450);
		inWoInfoScore.add(450);
		inWoInfoScore.add(450);
		inWoInfoScore.add(600);
		inWoInfoScore.add(600);
		inWoInfoScore.add(600);
		inWoInfoScore.add(600);
		inWoInfoScore.add(900);
		inWoInfoScore.add(900);
		inWoInfoScore.add(1200);
		inWoInfoScore.add(1200);
		inWoInfoScore.add(1800);
		inWoInfoScore.add(1800);
		inWoInfoScore.add(1800);
		inWoInfoScore.add(1800);
		inWoInfoScore.add(2400);
		inWoInfoScore.add(2400);
		inWoInfoScore.add(2400);
		inWoInfoScore.add(2400);
		inWoInfoScore.add(3600);
		inWoInfoScore.add(3600);
		inWoInfoScore.add(3600);
		inWoInfoScore.add(6000);
		inWoInfoScore.add(6000);
		inWoInfoScore.add(6000);
		inWoInfoScore.add(6000);
		inWoInfoScore.add(6000);
		inWoInfoScore.add(12000);
		inWoInfoScore.add(12000);
		inWoInfoScore.add(12000);
		inWoInfoScore.add(18000);
		inWoInfoScore.add(18000);
		inWoInfoScore.add(18000);
		inWoInfoScore.add(18000);
		inWoInfoScore.add(18000);
		inWoInfoScore.add(18000);
		inWoInfoScore.add(24000);
		inWoInfoScore.add(24000);
		inWoInfoScore.add(24000);
		inWoInfoScore.add(24000);
		inWoInfoScore.add(30000);
		inWoInfoScore.add(30000);
		inWoInfoScore.add(30000);
		// The last entry, 900, sits at index 47, after the run of 30000 entries.
		inWoInfoScore.add(900);
		// Sized after the last add, so the array always matches the list.
		inWoInfoScoreArray = new int[inWoInfoScore.size()];

		// Unboxes each Integer so setEvent can index a plain int array.
		for (int i = 0; i < inWoInfoScore.size(); i++)
		{
			inWoInfoScoreArray[i] = inWoInfoScore.get(i);
		}

		// sprite clip regions: image id, x, y, width, height
		ciVector.add(ClipImage.ClipImageMake(1, 0.0f, 0.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 0.0f, 0.0f, 480.0f, 320.0f));
		// Two rows of eight 14 by 13 clips step 15 pixels from x 487, the first row at y 7 and the
		// second at y 22.
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 517.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 532.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 547.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 562.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 577.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 592.0f, 7.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 22.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 22.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 517.0f, 22.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 532.0f, 22.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 547.0f, 22.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 562.0f, 22.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 577.0f, 22.0f, 14.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 592.0f, 22.0f, 14.0f, 13.0f));
		// Column of eight 13 by 14 clips stepping 15 pixels down from y 40; a second column
		// follows at x 502.
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 40.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 55.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 70.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 85.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 100.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 115.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 130.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 487.0f, 145.0f, 13.0f, 14.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 40.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 55.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 70.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 85.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 100.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 115.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 130.0f, 13.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 502.0f, 145.0f, 13.0f, 14.0f));
		
		// Five slices 1 pixel wide and 4 high, 2 pixels apart from x 582.
		ciVector.add(ClipImage.ClipImageMake(1, 582.0f, 44.0f, 1.0f, 4.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 584.0f, 44.0f, 1.0f, 4.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 586.0f, 44.0f, 1.0f, 4.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 588.0f, 44.0f, 1.0f, 4.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 590.0f, 44.0f, 1.0f, 4.0f));
		
		// Clips of varying width along row y 7 from x 624; a literal such as 630.f is the same
		// float as 630.0f.
		ciVector.add(ClipImage.ClipImageMake(1, 624.0f, 7.0f, 5.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 630.f, 7.0f, 5.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 636.f, 7.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 671.f, 7.0f, 18.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 690.f, 7.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 725.f, 7.0f, 18.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 744.f, 7.0f, 30.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 776.f, 7.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 811.f, 7.0f, 31.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 843.f, 7.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 877.f, 7.0f, 35.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 913.f, 7.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 948.0f, 7.0f, 34.0f, 14.0f));
		// Second row at y 23, each clip starting one pixel past the end of the one before.
		ciVector.add(ClipImage.ClipImageMake(1, 624.f, 23.0f, 51.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 676.f, 23.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 711.f, 23.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 746.f, 23.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 780.f, 23.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 815.f, 23.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 850.f, 23.0f, 35.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 886.f, 23.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 921.0f, 23.0f, 51.0f, 14.0f));
		// Third row at y 39 of ten clips about 33 pixels wide.
		ciVector.add(ClipImage.ClipImageMake(1, 624.f, 39.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 658.f, 39.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 692.f, 39.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 727.f, 39.0f, 32.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 760.f, 39.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 794.f, 39.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 828.f, 39.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 863.f, 39.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 897.f, 39.0f, 33.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 931.0f, 39.0f, 34.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 521.0f, 63.0f, 106.0f, 95.0f));
		// Ten clips 20 to 22 wide and 30 high along y 69 from x 661, followed by one 125 by 33
		// clip.
		ciVector.add(ClipImage.ClipImageMake(1, 661.f, 69.0f, 21.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 683.f, 69.0f, 20.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 704.f, 69.0f, 22.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 727.f, 69.0f, 21.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 749.f, 69.0f, 22.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 772.f, 69.0f, 22.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 795.f, 69.0f, 22.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 818.f, 69.0f, 21.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 840.f, 69.0f, 22.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 863.0f, 69.0f, 22.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 890.0f, 66.0f, 125.0f, 33.0f));
		// Ten 18-high clips from x 661, then ten 19-high clips from x 796, all at y 105.
		ciVector.add(ClipImage.ClipImageMake(1, 661.f, 105.0f, 12.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 674.f, 105.0f, 11.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 686.f, 105.0f, 13.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 700.f, 105.0f, 13.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 714.f, 105.0f, 13.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 728.f, 105.0f, 12.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 741.f, 105.0f, 12.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 754.f, 105.0f, 11.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 766.f, 105.0f, 12.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 779.f, 105.0f, 12.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 796.f, 105.0f, 11.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 808.f, 105.0f, 8.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 817.f, 105.0f, 11.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 829.f, 105.0f, 10.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 840.f, 105.0f, 10.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 851.f, 105.0f, 10.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 862.f, 105.0f, 10.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 873.f, 105.0f, 9.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 883.f, 105.0f, 10.0f, 19.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 894.f, 105.0f, 11.0f, 19.0f));
		
		// Ten narrow 14-high clips at y 105 from x 918; one more of this size is appended much
		// later at x 999.
		ciVector.add(ClipImage.ClipImageMake(1, 918.f, 105.0f, 8.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 927.f, 105.0f, 5.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 933.f, 105.0f, 7.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 941.f, 105.0f, 7.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 949.f, 105.0f, 7.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 957.f, 105.0f, 8.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 966.f, 105.0f, 8.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 975.f, 105.0f, 6.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 982.f, 105.0f, 7.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 990.f, 105.0f, 8.0f, 14.0f));

		// One 141 by 97 panel, followed by seven 14-pixel squares stepping 16 from x 494.
		ciVector.add(ClipImage.ClipImageMake(1, 488.0f, 167.0f, 141.0f, 97.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 494.f, 271.0f, 14.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 510.f, 271.0f, 14.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 526.f, 271.0f, 14.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 542.f, 271.0f, 14.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 558.f, 271.0f, 14.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 574.f, 271.0f, 14.0f, 14.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 590.f, 271.0f, 14.0f, 14.0f));
		

		// Five larger panels of about 100 to 190 pixels, then two 25 by 51 clips.
		ciVector.add(ClipImage.ClipImageMake(1, 647.0f, 131.0f, 180.0f, 95.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 829.0f, 131.0f, 190.0f, 96.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 703.0f, 229.0f, 104.0f, 89.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 808.0f, 229.0f, 107.0f, 87.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 916.0f, 229.0f, 107.0f, 96.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 642.0f, 237.0f, 25.0f, 51.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 669.0f, 237.0f, 25.0f, 51.0f));

		// Seven panels of about 235 by 100 stacked from y 326, then one 125 by 76 clip.
		ciVector.add(ClipImage.ClipImageMake(1, 5.0f, 326.0f, 234.0f, 98.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 5.0f, 426.0f, 234.0f, 98.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 5.0f, 526.0f, 234.0f, 98.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 5.0f, 626.0f, 235.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 5.0f, 728.0f, 235.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 5.0f, 830.0f, 235.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 7.0f, 937.0f, 125.0f, 76.0f));

		// Two 91 by 27 clips, then four 297 by 315 panels in a 2 by 2 grid and one 31-pixel
		// square.
		ciVector.add(ClipImage.ClipImageMake(1,  142.0f, 939.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(1,142.0f, 968.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 250.0f, 330.0f, 297.0f, 315.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 549.0f, 330.0f, 297.0f, 315.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 250.0f, 647.0f, 297.0f, 315.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 549.0f, 647.0f, 297.0f, 315.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 561.0f, 292.0f, 31.0f, 31.0f));

		// Image 2 starts here with a full frame.
		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 0.0f, 480.0f, 320.0f));

		// Six rows of nine 31 by 50 clips stepping 31 in x, added in row order y 100, 300, 0, 200,
		// 50, 250, so vector order does not follow the rows' order on the sheet.
		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 697.0f, 100.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 728.0f, 100.0f, 31.0f, 50.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 697.0f, 300.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 728.0f, 300.0f, 31.0f, 50.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 697.0f, 0.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 728.0f, 0.0f, 31.0f, 50.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 697.0f, 200.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 728.0f, 200.0f, 31.0f, 50.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 697.0f, 50.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 728.0f, 50.0f, 31.0f, 50.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 697.0f, 250.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 728.0f, 250.0f, 31.0f, 50.0f));

		// In this row and the next, x 635 is added before x 604, so these two clips come in the
		// opposite order from the other rows.
		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 150.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 150.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 150.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 150.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 150.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 150.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 150.0f, 31.0f, 50.0f));

		// The row at y 350 holds eight clips, one more than the row at y 150.
		ciVector.add(ClipImage.ClipImageMake(2, 480.0f, 350.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 511.0f, 350.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 542.0f, 350.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 573.0f, 350.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 635.0f, 350.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 604.0f, 350.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 666.0f, 350.0f, 31.0f, 50.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 697.0f, 350.0f, 31.0f, 50.0f));

		// Grid of 46 by 63 clips, nine per row stepping 46, on rows y 492, 555 and 618, then seven
		// on row y 681.
		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 46.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 92.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 138.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 184.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 230.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 276.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 322.0f, 492.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 368.0f, 492.0f, 46.0f, 63.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 46.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 92.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 138.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 184.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 230.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 276.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 322.0f, 555.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 368.0f, 555.0f, 46.0f, 63.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 46.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 92.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 138.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 184.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 230.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 276.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 322.0f, 618.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 368.0f, 618.0f, 46.0f, 63.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 681.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 46.0f, 681.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 92.0f, 681.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 138.0f, 681.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 184.0f, 681.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 230.0f, 681.0f, 46.0f, 63.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 276.0f, 681.0f, 46.0f, 63.0f));

		// Two 16 by 28 clips and two 21 by 22 clips continue row y 681, then three clips at y 713.
		ciVector.add(ClipImage.ClipImageMake(2, 322.0f, 681.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 338.0f, 681.0f, 16.0f, 28.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 354.0f, 681.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 375.0f, 681.0f, 21.0f, 22.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 353.0f, 713.0f, 13.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 366.0f, 713.0f, 13.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 379.0f, 713.0f, 16.0f, 28.0f));

		// Rows of eighteen 21 by 22 clips stepping 21 at y 744, 766 and 788.
		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 21.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 42.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 63.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 84.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 105.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 126.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 147.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 168.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 189.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 210.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 231.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 252.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 273.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 294.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 315.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 336.0f, 744.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 357.0f, 744.0f, 21.0f, 22.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 21.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 42.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 63.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 84.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 105.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 126.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 147.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 168.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 189.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 210.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 231.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 252.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 273.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 294.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 315.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 336.0f, 766.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 357.0f, 766.0f, 21.0f, 22.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 21.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 42.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 63.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 84.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 105.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 126.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 147.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 168.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 189.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 210.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 231.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 252.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 273.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 294.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 315.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 336.0f, 788.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 357.0f, 788.0f, 21.0f, 22.0f));

		// Row y 810 skips x 147 and 168, so it holds fifteen clips.
		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 21.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 42.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 63.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 84.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 105.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 126.0f, 810.0f, 21.0f, 22.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 189.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 210.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 231.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 252.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 273.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 294.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 315.0f, 810.0f, 21.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 336.0f, 810.0f, 21.0f, 22.0f));

		// Rows of eighteen 16 by 28 clips stepping 16 at y 832, 860 and 888.
		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 16.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 32.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 48.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 64.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 80.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 96.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 112.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 128.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 144.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 160.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 176.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 192.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 208.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 224.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 240.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 256.0f, 832.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 272.0f, 832.0f, 16.0f, 28.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 16.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 32.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 48.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 64.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 80.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 96.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 112.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 128.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 144.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 160.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 176.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 192.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 208.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 224.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 240.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 256.0f, 860.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 272.0f, 860.0f, 16.0f, 28.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 16.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 32.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 48.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 64.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 80.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 96.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 112.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 128.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 144.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 160.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 176.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 192.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 208.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 224.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 240.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 256.0f, 888.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 272.0f, 888.0f, 16.0f, 28.0f));

		// Row y 916 skips x 112 and 128, so it holds fifteen clips.
		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 16.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 32.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 48.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 64.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 80.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 96.0f, 916.0f, 16.0f, 28.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 144.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 160.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 176.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 192.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 208.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 224.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 240.0f, 916.0f, 16.0f, 28.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 256.0f, 916.0f, 16.0f, 28.0f));

		// Three 38 by 69 clips, then ten 17-high clips along y 903.
		ciVector.add(ClipImage.ClipImageMake(2, 289.0f, 833.0f, 38.0f, 69.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 329.0f, 833.0f, 38.0f, 69.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 369.0f, 833.0f, 38.0f, 69.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 289.0f, 903.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 301.0f, 903.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 313.0f, 903.0f, 12.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 326.0f, 903.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 338.0f, 903.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 350.0f, 903.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 362.0f, 903.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 373.0f, 903.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 384.0f, 903.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 395.0f, 903.0f, 11.0f, 17.0f));

		// One 302 by 19 strip, then two rows of ten clips at y 966 and y 999.
		ciVector.add(ClipImage.ClipImageMake(2, 1.0f, 945.0f, 302.0f, 19.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 1.0f, 966.0f, 23.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 25.0f, 966.0f, 21.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 47.0f, 966.0f, 24.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 72.0f, 966.0f, 22.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 95.0f, 966.0f, 23.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 119.0f, 966.0f, 21.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 141.0f, 966.0f, 22.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 164.0f, 966.0f, 22.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 187.0f, 966.0f, 22.0f, 31.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 210.0f, 966.0f, 22.0f, 31.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 1.0f, 999.0f, 22.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 24.0f, 999.0f, 22.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 47.0f, 999.0f, 23.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 71.0f, 999.0f, 22.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 94.0f, 999.0f, 18.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 113.0f, 999.0f, 22.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 136.0f, 999.0f, 22.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 159.0f, 999.0f, 23.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 183.0f, 999.0f, 22.0f, 22.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 206.0f, 999.0f, 23.0f, 22.0f));

		// Image 3 starts with three full frames stacked at y 0, 320 and 640.
		ciVector.add(ClipImage.ClipImageMake(3, 0.0f, 0.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 0.0f, 320.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 0.0f, 640.0f, 480.0f, 320.0f));

		// Six 21-high clips at y 961, then two wider ones at x 294 and 433.
		ciVector.add(ClipImage.ClipImageMake(3, 1.0f, 961.0f, 44.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 46.0f, 961.0f, 44.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 91.0f, 961.0f, 69.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 161.0f, 961.0f, 45.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 207.0f, 961.0f, 42.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 250.0f, 961.0f, 43.0f, 21.0f));

		ciVector.add(ClipImage.ClipImageMake(3, 294.0f, 961.0f, 138.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 433.0f, 961.0f, 91.0f, 21.0f));

		// Ten 21-high clips at y 984, then twenty 17-high clips continuing along the same y.
		ciVector.add(ClipImage.ClipImageMake(3, 1.0f, 984.0f, 15.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 17.0f, 984.0f, 15.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 33.0f, 984.0f, 16.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 50.0f, 984.0f, 16.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 67.0f, 984.0f, 15.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 83.0f, 984.0f, 16.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 100.0f, 984.0f, 15.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 116.0f, 984.0f, 14.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 131.0f, 984.0f, 15.0f, 21.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 147.0f, 984.0f, 15.0f, 21.0f));

		ciVector.add(ClipImage.ClipImageMake(3, 163.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 175.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 187.0f, 984.0f, 12.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 200.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 212.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 224.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 236.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 248.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 260.0f, 984.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 271.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 283.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 295.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 307.0f, 984.0f, 12.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 320.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 332.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 344.0f, 984.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 356.0f, 984.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 367.0f, 984.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 378.0f, 984.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 389.0f, 984.0f, 11.0f, 17.0f));

		// Full frame from the right half of image 3.
		ciVector.add(ClipImage.ClipImageMake(3, 480.0f, 0.0f, 480.0f, 320.0f));

		// Two columns of 196 by 151 panels stepping 152 in y, four at x 481 and three at x 678.
		ciVector.add(ClipImage.ClipImageMake(3, 481.0f, 321.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 481.0f, 473.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 481.0f, 625.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 481.0f, 777.0f, 196.0f, 151.0f));

		ciVector.add(ClipImage.ClipImageMake(3, 678.0f, 321.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 678.0f, 473.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 678.0f, 625.0f, 196.0f, 151.0f));

		// Two columns of 50 by 38 clips stepping 39 in y, ten at x 875 and nine at x 926.
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 321.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 360.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 399.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 438.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 477.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 516.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 555.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 594.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 633.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 875.0f, 672.0f, 50.0f, 38.0f));

		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 321.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 360.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 399.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 438.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 477.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 516.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 555.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 594.0f, 50.0f, 38.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 633.0f, 50.0f, 38.0f));

		// Image 4 starts with three full frames stepping 322 in y.
		ciVector.add(ClipImage.ClipImageMake(4, 0.0f, 0.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 0.0f, 322.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 0.0f, 644.0f, 480.0f, 320.0f));

		// Three 49-pixel squares, then a 318 by 5 bar.
		ciVector.add(ClipImage.ClipImageMake(4, 4.0f, 968.0f, 49.0f, 49.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 54.0f, 968.0f, 49.0f, 49.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 104.0f, 968.0f, 49.0f, 49.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 155.0f, 968.0f, 318.0f, 5.0f));

		// Two columns of six 196 by 151 panels stepping 152 in y.
		ciVector.add(ClipImage.ClipImageMake(4, 482.0f, 2.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 482.0f, 154.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 482.0f, 306.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 482.0f, 458.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 482.0f, 610.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 482.0f, 762.0f, 196.0f, 151.0f));

		ciVector.add(ClipImage.ClipImageMake(4, 679.0f, 2.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 679.0f, 154.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 679.0f, 306.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 679.0f, 458.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 679.0f, 610.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 679.0f, 762.0f, 196.0f, 151.0f));

		// Forty-seven 140 by 18 strips stepping 19 from y 2 down to y 876.
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 2.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 21.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 40.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 59.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 78.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 97.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 116.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 135.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 154.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 173.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 192.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 211.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 230.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 249.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 268.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 287.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 306.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 325.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 344.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 363.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 382.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 401.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 420.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 439.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 458.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 477.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 496.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 515.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 534.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 553.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 572.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 591.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 610.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 629.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 648.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 667.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 686.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 705.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 724.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 743.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 762.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 781.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 800.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 819.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 838.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 857.0f, 140.0f, 18.0f));
		ciVector.add(ClipImage.ClipImageMake(4, 877.0f, 876.0f, 140.0f, 18.0f));

		// Image 5: labels 85 high in rows from y 5 to 435, then labels 83 high from y 436.
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 5.0f, 200.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 205.0f, 5.0f, 101.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 307.0f, 5.0f, 202.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 510.0f, 5.0f, 102.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 613.0f, 5.0f, 181.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 795.0f, 5.0f, 202.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 91.0f, 182.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 187.0f, 91.0f, 195.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 383.0f, 91.0f, 202.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 587.0f, 91.0f, 200.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 790.0f, 91.0f, 198.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 177.0f, 301.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 307.0f, 177.0f, 198.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 507.0f, 177.0f, 199.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 708.0f, 177.0f, 200.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 263.0f, 202.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 209.0f, 263.0f, 199.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 411.0f, 263.0f, 202.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 614.0f, 263.0f, 201.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 349.0f, 306.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 311.0f, 349.0f, 98.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 411.0f, 349.0f, 103.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 516.0f, 349.0f, 103.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 620.0f, 349.0f, 86.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 707.0f, 349.0f, 103.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 811.0f, 349.0f, 102.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 914.0f, 349.0f, 104.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 435.0f, 101.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 106.0f, 435.0f, 102.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 209.0f, 435.0f, 106.0f, 85.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 316.0f, 435.0f, 90.0f, 85.0f));

		ciVector.add(ClipImage.ClipImageMake(5, 407.0f, 436.0f, 201.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 609.0f, 436.0f, 102.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 712.0f, 436.0f, 202.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 915.0f, 436.0f, 105.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 521.0f, 181.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 186.0f, 521.0f, 205.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 392.0f, 521.0f, 182.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 575.0f, 521.0f, 198.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 774.0f, 521.0f, 202.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 605.0f, 201.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 206.0f, 605.0f, 200.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 407.0f, 605.0f, 302.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 710.0f, 605.0f, 199.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 689.0f, 199.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 204.0f, 689.0f, 202.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 407.0f, 689.0f, 203.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 613.0f, 689.0f, 199.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 815.0f, 689.0f, 201.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 773.0f, 201.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 207.0f, 773.0f, 306.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 514.0f, 773.0f, 98.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 613.0f, 773.0f, 103.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 717.0f, 773.0f, 103.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 821.0f, 773.0f, 86.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 908.0f, 773.0f, 103.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 4.0f, 857.0f, 103.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 114.0f, 857.0f, 103.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 225.0f, 857.0f, 100.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 331.0f, 857.0f, 101.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 439.0f, 857.0f, 106.0f, 83.0f));
		ciVector.add(ClipImage.ClipImageMake(5, 549.0f, 857.0f, 90.0f, 83.0f));

		// Image 6: six 311 by 290 panels in two rows of three.
		ciVector.add(ClipImage.ClipImageMake(6, 1.0f, 1.0f, 311.0f, 290.0f));

		ciVector.add(ClipImage.ClipImageMake(6, 314.0f, 1.0f, 311.0f, 290.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 627.0f, 1.0f, 311.0f, 290.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 1.0f, 292.0f, 311.0f, 290.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 314.0f, 292.0f, 311.0f, 290.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 627.0f, 292.0f, 311.0f, 290.0f));

		// Three rows of 42-high clips at y 584, 627 and 670, of varying width.
		ciVector.add(ClipImage.ClipImageMake(6, 1.0f, 584.0f, 101.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 103.0f, 584.0f, 50.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 154.0f, 584.0f, 102.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 257.0f, 584.0f, 51.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 309.0f, 584.0f, 87.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 397.0f, 584.0f, 96.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 494.0f, 584.0f, 90.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 585.0f, 584.0f, 94.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 680.0f, 584.0f, 101.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 782.0f, 584.0f, 96.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 879.0f, 584.0f, 99.0f, 42.0f));

		ciVector.add(ClipImage.ClipImageMake(6, 1.0f, 627.0f, 149.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 151.0f, 627.0f, 99.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 251.0f, 627.0f, 97.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 349.0f, 627.0f, 97.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 447.0f, 627.0f, 102.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 550.0f, 627.0f, 100.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 651.0f, 627.0f, 101.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 753.0f, 627.0f, 100.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 854.0f, 627.0f, 154.0f, 42.0f));

		ciVector.add(ClipImage.ClipImageMake(6, 1.0f, 670.0f, 49.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 51.0f, 670.0f, 52.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 104.0f, 670.0f, 51.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 156.0f, 670.0f, 42.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 199.0f, 670.0f, 51.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 251.0f, 670.0f, 51.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 303.0f, 670.0f, 52.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 356.0f, 670.0f, 50.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 407.0f, 670.0f, 51.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 459.0f, 670.0f, 54.0f, 42.0f));
		ciVector.add(ClipImage.ClipImageMake(6, 514.0f, 670.0f, 46.0f, 42.0f));

		// Image 7: three stacked full frames, a 480 by 123 strip, and a full frame at y 123 on the
		// right half.
		ciVector.add(ClipImage.ClipImageMake(7, 0.0f, 0.0f, 480.0f, 320.0f));

		ciVector.add(ClipImage.ClipImageMake(7, 0.0f, 320.0f, 480.0f, 320.0f));

		ciVector.add(ClipImage.ClipImageMake(7, 0.0f, 640.0f, 480.0f, 320.0f));

		ciVector.add(ClipImage.ClipImageMake(7, 480.0f, 0.0f, 480.0f, 123.0f));

		ciVector.add(ClipImage.ClipImageMake(7, 480.0f, 123.0f, 480.0f, 320.0f));

		// Seven 236 by 100 panels in two columns stepping 102 in y.
		ciVector.add(ClipImage.ClipImageMake(7, 481.0f, 444.0f, 236.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 481.0f, 546.0f, 236.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 481.0f, 648.0f, 236.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 481.0f, 750.0f, 236.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 719.0f, 444.0f, 236.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 719.0f, 546.0f, 236.0f, 100.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 719.0f, 648.0f, 236.0f, 100.0f));

		ciVector.add(ClipImage.ClipImageMake(7, 480.0f, 852.0f, 98.0f, 48.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 578.0f, 852.0f, 98.0f, 48.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 676.0f, 852.0f, 98.0f, 48.0f));
		
		// Int arguments widen to float, so these equal the .0f literals above; with the row
		// before, they make two rows of three 98 by 48 clips.
		ciVector.add(ClipImage.ClipImageMake(7, 480, 900, 98, 48));
		ciVector.add(ClipImage.ClipImageMake(7, 578, 900, 98, 48));
		ciVector.add(ClipImage.ClipImageMake(7, 676, 900, 98, 48));
		
		// Seven 134 by 27 strips stepping 29 in y.
		ciVector.add(ClipImage.ClipImageMake(7, 777.0f, 752.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 777.0f, 781.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 777.0f, 810.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 777.0f, 839.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 777.0f, 868.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 777.0f, 897.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 777.0f, 926.0f, 134.0f, 27.0f));

		// Three small clips, then ten 26-high clips along y 975.
		ciVector.add(ClipImage.ClipImageMake(7, 7.0f, 974.0f, 17.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 29.0f, 975.0f, 13.0f, 13.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 48.0f, 975.0f, 18.0f, 17.0f));

		ciVector.add(ClipImage.ClipImageMake(7, 71.0f, 975.0f, 17.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 89.0f, 975.0f, 16.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 106.0f, 975.0f, 18.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 125.0f, 975.0f, 16.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 142.0f, 975.0f, 17.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 160.0f, 975.0f, 17.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 178.0f, 975.0f, 16.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 195.0f, 975.0f, 16.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 212.0f, 975.0f, 16.0f, 26.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 230.0f, 975.0f, 16.0f, 26.0f));

		// Image 8: two full frames and one 471 by 206 panel.
		ciVector.add(ClipImage.ClipImageMake(8, 0.0f, 0.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 0.0f, 320.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 1.0f, 641.0f, 471.0f, 206.0f));

		// Sixteen 19 by 82 strips stepping 20 from x 1, split into runs of ten and six.
		ciVector.add(ClipImage.ClipImageMake(8, 1.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 21.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 41.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 61.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 81.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 101.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 121.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 141.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 161.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 181.0f, 849.0f, 19.0f, 82.0f));

		ciVector.add(ClipImage.ClipImageMake(8, 201.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 221.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 241.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 261.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 281.0f, 849.0f, 19.0f, 82.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 301.0f, 849.0f, 19.0f, 82.0f));

		ciVector.add(ClipImage.ClipImageMake(8, 321.0f, 850.0f, 211.0f, 95.0f));

		// One 63 by 85 clip, ten 30-high clips along y 932 and one 126 by 24 clip.
		ciVector.add(ClipImage.ClipImageMake(8, 1.0f, 932.0f, 63.0f, 85.0f));

		ciVector.add(ClipImage.ClipImageMake(8, 65.0f, 932.0f, 21.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 87.0f, 932.0f, 18.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 106.0f, 932.0f, 21.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 128.0f, 932.0f, 21.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 150.0f, 932.0f, 20.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 171.0f, 932.0f, 20.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 192.0f, 932.0f, 19.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 212.0f, 932.0f, 19.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 232.0f, 932.0f, 20.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 253.0f, 932.0f, 20.0f, 30.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 65.0f, 963.0f, 126.0f, 24.0f));
		// Ten 17-high clips at y 988, then ten 15-high clips at y 1006.
		ciVector.add(ClipImage.ClipImageMake(8, 65.0f, 988.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 77.0f, 988.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 89.0f, 988.0f, 12.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 102.0f, 988.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 114.0f, 988.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 126.0f, 988.0f, 11.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 138.0f, 988.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 149.0f, 988.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 160.0f, 988.0f, 10.0f, 17.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 171.0f, 988.0f, 11.0f, 17.0f));

		ciVector.add(ClipImage.ClipImageMake(8, 65.0f, 1006.0f, 9.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 75.0f, 1006.0f, 6.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 82.0f, 1006.0f, 8.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 91.0f, 1006.0f, 9.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 101.0f, 1006.0f, 8.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 110.0f, 1006.0f, 8.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 119.0f, 1006.0f, 9.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 129.0f, 1006.0f, 7.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 137.0f, 1006.0f, 8.0f, 15.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 146.0f, 1006.0f, 8.0f, 15.0f));

		// Four 71 by 23 clips, two 91 by 27 clips and one 43 by 39 clip.
		ciVector.add(ClipImage.ClipImageMake(8, 183.0f, 998.0f, 71.0f, 23.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 255.0f, 998.0f, 71.0f, 23.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 327.0f, 998.0f, 71.0f, 23.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 399.0f, 998.0f, 71.0f, 23.0f));

		ciVector.add(ClipImage.ClipImageMake(8, 193.0f, 969.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 285.0f, 969.0f, 91.0f, 27.0f));

		ciVector.add(ClipImage.ClipImageMake(8, 383.0f, 952.0f, 43.0f, 39.0f));

		// Right-half full frame of image 8 and three larger panels below it.
		ciVector.add(ClipImage.ClipImageMake(8, 480.0f, 0.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 481.0f, 320.0f, 423.0f, 281.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 483.0f, 605.0f, 418.0f, 49.0f));
		ciVector.add(ClipImage.ClipImageMake(8, 474.0f, 656.0f, 235.0f, 100.0f));

		// Image 9: two tall clips 480 wide, 982 and 725 pixels high, larger than one 320-pixel
		// frame.
		ciVector.add(ClipImage.ClipImageMake(9, 1.0f, 1.0f, 480.0f, 982.0f));
		ciVector.add(ClipImage.ClipImageMake(9, 483.0f, 1.0f, 480.0f, 725.0f));

		// From here on, entries go back to images 1, 3 and 7, so one image's clips are not
		// contiguous in ciVector.
		ciVector.add(ClipImage.ClipImageMake(1, 999.0f, 105.0f, 8.0f, 14.0f));

		// Three 30 by 23 clips stepping 31, then two 91 by 27 clips.
		ciVector.add(ClipImage.ClipImageMake(1, 855.0f, 337.0f, 30.0f, 23.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 886.0f, 337.0f, 30.0f, 23.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 917.0f, 337.0f, 30.0f, 23.0f));

		ciVector.add(ClipImage.ClipImageMake(1, 857.0f, 384.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 857.0f, 413.0f, 91.0f, 27.0f));

		// One more 17-high clip, continuing the image 3 row at y 984.
		ciVector.add(ClipImage.ClipImageMake(3, 401.0f, 984.0f, 9.0f, 17.0f));

		ciVector.add(ClipImage.ClipImageMake(3, 678.0f, 777.0f, 196.0f, 151.0f));
		ciVector.add(ClipImage.ClipImageMake(3, 926.0f, 672.0f, 50.0f, 38.0f));

		// Six 91 by 27 clips at x 919 stepping 28 in y.
		ciVector.add(ClipImage.ClipImageMake(7, 919.0f, 754.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 919.0f, 782.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 919.0f, 810.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 919.0f, 838.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 919.0f, 866.0f, 91.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 919.0f, 894.0f, 91.0f, 27.0f));

		// Two rows of 134 by 27 strips stepping 135 in x: four at y 961 and three at y 990.
		ciVector.add(ClipImage.ClipImageMake(7, 248.0f, 961.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 383.0f, 961.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 518.0f, 961.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 653.0f, 961.0f, 134.0f, 27.0f));

		ciVector.add(ClipImage.ClipImageMake(7, 248.0f, 990.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 383.0f, 990.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(7, 518.0f, 990.0f, 134.0f, 27.0f));

		// Image 10: six 134 by 27 strips stepping 28 in y.
		ciVector.add(ClipImage.ClipImageMake(10, 0.0f, 0.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(10, 0.0f, 28.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(10, 0.0f, 56.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(10, 0.0f, 84.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(10, 0.0f, 112.0f, 134.0f, 27.0f));
		ciVector.add(ClipImage.ClipImageMake(10, 0.0f, 140.0f, 134.0f, 27.0f));
		
		// Full frame of image 11; initLogo requests images 0 and 11.
		ciVector.add(ClipImage.ClipImageMake(11, 0.0f, 0.0f, 480.0f, 320.0f));

		// Full frame of image 0.
		ciVector.add(ClipImage.ClipImageMake(0, 0.0f, 0.0f, 480.0f, 320.0f));
		
		ciVector.add(ClipImage.ClipImageMake(6, 1.0f, 715.0f, 359.0f, 247.0f));

		
		
		// A second full frame of image 2, then nine 56-high clips and one 234 by 98 panel.
		ciVector.add(ClipImage.ClipImageMake(2, 0.0f, 0.0f, 480.0f, 320.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 1.0f, 321.0f, 54.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 56.0f, 321.0f, 50.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 107.0f, 321.0f, 52.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 160.0f, 321.0f, 56.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 217.0f, 321.0f, 51.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 269.0f, 321.0f, 12.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 282.0f, 321.0f, 39.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 322.0f, 321.0f, 38.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 361.0f, 321.0f, 39.0f, 56.0f));
		ciVector.add(ClipImage.ClipImageMake(2, 1.0f, 378.0f, 234.0f, 98.0f));

		// One 351 by 20 strip of image 7, then one 74 by 20 clip of image 2.
		ciVector.add(ClipImage.ClipImageMake(7, 654.0f, 990.0f, 351.0f, 20.0f));

		ciVector.add(ClipImage.ClipImageMake(2, 236.0f, 378.0f, 74.0f, 20.0f));


		// Four 23 by 20 clips stepping 23 in y on image 1.
		ciVector.add(ClipImage.ClipImageMake(1, 330.0f, 104.0f, 23.0f, 20.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 330.0f, 127.0f, 23.0f, 20.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 330.0f, 150.0f, 23.0f, 20.0f));
		ciVector.add(ClipImage.ClipImageMake(1, 330.0f, 173.0f, 23.0f, 20.0f));

		isExit = false;
		isExiting = false;
		isOpenWeb = false;
		isContinue = false;
		isLoadContinue = false;

		rawClick = 0;
		// Because of the -1, updateMJGame's hit test cannot match any area until a touch arrives.
		_px = -1;
		_py = -1;

		isMouseDown = false;
		saveState = 0;

		// loadStat later changes it to 3.
		loadState = 2;

		// Created before launchGame, which registers the listener on it.
		hkmjGame = new HKMJGame();

		count = 0;

		playerPos = 0;

		playerCardIndex = 0;

		playerActionIndex = 0;

		playerActionCoolDown = 0;

		currentPlayerPos = 0;

		// -1 means no result and no pending event.
		hkmjGameLastResult = -1;
		hkmjGameEvent = -1;
		hkmjGameEventPlayerActor = null;
		hkmjGameEventPlayerPassiver = null;
		hkmjGameEventTime = 0;
		// launchGame passes this to hkmjGame.addHKMJListener, so engine callbacks arrive in the
		// event methods below.
		hkmjHandler = this;

		// launchGame's loadStat replaces this null at once.
		hkmjStat = null;

		tickCount = 0;
		gameStartJong = 0;
		lastGameStepID = -1;
		actioner = -1;
		cardForDrawArrayLength = 0;

		countTotalSheung = 0;
		countTotalKong = 0;

		timeRemain = 0;
		state = 0;
		isSinglePlay = true;
		isGameInfoMode = false;
		isGameExitMode = false;

		isInitedImgRes = false;

		lastStepID = 0;

		drawThrowCard2YOffset = 0;
		drawThrowCard4YOffset = 0;

		// Float -1 until other code sets the first card's x.
		startHoldCard = -1;

		lightningEvent = 0;

		winScoreTotal = 0;
		winPointTotal = 0;
		openRoomTotal = 0;
		// Default minimum win points until a room button changes them.
		openRoomMinScore = 300;
		imageLogo = 0;

		scrollBarIndex = 0;

		// Seeding from the clock makes opponent titles, names and the start seat differ between
		// launches.
		random = new Random(System.currentTimeMillis());

		// initGame creates a new vector when it finds null here.
		gameStep = null;

		balanceNextLevelToken = new StringBuffer(50);

		// Runs last so the tables and all fields are ready for the touch areas, listener
		// registration and logo screen.
		launchGame();
	}

	/**
	 * Returns the cmd of the first area in insertion order whose rectangle holds the point, with
	 * all four edges inclusive, or -1 when none does or the vector is empty. Example: an area at x
	 * 125 with width 100 matches x 225 but not 225.5.
	 */
	public int CheckHitInputArea(Vector<InputArea> iav, float x, float y) {
	   for (int i = 0; i < iav.size(); i++) {
	     InputArea ia = iav.get(i);
	     if ((ia.x <= x) && ((ia.x + ia.w) >= x) && (ia.y <= y) && ((ia.y + ia.h) >= y))
	       return ia.cmd;
	   }

	   return -1;
	 }

	/**
	 * Same inclusive test as CheckHitInputArea, returning the matched item's cmd or -1.
	 */
	public int CheckHitMJPlayerSelect(Vector<MJPlayerSelect> iav, float x, float y)
	 {
	   for (int i = 0; i < iav.size(); i++) {
	     MJPlayerSelect ps = iav.get(i);
	     if ((ps.x <= x) && ((ps.x + ps.w) >= x) && (ps.y <= y) && ((ps.y + ps.h) >= y))
	       return ps.cmd;
	   }

	   return -1;
	 }

	/**
	 * Returns the first matching item itself, or null; inputMJGame calls it with the same point as
	 * CheckHitMJPlayerSelect, so both find the same item.
	 */
	public MJPlayerSelect CheckHitMJPlayerSelectItem(Vector<MJPlayerSelect> iav, float x, float y) {
	   for (int i = 0; i < iav.size(); i++) {
	     MJPlayerSelect ps = iav.get(i);
	     if ((ps.x <= x) && ((ps.x + ps.w) >= x) && (ps.y <= y) && ((ps.y + ps.h) >= y))
	       return ps;
	   }

	   return null;
	 }


 	/**
 	 * Clears the step list and drops the token buffer and engine; later calls that use hkmjGame
 	 * would fail.
 	 */
 	public void dealloc() {
		if (gameStep != null)
			gameStep.clear();
		balanceNextLevelToken = null;
		hkmjGame = null;
	}


	// non-negative random value
	public int rand() {
		int result = random.nextInt();
		if (result < 0)
			result *= -1;
		return result;
	}

	/**
	 * Prepares a room's first or next session: logs analytics, may show an interstitial, picks
	 * opponent titles and levels, initialises the engine, sets starting scores and draws names.
	 * Callers run it just before setState(STATE_SINGLE_GAME).
	 */
	public void initNewRound() {
		totalPlayInThisSession++;

			// Device details go in only on the first call, while the map is still empty.
			if(parameters.size()==0){
				parameters.put("ScreenSize", String.valueOf(GameWindows.screenSizeStr));
				if(Build.BRAND!=null) parameters.put("Brand", String.valueOf(Build.BRAND));
				if(Build.MODEL!=null) parameters.put("Model", String.valueOf(Build.MODEL));
				if(Build.DEVICE!=null) parameters.put("Device", String.valueOf(Build.DEVICE));
				if(MJWorldAndroidActivity.locale!=null) parameters.put("locale", MJWorldAndroidActivity.locale);
			}
			// These keys are rewritten on every call, so each logged event carries the current
			// round and ad counts.
			parameters.put("Round", String.valueOf(totalPlayInThisSession));
			parameters.put("showBannerAds", String.valueOf(GameWindows.showBannerAds));
			parameters.put("GsShowCount", String.valueOf(gsShowCount) );
			parameters.put("density", String.valueOf(MJWorldAndroidActivity.density) );

			// The ad SDK is created on first use and kept in a static field of the activity.
			if(MJWorldAndroidActivity.sdk==null) {
				MJWorldAndroidActivity.sdk = GSSDK.initialize(MJWorldAndroidActivity.main.getApplicationContext(), "YOUR_GREYSTRIPE_APP_ID");
				MJWorldAndroidActivity.sdk.setOrientation(2);
			}

			// An ad is shown only when the activity exists and the SDK reports one ready; the
			// count is then stored again so the log sees the new value.
			if( (MJWorldAndroidActivity.main!=null) && MJWorldAndroidActivity.sdk.isAdReady()) {
				MJWorldAndroidActivity.sdk.displayAd(MJWorldAndroidActivity.main);
				gsShowCount++;
				parameters.put("GsShowCount", String.valueOf(gsShowCount) ); // for statistic GreyStripe
			}

		FlurryAgent.logEvent("NextRound", parameters );

	// Master-system data is set up once, on the first round that finds it not yet inited.
	if (!display.initedMS)
		display.initMasterSystem();

	// getTitleIndex falls back to index 0 when the stored title is not in TITLE_INDEX.
	int titleNumber = hkmjStat.getTitle();
	int titleIndex = getTitleIndex(titleNumber);

	playerTitle[0] = titleIndex;
	playerLevel[0] = hkmjStat.getLevel();
	// The remainder ranges from 0 to TITLE_INDEX.length - 1.
	playerTitle[1] = rand() % hkmjStat.TITLE_INDEX.length;

	// The last title index always gets level 9; any other title gets 0 to 7.
	if (playerTitle[1] == hkmjStat.TITLE_INDEX.length - 1){
		playerLevel[1] = 9;
	} else {
	    // rand() % 8 gives 0 to 7, so levels 8 and 9 never appear for lower titles.
	    playerLevel[1] = rand() % 8;
	}

	playerTitle[2] = rand() % hkmjStat.TITLE_INDEX.length;

	if (playerTitle[2] ==  hkmjStat.TITLE_INDEX.length - 1) {
	    playerLevel[2] = 9;
	} else {
	    playerLevel[2] = rand() % 8;
	}

	playerTitle[3] = rand() % hkmjStat.TITLE_INDEX.length;

	if (playerTitle[3] == hkmjStat.TITLE_INDEX.length - 1) {
	    playerLevel[3] = 9;
	} else {
	    playerLevel[3] = rand() % 8;
	}

	// The engine gets the room's minimum points, start seat and the 48-entry score table.
	hkmjGame.initGame(openRoomMinScore,gameStartJong,inWoInfoScoreArray,false);

    // Stops the theme before play; updateMJGame requests the tile sound while the engine is in its
    // init state.
    soundAction = SOUND_STOP;

	// Only the literal room sizes 4 and 8 are matched: 20000 and 25000 points per seat, with
	// 100000 for any other value.
	for (int i = 0; i < 4; i++) {
	      if (openRoomTotal == 4)
	        playerScore[i] = 20000;
	      else if (openRoomTotal == 8)
	        playerScore[i] = 25000;
	      else {
	        playerScore[i] = 100000;
	      }
	    }

	// opponents get three distinct names
	playerName[0] = 0;
    // randRange(1, 54) yields 1 to 53, never 54.
    playerName[1] = randRange(1, 54);

    // Redraws until the value differs from seat 1; with 53 values each draw almost always
    // succeeds.
    do
      playerName[2] = randRange(1, 54); while (playerName[1] == playerName[2]);

    do
    {
      // Redraws until the value differs from both seats 1 and 2.
      playerName[3] = randRange(1, 54);
    }
    while ((playerName[3] == playerName[1]) || (playerName[3] == playerName[2]));

}


	/**
	 * Builds every fixed touch area, registers the listener, loads statistics and enters the logo.
	 * The vectors are never cleared here, so a second call would append duplicate areas.
	 */
	public void launchGame() {

		// Three fixed values; nothing else in this class reads this array.
		multiSheungKongIndex[0] = 77;
		multiSheungKongIndex[1] = 203;
		multiSheungKongIndex[2] = 331;

		// touch areas: command, x, y, width, height
		InputArea tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_ROUND_4, 125, 190, 100, 36);
		// Open-room screen: two round buttons at y 190, create and cancel at y 268, and six 98 by
		// 48 minimum-score buttons in two rows at y 87 and 137, stepping 101 in x.
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_ROUND_8, 257, 190, 100, 36);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_CREATE, 314, 268, 106, 40);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_CANCEL, 60, 268, 106, 40);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0300, 90, 87, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0600, 191, 87, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0900, 292, 87, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_1200, 90, 137, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_1800, 191, 137, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_3000, 292, 137, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);

		// In-game menu and info buttons, both 28 pixels wide at the left edge.
		tmpInputArea = InputArea.InputAreaMake(INDEX_GAME_UI_MENU, 8, 16, 28, 31);

		arrayMJGameUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_GAME_UI_INFO, 8, 190, 28, 55);

		arrayMJGameUI.add(tmpInputArea);

		// Exit dialog: back on the left, exit on the right, both 99 by 35 at y 240.
		tmpInputArea = InputArea.InputAreaMake(INDEX_GAME_UI_BACK, 79, 240, 99, 35);
		arrayMJGameExitUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_GAME_UI_EXIT, 351, 240, 99, 35);
		arrayMJGameExitUI.add(tmpInputArea);

		// Five 140 by 67 menu buttons 240 apart at x 1133, 173, 413, 653 and 893, filling one
		// 1200-pixel loop that inputMenu wraps. The start button begins at x 173, the snap point,
		// and the sound button at 1133 is the one just left of it once wrapped.
		tmpInputArea = InputArea.InputAreaMake(INDEX_MENU_UI_SOUND, 1133, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_MENU_UI_SINGLE, 173, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_MENU_UI_PLAYER_INFO, 413, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_MENU_UI_WEBPAGE, 653, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(INDEX_MENU_UI_EXIT, 893, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);

		// Master-system tap area of 240 by 100, checked each frame by updateMJGame.
		tmpInputArea = InputArea.InputAreaMake(INDEX_MS_CLICK, 140, 100, 240, 100);
		arrayMSUI.add(tmpInputArea);

		// Confirm buttons of the over and level screens, with slightly different positions per
		// screen.
		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_CONFIRM, 234, 188, 52, 17);
		arrayPcaOverUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_CONFIRM, 255, 209, 52, 17);
		arrayPcaLevelUpDownUI_1.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_CONFIRM, 249, 205, 52, 17);
		arrayPcaLevelUpDownUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_CONFIRM, 249, 205, 52, 17);
		arrayPcaLevelUpDownUI_3.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_CONFIRM, 129, 192, 64, 23);
		arrayPcaLevelUpDownConfirmUI_1.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_CONFIRM, 129, 191, 64, 23);
		arrayPcaLevelUpDownConfirmUI_2.add(tmpInputArea);

		// Stat page 1: next page on the right, exit on the left.
		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_NEXT_PAGE, 249, 211, 61, 17);
		arrayPcaStatUI_1.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_EXIT, 10, 211, 61, 17);
		arrayPcaStatUI_1.add(tmpInputArea);

		// Stat page 2 swaps sides: next page on the left, exit on the right.
		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_NEXT_PAGE, 46, 217, 61, 17);
		arrayPcaStatUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_EXIT, 199, 217, 61, 17);
		arrayPcaStatUI_2.add(tmpInputArea);

		// Scroll-up arrow at the top of the 15-pixel column at x 305.
		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_SCOLL_UP, 305, 0, 15, 28);
		arrayPcaStatUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_SCOLL_DOWN, 305, 212, 15, 28);
		arrayPcaStatUI_2.add(tmpInputArea);

		// The three areas at x 305 stack as y 0-28, 28-212 and 212-240. Edges are inclusive, so y
		// 28 hits INDEX_UI_SCOLL_UP and y 212 INDEX_UI_SCOLL_DOWN, as they were added before the bar.
		tmpInputArea = InputArea.InputAreaMake(INDEX_UI_SCOLL_BAR, 305, 28, 15, 184);
		arrayPcaStatUI_2.add(tmpInputArea);

		// Registered here, after hkmjGame exists, so the event methods receive its callbacks.
		hkmjGame.addHKMJListener(hkmjHandler);

		// Statistics must exist before any screen reads titles, levels or sound settings.
		loadStat();
		// The logo state shows images 0 and 11 and moves to the title after 4 seconds.
		setState(STATE_LOGO);

	}



	/**
	 * Drops any previous statistics object and creates a new one; any reading of stored data
	 * happens inside HKMJStatistic's constructor.
	 */
	public void loadStat() {
		if (hkmjStat != null)
			hkmjStat = null;

		hkmjStat = new HKMJStatistic();
		loadState = 3;
	}

	/**
	 * Only marks a save as requested; this class writes nothing itself.
	 */
	public void saveStat() {
		saveState = 1;
	}


	/**
	 * Starts one hand: requests images 1 to 3, picks the seed, resets the step list and asks the
	 * engine to deal. setState passes -1, so every entry to STATE_SINGLE_GAME uses a fresh random
	 * seed.
	 */
	public void initGame(int gameSeed) {
		  hasLoadImage = true;

		  loadImageArray[0] = false;
		  loadImageArray[1] = true;
		  loadImageArray[2] = true;
		  loadImageArray[3] = true;
		  loadImageArray[4] = false;
		  loadImageArray[5] = false;
		  loadImageArray[6] = false;

		  loadImageArray[7] = false;

		  loadImageArray[8] =false;
		  loadImageArray[9] = false;
		  loadImageArray[10] = false;
		  loadImageArray[11] = false;

		  // Its return value is not used here.
		  hkmjStat.getMedal();

		// seeds below 1000000 are lifted into the seven-digit range
		if (gameSeed <= 0) {
			// Example: a draw of 42 becomes 1000042, while 5000000 is kept as it is.
			hkmjGame.gameSeed = rand();
			if (hkmjGame.gameSeed < 0)
				hkmjGame.gameSeed *= -1;

			if (hkmjGame.gameSeed < 1000000)
				hkmjGame.gameSeed += 1000000;
		} else
			hkmjGame.gameSeed = gameSeed;

		playerCardIndex = -1;

		lastGameStepID = -1;

		// The constructor leaves gameStep null, so the first hand creates the vector and later
		// hands reuse it.
		if (gameStep != null)
			gameStep.clear();
		else
			gameStep = new Vector<GameStep>();

		// The last hand's winner is passed so the engine can choose the next deal from it.
		hkmjGame.nextGame(hkmjGame.lastWinPlayer, gameStep);

		// Clears the master-system flags and any leftover event so the new hand starts with no
		// countdown.
		isCountImpression = false;
		isClickBack = false;
		hkmjGameEvent = -1;
		hkmjGameEventTime = 0;
	}
	
	/**
	 * Turns the human's taps and drags into hkmjGame.reply and replyThinkingIndex while the engine
	 * waits with reply -2. A release in the card row picks a held card, a release elsewhere hits
	 * the on-screen action items, and an upward drag from the card row throws the card under the
	 * finger.
	 */
	public void inputMJGame()
	{
		MJPlayerSelect tmpInputArea = null;
		// The cmd of the touched item doubles as an index into the engine's
		// processingThinkingOrder.
		int pointerCommandIndex = CheckHitMJPlayerSelect(cardForDraw, _px, _py);
		if(pointerCommandIndex != -1)
		{
			tmpInputArea = CheckHitMJPlayerSelectItem(cardForDraw, _px, _py);
		}
		// While the master-system view is open, no game input is read.
		if(!display.isClickMS){
			// Input is read only while the engine's reply is still -2, the same check gameTick
			// makes.
			if(hkmjGame.reply == -2){
				HKMJPlayer p = hkmjGame.mjPlayers[0];
				//check click hold card here
				ThinkingOrder currentThinkingOrder = null;
				boolean isSetCurrentThinkingOrder = false;
				// The card row band is y from 250 to 320, both exclusive: 270 minus 20 and 270
				// plus 50.
				float CARD_DRAG_POS_Y = 270f;
				float x = 0;
				float gap = 0;
				playerCardIndex = -1;
				// The order is taken only when the index is inside processingThinkingOrder, so a
				// stale item cannot read past its end.
				if(pointerCommandIndex != -1)
				{
					if(pointerCommandIndex < hkmjGame.processingThinkingOrder.size())
					{
						currentThinkingOrder = hkmjGame.processingThinkingOrder.get(pointerCommandIndex);
						isSetCurrentThinkingOrder = true;
					}
				}

				if(rawClick > 0)
				{
					if(_py > CARD_DRAG_POS_Y - 10 - 10 && _py < 50 + CARD_DRAG_POS_Y)
					{
						// Each of the first holdingLength - 1 cards has a 31-pixel slot with
						// inclusive edges. Example: startHoldCard 40 and _px 110 fall in slot 2,
						// which spans 102 to 133.
						x = startHoldCard;
						gap = 31f;
						int i = 0;
						for( i=0;i<p.holdingLength-1;i++)
						{
							if(_px>=x &&_px<=x+gap)
							{
								playerCardIndex = i;
								break;
							}
							x+=gap;
						}
						// The last card sits after the loop's end, 5 pixels further when
						// holdingLength % 3 is 2, and accepts any x strictly inside two slot
						// widths. Example: 14 cards and startHoldCard 0 give x 403 + 5, so 408 <
						// _px < 470 picks card 13.
						if(playerCardIndex == -1)
						{
							if(p.holdingLength%3 == 2)
								x+=5;
							if(_px > x && _px < x + gap+gap)
							{
								playerCardIndex = i;
							}else{
								x += gap;
							}
						}
					}
					// The release is consumed here, before any reply is set, so it cannot be
					// handled twice.
					resetClick();
					// At y 260 or below the tap means a card; every order with action 18 takes it,
					// so when several match, the last one's index stays in replyThinkingIndex.
					if(_py >= 260)
					{
						for(int i=0;i<hkmjGame.processingThinkingOrder.size();i++)
						{
							ThinkingOrder currentThinking = hkmjGame.processingThinkingOrder.get(i);
							if(currentThinking.iActionIndex == 18)
							{
								if(playerCardIndex >=0 )
								{
									// The reply is the card value shown at that slot, not the slot
									// index.
									hkmjGame.reply = p.cardDisplayHolding[playerCardIndex];
									hkmjGame.replyThinkingIndex = i;
								}
							}

						}
					}else{
						// Above the card row, a tap is an action item only when an item was hit at
						// this point.
						if(pointerCommandIndex != -1)
						{
							// INDEX_PS_UI_GIVEUP cancels the draw choice when getCardToken is 0,
							// clearing the drawn-card list length. Otherwise it answers -1.
							if(tmpInputArea.action == INDEX_PS_UI_GIVEUP)
							{
								if(hkmjGame.getCardToken == 0)
								{
									hkmjGame.isCancelGetCardAction = true;
									cardForDrawArrayLength = 0;
								}
								else
									hkmjGame.reply = -1;	
							}
							// INDEX_PS_UI_ADD_TIME sends no reply
							else if(tmpInputArea.action != INDEX_PS_UI_ADD_TIME && isSetCurrentThinkingOrder) {
								// The reply is the order's reference card, and the item's cmd
								// becomes the chosen order index.
								hkmjGame.reply = currentThinkingOrder.iRefCard;
								hkmjGame.replyThinkingIndex = pointerCommandIndex;	
							}
						}
					}
					// Clearing the position keeps a later frame from re-hitting the same card or
					// item.
					playerCardIndex = -1;
					_px = -1;
					_py = -1;
				}else if(isMouseDown)
				{
					// Subtracting this frame's counted drag gives the position the finger held
					// before it, so the card under the drag start is used.
					float preY = _py - mouseMoveY;
					float preX = _px - mouseMoveX;
					// Only drags that started at y 260 or lower can throw a card.
					if(preY>=260f)
					{
						//switch 2 hold card
						playerCardIndex = -1;
						for(int i=0;i<hkmjGame.processingThinkingOrder.size();i++)
						{		
							ThinkingOrder currentThinking = hkmjGame.processingThinkingOrder.get(i);
							if(currentThinking.iActionIndex == 18)
							{	
								x = startHoldCard;
								gap = 31f;
								int i1 = 0;				
								for(i1 = 0 ;i1<p.holdingLength-1;i1++)
								{
									if(preX>=x &&preX<=x+gap)
									{
										playerCardIndex = i1;
										break;
									}

									x+=gap;

								}
								if(playerCardIndex == -1)
								{
									if(p.holdingLength%3 == 2)
										x+=5;
									if(preX > x && preX < x + gap+gap)
									{
										playerCardIndex = i1;
									}else{
										x += gap;
									}
								}

								// mouseMoveY below -10 means the finger went up by more than 10
								// pixels in this frame; touchMove counts motion in steps of at
								// least 8, so two steps of -8 give -16 and qualify.
								if(mouseMoveY < -10 && playerCardIndex >=0 )
								{
									hkmjGame.reply = p.cardDisplayHolding[playerCardIndex];
									hkmjGame.replyThinkingIndex = i;
								}
							}
						}//for
					}
				}
			}
			else{
				// When the engine is not waiting for a reply, any pending selection and release
				// are dropped.
				playerCardIndex = -1;
				playerActionIndex = -1;
				resetClick();
			}
		}
		
	}
	/**
	 * Runs only while the hand has no result. If the engine waits (reply -2) on a valid order, the
	 * order's seat decides: another seat runs its AI, and the human's own seat reads input.
	 * Otherwise the engine itself advances one tick.
	 */
	public void gameTick(long gameTime)
	{
		count++;
		// Cleared each tick, so only this tick's hit test can set it.
		playerCardIndex = -1;

		if(hkmjGame.gameResult == GAME_RESULT_NONE){
			if(hkmjGame.reply == -2){
				// The reply index must point inside a non-empty order list before it is read.
				if(!hkmjGame.processingThinkingOrder.isEmpty()
						&& hkmjGame.processingThinkingOrder.size() > hkmjGame.replyThinkingIndex
						&& hkmjGame.replyThinkingIndex >= 0)
				{
					ThinkingOrder currentOrder = hkmjGame.processingThinkingOrder.get(hkmjGame.replyThinkingIndex);
					if(currentOrder.iIndexPlayer != currentPlayerPos){
						// Action 16 or 6 goes to the special-action AI; otherwise the seat holding
						// the draw token chooses a discard, and any other seat chooses whether to
						// act on a discard.
						if(currentOrder.iActionIndex == 16 
								||currentOrder.iActionIndex == 6){
							hkmjGame.mjPlayers[currentOrder.iIndexPlayer].aiSpecialActionConsiderLv1();	
						}else{
							if(hkmjGame.getCardToken == currentOrder.iIndexPlayer){
								hkmjGame.mjPlayers[currentOrder.iIndexPlayer].aiThrowCardConsiderLv1();
							}else
								hkmjGame.mjPlayers[currentOrder.iIndexPlayer].aiThrowCardActionConsiderLv1();
						}
					}
					else{
						//use for input
						inputMJGame();
					}
				}
			}else{
				// With a reply present, the engine consumes it on its next tick.
				hkmjGame.gameTick();
			}
		}

	}
	
	@Override
	public void gameUpdate(long dt) {
		isUpdating = true;
		tickCount ++;
		stateTime += dt;
		gameTime += dt;
		
		if (!isShowDoc) {
				if (!isEnteringTextField){// update when not entering text
				// STATE_SINGLE_GAME has no input call here, unlike the other states.
				switch (state) {
				case STATE_LOGO:
					updateLogo();
					inputLogo();
					break;
				case STATE_TITLE:
					updateTitle();
					inputTitle();
					break;
				case STATE_MENU:
					updateMenu();
					inputMenu();
					break;
				case STATE_SINGLE_OPEN_ROOM:
					updateOpenRoom();
					inputOpenRoom();
					break;
				case STATE_SINGLE_GAME:
					// This state's input is read inside updateMJGame, through gameTick and
					// inputMJGame.
					updateMJGame(dt);
					break;
				case STATE_SINGLE_RESULT:
					updateResult();
					inputResult();
					break;
				case STATE_SINGLE_OVER:
					updateOver();
					inputOver();
					break;
				case STATE_SINGLE_BALANCE:
					updateBalance();
					inputBalance();
					break;
				case STATE_SINGLE_LEVEL_UP_DOWN:
					updateLevelUpDown();
					inputLevelUpDown();
					break;
				case STATE_SINGLE_STAT_WO:
					updateStatWo();
					inputStatWo();
					break;
				case STATE_SINGLE_STAT_END_POS_LAST_20:
					updateStatEndPosLast20();
					inputStatEndPosLast20();
					break;
				}
			}
		}
		// Runs even when the handlers were skipped, so a release during text entry or while
		// isShowDoc is set is dropped.
		resetClick();
		// mouseMoveX and mouseMoveY are this frame's drag step.
		mouseMoveX = 0;
		mouseMoveY = 0;
		// Reset at the end, after every handler for this frame has run.
		isUpdating = false;
	}
	/**
	 * Leaving STATE_SINGLE_GAME calls updateMSIndex before anything is reset. An unknown state
	 * still clears the click, text-field flags and MainDisplay.htStringImage, then returns with
	 * the old state kept and no page view logged.
	 */
	public void setState(int state) {
		// Leaving play advances to the next master-system item; switching from the game back into
		// the game does not.
		if (this.state == STATE_SINGLE_GAME && state != STATE_SINGLE_GAME) {
			updateMSIndex();
		}
		// Restarting both counters makes each screen's time checks begin from its entry.
		tickCount = 0;
		stateTime = 0;
		resetClick();
		isAskNextGame = false;
		isStartEnterTextField = false;
		isEnteringTextField = false;
		isFacebookFeed = false;
		isFacebookFeedResult = false;

		// The string image cache is emptied on every switch, even for a state that is not
		// recognised.
		MainDisplay.htStringImage.clear();
		switch (state) {
		case STATE_LOGO:
			initLogo();
			break;
		case STATE_TITLE:
			initTitle();
			break;
		case STATE_MENU:
			initMenu();
			break;
		case STATE_SINGLE_OPEN_ROOM:
			initOpenRoom();
			break;
		case STATE_SINGLE_GAME:
			// -1 makes initGame draw a random seed.
			initGame(-1);
			break;
		case STATE_SINGLE_RESULT:
			initResult();
			break;
		case STATE_SINGLE_OVER:
			initOver();
			break;
		case STATE_SINGLE_BALANCE:
			initBalance();
			break;
		case STATE_SINGLE_LEVEL_UP_DOWN:
			initLevelUpDown();
			break;
		case STATE_SINGLE_STAT_WO:
			initStatWo();
			break;
		case STATE_SINGLE_STAT_END_POS_LAST_20:
			initStatEndPosLast20();
			break;
		// STATE_EXIT only raises isExit. gameUpdate has no case for it, so nothing is updated or
		// read from input afterwards.
		case STATE_EXIT:
			isExit = true;
			break;
		default:
			return;
		}
		// STATE_EXIT is also stored here, and gameUpdate has no case for it.
		this.state = state;
		// Logs one page view per recognised state switch.
		FlurryAgent.onPageView();
	}
	
	/**
	 * Logo screen: only images 0 and 11 are requested.
	 */
	public void initLogo() {
		hasLoadImage = true;

		loadImageArray[0] = true;
		loadImageArray[1] = false;
		loadImageArray[2] = false;
		loadImageArray[3] = false;
		loadImageArray[4] = false;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = false;
		loadImageArray[8] = false;
		loadImageArray[9] = false;
		loadImageArray[10] = false;
		loadImageArray[11] = true;
		
		timeRemain = 30;
	}
	/**
	 * Title screen: clears the master-system string images, requests images 2, 7 and 10, starts
	 * the theme when sound is on, and sets up the ad SDK and banner.
	 */
	public void initTitle(){
		display.clearStrMSImage();
		hasLoadImage = true;

		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = true;
		loadImageArray[3] = false;
		loadImageArray[4] = false;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = true;
		loadImageArray[8] = false;
		loadImageArray[9] = false;
		loadImageArray[10] = true;
		loadImageArray[11] = false;

		if(isSoundOpen) soundAction = SOUND_THEME;
		
		// Creates the ad SDK here as well, so whichever of the title and the first round comes
		// first makes it.
		if(MJWorldAndroidActivity.sdk == null){
			MJWorldAndroidActivity.sdk = GSSDK.initialize(MJWorldAndroidActivity.main.getApplicationContext(),
					"YOUR_GREYSTRIPE_APP_ID");
			MJWorldAndroidActivity.sdk.setOrientation(2);
		}
		// banner ad is created once, on the UI thread
		if(GameWindows.showBannerAds && MJWorldAndroidActivity.main != null && MJWorldAndroidActivity.adView2 == null){
			// The banner view is built on the UI thread and added to the activity's view group.
			MJWorldAndroidActivity.main.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MJWorldAndroidActivity.adView2 = new libAdMaker(MJWorldAndroidActivity.main);
					// -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT: full width, height of
					// its content.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
					MJWorldAndroidActivity.adView2.setActivity(MJWorldAndroidActivity.main);
					MJWorldAndroidActivity.adView2.siteId = "YOUR_SITE_ID";
					MJWorldAndroidActivity.adView2.zoneId = "YOUR_ZONE_ID";
					MJWorldAndroidActivity.adView2.setUrl("http://images.ad-maker.info/apps/YOUR_APP_ID.html");
					layoutParams.setMargins(0, 0, 0, 0);
					// Rule 10 is RelativeLayout.ALIGN_PARENT_TOP, so the banner sits at the top of
					// the layout.
					layoutParams.addRule(10);
					layoutParams.width = -1;
					layoutParams.height = -2;
					MJWorldAndroidActivity.viewGroup.addView(MJWorldAndroidActivity.adView2, layoutParams);
					MJWorldAndroidActivity.adView2.start();
				}
			});
		}
	}
	/**
	 * Menu screen: the same images as the title, with the theme when sound is on.
	 */
	public void initMenu() {
		hasLoadImage = true;

		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = true;
		loadImageArray[3] = false;
		loadImageArray[4] = false;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = true;
		loadImageArray[8] = false;
		loadImageArray[9] = false;
		loadImageArray[10] = true;
		loadImageArray[11] = false;
		if(isSoundOpen) soundAction = SOUND_THEME;
	}
	
	/**
	 * Game-over screen: the statistics record the session end with the final scores, the token
	 * text is rebuilt for titles 40 to 69, and a save is requested.
	 */
	public void initOver() {
		hasLoadImage = true;

		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = false;
		loadImageArray[3] = true;
		loadImageArray[4] = true;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = false;
		loadImageArray[8] = true;
		loadImageArray[9] = false;
		loadImageArray[10] = false;	
		loadImageArray[11] = false;

		hkmjStat.gameEndUpdateState(playerPos, playerScore, openRoomTotal);
		int title = hkmjStat.getTitle();
		// Titles from 40 up to but not including 70 show the remaining token count.
		if(title >= 40 && title < 70){
			int nextLevelRemainMedal = hkmjStat.getNextLevelUpRemainToken();
			// The buffer is emptied first so the text does not pile up over several sessions.
			if(balanceNextLevelToken.length() > 0)
				balanceNextLevelToken.delete(0, balanceNextLevelToken.length());
			String strNum = null;
			// Only counts 0 to 9 map to a digit character.
			if(nextLevelRemainMedal >= 0 && nextLevelRemainMedal < 10 )
				strNum = kChineseNumberList [nextLevelRemainMedal];
			balanceNextLevelToken.append("餘下令牌：");
			balanceNextLevelToken.append(strNum);
			balanceNextLevelToken.append("個");
		}
		saveStat();
	}
	/**
	 * Open-room screen: the round count resets to 4 on every visit, and a new start seat 0 to 3 is
	 * drawn.
	 */
	public void initOpenRoom() {
		hasLoadImage = true;

		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = false;
		loadImageArray[3] = true;
		loadImageArray[4] = false;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = true;
		loadImageArray[8] = false;
		loadImageArray[9] = false;
		loadImageArray[10] = false;
		loadImageArray[11] = false;
		openRoomTotal = 4;
		gameStartJong = rand() % 4;

	}
	/**
	 * Linear search of TITLE_INDEX for the stored title number; a missing number returns 0, the
	 * same as the first entry.
	 */
	public int getTitleIndex(int titleNumber) {
		int index = 0;
		for (int i = 0; i < hkmjStat.TITLE_INDEX.length; i++)
		{
			if (hkmjStat.TITLE_INDEX[i] == titleNumber) {
				index = i;
				break;
			}
		}
		return index;
	}
	/**
	 * Result screen: the winner gains winScoreTotal, and either the one loser pays it all or, with
	 * no loser, the other three each pay a third. Every seat's score is updated and the round is
	 * recorded.
	 */
	public void initResult(){
		hasLoadImage = true;
		
		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = true;
		loadImageArray[3] = true;
		loadImageArray[4] = true;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = false;
		loadImageArray[8] = false;
		loadImageArray[9] = false;
		loadImageArray[10] = false;
		loadImageArray[11] = false;
		
		for (int i = 0; i < 4; i++)
		{
			pointOffset[i] = 0;
		}
		// Integer division truncates toward zero: 900 gives +900 to the winner and -300 to each
		// other seat, while 1000 gives +1000 and -333 each, a total of -999.
		if (hkmjGame.loser < 0)//others lose score
		{
			winPointTotal = winScoreTotal;
			pointOffset[hkmjGame.winPlayer] = winPointTotal;
			pointOffset[(hkmjGame.winPlayer + 1) % 4] = winPointTotal / -3;
			pointOffset[(hkmjGame.winPlayer + 2) % 4] = winPointTotal / -3;
			pointOffset[(hkmjGame.winPlayer + 3) % 4] = winPointTotal / -3;
		}
		else
		{
			// With a loser, only two seats change: 900 gives +900 to the winner and -900 to the
			// loser.
			winPointTotal = winScoreTotal;
			pointOffset[hkmjGame.winPlayer] = winPointTotal;
			pointOffset[hkmjGame.loser] = winPointTotal * -1;
		}
		//update points to player
		for (int i = 0; i < 4; i++)
		{
			// Keeps the old score before adding this hand's change.
			pointPre[i] = playerScore[i];
			playerScore[i] += pointOffset[i];
		}
		// false marks a decided hand; the draw path in updateMJGame passes true instead.
		hkmjStat.gameRoundUpdateState(false, winScore, winPointTotal, hkmjGame.winPlayer, hkmjGame.loser, playerPos, playerScore);
		
		saveStat();
	}
	
	/**
	 * The logo takes no input; updateLogo moves on after time alone.
	 */
	public void inputLogo()
	{

	}
	/**
	 * A release at y 250 or below starts text entry when x is 105 or more, or raises the feed flag
	 * when it is less; any release higher up opens the menu.
	 */
	public void inputTitle()
	{
		if (rawClick > 0)
		{
			if (_py >= 250 )
			{
				if(_px >=105)
					isStartEnterTextField = true;
				else
					isFacebookFeed = true;
			}
			else {
				setState(STATE_MENU);
			}
			resetClick();

		}
	}
	
	
	/**
	 * Scrolls the looping button strip by the drag step or the leftover inertia, then handles a
	 * short tap on the button under the finger.
	 */
	public void inputMenu()
	{
		// The hit test uses the positions before this frame's shift, so the button the user saw is
		// chosen.
		int uiIndex = CheckHitInputArea(arrayMenuUI, _px, _py);
		int tmpX = mouseMoveX;
		// Once the finger is up, a swipe or a snap (menuOffsetX from touchEnd) carries the strip
		// on and stops it where a button stands at x 173.
		if (tmpX == 0 && menuOffsetX != 0)
		{
			tmpX = menuOffsetX;
			for (InputArea ia : arrayMenuUI)
			{
				if ((tmpX > 0 && ia.x < 173 && ia.x + tmpX >= 173) || (tmpX < 0 && ia.x > 173 && ia.x + tmpX <= 173))
				{
					tmpX = 173 - ia.x;
					menuOffsetX = 0;
					break;
				}
			}
		}
		// Positions wrap around a 1200-pixel loop. Example: 1173 + 30 = 1203 becomes 3, and -20
		// becomes 1180.
		for(int i=0;i<arrayMenuUI.size();i++)
		{
			InputArea ia = arrayMenuUI.get(i);
			ia.x += tmpX;
			if(ia.x >= 1200)
				ia.x = ia.x - 1200;
			else if(ia.x < 0){
				ia.x += 1200;
			}
		}
		// As in inputStatWo, a release that moved 20 px or more is a drag and chooses nothing.
		if (rawClick > 0 && lastClickDistance < 20)
		{
			if(uiIndex == INDEX_MENU_UI_SINGLE){
				// With a saved game, the start button raises isLoadContinue instead of opening a
				// room.
				if(isContinue){
					soundAction = SOUND_STOP;
					isLoadContinue = true;
				}else
					setState(STATE_SINGLE_OPEN_ROOM);
			}//game start
			else if(uiIndex == INDEX_MENU_UI_SOUND){	
				// The new setting is stored in the statistics and a save is requested at once.
				isSoundOpen = !isSoundOpen;
				if(isSoundOpen){
					hkmjStat.setValue(SYSTEM_SOUND_OPEN, 1);
					soundAction = SOUND_THEME;//can hear sound
				}
				else {
					hkmjStat.setValue(SYSTEM_SOUND_OPEN, 0);
					soundAction = SOUND_STOP;//not hear sound
				}
				saveStat();
			}
			else if(uiIndex == INDEX_MENU_UI_EXIT){
				isExit = true;
			}
			else if(uiIndex == INDEX_MENU_UI_WEBPAGE){
				isOpenWeb = true;
			}
			else if(uiIndex == INDEX_MENU_UI_PLAYER_INFO){
				setState(STATE_SINGLE_STAT_END_POS_LAST_20);
			}
		}
		resetClick();
	}

	/**
	 * Any release moves from the over screen to the balance screen.
	 */
	public void inputOver()
	{
		if (rawClick > 0)
		{
			setState(STATE_SINGLE_BALANCE);
		}
		resetClick();
	}
	
	/**
	 * Room buttons change only the fields below and keep this screen, until create or cancel
	 * leaves it.
	 */
	public void inputOpenRoom()
	{
		int tmpInputResult = -1;
		if (rawClick > 0)
		{
			tmpInputResult = CheckHitInputArea(arrayInputAreaActionOpenRoomUI, _px, _py);
			resetClick();
		}

		// With no click, tmpInputResult stays -1 and matches no case.
		switch (tmpInputResult)
		{
		case INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0300: openRoomMinScore = MINIMAL_WIN_POINT_0300; break;
		case INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0600: openRoomMinScore = MINIMAL_WIN_POINT_0600; break;
		case INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0900: openRoomMinScore = MINIMAL_WIN_POINT_0900; break;
		case INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_1200: openRoomMinScore = MINIMAL_WIN_POINT_1200; break;
		case INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_1800: openRoomMinScore = MINIMAL_WIN_POINT_1800; break;
		case INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_3000: openRoomMinScore = MINIMAL_WIN_POINT_3000; break;
		case INDEX_ACTION_UI_OPEN_ROOM_ROUND_4: openRoomTotal = OPEN_ROOM_ROUND_4; break;
		case INDEX_ACTION_UI_OPEN_ROOM_ROUND_8: openRoomTotal = OPEN_ROOM_ROUND_8; break;
		case INDEX_ACTION_UI_OPEN_ROOM_CREATE:
			// The round is prepared before the state switch, so initGame deals with the new
			// minimum points, start seat and scores.
			initNewRound();
			setState(STATE_SINGLE_GAME);
			break;
		case INDEX_ACTION_UI_OPEN_ROOM_CANCEL: setState(STATE_MENU); break;
		}
	}
	
	public void inputResult()
	{
		
	}

	/**
	 * The logo stays up for 4000 ms of stateTime, then the title opens.
	 */
	public void updateLogo()
	{
		imageLogo = 0;

		resetClick();

		if (stateTime > 4000)
		{
			setState(STATE_TITLE);
		}
	}

	public void updateTitle()
	{
		
	}

	public void updateMenu()
	{	
		
	}

	public void updateOver()
	{
		
	}

	public void updateOpenRoom()
	{
		
	}
	
	/**
	 * Handles overlays and buttons, ticks the game, then runs down the event countdown and leaves
	 * for the result screen or the next hand when it ends.
	 */
	public void updateMJGame(long gameTime)
	{
		// While the master-system view is open, nothing runs, not even the engine tick.
		if (display.isClickMS)
		{
			return;
		}
		else if (display.isClearMS)
		{
			// Clears the pointer once after the view closes, so the tap that closed it does not
			// reach the game.
			_px = -1;
			_py = -1;
			display.isClearMS = false;
			return;
		}
		else
		{
			int tmpInput;

			// This area is tested against the last pointer every frame, not only on release, and
			// the pointer is cleared after a hit so it fires once.
			if (display.haveAction == false && isClickBack == false)
			{
				tmpInput = CheckHitInputArea(arrayMSUI, _px, _py);
				if (tmpInput == INDEX_MS_CLICK)
				{
					_px = -1;
					_py = -1;
					display.showExitGameForMS(msIdx);
				}
			}
		}

		// While an overlay is open, the release is consumed here and never reaches the card input
		// read by gameTick.
		if (rawClick > 0)
		{
			if (isGameInfoMode == true)
			{
				isGameInfoMode = false;
				rawClick = 0;
			}
			else if (isGameExitMode == true)
			{
				int tmpInput = CheckHitInputArea(arrayMJGameExitUI, _px, _py);
				
				if (tmpInput != -1)
				{
					if (tmpInput == INDEX_GAME_UI_BACK)
					{
						isGameExitMode = false;
					}
					else if (tmpInput == INDEX_GAME_UI_EXIT)
					{
						isGameExitMode = false;
						// Quitting records the session end with null scores, then returns to the
						// menu.
						hkmjStat.gameEndUpdateState(playerPos, null, openRoomTotal);
						setState(STATE_MENU);
					}
				}
				rawClick = 0;
			}
			else
			{
				// Without an overlay, the release is consumed only when it hits the menu or info
				// button; otherwise gameTick still sees it as card input.
				int tmpInput = CheckHitInputArea(arrayMJGameUI, _px, _py);
				if (tmpInput != -1)
				{
					if (tmpInput == INDEX_GAME_UI_MENU)
					{
						isGameExitMode = true;
					}
					else if (tmpInput == INDEX_GAME_UI_INFO)
					{
						isGameInfoMode = true;
					}
					rawClick = 0;
				}
			}
		}	
		// While the engine is dealing, the tile sound is requested.
		if (hkmjGame.gameState == GAME_STATE_INIT_GAME)
		{
			soundAction = SOUND_MJ;
		}
		// The game keeps ticking while the info or exit overlay is open.
		gameTick(gameTime);
		// Example: a win sets 30, so the result screen opens about 30 updates after the event.
		if (hkmjGameEventTime > 0)
		{
			hkmjGameEventTime--;
		}
		else
		{
			if (hkmjGameEvent == EVENT_SELF_WIN || hkmjGameEvent == EVENT_WIN)
			{
				// setState leaves the game here, which also advances the master-system item.
				setState(STATE_SINGLE_RESULT);
				hkmjGameLastResult = hkmjGameEvent;
				cardForDrawArrayLength = 0;
			}
			else if (hkmjGameEvent == EVENT_DRAW) // draw
			{
				// A drawn hand records no win list, no points, and no winner or loser.
				winScoreForUpdateMJGame.clear();
				hkmjStat.gameRoundUpdateState(true, winScoreForUpdateMJGame, 0, -1, -1, playerPos, playerScore);
				saveStat();
				nextSingleGame();
				// Called directly because a switch from the game back into the game does not
				// advance the item.
				updateMSIndex();
				
			}
			// Cleared whether or not it was acted on, so pong, kong and flower events simply
			// expire.
			hkmjGameEvent = -1;
		}
		
	}
	/**
	 * Steps to the next master-system item and wraps it by the list size; any failure, such as an
	 * empty list, is logged and restarts at item 0.
	 */
	public void updateMSIndex()
	{
		if (display.initedMS == true)
		{		
			msIdx++;
			try
			{
				isCountImpression = false;
				isClickBack = false;
				msIdx %= display.ms.listMasterItem.size();
				display.currentMI = display.ms.listMasterItem.get(msIdx);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				String errMsg = e.toString() + " " + e.getMessage();
				// The error text sent to the analytics service is capped at 200 characters.
				if (errMsg.length() > 200)
				{
					errMsg = errMsg.substring(0, 200);
				}
				FlurryAgent.onError("MS001", errMsg, getClass().getName());
				msIdx = 0; // start again from the first item
			}
		}
	}
	
	/**
	 * Ends the session when the room's rounds are used up or a seat is below zero; otherwise deals
	 * the next hand.
	 */
	public void nextSingleGame()
	{
		cardForDrawArrayLength = 0;
		int minScore = 0;
		// minScore stays 0 unless a negative score is found, and the loop stops at the first one,
		// so the check below is true whenever any seat is negative.
		for (int i = 0; i < 4; i++)
		{
			if (playerScore[i] < minScore)
			{
				minScore = playerScore[i];
				break;
			}
		}
		if ((hkmjGame.totalRound >= openRoomTotal) || (minScore < 0))
		{
			setState(STATE_SINGLE_OVER);
		}
		else
		{
			setState(STATE_SINGLE_GAME);
		}
	}
	
	/**
	 * Ignores releases during the first two frames; after that, a winning human who taps x 0 to
	 * 109 and y 255 to 315 raises the share flag, and any other tap goes to the next hand.
	 */
	public void updateResult()
	{
		if ((rawClick > 0 && tickCount > 2))
		{
			resetClick();
			
			if (hkmjGame.winPlayer == playerPos && _px >= 0 && _px < 110 && _py >= 255 && _py <= 315)
			{
				isFacebookFeedResult = true;
			}
			else
			{
				nextSingleGame();
			}
		}
		else
		{
			resetClick();
		}	
	}
	

	
	/**
	 * max is exclusive and max must exceed min, since a zero divisor throws. Example: (1, 54)
	 * gives 1 to 53.
	 */
	public int randRange(int min, int max)
	{
		return rand() % (max - min) + min;
	}

	/**
	 * Balance screen: images 3, 4 and 6.
	 */
	public void initBalance()
	{
		hasLoadImage = true;
		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = false;
		loadImageArray[3] = true;
		loadImageArray[4] = true;
		loadImageArray[5] = false;
		loadImageArray[6] = true;
		loadImageArray[7] = false;
		loadImageArray[8] = false;
		loadImageArray[9] = false;
		loadImageArray[10] = false;
		loadImageArray[11] = false;
	}
	

	/**
	 * Level-change screen: images 3, 5 and 6.
	 */
	public void initLevelUpDown()
	{
		hasLoadImage = true;
		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = false;
		loadImageArray[3] = true;
		loadImageArray[4] = false;
		loadImageArray[5] = true;
		loadImageArray[6] = true;
		loadImageArray[7] = false;
		loadImageArray[8] = false;
		loadImageArray[9] = false;
		loadImageArray[10] = false;
		loadImageArray[11] = false;
	}

	/**
	 * STAT_WO screen: images 8 and 9, with the scroll reset to the top.
	 */
	public void initStatWo()
	{
		hasLoadImage = true;
		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = false;
		loadImageArray[3] = false;
		loadImageArray[4] = false;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = false;
		loadImageArray[8] = true;
		loadImageArray[9] = true;
		loadImageArray[10] = false;
		loadImageArray[11] = false;
		scrollBarIndex = 0;
	}
	
	/**
	 * Last-20 statistics screen: images 2, 3 and 8.
	 */
	public void initStatEndPosLast20()
	{
		hasLoadImage = true;
		loadImageArray[0] = false;
		loadImageArray[1] = false;
		loadImageArray[2] = true;
		loadImageArray[3] = true;
		loadImageArray[4] = false;
		loadImageArray[5] = false;
		loadImageArray[6] = false;
		loadImageArray[7] = false;
		loadImageArray[8] = true;
		loadImageArray[9] = false;
		loadImageArray[10] = false;
		loadImageArray[11] = false;
	}
	
	public void updateBalance()
	{
	}
	
	public void updateLevelUpDown()
	{
	}
	
	public void updateStatWo()
	{
	}
	
	public void updateStatEndPosLast20()
	{
	}
	/**
	 * First a tap after 10 frames goes to the level screen on a level change, or else opens the
	 * question; then a tap in the left box shows statistics and one in the right box starts the
	 * next game.
	 */
	public void inputBalance()
	{
		if (isAskNextGame == false)
		{
			if (rawClick > 0 && tickCount > 10)
			{
				if (hkmjStat.isLevelUp == true || hkmjStat.isLevelDown == true)
				{
					setState(STATE_SINGLE_LEVEL_UP_DOWN);
				}
				else
				{
					isAskNextGame = true;
				}
			}
		}
		else
		{
			if (rawClick > 0)
			{
				// Boxes are 140 wide and y 140 to 240: x 100 to 239 for statistics and 240 to 379
				// for the next game.
				if (_px >= 100 && _px < 240 && _py >= 140 && _py <= 240)
				{
					setState(STATE_SINGLE_STAT_END_POS_LAST_20);
				}
				else if (_px >= 240 && _px < 380 && _py >= 140 && _py <= 240)
				{
					initNewRound();
					setState(STATE_SINGLE_GAME);
				}
			}
		}
		
		resetClick();
	}
	
	
	
	/**
	 * Same two-phase flow as inputBalance without the level check; the click is cleared by
	 * gameUpdate afterwards.
	 */
	public void inputLevelUpDown()
	{
		if (isAskNextGame == false)
		{
			if (rawClick > 0 && tickCount > 10)
			{
				isAskNextGame = true;
			}
		}
		else
		{
			if (rawClick > 0)
			{
				if (_px >= 100 && _px < 240 && _py >= 140 && _py <= 240)
				{
					setState(STATE_SINGLE_STAT_END_POS_LAST_20);
				}
				else if (_px >= 240 && _px < 380 && _py >= 140 && _py <= 240)
				{
					initNewRound();
					setState(STATE_SINGLE_GAME);
				}
			}
		}
	}
	
	/**
	 * Scrolls the page by the drag, or by decaying inertia after release, and returns to the menu
	 * on a short tap.
	 */
	public void inputStatWo()
	{
		if (mouseMoveY != 0)
		{
			// Dragging down (positive mouseMoveY) lowers the offset; it stays between 0 and 1387.
			scrollBarIndex -= mouseMoveY;
			if (scrollBarIndex < 0)
			{
				scrollBarIndex = 0;
			}
			else if (scrollBarIndex > 1387)
			{
				scrollBarIndex = 1387;
			}
		}
		else if (menuOffsetY != 0)
		{
			// keep scrolling after release, slowing down each tick
			scrollBarIndex -= menuOffsetY;
			// Inertia moves toward zero by 5 each frame. Example: 12 scrolls 12, then 7, then 2,
			// then stops, 21 pixels in all.
			if (menuOffsetY >= 5)
			{
				menuOffsetY -= 5;
			}
			else if (menuOffsetY <= -5)
			{
				menuOffsetY += 5;
			}
			else
			{
				menuOffsetY = 0;
			}
			
			if (scrollBarIndex < 0)
			{
				scrollBarIndex = 0;
			}
			else if (scrollBarIndex > 1387)
			{
				scrollBarIndex = 1387;
			}
		}
		
		if (rawClick > 0)
		{
			// A release that moved less than 20 pixels leaves for the menu; a longer one was a
			// scroll.
			if (lastClickDistance < 20)
			{
				setState(STATE_MENU);
			}
		}
		
		resetClick();
	}
	
	/**
	 * After 10 frames, any release opens the STAT_WO page.
	 */
	public void inputStatEndPosLast20()
	{
		if ((rawClick > 0 && tickCount > 10) )
		{
			setState(STATE_SINGLE_STAT_WO);
		}

		resetClick();
	}
	
	/**
	 * Only the release count is cleared; position and drag fields stay as they are.
	 */
	public void resetClick()
	{
		rawClick = 0;
	}
	/**
	 * Stores the event, its players and a countdown. For a win it also sorts the engine's
	 * win-score indices by their points and sums them into winScoreTotal.
	 */
	public void setEvent(int iEvent, HKMJPlayer actor, HKMJPlayer passiver)
	{
		hkmjGameEvent = iEvent;
		hkmjGameEventPlayerActor = actor;
		hkmjGameEventPlayerPassiver = passiver;
		
		if (hkmjGameEvent == EVENT_DRAW) // draw
		{
			hkmjGameEventTime = 49;
			actioner = -1;
		}
		else if (hkmjGameEvent == EVENT_SELF_WIN || hkmjGameEvent == EVENT_WIN)
		{
			actioner = -1;
			hkmjGameEventTime = 30;

			// Each entry indexes inWoInfoScoreArray, so every value must be 0 to 47.
			winScore = hkmjGame.winScore(hkmjGame.winPlayer);
			winScoreTotal = 0;
			winPointTotal = 0;
			
			// Selection sort by ascending points through swaps. Example: points 900, 300, 600 end
			// as 300, 600, 900.
			for (int i = 0; i < winScore.size(); i++)
			{
				int s1 = inWoInfoScoreArray[winScore.get(i)];
				for (int j = i + 1; j < winScore.size(); j++)
				{
					int s2 = inWoInfoScoreArray[winScore.get(j)];
					if (s2 < s1)
					{
						int tmp = winScore.get(i); 
						winScore.set(i, winScore.get(j));
						winScore.set(j, tmp);
						s1 = s2;
					}
				}	
			}

			// Example: 300 + 600 + 900 gives 1800.
			for (int i = 0; i < winScore.size(); i++)
			{
				int tmpScoreCur = winScore.get(i);
				winScoreTotal += inWoInfoScoreArray[tmpScoreCur];
			}
			
			// Totals of 3000 or more start the lightning effect and request the spark sound.
			if (winScoreTotal >= 3000)
			{
				lightningEvent = 20;
				soundAction = SOUND_SPARK;
			}
		}
		else
		{
			actioner = -1;
			hkmjGameEventTime = 20;

		}
	}
		
	/**
	 * A discard only requests the tile sound; it sets no event or countdown.
	 */
	@Override
	public void throwCardEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		soundAction = SOUND_MJ;
	}
	@Override
	public void pongEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(EVENT_PONG, actionPlayer, passivePlayer);
	}
	@Override
	public void sheungEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(EVENT_SHEUNG, actionPlayer, passivePlayer);
	}
	@Override
	public void kongEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(EVENT_KONG, actionPlayer, passivePlayer);
	}
	/**
	 * This event is not handled.
	 */
	@Override
	public void tangEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		
	}
	@Override
	public void flowerEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		setEvent(EVENT_FLOWER, actionPlayer, null);
	}
	@Override
	public void winEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(EVENT_WIN, actionPlayer, passivePlayer);
	}
	@Override
	public void seflWinEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		setEvent(EVENT_SELF_WIN, actionPlayer, null);
	}
	@Override
	public void drawEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		setEvent(EVENT_DRAW, actionPlayer, null);
	}
	/**
	 * Plain Euclidean distance; example: (0, 0) to (3, 4) is 5.
	 */
	public float distance(float sx, float sy, float tx, float ty)
	{
		float xd = sx - tx;
		float yd = sy - ty;
		float zSqr = xd * xd + yd * yd;
		float dist = (float) Math.sqrt(zSqr);
		return dist;
	}

	/**
	 * Records the start of a touch, and zeroes both inertia fields so a new touch stops any
	 * scroll.
	 */
	@Override
	public void touchBegin(float x, float y)
	{
		_px = (int) x;
		_py = (int) y;
		_sx = _px;
		_sy = _py;
		_startPointX = _px;
		_startPointY = _py;
		isMouseDown = true;
		menuOffsetX = 0;
		menuOffsetY = 0;
	}

	/**
	 * Records the release point and counts it, then sets inertia by screen: the last vertical step
	 * on STAT_WO, and a clamped swipe or a snap on the menu.
	 */
	@Override
	public void touchEnd(float x, float y)
	{
		_px = (int) x;
		_py = (int) y;
		rawClick++;

		// The distance is cut to an int, so 19.9 counts as 19 and still reads as a tap.
		lastClickDistance = (int) distance(_startPointX, _startPointY, _px, _py);
		
		isMouseDown = false;
		if (state == STATE_SINGLE_STAT_WO)
		{
			// Uses the last non-zero vertical step, so a drag that paused still carries on.
			menuOffsetY = lastMouseMoveY;
		}
		else if (state == STATE_MENU)
		{
			// tmpx is the total horizontal travel from the first touch to the release.
			int tmpx = _sx - _px;
			if (menuOffsetX == 0)
			{
				// Travel of 10 pixels or more is a swipe: speed is held between 12 and 24 in
				// either direction. Example: 30 becomes 24, 5 becomes 12 and 18 stays 18.
				if (tmpx >= 10 || tmpx <= -10)
				{
					// swipe: clamp the menu scroll speed
					if (lastMouseMoveX > 0)
					{
						if (lastMouseMoveX > 24)
						{
							menuOffsetX = 24;
						}
						else if (lastMouseMoveX < 12)
						{
							menuOffsetX = 12;
						}
						else
						{
							menuOffsetX = lastMouseMoveX;
						}
					}
					else if (lastMouseMoveX < 0)
					{
						if (lastMouseMoveX < -24)
						{
							menuOffsetX = -24;
						}
						else if (lastMouseMoveX > -12)
						{
							menuOffsetX = -12;
						}
						else
						{
							menuOffsetX = lastMouseMoveX;
						}
					}
				}
				else
				{
					// A shorter move snaps the strip: the button nearest x 173 supplies the
					// offset. Example: buttons at 150 and 390 give an offset of +23.
					int origX = 0;
					int tmpDistance = 0;
					int miniDistance = MEUN_TOTAL_LEN;
					int currentX = 0;
					int afterX = 0;

					for (int i = 0; i < arrayMenuUI.size(); i++)
					{
						InputArea _value = arrayMenuUI.get(i);
						currentX = _value.x;
						afterX = currentX + menuOffsetX;
						// A button already at 173 leaves the offset 0.
						if (currentX == 173)
						{
							origX = 0;
							break;
						}
						else
						{
							int tmpOrigX = 173 - currentX;
							tmpDistance = tmpOrigX;
							if (tmpDistance < 0)
							{
								tmpDistance *= -1;
							}
							if (tmpDistance < miniDistance)
							{
								miniDistance = tmpDistance;
								origX = tmpOrigX;
							}
						}
					}
					menuOffsetX = origX;
				}
			}
		}
		else if (menuOffsetX != 0)
		{
			// Other screens drop any menu inertia at release.
			menuOffsetX = 0;
		}
		// Leftover motion below the threshold is dropped at release.
		miniMouseMoveX = 0;
		miniMouseMoveY = 0;
	}

	@Override
	public void touchMove(float x, float y)
	{
		// The previous pointer is read first so the move can be added to the running totals.
		float tmpx = _px;
		float tmpy = _py;
		_px = (int) x;
		_py = (int) y;
		isMouseDown = true;
		// Example: three moves of 3 pixels reach 9 on the third, which then adds 9 to mouseMoveY.
		miniMouseMoveY = (int) (miniMouseMoveY + (_py - tmpy));
		miniMouseMoveX = (int) (miniMouseMoveX + (_px - tmpx));
		
		// only count movement once it passes a small threshold
		if (miniMouseMoveY >= 8 || miniMouseMoveY <= -8)
		{
			mouseMoveY += miniMouseMoveY;
			miniMouseMoveY = 0;
		}
		if (miniMouseMoveX >= 8 || miniMouseMoveX <= -8)
		{
			mouseMoveX += miniMouseMoveX;
			miniMouseMoveX = 0;
		}
		// Keeps the last non-zero step, since gameUpdate zeroes mouseMoveX and mouseMoveY every
		// frame.
		if (mouseMoveX != 0)
		{
			lastMouseMoveX = mouseMoveX;
		}
		if (mouseMoveY != 0)
		{
			lastMouseMoveY = mouseMoveY;
		}
	}
	
	/**
	 * A cancelled touch counts no release, so it never acts as a tap, and all inertia stops.
	 */
	@Override
	public void touchCancel(float x, float y)
	{	
		_px = (int) x;
		_py = (int) y;
		isMouseDown = false;
		menuOffsetX = 0;
		menuOffsetY = 0;
	}
}
