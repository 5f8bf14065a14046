/*
 * Launched on the main dispatcher by GeocodeLookup when the address lookup throws. It takes only
 * the fragment and builds a short toast with the fragment's context and a fixed message.
 */
package app.bus.ui;

import android.widget.Toast;

import com.obdelix.app.ui.LocationFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that shows the address-search error toast. Nothing is shown when isAdded() is false.
 */
public final class LocationErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocationFragment fragment;

    public LocationErrorToast(LocationFragment locationFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
    }

    /**
     * Only the fragment is copied, because the scope argument is never used.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LocationErrorToast(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LocationErrorToast locationErrorToast = (LocationErrorToast) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        locationErrorToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LocationFragment location = this.fragment;
        // The isAdded() check comes before getContext(), which returns null once the fragment is
        // detached. A failure that arrives after the user has left therefore shows nothing.
        if (location.isAdded()) {
            // LENGTH_SHORT keeps the message brief. The text is fixed and does not include the
            // exception, which GeocodeLookup has already logged.
            Toast toast = Toast.makeText(location.getContext(), "주소 검색 중 오류가 발생했습니다", Toast.LENGTH_SHORT);
            toast.show();
        }
        return Unit.INSTANCE;
    }
}
