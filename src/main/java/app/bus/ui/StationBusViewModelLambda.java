/*
 * Supplies the ViewModelStore, default CreationExtras or default factory of the dialog fragment's
 * host activity, picked by kind, with kinds 0 to 2 and 3 to 5 forming two identical triples.
 */
package app.bus.ui;

import com.obdelix.app.ui.StationBusDialogFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StationBusViewModelLambda extends Lambda implements Function0 {
    public final int kind;
    public final StationBusDialogFragment fragment;

    public StationBusViewModelLambda(StationBusDialogFragment stationBusDialogFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = stationBusDialogFragment;
    }

    // Supplies the activity-scoped store, creation extras and factory for the shared view models.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws if the fragment is not attached, so this supplier must
                // run only while it is attached.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            // Kinds 3 to 5 repeat 0 to 2; any value above 5 or below 0 also gets the factory.
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
