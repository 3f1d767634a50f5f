package com.telretro.game.mjworld.main;

import android.os.Build;

import com.flurry.android.FlurryAgent;
import com.greystripe.android.sdk.GSSDK;
import com.telretro.game.mjworld.engine.GameStep;
import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJListener;
import com.telretro.game.mjworld.engine.HKMJStatisitcConfig;
import com.telretro.game.mjworld.engine.HKMJStatistic;
import com.telretro.ui.GameUpdate;
import com.telretro.ui.GameWindows;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

public class MainCpp  extends GameUpdate implements HKMJStatisitcConfig, MainConfig, HKMJListener {
  	static int totalPlayInThisSession = 0;
  	static int gsShowCount = 0;

  	MainDisplay display = null;
  	int []playerName = new int[4];

 	int soundAction;

 	boolean[] loadImageArray  =  new boolean[12];

 	HKMJGame hkmjGame=null;

 	Vector<GameStep> gameStep = new Vector<GameStep>();
 	int [] inWoInfoScoreArray = null;

 	Vector<InputArea> arrayPcaOverUI = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownUI_1 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownUI_2 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownUI_3 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownConfirmUI_1 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaLevelUpDownConfirmUI_2 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaStatUI_1 = new Vector<InputArea>();
	Vector<InputArea> arrayPcaStatUI_2 = new Vector<InputArea>();
	Vector<InputArea> arrayMJGameUI = new Vector<InputArea>();
	Vector<InputArea> arrayInputAreaActionOpenRoomUI = new Vector<InputArea>();
	Vector<InputArea> arrayMJGameExitUI = new Vector<InputArea>();
	Vector<InputArea> arrayMenuUI = new Vector<InputArea>();
	Vector<InputArea> arrayMSUI = new Vector<InputArea>();

	int []playerTitle = new int[4];
	int []playerLevel = new int[4];
	int []playerScore = new int[4];

	int []multiSheungKongIndex = new int[3];
	Random random = null;
	HashMap<String,String> parameters = new HashMap<String,String>();
	boolean isCountImpression = false;
	boolean isClickBack = false;

	boolean hasLoadImage = false;
	int saveState;
	int loadState;
	int playerCardIndex;

	HKMJListener hkmjHandler;
	HKMJStatistic hkmjStat;

	int gameStartJong;
	int lastGameStepID;
	int openRoomTotal;
	int openRoomMinScore;
	StringBuffer balanceNextLevelToken;

	/**
	 * Edges count as inside, so an area at x 125 with width 100 covers x 125 to 225 inclusive.
	 * When areas overlap, the earliest added wins. A miss or an empty vector gives -1.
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
	 * Same inclusive-edge, first-match rule as CheckHitInputArea; returns -1 on a miss.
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
	 * Same test as CheckHitMJPlayerSelect but returns the item itself, or null on a miss.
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
 	 * Leaves hkmjGame null, so it must be assigned again before launchGame, initGame or
 	 * initNewRound.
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

	public void initNewRound() {
		totalPlayInThisSession++;

			// Device details are added once, while the map is still empty. The keys below are
			// overwritten every round so each event carries current values.
			if(parameters.size()==0){
				parameters.put("ScreenSize", String.valueOf(GameWindows.screenSizeStr));
				if(Build.BRAND!=null) parameters.put("Brand", String.valueOf(Build.BRAND));
				if(Build.MODEL!=null) parameters.put("Model", String.valueOf(Build.MODEL));
				if(Build.DEVICE!=null) parameters.put("Device", String.valueOf(Build.DEVICE));
				if(MJWorldAndroidActivity.locale!=null) parameters.put("locale", MJWorldAndroidActivity.locale);
			}
			parameters.put("Round", String.valueOf(totalPlayInThisSession));
			parameters.put("showBannerAds", String.valueOf(GameWindows.showBannerAds));
			parameters.put("GsShowCount", String.valueOf(gsShowCount) );
			parameters.put("density", String.valueOf(MJWorldAndroidActivity.density) );

			// The SDK is created on the first round only and kept in a static field for later
			// rounds.
			if(MJWorldAndroidActivity.sdk==null) {
				MJWorldAndroidActivity.sdk = GSSDK.initialize(MJWorldAndroidActivity.main.getApplicationContext(), "YOUR_GREYSTRIPE_APP_ID");
				MJWorldAndroidActivity.sdk.setOrientation(2);
			}

			if( (MJWorldAndroidActivity.main!=null) && MJWorldAndroidActivity.sdk.isAdReady()) {
				MJWorldAndroidActivity.sdk.displayAd(MJWorldAndroidActivity.main);
				gsShowCount++;
				// Stored again after the increment so this round's event counts the ad just shown.
				parameters.put("GsShowCount", String.valueOf(gsShowCount) ); // for statistic GreyStripe
			}

		FlurryAgent.logEvent("NextRound", parameters );

	// The master system is set up only once per display.
	if (!display.initedMS)
		display.initMasterSystem();

	// hkmjStat must already exist, so launchGame, which runs loadStat, has to come before the
	// first round.
	int titleNumber = hkmjStat.getTitle();
	int titleIndex = getTitleIndex(titleNumber);

	playerTitle[0] = titleIndex;
	playerLevel[0] = hkmjStat.getLevel();
	// The remainder ranges from 0 to TITLE_INDEX.length - 2.
	playerTitle[1] = rand() % (hkmjStat.TITLE_INDEX.length - 1);

	if (playerTitle[1] == hkmjStat.TITLE_INDEX.length - 1){
		playerLevel[1] = 9;
	} else {
	    // Level falls in 0 to 7.
	    playerLevel[1] = rand() % 8;
	}

	playerTitle[2] = rand() % (hkmjStat.TITLE_INDEX.length - 1);

	if (playerTitle[2] ==  hkmjStat.TITLE_INDEX.length - 1) {
	    playerLevel[2] = 9;
	} else {
	    playerLevel[2] = rand() % 8;
	}

	playerTitle[3] = rand() % (hkmjStat.TITLE_INDEX.length - 1);

	if (playerTitle[3] == hkmjStat.TITLE_INDEX.length - 1) {
	    playerLevel[3] = 9;
	} else {
	    playerLevel[3] = rand() % 8;
	}

	hkmjGame.initGame(openRoomMinScore,gameStartJong,inWoInfoScoreArray,false);

    soundAction = 1;

	// Starting score depends on openRoomTotal: 4 gives 20000, 8 gives 25000, and any other value
	// gives 100000.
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
    playerName[1] = randRange(1, 54);

    // Redrawn until it differs from seat 1.
    do
      playerName[2] = randRange(1, 54); while (playerName[1] == playerName[2]);

    // Seat 3 must differ from both seat 1 and seat 2.
    do
    {
      playerName[3] = randRange(1, 54);
    }
    while ((playerName[3] == playerName[1]) || (playerName[3] == playerName[2]));

}


	/**
	 * Areas are appended and never cleared, so a second call adds every rectangle again; hit tests
	 * still return the first copy. hkmjGame must be set before this runs.
	 */
	public void launchGame() {

		multiSheungKongIndex[0] = 77;
		multiSheungKongIndex[1] = 203;
		multiSheungKongIndex[2] = 331;

		// touch areas: command, x, y, width, height
		InputArea tmpInputArea = InputArea.InputAreaMake(12, 125, 190, 100, 36);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(13, 257, 190, 100, 36);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(14, 314, 268, 106, 40);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(15, 60, 268, 106, 40);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(16, 90, 87, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(17, 191, 87, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(18, 292, 87, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(19, 90, 137, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(20, 191, 137, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(21, 292, 137, 98, 48);
		arrayInputAreaActionOpenRoomUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(22, 8, 16, 28, 31);

		arrayMJGameUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(23, 8, 190, 28, 55);

		arrayMJGameUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(24, 79, 240, 99, 35);
		arrayMJGameExitUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(25, 351, 240, 99, 35);
		arrayMJGameExitUI.add(tmpInputArea);

		// Menu buttons sit 240 apart, at x 173, 413, 653, 893 and 1133. They are listed out of x
		// order, but they do not overlap, so the order does not change which one is hit.
		tmpInputArea = InputArea.InputAreaMake(40, 1133, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(38, 173, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(41, 413, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(42, 653, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);
		tmpInputArea = InputArea.InputAreaMake(39, 893, 220, 140, 67);
		arrayMenuUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(100, 140, 100, 240, 100);
		arrayMSUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(6, 234, 188, 52, 17);
		arrayPcaOverUI.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(6, 255, 209, 52, 17);
		arrayPcaLevelUpDownUI_1.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(6, 249, 205, 52, 17);
		arrayPcaLevelUpDownUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(6, 249, 205, 52, 17);
		arrayPcaLevelUpDownUI_3.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(6, 129, 192, 64, 23);
		arrayPcaLevelUpDownConfirmUI_1.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(6, 129, 191, 64, 23);
		arrayPcaLevelUpDownConfirmUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(7, 249, 211, 61, 17);
		arrayPcaStatUI_1.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(8, 10, 211, 61, 17);
		arrayPcaStatUI_1.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(7, 46, 217, 61, 17);
		arrayPcaStatUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(8, 199, 217, 61, 17);
		arrayPcaStatUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(9, 305, 0, 15, 28);
		arrayPcaStatUI_2.add(tmpInputArea);

		tmpInputArea = InputArea.InputAreaMake(10, 305, 212, 15, 28);
		arrayPcaStatUI_2.add(tmpInputArea);

		// The three areas at x 305 stack as y 0-28, 28-212 and 212-240. Edges are inclusive, so y
		// 28 hits command 9 and y 212 hits command 10, because those were added before command 11.
		tmpInputArea = InputArea.InputAreaMake(11, 305, 28, 15, 184);
		arrayPcaStatUI_2.add(tmpInputArea);

		hkmjGame.addHKMJListener(hkmjHandler);

		// loadStat replaces hkmjStat with a fresh instance, which initNewRound and initGame read.
		loadStat();
		setState(1);

	}



	public void loadStat() {
		if (hkmjStat != null)
			hkmjStat = null;

		hkmjStat = new HKMJStatistic();
		loadState = 3;
	}

	public void saveStat() {
		saveState = 1;
	}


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

		  hkmjStat.getMedal();

		// seeds below 1000000 are lifted into the seven-digit range
		if (gameSeed <= 0) {
			hkmjGame.gameSeed = rand();
			if (hkmjGame.gameSeed < 0)
				hkmjGame.gameSeed *= -1;

			if (hkmjGame.gameSeed < 1000000)
				hkmjGame.gameSeed += 1000000;
		} else
			hkmjGame.gameSeed = gameSeed;

		// Both markers go back to -1 for each new game.
		playerCardIndex = -1;

		lastGameStepID = -1;

		if (gameStep != null)
			gameStep.clear();
		else
			gameStep = new Vector<GameStep>();

		// The same vector, emptied just above, is passed in, so no steps from the previous game
		// remain in it.
		hkmjGame.nextGame(hkmjGame.lastWinPlayer, gameStep);

		isCountImpression = false;
		isClickBack = false;
	}
}
