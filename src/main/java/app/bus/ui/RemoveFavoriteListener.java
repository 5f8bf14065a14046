/*
 * Dialog confirmation handler that removes the favourite at a fixed position from the repository's
 * list. It stores the result as a new mutable list and reloads the view model. It then rebuilds
 * the bottom favourites.
 */
package app.bus.ui;

import android.content.DialogInterface;

import com.obdelix.app.ui.MainFragment;
import app.viewmodel.FavoriteViewModel;
import repository.FavoriteRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RemoveFavoriteListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;
    public final int position;

    public RemoveFavoriteListener(MainFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainFragment fragment = this.fragment;

        FavoriteViewModel favoriteViewModel = fragment.getFavoriteViewModel();
        FavoriteRepository favoriteRepository = favoriteViewModel.repository;
        List all = favoriteRepository.getFavorites();
        int position = this.position;
        // Out-of-range positions skip the removal, but the bottom bar is still rebuilt; e.g.
        // position 3 with three favourites changes nothing.
        if (position >= 0 && position < all.size()) {
            List result = favoriteRepository.listEditor.removeAt(position, all);
            favoriteRepository.favorites = CollectionsKt.toMutableList(result);
            favoriteViewModel.reload();
        }
        fragment.setupBottomFavorites();
    }
}
