package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the Scoreloop SDK's ranking: where a user stands in a game mode.
 */
public class Ranking {

    private final int rank;

    Ranking(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
