/*
 * Handles clicks for MiseSVFragment, picked by kind: kind 0 pops the navigation back stack, and
 * any other kind opens a single-choice dialog listing the entries of the area view model's
 * guLiveData with the current guName checked. The dialog's choice goes to ClickHandler with code 2
 * and the same list, so the handler indexes into the items in the order shown.
 */
package app.bus.ui;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import android.app.AlertDialog;
import android.view.View;

import com.obdelix.app.ui.MiseSVFragment;

import app.ui.ClickHandler;

import java.util.List;

public final class MiseSVClickListener implements View.OnClickListener {
    public final int kind;
    public final MiseSVFragment fragment;

    public MiseSVClickListener(MiseSVFragment miseSVFragment, int kind) {
        this.kind = kind;
        this.fragment = miseSVFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MiseSVFragment miseSVFragment = this.fragment;
                Intrinsics.checkNotNullParameter(miseSVFragment, "miseSVFragment");
                NavHostFragment.findNavController(miseSVFragment).popBackStack();
                return;
            default:
                MiseSVFragment miseSVFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(miseSVFragment2, "miseSVFragment");
                String selected = miseSVFragment2.getAreaViewModel().guName;
                List list = (List) miseSVFragment2.getAreaViewModel().guLiveData.getValue();
                // With no list value yet, the click does nothing.
                if (list != null) {
                    // Preselect the last entry that matches the current area.
                    int checkedIndex = 0;
                    // A null guName leaves index 0 checked.
                    if (selected != null) {
                        List list2 = (List) miseSVFragment2.getAreaViewModel().guLiveData.getValue();
                        IntRange indices = null;
                        if (list2 != null) {
                            indices = CollectionsKt.getIndices(list2);
                        }
                        // The list is read again; if it became null since the first read, this
                        // throws.
                        Intrinsics.checkNotNull(indices);
                        int index = indices.getFirst();
                        // For an empty list first is 0 and last is -1, so the loop is skipped and
                        // index 0 is passed to a dialog with no items.
                        int last = indices.getLast();
                        // The loop runs from first to last inclusive and never stops early on a match.
                        if (index <= last) {
                            while (true) {
                                List list3 = (List) miseSVFragment2.getAreaViewModel().guLiveData.getValue();
                                // Example: list [A, B, A] with guName A checks index 2; with no
                                // match the index stays 0.
                                if (Intrinsics.areEqual(list3 != null ? (String) list3.get(index) : null, selected)) {
                                    checkedIndex = index;
                                }
                                if (index == last) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(miseSVFragment2.getContext());
                    // toArray into String[0] needs every entry to be a String, or it throws
                    // ArrayStoreException.
                    builder.setSingleChoiceItems((CharSequence[]) list.toArray(new String[0]), checkedIndex, new ClickHandler(miseSVFragment2, 2, list));
                    builder.create().show();
                    return;
                }
                return;
        }
    }
}
