/*
 * Launched on the main dispatcher by SeoulGuInfoFetcher, after a successful district-info response
 * has been stored in the area view model's guInfo field. Its only work is to call updateDustViews
 * on the fragment.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.obdelix.app.ui.MiseSVFragment;

/**
 * Coroutine body that refreshes the dust views after the district info has been stored. It does
 * nothing when the fragment is not added.
 */
public final class MiseSvAfterLoad extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MiseSVFragment fragment;

    public MiseSvAfterLoad(MiseSVFragment miseSvFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseSvFragment;
    }

    /**
     * Only the fragment is carried over, because the scope argument is not used.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MiseSvAfterLoad(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MiseSvAfterLoad miseSvAfterLoad = (MiseSvAfterLoad) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        miseSvAfterLoad.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MiseSVFragment mise = this.fragment;
        // This check keeps a response that arrives after the fragment has been removed from
        // touching its views.
        if (mise.isAdded()) {
            mise.updateDustViews();
        }
        return Unit.INSTANCE;
    }
}
