/*
 * Offers a single static call typed to return a route's text paired with its stops. Every call
 * throws UnsupportedOperationException naming the route id, so callers must not reach it.
 */
package route;

import com.obdelix.app.model.BusRouteAndPos;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Loader of a route's text and its stops with coordinates, for the route map of the Busan build
 * (BusRoutePositionUpdater). The address of that build's route service is in no file of the tree,
 * and the branch that would start the loader never runs (InfoFragment.onMapReady), so this build
 * has no such service: the loader says so instead of answering.
 */
public final class BusRouteLoader {
    private BusRouteLoader() {
    }

    public static Pair<String, ArrayList<BusRouteAndPos>> loadRoute(String routeId) {
        throw new UnsupportedOperationException("no Busan route service in this build (route " + routeId + ")");
    }
}
