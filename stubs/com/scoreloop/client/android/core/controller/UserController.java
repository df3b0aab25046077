package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.ScoreServer;
import com.scoreloop.client.android.core.model.User;

/**
 * Stand-in for the Scoreloop SDK's controller of the session user.
 */
public class UserController extends RequestController {

    public UserController(RequestControllerObserver observer) {
        super(observer);
    }

    public User getUser() {
        return ScoreServer.getSessionUser();
    }

    public void loadUser() {
        send(new Runnable() {
            public void run() {
                ScoreServer.loadUser(getUser());
            }
        });
    }

    public void submitUser() {
        send(new Runnable() {
            public void run() {
                ScoreServer.submitUser(getUser());
            }
        });
    }
}
