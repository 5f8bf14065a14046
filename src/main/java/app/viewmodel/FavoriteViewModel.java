/*
 * Keeps the favorite list in StateFlows that mirror strings stored in FavoriteRepository. Each
 * favorite is stored as the toString of a FavoriteData built from a route, with or without a
 * station. That same string is the key for lookup, add and removal. reload runs at construction
 * and after each successful add or remove. It parses the stored strings back, drops any that fail
 * to parse from the repository, and publishes the parsed list and its count.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.FavoriteData;
import com.obdelix.app.model.Station;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import repository.FavoriteRepository;

public final class FavoriteViewModel extends ViewModel {

    public final FavoriteRepository repository;

    public final MutableStateFlow<List<FavoriteData>> favorites = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow<Integer> favoriteCount = StateFlowKt.MutableStateFlow(0);
    /**
     * Read-only view of favoriteCount for observers, carrying the same Integer.
     */
    public final StateFlow<Integer> favoriteCountText = FlowKt.asStateFlow(favoriteCount);

    public FavoriteViewModel(FavoriteRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;

        // Loads stored favorites at once, so the flows reflect storage by the time construction
        // returns.
        reload();
    }

    public final boolean isFavorite(BusNum busNum, Station station) {
        FavoriteData target;

        // A station gives a route-and-station key and a route alone gives a route-only key; with
        // no route there is nothing to match.
        if (station != null && busNum != null) {
            target = new FavoriteData(busNum, station);
        } else {
            if (busNum == null) {
                return false;
            }
            target = new FavoriteData(busNum);
        }

        Iterable items = (Iterable) favorites.getValue();
        // Skips iteration when the list is empty.
        if (items instanceof Collection && ((Collection) items).isEmpty()) {
            return false;
        }

        Iterator it = items.iterator();
        while (it.hasNext()) {
            FavoriteData item = (FavoriteData) it.next();
            // Compares by toString, the form the repository stores, so equal strings count as the
            // same favorite.
            if (Intrinsics.areEqual(item.toString(), target.toString())) return true;
        }
        return false;
    }

    public final boolean addFavorite(BusNumDetail busNum, Station station) {
        FavoriteData data = station != null ? new FavoriteData(busNum, station) : new FavoriteData(busNum);
        String key = data.toString();
        Intrinsics.checkNotNullExpressionValue(key, "toString(...)");

        // Only a true result triggers reload, so a rejected add leaves the flows unchanged.
        boolean added = repository.add(-1, key);
        if (added) {
            reload();
        }
        return added;
    }

    public final boolean removeFavorite(BusNumDetail busNum, Station station) {
        FavoriteData data = station != null ? new FavoriteData(busNum, station) : new FavoriteData(busNum);
        String key = data.toString();
        Intrinsics.checkNotNullExpressionValue(key, "toString(...)");

        FavoriteRepository repository = this.repository;
        repository.getClass();
        List stored = repository.getFavorites();
        // Checking first means removing an absent key leaves both storage and flows untouched; the
        // cast expects getFavorites to return an ArrayList.
        boolean removed = ((ArrayList) stored).contains(key);
        if (removed) {
            // The edited list is copied into a new mutable list before being assigned back to the
            // repository.
            repository.favorites = CollectionsKt.toMutableList(repository.listEditor.remove(key, stored));
        }
        if (removed) {
            reload();
        }
        return removed;
    }

    public final FavoriteData getFavorite(int index) {
        // getOrNull returns null for an index outside the list, such as -1 or the list size.
        return (FavoriteData) CollectionsKt.getOrNull((List) favorites.getValue(), index);
    }

    public final void reload() {
        FavoriteRepository repository = this.repository;
        Iterable stored = CollectionsKt.toList(repository.getFavorites());
        ArrayList invalidIndices = new ArrayList();
        ArrayList loaded = new ArrayList();
        int index = 0;
        for (Object entry : stored) {
            // setStringToData yields null for a string it cannot parse, and that index is recorded
            // for removal.
            FavoriteData data = new FavoriteData().setStringToData((String) entry);
            if (data == null) {
                invalidIndices.add(Integer.valueOf(index));
            }
            if (data != null) {
                loaded.add(data);
            }
            index++;
        }
        // Drop stored entries that could not be parsed
        Iterator<Integer> it = CollectionsKt.reversed(invalidIndices).iterator();
        // Indices are removed highest first so earlier removals don't shift later ones; for
        // example, bad entries at 1 and 3 are removed as 3, then 1.
        while (it.hasNext()) {
            int invalidIndex = ((Number) it.next()).intValue();
            List current = repository.getFavorites();
            // The bounds check reads the current list each time and skips an index that no longer
            // exists.
            if (invalidIndex >= 0 && invalidIndex < ((ArrayList) current).size()) {
                repository.favorites = CollectionsKt.toMutableList(repository.listEditor.removeAt(invalidIndex, current));
            }
        }
        MutableStateFlow<List<FavoriteData>> favorites = this.favorites;
        favorites.getClass();
        // The count published is the number of parsed entries, matching the list just set.
        favorites.setValue(loaded);
        Integer size = Integer.valueOf(loaded.size());
        MutableStateFlow<Integer> favoriteCount = this.favoriteCount;
        favoriteCount.getClass();
        favoriteCount.setValue(size);
    }
}
