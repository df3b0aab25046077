package com.android.vending.licensing;

/**
 * Stand-in for the licensing library's policy: it takes the licence server's answers and decides
 * whether the app may run.
 */
public interface Policy {

    int LICENSED = 1;
    int NOT_LICENSED = 2;

    void processServerResponse(int response);

    boolean allowAccess();
}
