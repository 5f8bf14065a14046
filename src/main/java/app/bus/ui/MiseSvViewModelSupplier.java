package app.bus.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import base.BaseFragment;
import com.obdelix.app.ui.MiseSVFragment;

/**
 * Supplies view-model pieces for the dust fragment. kind 0 gives the store, 1 the extras, 2 the
 * factory, and any other value the fragment itself.
 */
public final class MiseSvViewModelSupplier extends Lambda implements Function0 {

    public final MiseSVFragment fragment;

    public MiseSvViewModelSupplier(MiseSVFragment miseSVFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = miseSVFragment;
    }

    public final int kind;

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                BaseFragment m1 = this.fragment;
                return m1.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                BaseFragment m2 = this.fragment;
                return m2.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
