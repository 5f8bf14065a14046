/*
 * A switch over a Lifecycle.Event reads this array at the event's ordinal. ON_RESUME gives 1,
 * ON_PAUSE 2 and ON_DESTROY 3, and every other event gives 0, which falls to the default branch.
 */
package app.bus.ui;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle event ordinals to switch case numbers.
public abstract class LifecycleEventMap
{
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // A missing enum constant throws NoSuchFieldError here, and catching it leaves that slot
        // at 0.
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
