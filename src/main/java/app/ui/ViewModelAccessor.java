package app.ui;

import com.obdelix.ichbus.MainActivity;

import i5.a_2;
import j5.m_2;

/**
 * invoke returns one view-model source of the activity. Kind 0 gives the factory, 1 the store, and
 * any other value the creation extras.
 */
public final class ViewModelAccessor extends m_2 implements a_2 {
    public final MainActivity activity;
    public final int kind;

    public ViewModelAccessor(MainActivity mainActivity, int kind) {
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
