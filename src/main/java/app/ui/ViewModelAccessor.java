/*
 * Supplies one of three ViewModel inputs from the activity, chosen by kind: 0 gives the default
 * provider factory, 1 the view model store, and any other kind the default creation extras.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.obdelix.ichbus.MainActivity;

public final class ViewModelAccessor extends Lambda implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public ViewModelAccessor(MainActivity mainActivity, int kind) {
        // super(0) sets the lambda's arity to zero, matching Function0.
        super(0);
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
