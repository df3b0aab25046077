package com.android.vending.licensing;

/**
 * Stand-in for the licensing library's obfuscator of stored licence data, keyed by the salt, the
 * package and the device; this stand-in stores the answer as it is.
 */
public class AESObfuscator {

    public AESObfuscator(byte[] salt, String packageName, String deviceId) {
    }
}
