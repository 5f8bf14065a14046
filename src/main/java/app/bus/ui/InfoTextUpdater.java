/*
 * Coroutine body that BusRoutePositionUpdater launches on the main dispatcher. It shows the route
 * text in the InfoFragment's bus info view and then redraws the route with drawRoute(0).
 */
package app.bus.ui;

import androidx.viewbinding.ViewBinding;

import com.obdelix.app.ui.InfoFragment;

import binding.FragmentInfoBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InfoTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final InfoFragment fragment;

    public final String text;

    /**
     * str is the first part of the pair that BusRouteLoader.loadRoute returned. It is set into the
     * view as is.
     */
    public InfoTextUpdater(InfoFragment infoFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
        this.text = str;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new InfoTextUpdater(this.fragment, this.text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InfoTextUpdater infoTextUpdater = (InfoTextUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        infoTextUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        InfoFragment fragment = this.fragment;
        // viewBinding is cast to FragmentInfoBinding to reach tvBusInfo. The text is set before
        // drawRoute runs, so both happen in one main-thread pass.
        ViewBinding binding = fragment.viewBinding;
        ((FragmentInfoBinding) binding).tvBusInfo.setText(this.text);
        fragment.drawRoute(0);
        return Unit.INSTANCE;
    }
}
