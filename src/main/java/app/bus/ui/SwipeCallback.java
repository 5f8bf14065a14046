package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe/drag callback with fixed movement flags for every view holder.
 */
public final class SwipeCallback extends y0.w_2 {

    public final SwipeHandler callback;

    public SwipeCallback(SwipeHandler callback) {
        a = -1;
        this.callback = callback;
    }

    public final int f(RecyclerView recyclerView, y0.i0_2 viewHolder) {
        // movement flags: drag up/down, swipe start/end
        return 208947;
    }
}
