/*
 * Holds one arrival row's binding, together with the fragment that owns the list.
 */
package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.ui.StationBusDialogFragment;

import databinding.ItemStationBusNumBinding;

/** Holder of a narrow arrival row of BusNumAtStationAdapter. */
public final class StationBusSimpleViewHolder extends RecyclerView.ViewHolder {
    public final StationBusDialogFragment fragment;
    public final ItemStationBusNumBinding binding;

    public StationBusSimpleViewHolder(StationBusDialogFragment fragment, ItemStationBusNumBinding binding) {
        // The binding's root is handed to RecyclerView as the item view, so that view is the one
        // that is recycled.
        super(binding.getRoot());
        this.fragment = fragment;
        this.binding = binding;
    }
}
