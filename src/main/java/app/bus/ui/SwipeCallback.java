/*
 * ItemTouchHelper callback that allows vertical dragging and horizontal swiping of RecyclerView
 * items and forwards both to a SwipeHandler. Moves arrive as onItemMove(from, to) and swipes as
 * onItemSwiped(position).
 */
package app.bus.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class SwipeCallback extends ItemTouchHelper.Callback {

    public final SwipeHandler callback;

    public SwipeCallback(SwipeHandler callback) {
        this.callback = callback;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // movement flags: drag up/down, swipe start/end
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The handler's return value tells ItemTouchHelper whether the move happened.
        // getAdapterPosition can be NO_POSITION (-1) while the adapter has pending updates.
        return callback.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is not passed on, so START and END swipes are handled alike.
        callback.onItemSwiped(viewHolder.getAdapterPosition());
    }
}
