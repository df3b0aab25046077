package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.ScoreServer;
import com.scoreloop.client.android.core.model.User;

/**
 * Stand-in for the Scoreloop SDK's controller that loads where a user's best score ranks.
 */
public class RankingController extends RequestController {

    private Ranking ranking;

    public RankingController(RequestControllerObserver observer) {
        super(observer);
    }

    public void loadRankingForUserInGameMode(final User user, final int mode) {
        send(new Runnable() {
            public void run() {
                ranking = ScoreServer.loadRanking(user, mode);
            }
        });
    }

    public Ranking getRanking() {
        return ranking;
    }
}
