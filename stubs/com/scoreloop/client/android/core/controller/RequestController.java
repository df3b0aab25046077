package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Scoreloop SDK's request controller: a request goes to the score server's
 * stand-in, and its answer reaches the observer later on the main looper, as a network reply would.
 */
public abstract class RequestController {

    private final RequestControllerObserver observer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    RequestController(RequestControllerObserver observer) {
        this.observer = observer;
    }

    /** Runs the request when its answer arrives; a request that throws has failed. */
    void send(final Runnable request) {
        handler.post(new Runnable() {
            public void run() {
                try {
                    request.run();
                } catch (RuntimeException e) {
                    observer.requestControllerDidFail(RequestController.this, e);
                    return;
                }
                observer.requestControllerDidReceiveResponse(RequestController.this);
            }
        });
    }
}
