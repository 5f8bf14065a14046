package app.bus.ui;

import com.obdelix.app.model.mise.SeoulDustGuAllData;
import com.obdelix.app.ui.MiseSVFragment;

/**
 * Coroutine body that pushes the stored PM10 and PM25 data onto the map markers.
 */
public final class MiseSvDataApplier extends c5.h implements i5.c_2 {

    public final MiseSVFragment fragment;

    public MiseSvDataApplier(MiseSVFragment miseSVFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = miseSVFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new MiseSvDataApplier(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MiseSvDataApplier miseSvDataApplier = (MiseSvDataApplier) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        miseSvDataApplier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        MiseSVFragment mise = this.fragment;
        SeoulDustGuAllData g2 = mise.getAreaViewModel().pm10Data;
        // PM10 goes first with true and PM25 with false. Each is skipped on its own when null, so
        // a partial load still updates one set.
        if (g2 != null) mise.updateMapMarkers(true, g2);
        SeoulDustGuAllData g1 = mise.getAreaViewModel().pm25Data;
        if (g1 != null) mise.updateMapMarkers(false, g1);
        return W4.n_2.a;
    }
}
