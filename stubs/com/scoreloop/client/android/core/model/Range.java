package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the Scoreloop SDK's range: a run of values that starts at a location.
 */
public class Range {

    final int location;
    final int length;

    public Range(int location, int length) {
        this.location = location;
        this.length = length;
    }
}
