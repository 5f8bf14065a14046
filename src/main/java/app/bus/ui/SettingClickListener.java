package app.bus.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdelix.app.R;
import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.SettingFragment;
import com.obdelix.core.data.storage.PrefSettingStorage;

import databinding.MySwitchSetting;
import util.AppLog;

/**
 * A single listener serves every setting row, and action picks the branch. Branch 0 calls n().
 * Branches 1, 3 and 5 open single-choice dialogs, and branch 2 starts a database update. Branches
 * 4, 6 and 7 save a switch state, and any other value opens the policy address.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment settingFragment, int caseIndex) {
        this.action = caseIndex;
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                U6.l_2.v(settingFragment).n();
                return;
            }
            case 1: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(settingFragment.k());
                builder.setTitle("정렬 방법 선택");
                SettingFragment storageOwner = this.fragment;
                PrefSettingStorage storage = storageOwner.getPrefSettingStorage();

                int listingType = storage.getBuslistingType();
                SettingFragment listenerOwner = this.fragment;

                // The stored listing type preselects a row, so it must be an index into
                // buslist_type_string. -1 leaves no row checked.
                builder.setSingleChoiceItems(R.array.buslist_type_string, listingType, new SettingOptionClickListener(listenerOwner, 2));

                AlertDialog dialog = builder.create();
                dialog.show();

                return;
            }
            case 2: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                final Context context = settingFragment.k();

                // The newly built instance is stored back, so later lookups reuse it instead of
                // building another.
                AppDatabase db1 = AppDatabase.instance;
                if (db1 == null) {
                    j5.k_2.c(context);
                    db1 = (AppDatabase) U6.d_2.i(context, AppDatabase.class, "main-db").b();
                    AppDatabase.instance = db1;
                }

                // The database is resolved before launch and passed in, so DatabaseUpdateCoroutine
                // never does its own lookup.
                final AppDatabase db = db1;
                DatabaseUpdateCoroutine coroutine = new DatabaseUpdateCoroutine(db, settingFragment, null);
                B6.w_2 s = B6.z_2.a(B6.G_2.b);
                B6.z_2.k(s, null, coroutine, 3);

                return;
            }
            case 3: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                SettingFragment dialogOwner = this.fragment;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(dialogOwner.k());

                builder2.setTitle("자동 새로고침 설정");
                SettingFragment storageOwner = this.fragment;
                PrefSettingStorage storage = storageOwner.getPrefSettingStorage();

                int refreshIndex = storage.getTimeRefresh();
                SettingFragment listenerOwner = this.fragment;
                // refreshIndex preselects a row and must be an index into refresh_time_string, or
                // -1 for none.
                builder2.setSingleChoiceItems(R.array.refresh_time_string, refreshIndex, new SettingOptionClickListener(listenerOwner, 1));

                AlertDialog dialog2 = builder2.create();
                dialog2.show();
                return;
            }
            case 4: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                MySwitchSetting s = (MySwitchSetting) this.fragment.viewBinding;
                // Branches 4, 6 and 7 all assume viewBinding is a MySwitchSetting. Any other type
                // fails the cast with ClassCastException.
                j5.k_2.c(s);
                // The switch state read after the click is saved first, and f.o_2.k is called only
                // afterwards.
                boolean autoDark = s.autoDarkView.getIsChecked();
                this.fragment.getPrefSettingStorage().setAutoDark(autoDark);
                f.o_2.k(autoDark ? -1 : 1);
                return;
            }
            case 5: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                AlertDialog.Builder builder3 = new AlertDialog.Builder(settingFragment.k());
                builder3.setTitle("화면 크게/작게");
                SettingFragment storageOwner = this.fragment;
                PrefSettingStorage storage = storageOwner.getPrefSettingStorage();

                // The stored view size preselects a row and must be an index into
                // view_size_string.
                int viewSize = storage.getRealViewSize();
                SettingFragment listenerOwner = this.fragment;

                builder3.setSingleChoiceItems(R.array.view_size_string, viewSize, new SettingOptionClickListener(listenerOwner, 0));

                AlertDialog dialog3 = builder3.create();
                dialog3.show();
                return;
            }
            case 6: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                PrefSettingStorage storage = this.fragment.getPrefSettingStorage();
                MySwitchSetting mySwitchSetting = (MySwitchSetting) this.fragment.viewBinding;
                j5.k_2.c(mySwitchSetting);

                boolean prefEnabled = mySwitchSetting.saveScrollPositionView.getIsChecked();
                storage.setSaveScrollPosition(prefEnabled);

                return;
            }
            case 7: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                PrefSettingStorage storage = this.fragment.getPrefSettingStorage();
                MySwitchSetting mySwitchSetting2 = (MySwitchSetting) this.fragment.viewBinding;
                j5.k_2.c(mySwitchSetting2);

                boolean stationMain = mySwitchSetting2.stationMainView.getIsChecked();
                storage.setStationMain(stationMain);

                // The log reads the value back from storage, so it shows what was actually stored
                // rather than the switch state.
                AppLog.debug("binding.settingGDSettingStationMainView change: " + this.fragment.getPrefSettingStorage().isStationMain());
                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                j5.k_2.f(settingFragment, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.app-site.example/entry/policy-android"));
                // A null host throws IllegalStateException, and no activity is started.
                androidx.fragment.app.z_2 host = settingFragment.U;
                if (host == null) {
                    throw new IllegalStateException("Fragment " + settingFragment + " not attached to Activity");
                }
                host.b.startActivity(intent, null);
                return;
            }
        }
    }
}
