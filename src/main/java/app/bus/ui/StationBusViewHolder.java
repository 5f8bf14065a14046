package app.bus.ui;

import android.widget.LinearLayout;

/**
 * Keeps the owning adapter so binding can read its item count and fragment.
 */
public final class StationBusViewHolder extends y0.i0_2 {
    public final T3.c_2 binding;
    public final BusNumAtStationAdapter owner;

    public StationBusViewHolder(BusNumAtStationAdapter adapter, T3.c_2 binding) {
        super((LinearLayout) binding.b);
        this.owner = adapter;
        this.binding = binding;
    }
}
