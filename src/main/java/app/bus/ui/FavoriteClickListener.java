/*
 * The favourite tile's position and the selected position are both taken when the listener is
 * built. A tap compares them to choose between selecting the tile and editing it.
 */
package app.bus.ui;

import android.view.View;

import com.obdelix.app.ui.MainFragment;

/**
 * Tapping a favourite other than the selected one selects it. Tapping the selected one opens edit
 * instead.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final int index;
    public final int selectedIndex;
    public final MainFragment fragment;

    public FavoriteClickListener(int index, int selectedIndex, MainFragment mainFragment) {
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment fragment = this.fragment;
        // Both indexes are fixed at construction, so listeners must be recreated when the
        // selection changes.
        if (this.index != this.selectedIndex) {
            // For example, with index 2 and selected 0, favourite 2 becomes the selected one.
            fragment.onFavoriteClick(this.index);
        } else {
            // With index 0 and selected 0, the tap opens edit mode instead.
            fragment.navigateToEdit(true);
        }
    }
}
