package com.scoreloop.client.android.core.model;

import java.util.Map;

/**
 * Stand-in for the Scoreloop SDK's score: a result with its context, the user who made it and its
 * rank where it was last loaded.
 */
public class Score {

    private final Double result;
    private final Map<String, Object> context;
    User user;
    int rank;

    public Score(Double result, Map<String, Object> context) {
        this.result = result;
        this.context = context;
    }

    public Double getResult() {
        return result;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public User getUser() {
        return user;
    }

    public int getRank() {
        return rank;
    }
}
