package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the Scoreloop SDK's range: a run of values that starts at a location;
 * only the location is used, as the client's game mode.
 */
public class Range {

    final int location;

    public Range(int location, int length) {
        this.location = location;
    }
}
