/*
 * Builds a table from each Lifecycle.Event ordinal to a case number for switch statements:
 * ON_RESUME 1, ON_PAUSE 2, ON_DESTROY 3, every other event 0.
 */
package app.bus.ui;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // Each entry has its own try, so an event constant missing at runtime leaves only its slot
        // at 0 instead of failing class loading.
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
