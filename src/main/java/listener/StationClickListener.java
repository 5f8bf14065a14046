/*
 * A plain holder with no behaviour of its own: the kind code and the receiver are fixed at
 * construction and exposed as public final fields.
 */
package listener;

/**
 * The station-result listener of the search list: ResultClickListener hands a tapped stop to its
 * receiver, the search dialog (kind 15).
 */
public final class StationClickListener {
    public final int kind;
    public final Object receiver;

    public StationClickListener(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }
}
