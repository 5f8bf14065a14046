/*
 * Coroutine body that SeoulDustFetcher launches on the main dispatcher once both dust responses
 * are stored. It redraws the map markers from the area view model. guAllDataCache, filled with the
 * PM10 body, is drawn with true, and guAllData, holding the PM2.5 body, is drawn with false.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.obdelix.app.model.mise.SeoulDustGuAllData;
import com.obdelix.app.ui.MiseSVFragment;

public final class MiseSvDataApplier extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MiseSVFragment fragment;

    public MiseSvDataApplier(MiseSVFragment miseSVFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseSVFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the fragment is carried over. The data is read again from the view model each time
        // the body runs.
        return new MiseSvDataApplier(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MiseSvDataApplier miseSvDataApplier = (MiseSvDataApplier) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        miseSvDataApplier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MiseSVFragment mise = this.fragment;
        SeoulDustGuAllData pm10 = mise.getAreaViewModel().guAllDataCache;
        // Each set is drawn only when non-null, since a successful Retrofit response can still
        // have a null body. Either call can run without the other.
        if (pm10 != null) mise.updateMapMarkers(true, pm10);
        SeoulDustGuAllData pm25 = mise.getAreaViewModel().guAllData;
        if (pm25 != null) mise.updateMapMarkers(false, pm25);
        return Unit.INSTANCE;
    }
}
