/*
 * Checks that throw IllegalArgumentException when they fail, plus getters that pass NativeLib's
 * addresses through decode.
 */
package app.common;

import com.obdelix.lib.NativeLib;

/**
 * Small checks and the reader of the values NativeLib holds. decode passes a value on unchanged:
 * the values reach the app in the form it uses them.
 */
public final class Checks {

    private Checks() {
    }

    public static String decode(String value) {
        return value;
    }

    /** host (and path) of the Busan bus map pages, without the scheme */
    public static String busMapHost() {
        // Each getter calls NativeLib every time; nothing is cached here.
        return decode(NativeLib.urlBusanB());
    }

    /** host (and path) of the Cheonan stop and realtime services, without the scheme */
    public static String stopListHost() {
        return decode(NativeLib.urlCheonAn());
    }

    /** base address of the Seoul mobile bus services, ending in "/" */
    public static String mBusBaseUrl() {
        return decode(NativeLib.urlMBus());
    }

    /**
     * Fails with a fixed message. notEmpty gives the same kind of failure for empty strings.
     */
    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void notEmpty(String value) {
        checkNotEmpty(value, "String must not be empty");
    }

    public static void checkNotEmpty(String value, String message) {
        // Null and "" fail. A string of only spaces passes, because only the length is checked.
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The exception carries only a fixed message, so the caller's context is lost.
     */
    public static void isTrue(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Must be true");
        }
    }
}
