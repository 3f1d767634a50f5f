package com.telretro.game.mjworld.main;

import com.telretro.game.mjworld.engine.GameStep;
import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJListener;
import com.telretro.game.mjworld.engine.HKMJPlayer;
import com.telretro.game.mjworld.engine.HKMJStatisitcConfig;
import com.telretro.game.mjworld.engine.HKMJStatistic;
import com.telretro.ui.GameUpdate;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

/**
 * Implementing HKMJListener lets this object be passed wherever the engine expects a listener.
 */
public class MainCpp extends GameUpdate implements HKMJStatisitcConfig, MainConfig, HKMJListener {
	/**
	 * Static, so this count and gsShowCount are shared by every instance and outlive any single
	 * screen while the class stays loaded.
	 */
	static int totalPlayInThisSession = 0;
	static int gsShowCount = 0;
	MainDisplay display = null;
	/**
	 * Four slots, one per seat, indexed 0 to 3, as in the other per-player arrays.
	 */
	int[] playerName = new int[4];

	/*
	 * 對手的位置 X Y
	 */
	int _startPointX, _startPointY;
	/**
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
	int menuOffsetX, menuOffsetY;
	boolean isAskNextGame;
	boolean isEnteringTextField;
	boolean isStartEnterTextField;
	boolean isFacebookFeed;
	boolean isFacebookFeedResult;
	boolean isSoundOpen;
	int soundAction;
	int statWoY;
	/**
	 * Twelve flags, valid indices 0 to 11.
	 */
	boolean[] loadImageArray = new boolean[12];
	HKMJGame hkmjGame = null;
	/**
	 * A Vector synchronizes each single call, but a check followed by a get or remove is not
	 * atomic.
	 */
	Vector<GameStep> gameStep = new Vector<GameStep>();
	Vector<Integer> inWoInfoScore = new Vector<Integer>();
	/**
	 * Stays null until assigned, so check it before indexing.
	 */
	int inWoInfoScoreArray[] = null;
	Vector<ClipImage> ciVector = new Vector<ClipImage>();

	// mark用變量======Start======
	// 麻將界面中所有觸控區域
	Vector<InputArea> arrayPcaOverUI = new Vector<InputArea>();
	// 升級字王麻將界面升降級的區域
	Vector<InputArea> arrayPcaLevelUpDownUI_1 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownUI_2 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownUI_3 = new Vector<InputArea>();
	// 升級字王麻將界面上升級確認的按鈕
	Vector<InputArea> arrayPcaLevelUpDownConfirmUI_1 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownConfirmUI_2 = new Vector<InputArea>();
	// 統計界面的按鈕
	Vector<InputArea> arrayPcaStatUI_1 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaStatUI_2 = new Vector<InputArea>();
	Vector<InputArea> arrayMJGameUI = new Vector<InputArea>();
	// open room切換時的UI.
	Vector<InputArea> arrayInputAreaActionOpenRoomUI = new Vector<InputArea>();
	// 規則或進台時的選牌UI
	Vector<InputArea> arrayPlayerSelectUI = new Vector<InputArea>();
	// 結束遊戲對話框的按鈕
	Vector<InputArea> arrayMJGameExitUI = new Vector<InputArea>();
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
	 * Three entries, indices 0 to 2.
	 */
	int multiSheungKongIndex[] = new int[3];

	Vector<MJPlayerSelect> cardForDraw = new Vector<MJPlayerSelect>();
	int state = 0;
	Vector<Integer> winScore = new Vector<Integer>();
	int saveState;
	int loadState;
	int playerPos;

	int playerCardIndex;
	int playerActionIndex;
	int playerActionCoolDown;
	int currentPlayerPos;

	int hkmjGameLastResult;
	int hkmjGameEvent;
	HKMJPlayer hkmjGameEventPlayerActor;
	HKMJPlayer hkmjGameEventPlayerPassiver;
	int hkmjGameEventTime;
	HKMJListener hkmjHandler;
	HKMJStatistic hkmjStat;

	// mark用變量======End======

	int tickCount;
	int gameStartJong;
	int lastGameStepID;
	int actioner;
	int cardForDrawArrayLength;
	int countTotalSheung;
	int countTotalKong;
	int timeRemain;
	boolean isSinglePlay;
	boolean isGameInfoMode;
	boolean isGameExitMode;
	boolean isInitedImgRes;
	int lastStepID;
	int drawThrowCard2YOffset;
	int drawThrowCard4YOffset;
	float startHoldCard;
	int lightningEvent;
	int winScoreTotal;
	int winPointTotal;
	int openRoomTotal;
	int openRoomMinScore;
	int imageLogo;
	int scrollBarIndex;
	StringBuffer balanceNextLevelToken;

	int[] pointPre = new int[4];
	int[] pointOffset = new int[4];

	/**
	 * Stays null until assigned, so it must be created before the first draw of a random number.
	 */
	Random random = null;
	HashMap<String, String> parameters = new HashMap<String, String>();

	boolean isUpdating = false;
	int count;

	/**
	 * Maps a digit 0 to 9 to its Chinese numeral, so kChineseNumberList[7] is "七"; any value
	 * outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	String kChineseNumberList[] = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	// for update start
	private Vector<Integer> winScoreForUpdateMJGame = new Vector<Integer>();

	public int msIdx = 0;
	// for update end

	boolean isCountImpression = false;
	boolean isClickBack = false;
	long stateTime = 0;
	long gameTime = 0;
	int lastClickDistance = 0;
	boolean isInit = false;
	boolean isShowDoc = false;
	boolean hasLoadImage = false;
	boolean isExit;
	boolean isExiting;
	boolean isOpenWeb;
	boolean isContinue;
	boolean isLoadContinue;
	long rawClick;
	boolean isMouseDown;
}
