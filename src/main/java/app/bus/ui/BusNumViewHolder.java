/*
 * Holds a row's view binding and passes the binding's root to the superclass as the item view, so
 * the adapter can reach each child view.
 */
package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RealtimeBusItemBinding;

public final class BusNumViewHolder extends RecyclerView.ViewHolder {
    public final RealtimeBusItemBinding binding;

    public BusNumViewHolder(RealtimeBusItemBinding realtimeBusItemBinding) {
        super(realtimeBusItemBinding.root);
        this.binding = realtimeBusItemBinding;
    }
}
