/*
 * Caches the favourites in memory after the first read from storage. Adds go through storage, and
 * the cache is then replaced by a copy of the list that storage returns.
 */
package repository;

import com.obdelix.core.data.storage.PrefFavoriteStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved favourites, as the string form of each FavoriteData, over PrefFavoriteStorage. The
 * list is read on first use, so a legacy key prefix set before then is migrated.
 */
public final class FavoriteRepository {
    /** Favourites beyond this count are refused. */
    public static final int MAX_FAVORITES = 20;

    public final PrefFavoriteStorage listEditor;
    public List<String> favorites;

    public FavoriteRepository(PrefFavoriteStorage listEditor) {
        this.listEditor = listEditor;
    }

    public List<String> getFavorites() {
        // A null cache means the list is not loaded yet, so setting favorites back to null makes
        // the next call read storage again.
        if (favorites == null) {
            favorites = new ArrayList<>(listEditor.loadAll());
        }
        return favorites;
    }

    /** Adds key at position (-1 appends); false when the list is already full. */
    public boolean add(int position, String key) {
        List<String> current = getFavorites();
        // With 19 stored, one more is accepted and makes 20. From then on every add returns false
        // and storage is not touched.
        if (current.size() >= MAX_FAVORITES) {
            return false;
        }
        favorites = new ArrayList<>(listEditor.add(key, position, current));
        return true;
    }
}
