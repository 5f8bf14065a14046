/*
 * Holds the expanded row's binding plus the adapter that created it, through which
 * onBindViewHolder reads the list size and the fragment.
 */
package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemStationBusNumMBinding;

public final class StationBusViewHolder extends RecyclerView.ViewHolder {
    public final ItemStationBusNumMBinding binding;
    public final BusNumAtStationAdapter owner;

    public StationBusViewHolder(BusNumAtStationAdapter adapter, ItemStationBusNumMBinding binding) {
        super(binding.root);
        this.owner = adapter;
        this.binding = binding;
    }
}
