package com.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the licensing library's server-managed policy: it keeps the licence server's last
 * answer in the app's preferences and allows access only when that answer was "licensed".
 */
public class ServerManagedPolicy implements Policy {

    private static final String PREFS_FILE = "com.android.vending.licensing.ServerManagedPolicy";
    private static final String LAST_RESPONSE = "lastResponse";

    private final SharedPreferences mPreferences;

    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
        mPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public void processServerResponse(int response) {
        mPreferences.edit().putInt(LAST_RESPONSE, response).commit();
    }

    public boolean allowAccess() {
        return mPreferences.getInt(LAST_RESPONSE, NOT_LICENSED) == LICENSED;
    }
}
