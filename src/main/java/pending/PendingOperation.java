/*
 * A no-argument action object, held now and invoked later through run.
 */
package pending;

/**
 * A lifecycle call that DeferredLifecycleHelper queues until its delegate exists (Play services'
 * own interface for it is internal).
 */
public interface PendingOperation {
    void run();
}
