/*
 * Holds one favorite-list row for RecyclerView: the row's binding, whose root becomes the item
 * view, and the FavoriteListFragment that owns the list.
 */
package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.ui.FavoriteListFragment;

import databinding.ItemFavoriteBinding;

public final class FavoriteListViewHolder extends RecyclerView.ViewHolder {
    public final ItemFavoriteBinding binding;
    public final FavoriteListFragment fragment;

    public FavoriteListViewHolder(FavoriteListFragment fragment, ItemFavoriteBinding binding) {
        super(binding.root);
        this.fragment = fragment;
        this.binding = binding;
    }
}
