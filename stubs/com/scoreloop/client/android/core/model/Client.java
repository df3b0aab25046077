package com.scoreloop.client.android.core.model;

import android.content.Context;

/**
 * Stand-in for the Scoreloop SDK's client: making it opens the device's session with the score
 * server's stand-in, {@link ScoreServer}.
 */
public class Client {

    public Client(Context context, String gameId, String gameSecret, Object observer) {
        ScoreServer.openSession();
    }

    public void setGameModes(Range modes) {
        ScoreServer.gameMode = modes.location;
    }
}
