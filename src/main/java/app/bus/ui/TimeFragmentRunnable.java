/*
 * Scrolls one of TimeFragment's two recycler lists to the position held in a shared IntRef, picked
 * by kind.
 */
package app.bus.ui;

import com.obdelix.app.ui.TimeFragment;

import databinding.TimeFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TimeFragmentRunnable implements Runnable {
    /**
     * Shared mutable holder; anyone with the same IntRef can change the target position up to the
     * moment run executes.
     */
    public final Ref.IntRef callback;
    public final int kind;
    public final TimeFragment fragment;

    public TimeFragmentRunnable(TimeFragment timeFragment, Ref.IntRef callback, int kind) {
        this.kind = kind;
        this.fragment = timeFragment;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 targets recyclerFirst and any other kind targets recyclerSecond. Both read
        // callback.element when run executes, not when the runnable was built.
        switch (this.kind) {
            case 0:
                TimeFragment timeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(timeFragment, "timeFragment");
                Ref.IntRef callbackRef = this.callback;
                TimeFragmentBinding binding = timeFragment.getBinding();
                // If getBinding returns null, this throws NullPointerException instead of
                // scrolling.
                Intrinsics.checkNotNull(binding);
                // Example: with element 7, recyclerFirst scrolls so item 7 is shown; the second
                // branch does the same for recyclerSecond.
                binding.recyclerFirst.scrollToPosition(callbackRef.element);
                return;
            default:
                TimeFragment timeFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(timeFragment2, "timeFragment");
                Ref.IntRef callbackRef2 = this.callback;
                TimeFragmentBinding binding2 = timeFragment2.getBinding();
                Intrinsics.checkNotNull(binding2);
                binding2.recyclerSecond.scrollToPosition(callbackRef2.element);
                return;
        }
    }
}
