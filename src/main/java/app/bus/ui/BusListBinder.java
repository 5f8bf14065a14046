/*
 * Coroutine body that runs on the main thread after a bus route cursor has been prepared. It hides
 * the progress bar and installs the adapter's click callback. If the shared reference holds a
 * cursor, it hands that cursor to the adapter and attaches the adapter to the list. The cursor
 * arrives through a Ref.ObjectRef that the loading coroutine fills before it launches this one.
 */
package app.bus.ui;

import android.database.Cursor;
import android.view.View;

import app.wrap.TaggedDelegate;
import databinding.SearchDialogBinding;
import com.obdelix.app.ui.SearchDialogFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BusListBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchDialogFragment fragment;
    /**
     * Holder written by the launching coroutine and read once in invokeSuspend, so it must already
     * be filled when this body runs.
     */
    public final Ref.ObjectRef cursorRef;

    public BusListBinder(Continuation $completion, SearchDialogFragment fragment, Ref.ObjectRef cursorRef) {
        super(2, $completion);
        this.fragment = fragment;
        this.cursorRef = cursorRef;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SearchDialogFragment fragment = this.fragment;
        // Hidden first so the spinner goes away even when no cursor is available.
        fragment.getBinding().progressBar.setVisibility(View.GONE);
        BusNumAdapter adapter = fragment.busItemAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("busItemAdapter");
            throw null;
        }
        // The callback is replaced on every run, whether or not a cursor is present.
        adapter.callback = new TaggedDelegate(13, fragment);
        Cursor cursor = (Cursor) this.cursorRef.element;
        // A null cursor leaves both the adapter's current data and the list's adapter untouched.
        if (cursor != null) {
            adapter.swapCursor(cursor);
            SearchDialogBinding binding = fragment.getBinding();
            BusNumAdapter currentAdapter = fragment.busItemAdapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("busItemAdapter");
                throw null;
            }
            binding.recyclerView.setAdapter(currentAdapter);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Copies the captured fragment and cursor holder into a fresh instance, which invoke then
        // runs at once with Unit as the resumed result.
        return (Continuation)(new BusListBinder($completion, fragment, this.cursorRef));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BusListBinder)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
