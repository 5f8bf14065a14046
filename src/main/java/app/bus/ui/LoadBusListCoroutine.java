package app.bus.ui;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.ui.SearchDialogFragment;

import dialogbinding.SearchDialogBinding;

/**
 * Puts the cursor found in cursorHolder.a into the search list's adapter. If the holder has no
 * cursor, the run changes nothing.
 */
public final class LoadBusListCoroutine extends c5.h implements i5.c_2
{
    public final j5.w_2 cursorHolder;
    public final SearchDialogFragment fragment;

    public LoadBusListCoroutine(a5.d_2 continuation, SearchDialogFragment fragment, j5.w_2 cursorRef) {
        super(2, continuation);
        this.cursorHolder = cursorRef;
        this.fragment = fragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        j5.w_2 holder = this.cursorHolder;
        // The new instance shares the same holder object, so it reads whatever cursor the holder
        // has when it runs.
        return new LoadBusListCoroutine(continuation, this.fragment, holder);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBusListCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        Cursor cursor = (Cursor) this.cursorHolder.a;
        if (cursor != null) {
            SearchDialogFragment searchDialogFragment = this.fragment;

            BusNumAdapter busNumAdapter = searchDialogFragment.busItemAdapter;

            if (busNumAdapter != null) {
                // The cursor is swapped before the adapter is set on searchList, so the list binds
                // to the new rows.
                busNumAdapter.swapCursor(cursor);
                SearchDialogBinding binding = searchDialogFragment.getBinding();
                BusNumAdapter busNumAdapter2 = searchDialogFragment.busItemAdapter;
                if (busNumAdapter2 != null) {
                    ((RecyclerView) binding.searchList).setAdapter(busNumAdapter2);
                } else {
                    // If busItemAdapter is null, the run never returns normally. The throw ends it
                    // with a NullPointerException.
                    j5.k_2.l("busItemAdapter");
                    throw null;
                }
            } else {
                j5.k_2.l("busItemAdapter");
                throw null;
            }
        }
        return W4.n_2.a;
    }
}
