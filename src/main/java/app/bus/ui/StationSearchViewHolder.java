package app.bus.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ListStationSearchItemBinding;

public final class StationSearchViewHolder extends RecyclerView.ViewHolder {
    public final ListStationSearchItemBinding binding;

    public StationSearchViewHolder(ListStationSearchItemBinding binding) {
        // The binding's root becomes the item view. It must be a LinearLayout, or this cast fails.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
