package app.ui;

import W4.k_2;

import com.obdelix.ichbus.MainActivity;

/**
 * Pairs the activity with a k_2 instance, both fixed at construction.
 */
public final class ActivityHolder {
    public final MainActivity activity;
    public final k_2 viewModel;

    public ActivityHolder(MainActivity mainActivity, k_2 lazy) {
        this.activity = mainActivity;
        this.viewModel = lazy;
    }
}
