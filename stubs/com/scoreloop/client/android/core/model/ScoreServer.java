package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Scoreloop score server: an in-memory store of the scores of each game mode and
 * of the users' logins, which lives as long as the process.
 */
public final class ScoreServer {

    private static final Map<Integer, List<Score>> scores = new HashMap<Integer, List<Score>>();
    private static final Map<String, String> logins = new HashMap<String, String>();
    private static User sessionUser;
    static int gameMode;

    private ScoreServer() {
    }

    static void openSession() {
        String identifier = UUID.randomUUID().toString();
        sessionUser = new User(identifier, "player-" + identifier.substring(0, 8));
        logins.put(identifier, sessionUser.getLogin());
    }

    public static User getSessionUser() {
        return sessionUser;
    }

    /** Keeps the score for the session user in the client's game mode. */
    public static void submitScore(Score score) {
        score.user = sessionUser;
        List<Score> modeScores = scoresOf(gameMode);
        modeScores.add(score);
        // Highest result first; equal results keep the order they came in.
        Collections.sort(modeScores, new Comparator<Score>() {
            public int compare(Score a, Score b) {
                return Double.compare(b.getResult(), a.getResult());
            }
        });
    }

    public static int countScores(int mode) {
        return scoresOf(mode).size();
    }

    /** The scores from the 1-based rank on, at most length of them, each with its rank. */
    public static List<Score> loadRange(int mode, int rank, int length) {
        List<Score> modeScores = scoresOf(mode);
        List<Score> range = new ArrayList<Score>();
        for (int i = rank - 1; i < Math.min(modeScores.size(), rank - 1 + length); i++) {
            Score score = modeScores.get(i);
            score.rank = i + 1;
            range.add(score);
        }
        return range;
    }

    /** The ranking of the user's best score in the mode, or null where the user has none. */
    public static Ranking loadRanking(User user, int mode) {
        List<Score> modeScores = scoresOf(mode);
        for (int i = 0; i < modeScores.size(); i++) {
            if (modeScores.get(i).user == user) {
                return new Ranking(i + 1);
            }
        }
        return null;
    }

    public static void loadUser(User user) {
        user.setLogin(logins.get(user.getIdentifier()));
    }

    /** Keeps the user's login; an empty one is refused. */
    public static void submitUser(User user) {
        if (user.getLogin() == null || user.getLogin().isEmpty()) {
            throw new IllegalArgumentException("login must not be empty");
        }
        logins.put(user.getIdentifier(), user.getLogin());
    }

    private static List<Score> scoresOf(int mode) {
        List<Score> modeScores = scores.get(mode);
        if (modeScores == null) {
            modeScores = new ArrayList<Score>();
            scores.put(mode, modeScores);
        }
        return modeScores;
    }
}
