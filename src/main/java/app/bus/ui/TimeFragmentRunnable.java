package app.bus.ui;

import com.obdelix.app.ui.TimeFragment;
import com.google.android.gms.internal.measurement.w1_2;

import fragmentbinding.FragmentTimeBinding;

public final class TimeFragmentRunnable implements Runnable {
    public final j5.u_2 callback;
    public final int kind;
    public final TimeFragment fragment;

    public TimeFragmentRunnable(TimeFragment timeFragment, j5.u_2 callback, int kind) {
        this.kind = kind;
        this.fragment = timeFragment;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 targets firstView and any other kind targets secondView. Both read callback.a
        // when run executes, not when the runnable was built.
        switch (this.kind) {
            case 0:
                TimeFragment timeFragment = this.fragment;
                j5.k_2.f(timeFragment, "this$0");
                j5.u_2 callbackRef = this.callback;
                // binding is read at run time, so a runnable posted earlier sees the fragment's
                // current binding.
                P0.a_2 binding = timeFragment.binding;
                j5.k_2.c(binding);
                w1_2.u(((FragmentTimeBinding) binding).firstView, callbackRef.a);
                return;
            default:
                TimeFragment timeFragment2 = this.fragment;
                j5.k_2.f(timeFragment2, "this$0");
                j5.u_2 callbackRef2 = this.callback;
                P0.a_2 binding2 = timeFragment2.binding;
                j5.k_2.c(binding2);
                w1_2.u(((FragmentTimeBinding) binding2).secondView, callbackRef2.a);
                return;
        }
    }
}
