/*
 * Holds the binding for one station search row, giving the adapter its views without repeated
 * lookups.
 */
package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ListStationSearchItemBinding;

public final class StationSearchViewHolder extends RecyclerView.ViewHolder {
    public final ListStationSearchItemBinding binding;

    public StationSearchViewHolder(ListStationSearchItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
