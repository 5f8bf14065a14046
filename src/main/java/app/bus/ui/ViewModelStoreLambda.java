/*
 * Supplies the ViewModelStore or the default CreationExtras of an owner that is created lazily,
 * picked by kind. Kinds 0 and 2 return the store; kind 1 and every other value return the extras.
 * The owner is built the first time any branch reads the Lazy and is reused after that.
 */
package app.bus.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final int kind;
    /**
     * Typed Object but cast to kotlin.Lazy on every call; the constructor only accepts a Lazy.
     */
    public final Object ownerLazy;

    public ViewModelStoreLambda(kotlin.Lazy lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.ownerLazy = lazyOwner;
    }

    // Resolves the lazily created owner and hands out its store or its creation extras.
    @Override
    public final Object invoke() {
        androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner;
        switch (this.kind) {
            case 0:
                // The owner must be a ViewModelStoreOwner, or this cast throws.
                return ((androidx.lifecycle.ViewModelStoreOwner) ((kotlin.Lazy) this.ownerLazy).getValue()).getViewModelStore();
            case 1:
                kotlin.Lazy lazyOwner = (kotlin.Lazy) this.ownerLazy;
                Object value = lazyOwner.getValue();
                // An owner with no default factory falls back to CreationExtras.Empty instead of null, so callers
                // always get extras.
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner2 = value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) value : null;
                return factoryOwner2 != null ? factoryOwner2.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            case 2:
                // Returns the same store as kind 0.
                return ((androidx.lifecycle.ViewModelStoreOwner) ((kotlin.Lazy) this.ownerLazy).getValue()).getViewModelStore();
            default:
                kotlin.Lazy lazyOwner2 = (kotlin.Lazy) this.ownerLazy;
                Object value2 = lazyOwner2.getValue();
                if (value2 instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    factoryOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value2;
                } else {
                    factoryOwner = null;
                }
                // Same fallback as kind 1; this branch also serves any kind above 3 or below 0.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        }
    }
}
