package app.ui;

import kotlin.Lazy;

import com.obdelix.ichbus.MainActivity;

/**
 * Pairs the activity with a Lazy instance, both fixed at construction.
 */
public final class ActivityHolder {
    public final MainActivity activity;
    public final Lazy viewModel;

    public ActivityHolder(MainActivity mainActivity, Lazy lazy) {
        this.activity = mainActivity;
        this.viewModel = lazy;
    }
}
