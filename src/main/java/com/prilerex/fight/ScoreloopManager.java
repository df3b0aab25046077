/*
 * Singleton that connects the game activity to the Scoreloop client. The game starts a request by
 * calling a public method, which marks the state busy and posts the library call onto the
 * activity's UI thread. ScoreloopControllerObserver later writes the outcome into this object's
 * fields, and the game polls getState and getError before reading results through the index
 * accessors or getUserRank. setAcitivity and init must run before any request, because every
 * request method uses the stored activity and the controllers that init creates.
 */
package com.prilerex.fight;

import android.app.Activity;
import android.content.Context;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Range;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.User;
import com.unity3d.player.MyUnityPlayerActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ScoreloopManager {

	/**
	 * Request states polled through getState; ready is only the initial value and is never set
	 * again here.
	 */
	static final int kReadyStatus = 0;
	static final int kBusyStatus = 1;
	static final int kFinishedStatus = 2;
	static final int kErrorStatus = 3;
	/**
	 * Error codes polled through getError; they are set per request by the observer.
	 */
	static final int kNoneError = 0;
	static final int kNetworkError = 1;
	static final int kSubmitScoreError = 2;
	static final int kLoadScoreError = 3;
	static final int kUpdateNameError = 4;
	
	/**
	 * Page length applied to the scores controller, so each downloaded range holds at most 8
	 * scores.
	 */
	static final int scorePerPage = 8;
	
	/**
	 * Key under which the character role is stored in each submitted score's context map and read
	 * back by getRole.
	 */
	static final String kCustomRole = "Custom_Role";
	
    /**
     * Created on first use by getInstance or initInstance and never replaced afterwards.
     */
    private static ScoreloopManager instance;
    
    private Activity unityPlayerActivity;
    
    /**
     * The cast means a call with any other activity type throws ClassCastException.
     */
    private MyUnityPlayerActivity unityActivity;
    
    private ScoreloopManager() {
    }
    
    public void setAcitivity(Activity a){
    	unityActivity = (MyUnityPlayerActivity)a;
    	System.out.println("unityActivity setted = " + unityActivity);
    }
    
    public static void initInstance(){
    	if(instance == null)
    	{
    		// Create the instance
    		instance = new ScoreloopManager();
   
    	}
    }
    
    public static ScoreloopManager getInstance(){
        if(instance == null) initInstance();
        return instance;
    }

    private ScoreloopControllerObserver observer;
    
    private Client client;
    
    /**
     * Volatile because observer callbacks write it while the game reads it by polling, so each
     * read sees the latest write.
     */
    private volatile int curState = kReadyStatus;
    
    void setState(int newstate) {
    	curState = newstate;
    }
    
    public int getState() {
    	return curState;
    }
        
    private volatile int globalError = kNoneError;
    
    void setError(int err) {
    	globalError = err;
    }
    
    public int getError() {
    	return globalError;
    }
		
	private ScoreController scoreController;
	
	private ScoresController scoresController;

	private UserController userController;

	
	private RankingController rankingController;
	
	ScoreController getScoreController() {
		return scoreController;
	}
	
	ScoresController getScoresController() {
		return scoresController;
	}
	
	UserController getUserController() {
		return userController;
	}
	
	RankingController getRankingController() {
		return rankingController;
	}
    
	public void newScoresController() {
	}
	
    /**
     * The client is built only on the first call, but every call builds a new observer and new
     * controllers. Because the observer matches controllers by reference, responses from replaced
     * controllers no longer match their old branches.
     */
    public void init(Context context, String gameID, String gameSecret){
		// create the client instance
		if(client == null){
			client =  new Client(context, gameID, gameSecret, null);
			Range range = new Range(0, 1);
			// Game modes are set once together with the client; scores and ranking requests both
			// use mode 0.
			client.setGameModes(range);
		}
		observer = new ScoreloopControllerObserver(this);
		
		scoreController = new ScoreController(observer);
		
		scoresController = new ScoresController(observer);

		userController = new UserController(observer);
		
		rankingController = new RankingController(observer);
		
		scoresController.setMode(0);
		scoresController.setRangeLength(scorePerPage);
		
    	// Its response goes through the observer's user-controller branch, which sets the finished
    	// state and fills playerName.
    	userController.loadUser();
    }
    
    
	int size;
    
    public void submitScore(int score, int role){    	
    	System.out.println("submitScore is called scoreloopController=" + scoreController);
    	// Busy state and the progress counter are set on the calling thread before the work is
    	// posted, so a poll made right after this call already sees busy.
    	setState(kBusyStatus);
		submitProgress = 0;
    	unityActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			if(scoreController == null || rankingController == null)
    				return;
    			// Cleared so that a rank from an earlier submission is not reported while this one
    			// is pending.
    			playerRank = -1;
    			Map<String, Object> content = new Hashtable<String, Object>();
    			content.put(kCustomRole, role);
    			Score aScore = new Score(Double.valueOf(score), content);
    			scoreController.submitScore(aScore);
    			System.out.println("Submit score " + score + " with character " + role);
    		}
    	});
    }
    
    /**
     * Filled only by the observer, which clears it and adds the newly downloaded page.
     */
    List<Score> downloadScores = new ArrayList<Score>();


   
    boolean canLoadPre = false;
    boolean canLoadNext = false;
    
    /**
     * -1 means no rank is known yet; each submission resets it to -1.
     */
    int playerRank = -1;
    String playerName;
    
    public boolean canLoadNextRange() {
    	return canLoadNext;
    }
    
    public boolean canLoadPreviousRange() {
    	return canLoadPre;
    }
    
    public void loadTopRange() {
    	newScoresController();
    	setState(kBusyStatus);
    	unityActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			if(scoresController == null)
    				return;
    			scoresController.loadRangeAtRank(1);
    		}
    	});
    }
    
    public void loadNextRange() {
    	newScoresController();
    	setState(kBusyStatus);
    	unityActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			if(scoresController == null)
    				return;
    			scoresController.loadNextRange();
    		}
    	});
    }
    
    public void loadPreviousRange() {
    	newScoresController();
    	setState(kBusyStatus);
    	unityActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			if(scoresController == null)
    				return;
    			scoresController.loadPreviousRange();
    		}
    	});
    }
    
    public void loadRangeForUser() {
    	newScoresController();
    	setState(kBusyStatus);
    	unityActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			if(scoresController == null || userController == null)
    				return;
    			final User user = userController.getUser();
    			scoresController.loadRangeForUser(user);
    		}
    	});
    }

    public void loadRangeForRank(final int r) {
    	newScoresController();
    	setState(kBusyStatus);
    	unityActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			if(scoresController == null)
    				return;
    			int loadRank = r;
    			// Ranks start at 1, so 0 or -5 both load the range at rank 1.
    			if(r <= 0) loadRank = 1;
    			scoresController.loadRangeAtRank(loadRank);
    		}
    	});
    }
    
    
    public int getCountOfScores() {
    	return downloadScores.size();
    }

    public int getRank(int index) {
    	Score s = getSLScore(index);
    	return (s != null ? s.getRank() : -1);
    }
    
    public String getDisplayName(int index) {
    	Score s = getSLScore(index);
    	return (s != null ? s.getUser().getDisplayName() : "");
    }
    
    public int getScore(int index) {
    	Score s = getSLScore(index);
    	// The double result is cut toward zero by the cast, so 1234.9 becomes 1234.
    	return (s != null? (int)s.getResult().doubleValue() : 0);
    }
    
    public int getRole(int index) {
    	Score s = getSLScore(index);
    	if(s != null){
    		Map<String, Object> context = s.getContext();
    			if(context != null && context.containsKey(kCustomRole)){
    				Object obj = context.get(kCustomRole);
    				// Going through String.valueOf handles both an Integer and a numeric string; a
    				// non-numeric value throws NumberFormatException.
    				return Integer.valueOf(String.valueOf(obj));
    		}
    	}
    	return -1;
    }
    
    public Score getSLScore(int index) {
    	// An index at or past the end gives null, which the accessors above turn into -1, "" or 0;
    	// a negative index is not guarded and reaches ArrayList.get.
    	return ((downloadScores.size() > index) ? downloadScores.get(index) : null);
    }
    
    public int getUserRank() {
    	return playerRank;
    }
    /**
     * Number of submission steps that have answered; the observer sets the finished state only
     * when it equals 2.
     */
    int submitProgress = 0;
    
    public void setDisplayName(final String name) {
    	setState(kBusyStatus);
    	unityActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			if(userController == null)
    				return;
    			final User user = userController.getUser();
    			// Changes the login, not the display name; the observer reports the outcome
    			// through the user-controller branch.
    			user.setLogin(name);
    			userController.submitUser();
    		}
    	});
    }
    
    /**
     * Null until an observer callback has set a name.
     */
    public String getPlayerName(){
    	return playerName;
    }
}
