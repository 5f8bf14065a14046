/*
 * Zero-argument function that returns view-model plumbing for a MiseSVFragment. Kind 0 gives the
 * activity's ViewModelStore, 1 its default creation extras, 2 its default provider factory, and
 * any other value the fragment itself.
 */
package app.bus.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.obdelix.app.ui.MiseSVFragment;

public final class MiseSvViewModelSupplier extends Lambda implements Function0 {

    public final MiseSVFragment fragment;

    public MiseSvViewModelSupplier(MiseSVFragment miseSVFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = miseSVFragment;
    }

    public final int kind;

    @Override
    public final Object invoke() {

        // requireActivity() throws IllegalStateException when no activity is attached, so kinds 0
        // to 2 must be invoked while the fragment is attached.
        switch (kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
