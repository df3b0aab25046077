package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreServer;

/**
 * Stand-in for the Scoreloop SDK's controller that submits a score.
 */
public class ScoreController extends RequestController {

    public ScoreController(RequestControllerObserver observer) {
        super(observer);
    }

    public void submitScore(final Score score) {
        send(new Runnable() {
            public void run() {
                ScoreServer.submitScore(score);
            }
        });
    }
}
