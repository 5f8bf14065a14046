/*
 * Search dialog text watcher that acts while the user types, but only when the first radio option
 * is checked. Empty text restores the full list. For two specific app packages, it launches
 * DbInitTask on the IO dispatcher with the current text. Any other package filters the view
 * model's loaded bus list in memory, using a case-insensitive substring match on the route number,
 * and pushes the result into the adapter.
 */
package app.bus.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.ui.SearchDialogFragment;
import util.AppLog;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchDialogFragment dialog;

    public SearchTextWatcher(SearchDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        AppLog.logFor(this, "mSearchTextWatcher  s: " + s);
        SearchDialogFragment dialog = this.dialog;
        // With any other radio index checked, typing does nothing here.
        if (dialog.getBinding().radioGroup.getCheckedIndex() == 0) {
            CharSequence text = dialog.getBinding().searchText.getText();
            // Null and empty text both reset the list instead of filtering it.
            if (text == null || text.length() == 0) {
                dialog.refreshBusItems();
                return;
            }
            Ref.ObjectRef query = new Ref.ObjectRef();
            query.element = dialog.getBinding().searchText.getText();
            // The package name comes from AppLog's static context, which must be set beforehand or
            // this throws.
            Context context = AppLog.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            if (!Intrinsics.areEqual(context.getPackageName(), "com.gangdong.gyeonggibus")) {
                Context context2 = AppLog.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                if (!Intrinsics.areEqual(context2.getPackageName(), "com.gangdong.seoulbus_all")) {
                    // Other apps filter the already loaded bus list in memory.
                    Iterable busList = dialog.getViewModel().getBusList();
                    // With no loaded list, the typed text is ignored.
                    if (busList != null) {
                        ArrayList filtered = new ArrayList<>();
                        for (Object item : busList) {
                            // Both sides are lowered with Locale.ROOT; e.g. the query n1 matches
                            // routes N12 and N15 but not 1N.
                            String lowerNum = ((BusNumDetail) item).num.toLowerCase(Locale.ROOT);
                            String lowerQuery = query.element.toString().toLowerCase(Locale.ROOT);
                            if (StringsKt.contains(lowerNum, lowerQuery, false)) {
                                filtered.add(item);
                            }
                        }
                        BusNumAdapter adapter = dialog.busItemAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("busItemAdapter");
                            throw null;
                        }
                        // The adapter's items are replaced as a whole and redrawn in full, not
                        // updated item by item.
                        adapter.items = filtered;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
            }
            // Both listed packages reach this launch, which hands the captured text to DbInitTask
            // off the main thread.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new DbInitTask(null, dialog, query));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
