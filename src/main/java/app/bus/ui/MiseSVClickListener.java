package app.bus.ui;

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
        // kind 0 makes only the single call below. Every other kind opens the area picker dialog.
        switch (this.kind) {
            case 0:
                MiseSVFragment miseSVFragment = this.fragment;
                j5.k_2.f(miseSVFragment, "this$0");
                U6.l_2.v(miseSVFragment).n();
                return;
            default:
                MiseSVFragment miseSVFragment2 = this.fragment;
                j5.k_2.f(miseSVFragment2, "this$0");
                String selected = miseSVFragment2.getAreaViewModel().selectedArea;
                List list = (List) miseSVFragment2.getAreaViewModel().areaNames.d();
                // Without an area list, no dialog opens.
                if (list != null) {
                    // Preselect the last entry that matches the current area.
                    int checkedIndex = 0;
                    // With no selected area, or no entry equal to it, index 0 stays checked.
                    if (selected != null) {
                        List list2 = (List) miseSVFragment2.getAreaViewModel().areaNames.d();
                        p5.a_2 indices = null;
                        if (list2 != null) {
                            indices = X4.p_2.P(list2);
                        }
                        j5.k_2.c(indices);
                        int index = indices.a;
                        int last = indices.b;
                        // The loop runs from a to b inclusive and never stops early on a match.
                        if (index <= last) {
                            while (true) {
                                // The list is fetched again on each pass instead of reusing list.
                                List list3 = (List) miseSVFragment2.getAreaViewModel().areaNames.d();
                                if (j5.k_2.a(list3 != null ? (String) list3.get(index) : null, selected)) {
                                    checkedIndex = index;
                                }
                                if (index == last) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(miseSVFragment2.k());
                    // The choices come from the list read above, while checkedIndex came from
                    // later reads. Both must hold the same entries for the check to land on the
                    // right row.
                    builder.setSingleChoiceItems((CharSequence[]) list.toArray(new String[0]), checkedIndex, new ClickHandler(miseSVFragment2, 2, list));
                    builder.create().show();
                    return;
                }
                return;
        }
    }
}
