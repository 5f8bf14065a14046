package app.bus.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class StationSearchViewHolder extends RecyclerView.ViewHolder {
    public final a1.h binding;

    public StationSearchViewHolder(a1.h binding) {
        // The binding's root becomes the item view. It must be a LinearLayout, or this cast fails.
        super((LinearLayout) binding.b);
        this.binding = binding;
    }
}
