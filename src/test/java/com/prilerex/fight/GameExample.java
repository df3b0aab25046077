/*
 * Launches the app under Robolectric as a device would and prints what it sees instead of
 * asserting. It starts the package's launcher activity and prints its status text and the latest
 * dialog. It then resolves the game activity from its intent action, submits three scores, loads
 * the top range and renames the player, printing the state after each step. Every action is
 * followed by idling the main looper, so work posted there has run before the getters are read.
 */
package com.prilerex.fight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.CyroRia.FBF.R;
import com.unity3d.player.MyUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a device would, with Robolectric as the Android host, and does the Unity
 * scripts' part in the game activity: run it with mvn test -Dtest=GameExample.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Finds the activity class named in the intent's component by reflection, so callers need no
     * compile-time type. The intent must carry a component; otherwise getComponent() gives null
     * and this throws. setup() takes the activity through creation to a resumed, visible state,
     * and idling then runs whatever it posted while starting.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void play() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and
        // start() would then throw.
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("== " + launcher.getClass().getSimpleName());
        System.out.println("status: " + ((TextView) launcher.findViewById(R.id.status_text)).getText());
        // Expects a dialog to have been shown while starting; with none, getLatestDialog gives
        // null and the next line throws.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                + " [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");

        Intent game = new Intent("com.unity3d.player.FBFGame");
        // start() needs an explicit component, so the class that resolves the action is set here;
        // resolveActivity gives null if nothing handles the action.
        game.setClassName(app, app.getPackageManager().resolveActivity(game, 0).activityInfo.name);
        MyUnityPlayerActivity unity = (MyUnityPlayerActivity) start(game);
        System.out.println("== " + unity.getClass().getSimpleName() + ", player " + unity.getPlayerName());
        // Each pair is {score, character}; for example, the first submits 1200 as character 3.
        int[][] submits = { { 1200, 3 }, { 900, 1 }, { 1500, 2 } };
        for (int[] submit : submits) {
            unity.getSLManager().submitScore(submit[0], submit[1]);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("submit " + submit[0] + " as character " + submit[1] + ": state " + unity.getState()
                    + ", error " + unity.getError() + ", rank " + unity.getUserRank() + ", player " + unity.getPlayerName());
        }
        unity.loadTopRange();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("top range: state " + unity.getState() + ", " + unity.getCountOfScores() + " scores");
        for (int i = 0; i < unity.getCountOfScores(); i++) {
            System.out.println("  #" + unity.getRank(i) + " " + unity.getDisplayName(i) + " " + unity.getScore(i)
                    + " character " + unity.getRole(i));
        }
        unity.setDisplayName("Champion");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("rename: state " + unity.getState() + ", player " + unity.getPlayerName());
    }
}
