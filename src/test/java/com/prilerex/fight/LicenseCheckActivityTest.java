/*
 * Tests the licence check screen under Robolectric. While a check is running, the status must read
 * checking_license and the check button must be disabled. Once the main looper is idled the
 * refusal arrives: the status shows dont_allow, the button is enabled again, an unlicensed dialog
 * with a Quit button appears, and no other activity is started. The tests cover refusal at launch,
 * Quit finishing the activity, a repeated check from the button, and an application error when the
 * package requests only INTERNET.
 */
package com.prilerex.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.TextView;

import com.CyroRia.FBF.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckActivityTest {

    private static String status(LicenseCheckActivity activity) {
        return ((TextView) activity.findViewById(R.id.status_text)).getText().toString();
    }

    private static Button button(LicenseCheckActivity activity) {
        return (Button) activity.findViewById(R.id.check_license_button);
    }

    /** Runs the licence server's answer and checks the refusal and its dialog. */
    private static AlertDialog assertRefused(LicenseCheckActivity activity) {
        // The answer is expected only after idling, so every assertion below depends on this step.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.dont_allow), status(activity));
        assertTrue(button(activity).isEnabled());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.unlicensed_dialog_body), shadowOf(dialog).getMessage());
        assertEquals(activity.getString(R.string.quit_button),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // A refused check must not go on to start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return dialog;
    }

    @Test
    public void launchWithoutLicenceIsRefusedAndQuitFinishes() {
        // Only create() runs here, so the state before any answer can be checked: the status must
        // already read checking and the button must be disabled.
        ActivityController<LicenseCheckActivity> controller =
                Robolectric.buildActivity(LicenseCheckActivity.class).create();
        LicenseCheckActivity activity = controller.get();
        assertEquals(activity.getString(R.string.checking_license), status(activity));
        assertFalse(button(activity).isEnabled());

        // The remaining lifecycle steps; assertRefused then idles the looper to deliver the
        // answer.
        controller.start().resume().visible();
        AlertDialog dialog = assertRefused(activity);
        // Clicking Quit and idling must leave the activity finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkButtonChecksAgain() {
        LicenseCheckActivity activity = Robolectric.setupActivity(LicenseCheckActivity.class);
        // Dismissing the first dialog matters: if the second check showed no new dialog,
        // getLatestDialog would return this dismissed one and isShowing would fail.
        assertRefused(activity).dismiss();

        // The click must switch back to checking and disable the button at once, before any
        // idling.
        button(activity).performClick();
        assertEquals(activity.getString(R.string.checking_license), status(activity));
        assertFalse(button(activity).isEnabled());
        assertRefused(activity);
    }

    @Test
    public void missingPermissionShowsApplicationError() {
        // Edits the package's requested permissions before the activity is built, so the check
        // reads only INTERNET.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.requestedPermissions = new String[] { "android.permission.INTERNET" };

        LicenseCheckActivity activity = Robolectric.setupActivity(LicenseCheckActivity.class);
        shadowOf(activity.getMainLooper()).idle();
        // The error text is application_error formatted with the error code's name.
        assertEquals(activity.getString(R.string.application_error, "MISSING_PERMISSION"), status(activity));
        assertTrue(button(activity).isEnabled());
        // Robolectric clears the latest dialog between tests, so null means this test showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
