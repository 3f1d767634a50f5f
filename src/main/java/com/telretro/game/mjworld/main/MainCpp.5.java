package com.telretro.game.mjworld.main;

import com.flurry.android.FlurryAgent;
import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJListener;
import com.telretro.game.mjworld.engine.HKMJPlayer;
import com.telretro.game.mjworld.engine.HKMJStatisitcConfig;
import com.telretro.game.mjworld.engine.HKMJStatistic;
import com.telretro.ui.GameUpdate;
import java.util.Vector;

public class MainCpp extends GameUpdate implements HKMJStatisitcConfig, MainConfig, HKMJListener
{
	MainDisplay display = null;
	int _px = -1, _py = -1, _sx = -1, _sy = -1;
	boolean[] loadImageArray = new boolean[12];

	HKMJGame hkmjGame = null;
	int[] inWoInfoScoreArray = null;

	Vector<InputArea> arrayMJGameUI = new Vector<InputArea>();
	Vector<InputArea> arrayInputAreaActionOpenRoomUI = new Vector<InputArea>();
	Vector<InputArea> arrayMJGameExitUI = new Vector<InputArea>();

	Vector<InputArea> arrayMenuUI = new Vector<InputArea>();
	Vector<InputArea> arrayMSUI = new Vector<InputArea>();

	int[] playerScore = new int[4];
	int state = 0;

	Vector<Integer> winScore = new Vector<Integer>();
	private Vector<Integer> winScoreForUpdateMJGame = new Vector<Integer>();

	public int msIdx = 0;
	boolean isCountImpression = false;
	boolean isClickBack = false;

	long stateTime = 0;
	int lastClickDistance = 0;

	boolean hasLoadImage = false;

	long rawClick;
	boolean isMouseDown;
	
	int playerPos;
	int hkmjGameLastResult;

	int hkmjGameEvent;
	HKMJPlayer hkmjGameEventPlayerActor;
	HKMJPlayer hkmjGameEventPlayerPassiver;
	int hkmjGameEventTime;
	
	HKMJStatistic hkmjStat;

	int openRoomTotal;
	int openRoomMinScore;

	public void inputOver()
	{
		if (rawClick > 0)
		{
			setState(8);
		}
		resetClick();
	}
	
	public void inputOpenRoom()
	{
		int tmpInputResult = -1;
		if (rawClick > 0)
		{
			tmpInputResult = CheckHitInputArea(arrayInputAreaActionOpenRoomUI, _px, _py);
			resetClick();
		}

		// With no click, tmpInputResult stays -1 and matches no case. Areas 16 to 21 pick the
		// minimum score, 12 and 13 the number of rounds, 14 starts the game and 15 goes back.
		switch (tmpInputResult)
		{
		case 16: openRoomMinScore = 300; break;
		case 17: openRoomMinScore = 600; break;
		case 18: openRoomMinScore = 900; break;
		case 19: openRoomMinScore = 1200; break;
		case 20: openRoomMinScore = 1800; break;
		case 21: openRoomMinScore = 3000; break;
		case 12: openRoomTotal = 4; break;
		case 13: openRoomTotal = 8; break;
		case 14:
			initNewRound();
			setState(5);
			break;
		case 15: setState(3); break;
		}
	}
	
	public void inputResult()
	{
		
	}

	public void updateLogo()
	{
		imageLogo = 0;

		resetClick();

		// Clicks are discarded while the logo shows. After 4000 of stateTime it moves on to state
		// 2.
		if (stateTime > 4000)
		{
			setState(2);
		}
	}

	int imageLogo;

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
	
	public void updateMJGame(long gameTime)
	{
		// While the MS item is being clicked the game does not advance. A clear request drops the
		// touch position once and skips this frame.
		if (display.isClickMS)
		{
			return;
		}
		else if (display.isClearMS)
		{
			_px = -1;
			_py = -1;
			display.isClearMS = false;
			return;
		}
		else
		{
			int tmpInput;

			if (display.haveAction == false && isClickBack == false)
			{
				tmpInput = CheckHitInputArea(arrayMSUI, _px, _py);
				if (tmpInput == 100)
				{
					_px = -1;
					_py = -1;
					display.showExitGameForMS(msIdx);
				}
			}
		}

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
				
				// Area 24 cancels the exit prompt. Area 25 records the game end and returns to
				// state 3.
				if (tmpInput != -1)
				{
					if (tmpInput == 24)
					{
						isGameExitMode = false;
					}
					else if (tmpInput == 25)
					{
						isGameExitMode = false;
						hkmjStat.gameEndUpdateState(playerPos, null, openRoomTotal);
						setState(3);
					}
				}
				rawClick = 0;
			}
			else
			{
				// rawClick is cleared only when a game button is hit. A click that misses every
				// area stays pending for the rest of this tick.
				int tmpInput = CheckHitInputArea(arrayMJGameUI, _px, _py);
				if (tmpInput != -1)
				{
					if (tmpInput == 22)
					{
						isGameExitMode = true;
					}
					else if (tmpInput == 23)
					{
						isGameInfoMode = true;
					}
					rawClick = 0;
				}
			}
		}	
		if (hkmjGame.gameState == 0)
		{
			soundAction = 2;
		}
		gameTick(gameTime);
		// The event is acted on only once the countdown reaches zero. Resetting hkmjGameEvent to
		// -1 afterwards stops it from firing again on the next tick.
		if (hkmjGameEventTime > 0)
		{
			hkmjGameEventTime--;
		}
		else
		{
			if (hkmjGameEvent == 9 || hkmjGameEvent == 3)
			{
				setState(6);
				hkmjGameLastResult = hkmjGameEvent;
				cardForDrawArrayLength = 0;
			}
			else if (hkmjGameEvent == 8) // draw
			{
				// A draw records the round with an empty win list before moving to the next hand
				// and rotating the MS item.
				winScoreForUpdateMJGame.clear();
				hkmjStat.gameRoundUpdateState(true, winScoreForUpdateMJGame, 0, -1, -1, playerPos, playerScore);
				saveStat();
				nextSingleGame();
				updateMSIndex();
				
			}
			hkmjGameEvent = -1;
		}
		
	}

	boolean isGameInfoMode;
	boolean isGameExitMode;
	int lightningEvent;
	int winScoreTotal;
	int winPointTotal;
	int cardForDrawArrayLength;
	
	int tickCount;
	public void updateMSIndex()
	{
		if (display.initedMS == true)
		{		
			msIdx++;
			try
			{
				isCountImpression = false;
				isClickBack = false;
				// The modulo wraps msIdx around the item list. An empty list throws here, and the
				// catch then restarts msIdx at 0.
				msIdx %= display.ms.listMasterItem.size();
				display.currentMI = display.ms.listMasterItem.get(msIdx);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				String errMsg = e.toString() + " " + e.getMessage();
				// The error text is cut to 200 characters before it is passed to
				// FlurryAgent.onError.
				if (errMsg.length() > 200)
				{
					errMsg = errMsg.substring(0, 200);
				}
				FlurryAgent.onError("MS001", errMsg, getClass().getName());
				msIdx = 0; // start again from the first item
			}
		}
	}
	
	public void nextSingleGame()
	{
		cardForDrawArrayLength = 0;
		int minScore = 0;
		// minScore stays 0 unless some player is below zero. The loop stops at the first negative
		// score, so the game ends when any player goes negative or the round count reaches
		// openRoomTotal.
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
			setState(7);
		}
		else
		{
			setState(5);
		}
	}
	
	public void updateResult()
	{
		// Clicks are ignored during the first ticks of the result screen. When the human player
		// wins, the box at x 0 to 109, y 255 to 315 sets isFacebookFeedResult instead of moving
		// on.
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
	boolean isFacebookFeedResult;
	

	
	public int randRange(int min, int max)
	{
		// max must be greater than min. For a non-negative rand(), randRange(3, 7) yields 3 to 6.
		return rand() % (max - min) + min;
	}

	public void initBalance()
	{
		// Each flag selects one of the 12 image groups to load for this screen.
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

	int scrollBarIndex;
	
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

	boolean isAskNextGame;
	public void inputBalance()
	{
		if (isAskNextGame == false)
		{
			// A click needs more than 10 ticks on screen to count. A level change shows state 9
			// before the next-game question.
			if (rawClick > 0 && tickCount > 10)
			{
				if (hkmjStat.isLevelUp == true || hkmjStat.isLevelDown == true)
				{
					setState(9);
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
				// The left box (x 100 to 239) goes to state 11. The right box (x 240 to 379)
				// starts a new round. Both span y 140 to 240.
				if (_px >= 100 && _px < 240 && _py >= 140 && _py <= 240)
				{
					setState(11);
				}
				else if (_px >= 240 && _px < 380 && _py >= 140 && _py <= 240)
				{
					initNewRound();
					setState(5);
				}
			}
		}
		
		resetClick();
	}
	
	
	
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
					setState(11);
				}
				else if (_px >= 240 && _px < 380 && _py >= 140 && _py <= 240)
				{
					initNewRound();
					setState(5);
				}
			}
		}
	}
	
	public void inputStatWo()
	{
		if (mouseMoveY != 0)
		{
			scrollBarIndex -= mouseMoveY;
			// The scroll position is kept within 0 to 1387.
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
			// Inertia speed drops by 5 each tick toward zero. For example, 17 becomes 12, then 7,
			// then 2, then 0.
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
			// Only a tap that moved less than 20 pixels leaves the statistics screen. A longer
			// drag is treated as scrolling.
			if (lastClickDistance < 20)
			{
				setState(3);
			}
		}
		
		resetClick();
	}
	
	public void inputStatEndPosLast20()
	{
		if ((rawClick > 0 && tickCount > 10) )
		{
			setState(10);
		}

		resetClick();
	}
	
	public void resetClick()
	{
		rawClick = 0;
	}
	
	int soundAction;
	int actioner;
	public void setEvent(int iEvent, HKMJPlayer actor, HKMJPlayer passiver)
	{
		hkmjGameEvent = iEvent;
		hkmjGameEventPlayerActor = actor;
		hkmjGameEventPlayerPassiver = passiver;
		
		// hkmjGameEventTime is the number of updateMJGame ticks to wait before the event takes
		// effect: 49 for a draw, 30 for a win, 20 for other events.
		if (hkmjGameEvent == 8) // draw
		{
			hkmjGameEventTime = 49;
			actioner = -1;
		}
		else if (hkmjGameEvent == 9 || hkmjGameEvent == 3)
		{
			actioner = -1;
			hkmjGameEventTime = 30;

			// winScore holds indices into inWoInfoScoreArray. This pass sorts them in ascending
			// order of their score. After a swap, s1 takes the smaller score so later entries are
			// compared against the new holder of slot i. For scores {500, 100, 300} the order
			// becomes 100, 300, 500.
			winScore = hkmjGame.winScore(hkmjGame.winPlayer);
			winScoreTotal = 0;
			winPointTotal = 0;
			
			for (int i = 0; i < winScore.size(); i++)
			{
				int s1 = inWoInfoScoreArray[(int)winScore.get(i)];
				for (int j = i + 1; j < winScore.size(); j++)
				{
					int s2 = inWoInfoScoreArray[(int)winScore.get(j)];
					if (s2 < s1)
					{
						int tmp = (int)winScore.get(i); 
						winScore.set(i, winScore.get(j));
						winScore.set(j, tmp);
						s1 = s2;
					}
				}	
			}

			for (int i = 0; i < winScore.size(); i++)
			{
				int tmpScoreCur = winScore.get(i);
				winScoreTotal += inWoInfoScoreArray[tmpScoreCur];
			}
			
			// A winning hand worth 3000 or more in total sets lightningEvent and soundAction 3.
			// Anything below keeps the normal win effects.
			if (winScoreTotal >= 3000)
			{
				lightningEvent = 20;
				soundAction = 3;
			}
		}
		else
		{
			actioner = -1;
			hkmjGameEventTime = 20;

		}
	}
		
	@Override
	public void throwCardEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		soundAction = 2;
	}
	@Override
	public void pongEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(1, actionPlayer, passivePlayer);
	}
	@Override
	public void sheungEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(0, actionPlayer, passivePlayer);
	}
	@Override
	public void kongEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(2, actionPlayer, passivePlayer);
	}
	@Override
	public void tangEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		
	}
	@Override
	public void flowerEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		setEvent(10, actionPlayer, null);
	}
	@Override
	public void winEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer, HKMJPlayer passivePlayer)
	{
		setEvent(3, actionPlayer, passivePlayer);
	}
	@Override
	public void seflWinEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		setEvent(9, actionPlayer, null);
	}
	@Override
	public void drawEvent(HKMJGame hkmjGame, HKMJPlayer actionPlayer)
	{
		setEvent(8, actionPlayer, null);
	}
	int menuOffsetY, menuOffsetX;
	public float distance(float sx, float sy, float tx, float ty)
	{
		float xd = sx - tx;
		float yd = sy - ty;
		float zSqr = xd * xd + yd * yd;
		float dist = (float) Math.sqrt(zSqr);
		return dist;
	}

	int mouseMoveX, mouseMoveY;
	int miniMouseMoveX, miniMouseMoveY;
	int lastMouseMoveX, lastMouseMoveY;
	int _startPointX, _startPointY;

	@Override
	public void touchBegin(float x, float y)
	{
		_px = (int) x;
		_py = (int) y;
		_sx = _px;
		_sy = _py;
		_startPointX = _px;
		_startPointY = _py;
		// A new touch stops any running scroll inertia.
		isMouseDown = true;
		menuOffsetX = 0;
		menuOffsetY = 0;
	}

	@Override
	public void touchEnd(float x, float y)
	{
		_px = (int) x;
		_py = (int) y;
		rawClick++;

		lastClickDistance = (int) distance(_startPointX, _startPointY, _px, _py);
		
		isMouseDown = false;
		if (state == 10)
		{
			// On the statistics screen the last drag step becomes the starting inertia speed for
			// inputStatWo.
			menuOffsetY = lastMouseMoveY;
		}
		else if (state == 3)
		{
			int tmpx = _sx - _px;
			if (menuOffsetX == 0)
			{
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
					int origX = 0;
					int tmpDistance = 0;
					int miniDistance = 0;
					int currentX = 0;
					int afterX = 0;

					for (int i = 0; i < arrayMenuUI.size(); i++)
					{
						InputArea _value = arrayMenuUI.get(i);
						currentX = _value.x;
						afterX = currentX + menuOffsetX;
						if (currentX == 173)
						{
							origX = 0;
							break;
						}
						else if (currentX < 173 && afterX >= 173)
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
			menuOffsetX = 0;
		}
		miniMouseMoveX = 0;
		miniMouseMoveY = 0;
	}

	@Override
	public void touchMove(float x, float y)
	{
		float tmpx = _px;
		float tmpy = _py;
		_px = (int) x;
		_py = (int) y;
		isMouseDown = true;
		// Small moves pile up in miniMouseMove until they reach 8 pixels. They are then added to
		// mouseMove, which filters out finger jitter.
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
		if (mouseMoveX != 0)
		{
			lastMouseMoveX = mouseMoveX;
		}
		if (mouseMoveY != 0)
		{
			lastMouseMoveY = mouseMoveY;
		}
	}
	
	@Override
	public void touchCancel(float x, float y)
	{	
		_px = (int) x;
		_py = (int) y;
		// A cancelled touch stops inertia but does not count as a click.
		isMouseDown = false;
		menuOffsetX = 0;
		menuOffsetY = 0;
	}
}
