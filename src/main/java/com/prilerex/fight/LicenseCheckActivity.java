package com.prilerex.fight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.CyroRia.FBF.R;
import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.Policy;
import com.android.vending.licensing.ServerManagedPolicy;

/**
 * Checks the Google Play license before starting the game activity; the game is launched by the
 * intent action "com.unity3d.player.FBFGame".
 */
public class LicenseCheckActivity extends Activity {
	/**
	 * Passed to LicenseChecker to verify server responses, so it must be the key for this
	 * application.
	 */
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	// Generate your own 20 random bytes, and put them here.
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0 };

	/**
	 * The callback may run on a thread other than the UI thread, so UI changes from it go through
	 * displayResult and mHandler.
	 */
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private LicenseChecker mChecker;
	// A handler on the UI thread.
	private Handler mHandler;

	private TextView mStatusText;
	private Button mCheckLicenseButton;

	private Policy mPolicy;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.check);

        mStatusText = (TextView) findViewById(R.id.status_text);
        mCheckLicenseButton = (Button) findViewById(R.id.check_license_button);
        mCheckLicenseButton.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		doCheck();
        	}
        });

        mHandler = new Handler();
        String deviceId = Secure.getString(getContentResolver(),  
                Secure.ANDROID_ID);  

        mPolicy = new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), deviceId));
        
        // Library calls this when it's done.
        mLicenseCheckerCallback = new MyLicenseCheckerCallback();
        // Construct the LicenseChecker with a Policy.
        mChecker = new LicenseChecker(
            this, mPolicy,
            BASE64_PUBLIC_KEY);
        
        // Start the game directly if a cached license allows it; otherwise ask the server.
        if(mPolicy.allowAccess()) {
        	// A cached allow starts the game with no network call; this activity stays on the back
        	// stack below it.
        	Intent i = new Intent("com.unity3d.player.FBFGame");
            startActivity(i);
        } else {
            doCheck();
        }
    }
    
    /**
     * Every id gets the same unlicensed dialog, so showDialog(0) from dontAllow is the only caller
     * that matters.
     */
    protected Dialog onCreateDialog(int id) {
        // We have only one dialog.
    	return new AlertDialog.Builder(this)
    	.setTitle(R.string.unlicensed_dialog_title)
    	.setMessage(R.string.unlicensed_dialog_body)
    	.setNegativeButton(R.string.quit_button,
                new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Don't allow access, and then exit the app
				finish();
			}
		})
		.create();
    }
    
    /**
     * The button stays disabled until a result comes back; allow() never re-enables it, because it
     * leaves for the game instead.
     */
    private void doCheck() {
        mCheckLicenseButton.setEnabled(false);
        setProgressBarIndeterminateVisibility(true);
        mStatusText.setText(R.string.checking_license);
        mChecker.checkAccess(mLicenseCheckerCallback);
    }
    
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
    	public void allow() {
    		// A result can arrive after the user has left, and starting the game then would reopen
    		// it unasked.
    		if (isFinishing()) {
    			// Don't update UI if Activity is finishing.
    			return;
    		}
    		// Should allow user access.
            Intent i = new Intent("com.unity3d.player.FBFGame");
            startActivity(i);
    	}

    	public void dontAllow() {
    		if (isFinishing()) {
    			// Don't update UI if Activity is finishing.
    			return;
    		}
    		// Shows the status first, then the dialog, whose quit button finishes this activity.
    		displayResult(getString(R.string.dont_allow));
    		// Should not allow access. Inform the user and show a dialog
    		// that lets them quit the app.
    		showDialog(0);
    	}

    	public void applicationError(ApplicationErrorCode errorCode) {
    		if (isFinishing()) {
    			// Don't update UI if Activity is finishing.
    			return;
    		}
    		// This is a polite way of saying the developer made a mistake
    		// while setting up or calling the license checker library.
    		// Please examine the error code and fix the error.
    		String result = String.format(getString(R.string.application_error),
    				errorCode);
    		displayResult(result);
    	}
    }

    /**
     * Posts to the UI thread because the checker callbacks may not arrive on it.
     */
    private void displayResult(final String result) {
    	mHandler.post(new Runnable() {
    		public void run() {
    			mStatusText.setText(result);
    			setProgressBarIndeterminateVisibility(false);
    			mCheckLicenseButton.setEnabled(true);
    		}
    	});
    }
    
	@Override
	protected void onDestroy() {
		// Releases the checker's service connection before the activity goes away.
		mChecker.onDestroy();
		super.onDestroy();
	}
}
