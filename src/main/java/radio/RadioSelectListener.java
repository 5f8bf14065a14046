/*
 * Dispatches a checked index by kind. Kind 19 casts the target to InfoFragment and redraws the
 * route. Every other kind casts it to SearchDialogFragment, so the target's type must match the
 * kind.
 */
package radio;

import callback.RadioGroupListener;

import com.obdelix.app.ui.InfoFragment;
import com.obdelix.app.ui.SearchDialogFragment;

/**
 * The listener of a GDRadioGroup: kind 19 is the route map's direction picker (the index is the
 * direction drawn), kind 22 the search dialog's route/stop switch (0 lists routes, 1 searches
 * stops).
 */
public final class RadioSelectListener implements RadioGroupListener {
    public final int kind;
    public final Object target;

    public RadioSelectListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemChecked(int index) {
        if (kind == 19) {
            ((InfoFragment) target).drawRoute(index);
            return;
        }
        SearchDialogFragment fragment = (SearchDialogFragment) target;
        // Index 0 puts the route adapter back on the same recycler view that the stop search uses,
        // then refreshes it. Any non-zero index searches stops.
        if (index == 0) {
            fragment.binding.recyclerView.setAdapter(fragment.busItemAdapter);
            fragment.refreshBusItems();
        } else {
            fragment.searchStations();
        }
    }
}
