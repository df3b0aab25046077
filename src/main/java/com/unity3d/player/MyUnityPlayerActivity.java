/*
 * Unity activity that sets up a shared score manager when created and passes its leaderboard and
 * player-name calls straight through to it, so callers on the Unity side can reach the manager
 * through the activity. The manager is first created with initInstance, then fetched, given this
 * activity, and initialised with the game credentials.
 */
package com.unity3d.player;

import android.os.Bundle;

import com.prilerex.fight.ScoreloopManager;

public class MyUnityPlayerActivity extends UnityPlayerActivity {

	/**
	 * Assigned only in onCreate, so every forwarding method below depends on onCreate having
	 * already run.
	 */
	ScoreloopManager slManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.out.println("MyUnityPlayerActivity is created!" + this);
		
		// initInstance has to come before getInstance, which returns the shared manager; the
		// activity is passed both to setAcitivity and as init's first argument.
		ScoreloopManager.initInstance();
		slManager = ScoreloopManager.getInstance();
		slManager.setAcitivity(this);
		slManager.init(
				this,
				"YOUR_GAME_ID",
				"YOUR_GAME_SECRET");
		

	}

	public ScoreloopManager getSLManager() {
		return slManager;
	}

	public int getState() {
		return slManager.getState();
	}

	public int getError() {
		return slManager.getError();
	}

	public boolean canLoadNextRange() {
		return slManager.canLoadNextRange();
	}

	public boolean canLoadPreviousRange() {
		return slManager.canLoadPreviousRange();
	}

	public void loadTopRange() {
		slManager.loadTopRange();
	}

	public void loadNextRange() {
		slManager.loadNextRange();
	}

	public void loadPreviousRange() {
		slManager.loadPreviousRange();
	}

	public void loadRangeForUser() {
		slManager.loadRangeForUser();
	}

	public void loadRangeForRank(int rank) {
		slManager.loadRangeForRank(rank);
	}
	public int getCountOfScores() {
		return slManager.getCountOfScores();
	}
	public int getRank(int index) {
		return slManager.getRank(index);
	}
	public String getDisplayName(int index) {
		return slManager.getDisplayName(index);
	}
	public int getScore(int index) {
		return slManager.getScore(index);
	}

	public int getRole(int index) {
		return slManager.getRole(index);
	}
	/**
	 * Like every getter here, it returns the manager's value unchanged.
	 */
	public int getUserRank(){
		return slManager.getUserRank();
	};

	public void setDisplayName(String name){ 
		slManager.setDisplayName(name);
		
	}
	public String getPlayerName(){
		return slManager.getPlayerName();
	};

	public void playLogo() {
		

	}

	public void playIntro() {
		

	}

	private void setListener() {
		


	}

	public boolean isPlayingMovie() {
		
		return false;
	}
	public void stopMovie() {
		
		
	}
}
