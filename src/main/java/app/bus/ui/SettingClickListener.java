/*
 * Every branch acts on the one SettingFragment the listener was built with, and most read its
 * preference storage. The three dialog branches preselect the stored index and pass choices to
 * SettingOptionClickListener: kind 2 for the list order, 1 for the refresh time and 0 for the view
 * size. The database branch hands DatabaseUpdateCoroutine to an IO-dispatcher scope, and that job
 * later pops the back stack on the main thread through SettingRefreshCoroutine. The switch
 * branches store the flags that SettingSyncRunnable copies back into the same rows.
 */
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.Room;

import bindings.FragmentSettingBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import util.AppLog;

/**
 * A single listener serves every setting row, and action picks the branch. Branch 0 goes back.
 * Branches 1, 3 and 5 open single-choice dialogs, and branch 2 starts a database update. Branches
 * 4, 6 and 7 save a switch state, and any other value opens the policy address.
 */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. The values 0 to 7 each have a branch, and every other value takes the
     * default.
     */
    public final int action;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment settingFragment, int action) {
        this.action = action;
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                // The field is set once in the constructor, so this throws only if the listener
                // was built with a null fragment.
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                // Pops the top entry of the fragment's navigation back stack.
                NavHostFragment.findNavController(settingFragment).popBackStack();
                return;
            }
            case 1: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                AlertDialog.Builder builder = new AlertDialog.Builder(settingFragment.getContext());
                builder.setTitle("정렬 방법 선택");
                SettingFragment storageOwner = this.fragment;
                PrefSettingStorage storage = storageOwner.getPrefSettingStorage();

                // The stored index marks the preselected row, and -1 would show no row checked.
                int listingType = storage.getBuslistingType();
                SettingFragment listenerOwner = this.fragment;

                // A single-choice dialog stays open after a choice unless the option listener
                // closes it.
                builder.setSingleChoiceItems(R.array.buslist_type_string, listingType, new SettingOptionClickListener(listenerOwner, 2));

                AlertDialog dialog = builder.create();
                dialog.show();

                return;
            }
            case 2: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                // May be null if the fragment is detached, and it is used only when the database
                // must be built.
                final Context context = settingFragment.getContext();

                AppDatabase database = AppDatabase.instance;
                // Shared lazy creation of the "main-db" Room database. A null context makes
                // checkNotNull throw NullPointerException.
                if (database == null) {
                    Intrinsics.checkNotNull(context);
                    database = Room.databaseBuilder(context, AppDatabase.class, "main-db").build();
                    AppDatabase.instance = database;
                }

                final AppDatabase db = database;
                // The null continuation is replaced when launch calls create.
                DatabaseUpdateCoroutine coroutine = new DatabaseUpdateCoroutine(db, settingFragment, null);
                // A new IO scope is made for each click, so two clicks start two independent
                // update jobs.
                CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

                return;
            }
            case 3: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                SettingFragment dialogOwner = this.fragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogOwner.getContext());

                builder.setTitle("자동 새로고침 설정");
                SettingFragment storageOwner = this.fragment;
                PrefSettingStorage storage = storageOwner.getPrefSettingStorage();

                // Same preselection rule as the list-order dialog, read from the refresh-time
                // preference.
                int refreshIndex = storage.getTimeRefresh();
                SettingFragment listenerOwner = this.fragment;
                builder.setSingleChoiceItems(R.array.refresh_time_string, refreshIndex, new SettingOptionClickListener(listenerOwner, 1));

                AlertDialog dialog = builder.create();
                dialog.show();
                return;
            }
            case 4: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                FragmentSettingBinding binding = this.fragment.viewBinding;
                // Branches 4, 6 and 7 read the switch rows of the settings binding.
                Intrinsics.checkNotNull(binding);
                // The switch state read after the click is saved first, and the night mode is set
                // only afterwards.
                boolean autoDark = binding.settingGDSettingSpeechSync.getIsChecked();
                this.fragment.getPrefSettingStorage().setAutoDark(autoDark);
                // Example: checked gives MODE_NIGHT_FOLLOW_SYSTEM, so the theme follows the system
                // setting. Unchecked gives MODE_NIGHT_NO, a light theme whatever the system uses.
                AppCompatDelegate.setDefaultNightMode(autoDark ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO);
                return;
            }
            case 5: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                AlertDialog.Builder builder = new AlertDialog.Builder(settingFragment.getContext());
                builder.setTitle("화면 크게/작게");
                SettingFragment storageOwner = this.fragment;
                PrefSettingStorage storage = storageOwner.getPrefSettingStorage();

                // Preselects the stored view-size index, with the same -1 rule as above.
                int viewSize = storage.getRealViewSize();
                SettingFragment listenerOwner = this.fragment;

                builder.setSingleChoiceItems(R.array.view_size_string, viewSize, new SettingOptionClickListener(listenerOwner, 0));

                AlertDialog dialog = builder.create();
                dialog.show();
                return;
            }
            case 6: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                PrefSettingStorage storage = this.fragment.getPrefSettingStorage();
                FragmentSettingBinding binding = this.fragment.viewBinding;
                Intrinsics.checkNotNull(binding);

                // Whatever the row reports is stored, and SettingSyncRunnable action 1 later
                // copies it back into this row.
                boolean prefEnabled = binding.settingGDSettingIntro.getIsChecked();
                storage.setSaveScrollPosition(prefEnabled);

                return;
            }
            case 7: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                PrefSettingStorage storage = this.fragment.getPrefSettingStorage();
                FragmentSettingBinding binding = this.fragment.viewBinding;
                Intrinsics.checkNotNull(binding);

                // Stored as read, and SettingSyncRunnable's default action copies it back into
                // this row.
                boolean stationMain = binding.settingGDSettingHideNoti.getIsChecked();
                storage.setStationMain(stationMain);

                // Reads the value back from storage, so the log shows what a later read returns.
                AppLog.debug("binding.settingGDSettingStationMainView change: " + this.fragment.getPrefSettingStorage().isStationMain());
                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "settingFragment");
                // An ACTION_VIEW intent lets the system pick the app that opens the fixed web
                // page. If no app can, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/entry/policy-android"));
                // A fragment not attached to its activity throws IllegalStateException, and no
                // activity is started.
                settingFragment.startActivity(intent);
                return;
            }
        }
    }
}
