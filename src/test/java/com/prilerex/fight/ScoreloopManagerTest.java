/*
 * Tests the game activity's leaderboard functions through its getters. Each request must set
 * kBusyStatus at once, and kFinishedStatus or kErrorStatus with an error code only after the main
 * looper is idled. The tests cover loading the session user's name at start, submitting with a
 * rank, paging through ranges of eight, renaming, and failures when paging past the end or setting
 * an empty name.
 */
package com.prilerex.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.MyUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The manager and the score server's stand-in live for the process, so each test sees the scores
 * of the others: only the pages test submits scores of 1000 and more.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreloopManagerTest {

    /**
     * Set by startGame at the start of each test.
     */
    private MyUnityPlayerActivity game;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling lets the request made while starting complete before a test reads the player name.
     */
    private void startGame() {
        game = Robolectric.setupActivity(MyUnityPlayerActivity.class);
        idle();
    }

    /**
     * role is passed as the character. The request must be busy before idling and finished without
     * error after.
     */
    private void submit(int score, int role) {
        game.getSLManager().submitScore(score, role);
        assertEquals(ScoreloopManager.kBusyStatus, game.getState());
        idle();
        assertEquals(ScoreloopManager.kFinishedStatus, game.getState());
        assertEquals(ScoreloopManager.kNoneError, game.getError());
    }

    @Test
    public void startLoadsTheSessionUser() {
        // The manager instance is shared by the process, so a name left by an earlier test is
        // cleared first; otherwise a non-null name would prove nothing.
        ScoreloopManager.getInstance().playerName = null;
        startGame();
        assertNotNull(game.getPlayerName());
        assertEquals(game.getSLManager().getUserController().getUser().getDisplayName(), game.getPlayerName());
    }

    @Test
    public void submitScoreGivesRankAndName() {
        startGame();
        game.getSLManager().submitScore(10, 2);
        assertEquals(ScoreloopManager.kBusyStatus, game.getState());
        // The rank stays -1 until the answer arrives.
        assertEquals(-1, game.getUserRank());
        idle();
        assertEquals(ScoreloopManager.kFinishedStatus, game.getState());
        assertEquals(ScoreloopManager.kNoneError, game.getError());
        assertEquals(1, game.getUserRank());
        assertEquals(game.getSLManager().getUserController().getUser().getLogin(), game.getPlayerName());
    }

    @Test
    public void leaderboardPages() {
        startGame();
        // Nine scores, 1000 to 1008, each submitted with a different role from 0 to 8.
        for (int role = 0; role <= 8; role++) {
            submit(1000 + role, role);
        }
        game.loadTopRange();
        idle();
        // Ranges hold eight, so nine scores split into 8 + 1. Entry i has rank i+1, score 1008-i
        // and role 8-i; for example, i=0 gives rank 1, 1008, role 8.
        assertEquals(8, game.getCountOfScores());
        for (int i = 0; i < 8; i++) {
            assertEquals(i + 1, game.getRank(i));
            assertEquals(1008 - i, game.getScore(i));
            assertEquals(8 - i, game.getRole(i));
            assertEquals(game.getPlayerName(), game.getDisplayName(i));
        }
        assertTrue(game.canLoadNextRange());
        assertFalse(game.canLoadPreviousRange());
        // An index past the loaded range must give rank -1, an empty name and score 0.
        assertEquals(-1, game.getRank(8));
        assertEquals("", game.getDisplayName(8));
        assertEquals(0, game.getScore(8));

        game.loadNextRange();
        idle();
        // The next range starts at rank 9, holding 1000, the lowest of the nine.
        assertEquals(9, game.getRank(0));
        assertEquals(1000, game.getScore(0));
        assertTrue(game.canLoadPreviousRange());
        game.loadPreviousRange();
        idle();
        assertEquals(1, game.getRank(0));

        game.loadRangeForRank(3);
        idle();
        // loadRangeForRank(3) starts the range at rank 3, which holds 1006.
        assertEquals(3, game.getRank(0));
        assertEquals(1006, game.getScore(0));
        game.loadRangeForRank(0);
        idle();
        // Rank 0 must give a range starting at rank 1.
        assertEquals(1, game.getRank(0));
        // Moves away from the top first, so rank 1 afterwards shows loadRangeForUser moved to the
        // range holding the player's 1008, which is rank 1.
        game.loadRangeForRank(3);
        idle();
        game.loadRangeForUser();
        idle();
        assertEquals(1, game.getRank(0));
    }

    @Test
    public void renameShowsTheNewName() {
        startGame();
        submit(10, 1);
        game.setDisplayName("Ken");
        idle();
        assertEquals(ScoreloopManager.kFinishedStatus, game.getState());
        assertEquals("Ken", game.getPlayerName());
        game.loadTopRange();
        idle();
        // The new name must also appear on leaderboard entries loaded after the rename.
        assertEquals("Ken", game.getDisplayName(0));
    }

    @Test
    public void pagingPastTheEndAndEmptyNameFail() {
        startGame();
        // Nine scores make more than one range of eight, so the loop below pages at least once and
        // a previous range exists at the end.
        for (int i = 0; i < 9; i++) {
            submit(10, 1);
        }
        game.loadTopRange();
        idle();
        while (game.canLoadNextRange()) {
            game.loadNextRange();
            idle();
        }
        assertTrue(game.canLoadPreviousRange());
        // One more next past the last range must fail with kLoadScoreError, empty the range and
        // clear both paging flags.
        game.loadNextRange();
        idle();
        assertEquals(ScoreloopManager.kErrorStatus, game.getState());
        assertEquals(ScoreloopManager.kLoadScoreError, game.getError());
        assertEquals(0, game.getCountOfScores());
        assertFalse(game.canLoadNextRange());
        assertFalse(game.canLoadPreviousRange());

        // An empty name must be refused with kUpdateNameError.
        game.setDisplayName("");
        idle();
        assertEquals(ScoreloopManager.kErrorStatus, game.getState());
        assertEquals(ScoreloopManager.kUpdateNameError, game.getError());
    }
}
