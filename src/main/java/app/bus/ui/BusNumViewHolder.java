package app.bus.ui;

import android.widget.LinearLayout;

import app.databinding.RealtimeBusItemBinding;

/**
 * Keeps the row binding with the holder, and the binding's root serves as the item view.
 */
public final class BusNumViewHolder extends y0.i0_2 {
    public final RealtimeBusItemBinding binding;

    public BusNumViewHolder(RealtimeBusItemBinding realtimeBusItemBinding) {
        super((LinearLayout) realtimeBusItemBinding.root);
        this.binding = realtimeBusItemBinding;
    }
}
