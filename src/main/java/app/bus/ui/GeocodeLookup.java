/*
 * Coroutine body that geocodes a place name for a LocationFragment and passes the outcome to the
 * main dispatcher. It asks the Geocoder for at most one matching address, then launches
 * LocationResultApplier with the list. If the lookup or that launch throws, it logs the error and
 * launches LocationErrorToast instead. Geocoder.getFromLocationName blocks until the lookup
 * finishes, so the calling thread waits here.
 */
package app.bus.ui;

import android.location.Address;
import android.location.Geocoder;

import com.obdelix.app.ui.LocationFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import util.AppLog;

import java.util.List;

public final class GeocodeLookup extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Geocoder geocoder;
    public final String locationName;

    public final LocationFragment fragment;

    public GeocodeLookup(Geocoder geocoder, String locationName, LocationFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.geocoder = geocoder;
        this.locationName = locationName;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope argument is ignored, because this body never reads its scope.
        return new GeocodeLookup(this.geocoder, this.locationName, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        GeocodeLookup geocodeLookup = (GeocodeLookup) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        geocodeLookup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LocationFragment fragment = this.fragment;

        ResultKt.throwOnFailure(result);
        try {
            // maxResults is 1. A null or empty list is still passed on, and LocationResultApplier
            // turns it into the no-results toast.
            List<Address> addresses = this.geocoder.getFromLocationName(this.locationName, 1);
            CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationResultApplier(fragment, addresses, null));
        } catch (Exception e) {
            String message = "Geocoder 오류: " + e;
            // Catches any exception, including the IOException that Geocoder throws when its
            // network or service is unavailable. The exception text is logged and the user sees
            // only the generic error toast.
            AppLog.log(message);

            CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationErrorToast(fragment, null));
        }

        // Every path finishes with Unit, so failures never reach the caller.
        return Unit.INSTANCE;
    }
}
