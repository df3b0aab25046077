package com.android.vending.licensing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * Stand-in for the licensing library's checker. The licence server is not here: its stand-in,
 * {@link #askLicenseServer}, always answers "not licensed". The answer arrives later on the main
 * looper, as the server's reply would.
 */
public class LicenseChecker {

    private static final String CHECK_LICENSE = "com.android.vending.CHECK_LICENSE";

    private final Context mContext;
    private final Policy mPolicy;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The key is ignored here; the library's checker decodes it and throws
     * IllegalArgumentException when it cannot.
     */
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
        mContext = context;
        mPolicy = policy;
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        if (!requestsCheckLicense()) {
            callback.applicationError(LicenseCheckerCallback.ApplicationErrorCode.MISSING_PERMISSION);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                mPolicy.processServerResponse(askLicenseServer());
                if (mPolicy.allowAccess()) {
                    callback.allow();
                } else {
                    callback.dontAllow();
                }
            }
        });
    }

    /** Drops the answers that have not arrived yet. */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean requestsCheckLicense() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(CHECK_LICENSE);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Stand-in for the licence server: it refuses every app. */
    private static int askLicenseServer() {
        return Policy.NOT_LICENSED;
    }
}
