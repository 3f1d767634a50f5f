package com.telretro.game.mjworld.main;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.greystripe.android.sdk.GSSDK;
import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJListener;
import com.telretro.game.mjworld.engine.HKMJPlayer;
import com.telretro.game.mjworld.engine.HKMJStatisitcConfig;
import com.telretro.game.mjworld.engine.HKMJStatistic;
import com.telretro.game.mjworld.engine.ThinkingOrder;
import com.telretro.ui.GameUpdate;
import com.telretro.ui.GameWindows;
import java.util.Vector;

import jp.co.nobot.libAdMaker.libAdMaker;

public class MainCpp extends GameUpdate implements HKMJStatisitcConfig,
		MainConfig,HKMJListener{

	int _px = -1;
	int _py = -1;
	
	boolean isSoundOpen;
	boolean isEnteringTextField;
	boolean isFacebookFeed;
	boolean isFacebookFeedResult;
	boolean isStartEnterTextField;
	int soundAction;
	
	HKMJGame hkmjGame = null;
	HKMJStatistic hkmjStat;

	//Objects
	Vector<InputArea> arrayMenuUI = new Vector<InputArea>();
	int playerScore[] = new int[4];
	Vector<MJPlayerSelect> cardForDraw = new Vector<MJPlayerSelect>();
	int cardForDrawArrayLength;
	float startHoldCard;

	int state = 0;
	Vector<Integer> winScore = new Vector<Integer>();
	//use for result
	int pointPre[] = new int[4];
	int pointOffset[] = new int[4];


	boolean isUpdating = false;
	String[] kChineseNumberList = {"零", "一", "二", "三", "四", "五", "六", "七",
			"八", "九"};
	long stateTime = 0L;
	long gameTime = 0L;
	int tickCount;
	boolean isShowDoc = false;
	boolean hasLoadImage = false;
	boolean isExit;
	boolean isOpenWeb;
	boolean isContinue;
	boolean isLoadContinue;
	long rawClick;
	StringBuffer balanceNextLevelToken;
	
	public void inputMJGame()
	{
		MJPlayerSelect tmpInputArea = null;
		int pointerCommandIndex = CheckHitMJPlayerSelect(cardForDraw, _px, _py);
		if(pointerCommandIndex != -1)
		{
			tmpInputArea = CheckHitMJPlayerSelectItem(cardForDraw, _px, _py);
		}
		if(!display.isClickMS){
			if(hkmjGame.reply == -2){
				HKMJPlayer p = hkmjGame.mjPlayers[0];
				//check click hold card here
				ThinkingOrder currentThinkingOrder = null;
				boolean isSetCurrentThinkingOrder = false;
				float CARD_DRAG_POS_Y = 270f;
				float x = 0;
				float gap = 0;
				playerCardIndex = -1;
				if(pointerCommandIndex != -1)
				{
					// pointerCommandIndex comes from the on-screen buttons. It is checked against
					// the order list before being used as an order index.
					if(pointerCommandIndex < hkmjGame.processingThinkingOrder.size())
					{
						currentThinkingOrder = hkmjGame.processingThinkingOrder.get(pointerCommandIndex);
						isSetCurrentThinkingOrder = true;
					}
				}

				if(rawClick > 0)
				{
					// A press in the band between y 250 and 320 is tested against the hand. Each
					// card but the last is 31 px wide, starting at startHoldCard.
					if(_py > CARD_DRAG_POS_Y - 10 - 10 && _py < 50 + CARD_DRAG_POS_Y)
					{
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
						if(playerCardIndex == -1)
						{
							// When holdingLength % 3 == 2 the newest card sits 5 px apart. The
							// last card's zone is two gaps wide, e.g. 14 cards: x = start + 13*31
							// + 5 = start + 408, zone up to start + 470.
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
					resetClick();
					// Presses at y 260 or lower on screen pick a card only for a pending order
					// with action 18. The reply is the displayed card value.
					if(_py >= 260)
					{
						for(int i=0;i<hkmjGame.processingThinkingOrder.size();i++)
						{
							ThinkingOrder currentThinking = hkmjGame.processingThinkingOrder.get(i);
							if(currentThinking.iActionIndex == 18)
							{
								if(playerCardIndex >=0 )
								{
									hkmjGame.reply = p.cardDisplayHolding[playerCardIndex];
									hkmjGame.replyThinkingIndex = i;
								}
							}

						}
					}else{
						if(pointerCommandIndex != -1)
						{
							final int tmp = 30;
							// Action 30 cancels the draw choice when getCardToken is 0, clearing
							// the drawn-card list length. Otherwise it answers -1.
							if(tmpInputArea.action == tmp)
							{
								if(hkmjGame.getCardToken == 0)
								{
									hkmjGame.isCancelGetCardAction = true;
									cardForDrawArrayLength = 0;
								}
								else
									hkmjGame.reply = -1;	
							}
							// action 31 sends no reply
							else if(tmpInputArea.action != 31 && isSetCurrentThinkingOrder) {
								hkmjGame.reply = currentThinkingOrder.iRefCard;
								hkmjGame.replyThinkingIndex = pointerCommandIndex;	
							}
						}
					}
					// Clearing the coordinates to -1 keeps a handled press from hitting again on
					// the next tick.
					playerCardIndex = -1;
					_px = -1;
					_py = -1;
				}else if(isMouseDown)
				{
					// Subtracting the move offset gives where the drag started, so the card under
					// the finger at press time is the one tested.
					float preY = _py - mouseMoveY;
					float preX = _px - mouseMoveX;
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

								// A card is thrown only after an upward drag of more than 10 px
								// from a start at y 260 or lower on screen.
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
				playerCardIndex = -1;
				playerActionIndex = -1;
				resetClick();
			}
		}
		
	}
	int count;

	int playerPos;
	int playerCardIndex;
	int playerActionIndex;
	int currentPlayerPos;
	public void gameTick(long gameTime)
	{
		count++;
		playerCardIndex = -1;

		if(hkmjGame.gameResult == 0){
			// A reply of -2 means the game is waiting for an answer. Any other value lets the
			// engine advance with hkmjGame.gameTick.
			if(hkmjGame.reply == -2){
				if(!hkmjGame.processingThinkingOrder.isEmpty()
						&& hkmjGame.processingThinkingOrder.size() > hkmjGame.replyThinkingIndex
						&& hkmjGame.replyThinkingIndex >= 0)
				{
					ThinkingOrder currentOrder = hkmjGame.processingThinkingOrder.get(hkmjGame.replyThinkingIndex);
					// Orders for seats other than currentPlayerPos are answered by that seat's AI.
					// Actions 16 and 6 use the special-action routine; the seat holding
					// getCardToken throws a card.
					if(currentOrder.iIndexPlayer != currentPlayerPos){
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
				// State 5 has no input call here, unlike the other states.
				switch (state) {
				case 1:
					updateLogo();
					inputLogo();
					break;
				case 2:
					updateTitle();
					inputTitle();
					break;
				case 3:
					updateMenu();
					inputMenu();
					break;
				case 4:
					updateOpenRoom();
					inputOpenRoom();
					break;
				case 5:
					updateMJGame(dt);
					break;
				case 6:
					updateResult();
					inputResult();
					break;
				case 7:
					updateOver();
					inputOver();
					break;
				case 8:
					updateBalance();
					inputBalance();
					break;
				case 9:
					updateLevelUpDown();
					inputLevelUpDown();
					break;
				case 10:
					updateStatWo();
					inputStatWo();
					break;
				case 11:
					updateStatEndPosLast20();
					inputStatEndPosLast20();
					break;
				}
			}
		}
		// The click is reset every frame whatever the state, so one press is seen at most once.
		resetClick();
		isUpdating = false;
	}

	int gameStartJong;
	/**
	 * Leaving state 5 calls updateMSIndex before anything is reset. An unknown state still clears
	 * the click, text-field flags and MainDisplay.htStringImage, then returns with the old state
	 * kept and no page view logged.
	 */
	public void setState(int state) {
		if (this.state == 5 && state != 5) {
			updateMSIndex();
		}
		tickCount = 0;
		stateTime = 0;
		resetClick();
		isAskNextGame = false;
		isStartEnterTextField = false;
		isEnteringTextField = false;
		isFacebookFeed = false;
		isFacebookFeedResult = false;

		MainDisplay.htStringImage.clear();
		switch (state) {
		case 1:
			initLogo();
			break;
		case 2:
			initTitle();
			break;
		case 3:
			initMenu();
			break;
		case 4:
			initOpenRoom();
			break;
		case 5:
			initGame(-1);
			break;
		case 6:
			initResult();
			break;
		case 7:
			initOver();
			break;
		case 8:
			initBalance();
			break;
		case 9:
			initLevelUpDown();
			break;
		case 10:
			initStatWo();
			break;
		case 11:
			initStatEndPosLast20();
			break;
		// State 23 only raises isExit. gameUpdate has no case for 23, so nothing is updated or
		// read from input afterwards.
		case 23:
			isExit = true;
			break;
		default:
			return;
		}
		this.state = state;
		FlurryAgent.onPageView();
	}

	MainDisplay display = null;
	boolean[] loadImageArray = new boolean[12];
	int timeRemain;
	boolean isAskNextGame;
	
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

		if(isSoundOpen) soundAction = 4;
		
		// The ad SDK is set up only once, on the first visit to the title.
		if(MJWorldAndroidActivity.sdk == null){
			MJWorldAndroidActivity.sdk = GSSDK.initialize(MJWorldAndroidActivity.main.getApplicationContext(),
					"YOUR_GREYSTRIPE_APP_ID");
			MJWorldAndroidActivity.sdk.setOrientation(2);
		}
		// banner ad is created once, on the UI thread
		if(GameWindows.showBannerAds && MJWorldAndroidActivity.main != null && MJWorldAndroidActivity.adView2 == null){
			// Android views may only be changed on the UI thread, so the banner is built and added
			// there. The adView2 check keeps it to one instance.
			MJWorldAndroidActivity.main.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MJWorldAndroidActivity.adView2 = new libAdMaker(MJWorldAndroidActivity.main);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
					MJWorldAndroidActivity.adView2.setActivity(MJWorldAndroidActivity.main);
					MJWorldAndroidActivity.adView2.siteId = "YOUR_SITE_ID";
					MJWorldAndroidActivity.adView2.zoneId = "YOUR_ZONE_ID";
					MJWorldAndroidActivity.adView2.setUrl("http://images.ad-maker.info/apps/YOUR_APP_ID.html");
					layoutParams.setMargins(0, 0, 0, 0);
					// Rule 10 is ALIGN_PARENT_TOP; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
					layoutParams.addRule(10);
					layoutParams.width = -1;
					layoutParams.height = -2;
					MJWorldAndroidActivity.viewGroup.addView(MJWorldAndroidActivity.adView2, layoutParams);
					MJWorldAndroidActivity.adView2.start();
				}
			});
		}
	}
	
	int mouseMoveX;
	int mouseMoveY;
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
		if(isSoundOpen) soundAction = 4;
	}
	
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
		if(title >= 40 && title < 70){
			int nextLevelRemainMedal = hkmjStat.getNextLevelUpRemainToken();
			// The buffer is emptied first so repeated visits do not append the text again.
			if(balanceNextLevelToken.length() > 0)
				balanceNextLevelToken.delete(0, balanceNextLevelToken.length());
			String strNum = null;
			// Only counts 0 to 9 have a Chinese numeral in kChineseNumberList.
			if(nextLevelRemainMedal >= 0 && nextLevelRemainMedal < 10 )
				strNum = kChineseNumberList [nextLevelRemainMedal];
			balanceNextLevelToken.append("餘下令牌：");
			balanceNextLevelToken.append(strNum);
			balanceNextLevelToken.append("個");
		}
		saveStat();
	}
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
	 * Returns 0 both when titleNumber is at index 0 and when it is not found.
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
	
	int winScoreTotal;
	int winPointTotal;
	int openRoomTotal;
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
		// A negative loser means every other seat pays. The split uses integer division, e.g. 90
		// gives -30 to each; 100 gives -33 each, so the three losses total -99 against +100.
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
			// With a named loser only that seat pays the winner; the other two offsets stay 0 from
			// the reset loop above.
			winPointTotal = winScoreTotal;
			pointOffset[hkmjGame.winPlayer] = winPointTotal;
			pointOffset[hkmjGame.loser] = winPointTotal * -1;
		}
		//update points to player
		for (int i = 0; i < 4; i++)
		{
			pointPre[i] = playerScore[i];
			playerScore[i] += pointOffset[i];
		}
		hkmjStat.gameRoundUpdateState(false, winScore, winPointTotal, hkmjGame.winPlayer, hkmjGame.loser, playerPos, playerScore);
		
		saveStat();
	}
	
	
	boolean isMouseDown;
	
	public void inputLogo()
	{

	}
	public void inputTitle()
	{
		if (rawClick > 0)
		{
			// The bottom strip from y 250 is split at x 105: the right side starts text entry, the
			// left side the Facebook feed. Anywhere above it opens the menu.
			if (_py >= 250 )
			{
				if(_px >=105)
					isStartEnterTextField = true;
				else
					isFacebookFeed = true;
			}
			else {
				setState(3);
			}
			resetClick();

		}
	}
	
	
	public void inputMenu()
	{
		int uiIndex = CheckHitInputArea(arrayMenuUI, _px, _py);
		int tmpX = mouseMoveX;
		for(int i=0;i<arrayMenuUI.size();i++)
		{
			InputArea ia = arrayMenuUI.get(i);
			// Menu items scroll with the drag and wrap in a 1200 px strip, e.g. 1210 becomes 10
			// and -5 becomes 1195.
			ia.x += tmpX;
			if(ia.x >= 1200)
				ia.x = ia.x - 1200;
			else if(ia.x < 0){
				ia.x += 1200;
			}
		}
		if (rawClick > 0)
		{
			if(uiIndex == 38){
				if(isContinue){
					soundAction = 1;
					isLoadContinue = true;
				}else
					setState(4);
			}//game start
			else if(uiIndex == 40){	
				isSoundOpen = !isSoundOpen;
				if(isSoundOpen){
					// Key 90 stores the sound setting as 1 or 0 and is saved at once.
					hkmjStat.setValue(90, 1);
					soundAction = 4;//can hear sound
				}
				else {
					hkmjStat.setValue(90, 0);
					soundAction = 1;//not hear sound
				}
				saveStat();
			}
			else if(uiIndex == 39){
				isExit = true;
			}
			else if(uiIndex == 42){
				isOpenWeb = true;
			}
			else if(uiIndex == 41){
				setState(11);
			}
		}
		resetClick();
	}

}
