/*
 * Wraps android.util.Log behind static methods that all end in four writers: debug and info, gated
 * by debugLog; verbose, gated by verboseLog; and logError, which is never gated. Every other name
 * only forwards to one of these, so turning a flag off silences all of its aliases at once. Both
 * flags start true and are public static, so any code can change them for the whole process.
 */
package util;

import android.content.Context;
import android.util.Log;

/**
 * The app's one logger, and the holder of the application context that package-name checks read.
 * Debug-level messages are written only while debugLog is set, verbose ones while verboseLog is
 * set; errors are always written. A tag object gives its class name, a String tag itself.
 */
public final class AppLog {
    /**
     * Shared by the whole process, and null until something assigns it.
     */
    public static Context context;
    public static boolean debugLog = true;
    public static boolean verboseLog = true;

    private AppLog() {
    }

    /**
     * A null owner or an empty String gives "GDBus". A non-empty String is used as it is. Any
     * other object gives its simple class name, so a MainFragment instance gives "MainFragment".
     */
    private static String tag(Object owner) {
        if (owner == null) return "GDBus";
        if (owner instanceof String) return ((String) owner).isEmpty() ? "GDBus" : (String) owner;
        return owner.getClass().getSimpleName();
    }

    public static void debug(Object owner, String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (debugLog) Log.d(tag(owner), String.valueOf(message));
    }

    public static void debug(String message) {
        debug(null, message);
    }

    public static void log(Object owner, String message) {
        debug(owner, message);
    }

    public static void log(String message) {
        debug(null, message);
    }

    public static void logDebug(Object owner, String message) {
        debug(owner, message);
    }

    public static void logFor(Object owner, String message) {
        debug(owner, message);
    }

    public static void logTag(Object owner, String message) {
        debug(owner, message);
    }

    public static void logTagged(Object owner, String message) {
        debug(owner, message);
    }

    public static void printTagged(Object owner, String message) {
        debug(owner, message);
    }

    public static void traceFor(Object owner, String message) {
        debug(owner, message);
    }

    public static void print(Object owner, String message) {
        debug(owner, message);
    }

    public static void print(String message) {
        debug(null, message);
    }

    public static void logPlain(String message) {
        debug(null, message);
    }

    public static void logMessage(String message) {
        debug(null, message);
    }

    public static void info(String message) {
        // info without an owner uses the same gate as debug, not a separate one.
        if (debugLog) Log.i(tag(null), String.valueOf(message));
    }

    public static void info(Object owner, String message) {
        logInfo(owner, message);
    }

    public static void logInfo(Object owner, String message) {
        if (debugLog) Log.i(tag(owner), String.valueOf(message));
    }

    public static void verbose(Object owner, String message) {
        if (verboseLog) Log.v(tag(owner), String.valueOf(message));
    }

    public static void logVerbose(Object owner, String message) {
        verbose(owner, message);
    }

    public static void logError(Object owner, String message) {
        Log.e(tag(owner), String.valueOf(message));
    }

    public static void error(Object owner, String message) {
        logError(owner, message);
    }
}
