package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreServer;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Scoreloop SDK's controller that loads a game mode's scores a range at a time.
 */
public class ScoresController extends RequestController {

    private int mode;
    private int rangeLength;
    private int firstRank = 1;
    private List<Score> scores = new ArrayList<Score>();

    public ScoresController(RequestControllerObserver observer) {
        super(observer);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRangeLength(int rangeLength) {
        this.rangeLength = rangeLength;
    }

    public void loadRangeAtRank(final int rank) {
        send(new Runnable() {
            public void run() {
                load(rank);
            }
        });
    }

    public void loadNextRange() {
        send(new Runnable() {
            public void run() {
                if (!hasNextRange()) {
                    throw new IllegalStateException("there is no next range");
                }
                load(firstRank + rangeLength);
            }
        });
    }

    public void loadPreviousRange() {
        send(new Runnable() {
            public void run() {
                if (!hasPreviousRange()) {
                    throw new IllegalStateException("there is no previous range");
                }
                load(Math.max(1, firstRank - rangeLength));
            }
        });
    }

    /** Loads the range of the user's best score, or the top range where the user has none. */
    public void loadRangeForUser(final User user) {
        send(new Runnable() {
            public void run() {
                Ranking ranking = ScoreServer.loadRanking(user, mode);
                int rank = (ranking != null ? ranking.getRank() : 1);
                load((rank - 1) / rangeLength * rangeLength + 1);
            }
        });
    }

    private void load(int rank) {
        firstRank = rank;
        scores = ScoreServer.loadRange(mode, rank, rangeLength);
    }

    public List<Score> getScores() {
        return scores;
    }

    public boolean hasPreviousRange() {
        return firstRank > 1;
    }

    public boolean hasNextRange() {
        return firstRank - 1 + scores.size() < ScoreServer.countScores(mode);
    }
}
