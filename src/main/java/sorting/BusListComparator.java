/*
 * Orders the buses by a stop count parsed from text, then by route number compared as text.
 */
package sorting;

import com.obdelix.app.model.BusNumAtStation;

import java.util.Comparator;

/**
 * The order of the buses coming to a stop (kind 1): fewest stops to go first, buses without a
 * count last, then by route number.
 */
public final class BusListComparator implements Comparator<BusNumAtStation> {
    public final Object scope;
    public final int kind;
    public final Object owner;

    public BusListComparator(Object scope, int kind, Object owner) {
        this.scope = scope;
        this.kind = kind;
        this.owner = owner;
    }

    private static int stopsToGo(BusNumAtStation bus) {
        // Any value that is not an integer after trimming maps to Integer.MAX_VALUE, so the bus
        // sorts last. This includes the text "null" that a null count turns into.
        try {
            return Integer.parseInt(String.valueOf(bus.restBusStopCnt).trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public int compare(BusNumAtStation first, BusNumAtStation second) {
        // Integer.compare keeps a comparison of MAX_VALUE against a small count from overflowing,
        // as a subtraction would.
        int byStops = Integer.compare(stopsToGo(first), stopsToGo(second));
        // Ties compare route numbers as strings, so "10" comes before "9".
        return byStops != 0 ? byStops : String.valueOf(first.num).compareTo(String.valueOf(second.num));
    }
}
