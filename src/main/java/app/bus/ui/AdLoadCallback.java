package app.bus.ui;

import util.AppLog;

/**
 * Only logs. b logs the error it receives and d logs each call.
 */
public final class AdLoadCallback extends Q1.c_2
{
    @Override
    public final void b(Q1.l_2 adError) {
        AppLog.debug("구글 광고 adError:" + adError);
    }

    @Override
    public final void d() {
        AppLog.debug("구글 광고 load");
    }
}
