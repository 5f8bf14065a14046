/*
 * Carries one Context reference for the update components; it is final, set at construction and
 * never replaced.
 */
package common;

import android.content.Context;

/**
 * Play Core's holder of the application context for its update components (package-private in
 * com.google.android.play.core.appupdate, so this class stands in for it).
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
