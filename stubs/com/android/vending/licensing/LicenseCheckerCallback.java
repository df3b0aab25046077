package com.android.vending.licensing;

/**
 * Stand-in for the licensing library's callback: how a licence check reports its answer.
 */
public interface LicenseCheckerCallback {

    void allow();

    void dontAllow();

    void applicationError(ApplicationErrorCode errorCode);

    /** The errors this stand-in reports. */
    enum ApplicationErrorCode {
        MISSING_PERMISSION
    }
}
