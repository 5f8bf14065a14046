/*
 * Reads the holder when the run starts, not when the job is built, so the cursor used is whatever
 * the creator stored before launch. InitDatabaseCoroutine launches it on the main dispatcher,
 * where the adapter and RecyclerView are changed. A missing adapter throws
 * UninitializedPropertyAccessException instead of being skipped.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import android.database.Cursor;

import com.obdelix.app.ui.SearchDialogFragment;

import databinding.SearchDialogBinding;

/**
 * Puts the cursor found in cursorHolder.element into the search list's adapter. If the holder has no
 * cursor, the run changes nothing.
 */
public final class LoadBusListCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Shared, not copied: create passes this same holder to each new instance.
     */
    public final Ref.ObjectRef cursorHolder;
    public final SearchDialogFragment fragment;

    /**
     * The continuation comes first here, unlike the constructors of the other jobs.
     */
    public LoadBusListCoroutine(Continuation continuation, SearchDialogFragment fragment, Ref.ObjectRef cursorRef) {
        super(2, continuation);
        this.cursorHolder = cursorRef;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        Ref.ObjectRef holder = this.cursorHolder;
        return new LoadBusListCoroutine(continuation, this.fragment, holder);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadBusListCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The element is cast to Cursor, and any other type throws ClassCastException.
        Cursor cursor = (Cursor) this.cursorHolder.element;
        if (cursor != null) {
            SearchDialogFragment searchDialogFragment = this.fragment;

            // A null value here is reported as an uninitialized property.
            BusNumAdapter busNumAdapter = searchDialogFragment.busItemAdapter;

            if (busNumAdapter != null) {
                // The cursor is swapped before the adapter is set on recyclerView, so the list binds
                // to the new rows.
                busNumAdapter.swapCursor(cursor);
                SearchDialogBinding binding = searchDialogFragment.getBinding();
                BusNumAdapter busNumAdapter2 = searchDialogFragment.busItemAdapter;
                if (busNumAdapter2 != null) {
                    binding.recyclerView.setAdapter(busNumAdapter2);
                } else {
                    // Throws UninitializedPropertyAccessException, so the throw null after it is
                    // never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("busItemAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("busItemAdapter");
                throw null;
            }
        }
        // Returns without suspending.
        return Unit.INSTANCE;
    }
}
