package app.bus.ui;

import com.obdelix.app.ui.SettingFragment;

import databinding.MySwitchSetting;

/**
 * Copies one stored preference back onto its switch: 0 is auto dark, 1 is save scroll position,
 * and any other value is station main.
 */
public final class SettingSyncRunnable implements Runnable {
    public final int action;
    public final SettingFragment fragment;

    public SettingSyncRunnable(SettingFragment settingFragment, int caseIndex) {
        this.action = caseIndex;
        this.fragment = settingFragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                // The switch is set only when settingFragment.Y() is true. Otherwise the run
                // leaves the view untouched.
                if (settingFragment.Y()) {
                    MySwitchSetting mySwitchSetting = (MySwitchSetting) settingFragment.viewBinding;
                    j5.k_2.c(mySwitchSetting);
                    boolean autoDark = settingFragment.getPrefSettingStorage().isAutoDark();
                    // Data flows from storage to the switch, the opposite direction of
                    // SettingClickListener branches 4, 6 and 7.
                    mySwitchSetting.autoDarkView.setChecked(autoDark);
                }
                return;
            }
            case 1: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");

                if (settingFragment.Y()) {
                    MySwitchSetting mySwitchSetting2 = (MySwitchSetting) settingFragment.viewBinding;
                    j5.k_2.c(mySwitchSetting2);
                    boolean saveScrollPosition = settingFragment.getPrefSettingStorage().isSaveScrollPosition();
                    mySwitchSetting2.saveScrollPositionView.setChecked(saveScrollPosition);
                }

                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                if (settingFragment.Y()) {
                    MySwitchSetting mySwitchSetting3 = (MySwitchSetting) settingFragment.viewBinding;
                    j5.k_2.c(mySwitchSetting3);
                    boolean stationMain = settingFragment.getPrefSettingStorage().isStationMain();
                    mySwitchSetting3.stationMainView.setChecked(stationMain);
                }
                return;
            }
        }
    }
}
