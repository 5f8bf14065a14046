package app.ui;

import B6.w_2;

import W4.n_2;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.ui.StationBusDialogFragment;
import com.obdelix.ichbus.MainActivity;

import j5.k_2;

import logging.AppLog;

import app.install.l_2;

/**
 * Kind 0 handles an update-check result and returns n_2.a. Any other kind tests a BusNumAtStation
 * and returns a Boolean.
 */
public final class ResultCallback implements i5.b_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public ResultCallback(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean result = true;
        switch (this.kind) {
            case 0:
                r3.a_2 state = (r3.a_2) obj;
                int i = MainActivity.STATIC_ID;
                MainActivity mainActivity = (MainActivity) this.first;
                k_2.f(mainActivity, "this$0");
                W4.k_2 lazy = (W4.k_2) this.second;
                int status = state.a;
                // Only status 2 with a non-null state.b can start the update flow.
                if (status == 2) {
                    l_2.a();
                    if (state.b != null) {
                        AppLog.log(" appUpdateInfo Request the update ");
                        try {
                            r3.d_2 manager = (r3.d_2) lazy.getValue();
                            int requestCode = mainActivity.stateCode;
                            manager.getClass();
                            l_2.a();
                            // Setting state.c before launching ensures one state object starts the
                            // intent sender at most once.
                            if (state.b != null && !state.c) {
                                state.c = true;
                                mainActivity.startIntentSenderForResult(state.b.getIntentSender(), requestCode, null, 0, 0, 0, null);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            default:
                BusNumAtStation station = (BusNumAtStation) obj;
                // Returns false when num is already set or route_id is empty. Only an empty num
                // with a route_id goes on to the lookup.
                if (!station.num.isEmpty() || !(!station.route_id.isEmpty())) {
                    result = false;
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("선택정류장 체크: ");
                    sb.append(station.num);
                    sb.append(", ");
                    sb.append(station.route_id);
                    AppLog.logFor((w_2) this.first, sb.toString());
                    BusNum num = ((StationBusDialogFragment) this.second).getShareViewModel().findBusNum(station.route_id);
                    // A match fills in num and yields false; no match leaves num empty and yields
                    // true.
                    if (num != null) {
                        station.num = num.num;
                        result = false;
                    }
                }
                return Boolean.valueOf(result);
        }
        return n_2.a;
    }
}
