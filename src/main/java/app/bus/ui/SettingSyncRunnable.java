/*
 * Copies a stored preference flag back into its switch row in the settings layout. Action 0 puts
 * autoDark into the speech-sync row, 1 puts saveScrollPosition into the intro row, and any other
 * value puts stationMain into the hide-noti row. These are the rows whose clicks
 * SettingClickListener's branches 4, 6 and 7 save.
 */
package app.bus.ui;

import com.obdelix.app.ui.SettingFragment;

import bindings.FragmentSettingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SettingSyncRunnable implements Runnable {
    /**
     * Fixed at construction. Only 0 and 1 have their own branch, and every other value takes the
     * default branch.
     */
    public final int action;
    public final SettingFragment fragment;

    public SettingSyncRunnable(SettingFragment settingFragment, int action) {
        this.action = action;
        this.fragment = settingFragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                // The switch is set only when settingFragment.isAdded() is true. Otherwise the run
                // leaves the view untouched.
                if (settingFragment.isAdded()) {
                    FragmentSettingBinding binding = settingFragment.viewBinding;
                    // Being added does not alone prove the binding is set, and a null binding
                    // makes checkNotNull throw NullPointerException.
                    Intrinsics.checkNotNull(binding);
                    // Only the stored flag is written to the row, and the night mode itself is not
                    // changed here.
                    boolean autoDark = settingFragment.getPrefSettingStorage().isAutoDark();
                    binding.settingGDSettingSpeechSync.setChecked(autoDark);
                }
                return;
            }
            case 1: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");

                if (settingFragment.isAdded()) {
                    FragmentSettingBinding binding = settingFragment.viewBinding;
                    Intrinsics.checkNotNull(binding);
                    boolean saveScrollPosition = settingFragment.getPrefSettingStorage().isSaveScrollPosition();
                    binding.settingGDSettingIntro.setChecked(saveScrollPosition);
                }

                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                if (settingFragment.isAdded()) {
                    FragmentSettingBinding binding = settingFragment.viewBinding;
                    Intrinsics.checkNotNull(binding);
                    // Read fresh from storage on each run.
                    boolean stationMain = settingFragment.getPrefSettingStorage().isStationMain();
                    binding.settingGDSettingHideNoti.setChecked(stationMain);
                }
                return;
            }
        }
    }
}
