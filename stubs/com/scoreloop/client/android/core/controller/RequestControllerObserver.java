package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the Scoreloop SDK's observer, which hears how each request ended.
 */
public interface RequestControllerObserver {

    void requestControllerDidFail(RequestController aRequestController, Exception anException);

    void requestControllerDidReceiveResponse(RequestController aRequestController);
}
