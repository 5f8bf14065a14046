/*
 * Immutable value: kind is set once by the constructor and read directly.
 */
package busstop;

/** One stop read from the Ulsan stop table (BusStopInfo.xo); kind tells the row's source. */
public final class BusStopInfo {
    public final int kind;

    public BusStopInfo(int kind) {
        this.kind = kind;
    }
}
