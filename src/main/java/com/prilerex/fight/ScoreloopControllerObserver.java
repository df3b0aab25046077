/*
 * Receives the completion callbacks of the four request controllers that ScoreloopManager creates
 * and writes each outcome back into that manager's shared fields: state, error code, downloaded
 * scores, paging flags, rank and player name. It finds out which request finished by comparing the
 * callback's controller by reference with the manager's getters. A successful score submission
 * starts a ranking load, and the manager only reaches the finished state once both steps have
 * answered. Callers never get a return value; they poll the manager's state and error after
 * starting a request.
 */
package com.prilerex.fight;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.User;

class ScoreloopControllerObserver implements RequestControllerObserver {

    public ScoreloopControllerObserver(ScoreloopManager manager) {
        super();
        slManager = manager;
    }

    /**
     * Each branch sets the error state and a code matching the request that failed; a controller
     * that matches none of the getters only gets the name refresh below.
     */
    public void requestControllerDidFail(final RequestController aRequestController, final Exception anException) {
        if (aRequestController == slManager.getScoreController()) {
        	slManager.setState(ScoreloopManager.kErrorStatus);
            // The ranking load is only started after a score has been submitted, so its failure is
            // reported as a submit error.
            slManager.setError(ScoreloopManager.kSubmitScoreError);
            System.out.println("Submit score failed with exception " + anException);
        }
        else if (aRequestController == slManager.getRankingController()) {
        	slManager.setState(ScoreloopManager.kErrorStatus);
            slManager.setError(ScoreloopManager.kSubmitScoreError);
            System.out.println("Get ranking failed with exception " + anException);
        }
        else if (aRequestController == slManager.getScoresController()) {
        	// Clearing the list and both paging flags means index reads return defaults and no
        	// further paging is offered after a failed download.
        	slManager.downloadScores.clear();
        	slManager.canLoadPre = false;
        	slManager.canLoadNext = false;
            System.out.println("Download score failed with exception " + anException.getMessage());
            slManager.setState(ScoreloopManager.kErrorStatus);
            slManager.setError(ScoreloopManager.kLoadScoreError);
        }
        else if (aRequestController == slManager.getUserController()) {
        	slManager.setState(ScoreloopManager.kErrorStatus);
            slManager.setError(ScoreloopManager.kUpdateNameError);
            System.out.println("Update name failed with exception " + anException);
        }
        
        // Runs after every failure, whichever controller failed, so the player name is refreshed
        // from the user's display name.
        final User user = slManager.getUserController().getUser();
        slManager.playerName = user.getDisplayName();
        System.out.println("user name " + slManager.playerName);
    }

    public void requestControllerDidReceiveResponse(final RequestController aRequestController) {
    	// The error code is reset for any response, but the state is only changed in the branches
    	// below.
    	slManager.setError(ScoreloopManager.kNoneError);
    	
        if (aRequestController == slManager.getScoreController()) {
            System.out.println("Submit score succeed!");
            final User user = slManager.getUserController().getUser();
            slManager.playerName = user.getLogin();
            System.out.println("user is " + user);
            System.out.println("playername is " + slManager.playerName);
            // Step one of two: submitScore resets the counter to 0, this makes it 1, and the
            // ranking response makes it 2.
            slManager.submitProgress ++;
            // Mode 0 matches the mode the scores controller is set to in ScoreloopManager.init.
            slManager.getRankingController().loadRankingForUserInGameMode(slManager.getUserController().getUser(), 0);
        }
        else if (aRequestController == slManager.getRankingController()) {
        	System.out.println("Get rank succeed!");
        	// Counted before the null check, so a missing ranking still reaches 2 but ends in the
        	// error state instead of finished.
        	slManager.submitProgress ++;
        	if(slManager.getRankingController().getRanking() == null) {
        		slManager.setState(ScoreloopManager.kErrorStatus);
        	}
        	else {
        		slManager.playerRank = slManager.getRankingController().getRanking().getRank();
        		// Finished only when both steps have answered in this submission, for example
        		// score response then ranking response gives 1 then 2.
        		if(slManager.submitProgress == 2) {
        			final User user = slManager.getUserController().getUser();
        			slManager.playerName = user.getLogin();
        			slManager.setState(ScoreloopManager.kFinishedStatus);
        		}
        	}
        }
        else{
        	if (aRequestController == slManager.getScoresController()) {
        		System.out.println("Download score succeed!");
        		slManager.downloadScores.clear();
        		// Replaces the list in place, so the manager's index accessors read the new page
        		// straight away.
        		slManager.downloadScores.addAll(slManager.getScoresController().getScores());
        		slManager.canLoadPre = slManager.getScoresController().hasPreviousRange();
        		slManager.canLoadNext = slManager.getScoresController().hasNextRange();
        		System.out.println("Have pre range : " + slManager.canLoadPre);
        		System.out.println("Have next range : " + slManager.canLoadNext);
        		slManager.setState(ScoreloopManager.kFinishedStatus);
        	}
        	else if (aRequestController == slManager.getUserController()) {
        		// Any user-controller response lands here, including the loadUser started by init,
        		// not only a name update.
        		System.out.println("Update name succeed!");
        		slManager.setState(ScoreloopManager.kFinishedStatus);
        	}
        	// Runs for every response not from the score or ranking controllers, so downloads and
        	// user updates both refresh the display name.
        	final User user = slManager.getUserController().getUser();
        	slManager.playerName = user.getDisplayName();
        	System.out.println("user name " + user.getDisplayName());
        	System.out.println("user login " + user.getLogin());
        	System.out.println("user id " + user.getIdentifier());
        }
    }

    private ScoreloopManager slManager;
}
