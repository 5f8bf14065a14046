/*
 * Stand-in for a Firebase Remote Config value (see FirebaseRemoteConfig): a string with the
 * SDK's conversions; a key with no value reads as "", false and 0.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value == null ? "" : value.trim();
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on");
    }

    public long asLong() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Text that is not a number gives 0 here; the SDK throws IllegalArgumentException.
            return 0L;
        }
    }
}
