/*
 * The calls a list gesture makes on the favourites list.
 */
package app.bus.ui;

/** What a drag or a swipe on the favourites list does. */
public interface SwipeHandler {
    /** Moves the item at from to to; true when it moved. */
    boolean onItemMove(int from, int to);

    /**
     * position is the index of the row that was swiped away.
     */
    void onItemSwiped(int position);
}
