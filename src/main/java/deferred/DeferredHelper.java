/*
 * A plain holder with no methods: callers set the delegate and the saved state themselves, while
 * the operation queue exists from construction, starts empty and is never replaced.
 */
package deferred;

import android.os.Bundle;

import com.google.android.gms.dynamic.LifecycleDelegate;

import java.util.LinkedList;

/**
 * The state of Play services' DeferredLifecycleHelper (its fields are private): the delegate once
 * created, the operations queued until then, and the saved state handed to onCreate.
 */
public final class DeferredHelper {
    public LifecycleDelegate delegate;
    public final LinkedList pendingOperations = new LinkedList();
    public Bundle savedState;
}
