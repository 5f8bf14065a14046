/*
 * As a Function1 it fits LiveDataObserverWrapper, which forwards each observed value to it, and
 * each branch returns Unit. Kind 0 expects a Station and other kinds a BusNumDetail. A value of
 * another type fails the cast with ClassCastException.
 */
package app.bus.ui;

import com.obdelix.app.R;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.Station;
import com.obdelix.app.ui.StationBusDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.AppLog;

// Kind 0 reacts to a newly selected station; other kinds refresh the favorite icon.
public final class StationBusObserver implements Function1 {
    public final int kind;
    public final StationBusDialogFragment fragment;

    public StationBusObserver(StationBusDialogFragment stationBusDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = stationBusDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Station station = (Station) obj;
                StationBusDialogFragment dialogFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
                // The station is only logged, and neither call below is given it.
                AppLog.debug("shareViewModel.selectedStation observe : " + station);
                dialogFragment.loadStationBus();
                dialogFragment.updateStationStates();

                return Unit.INSTANCE;
            }
            default: {
                BusNumDetail busNumDetail = (BusNumDetail) obj;
                StationBusDialogFragment dialogFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");

                // With no station selected, the check stops early and isFavorite is not called, so
                // the plain icon is shown. Example: station S is selected and isFavorite(detail,
                // S) is true, which gives bus_favorite_selected. Either condition false gives
                // bus_favorites_select.
                if (!(dialogFragment.getShareViewModel().selectedStationLive.getValue() == null) && dialogFragment.favoriteViewModel.getValue().isFavorite(dialogFragment.getShareViewModel().selectedDetailLive.getValue(), dialogFragment.getShareViewModel().selectedStationLive.getValue())) {
                    dialogFragment.getBinding().buttonFavorite.setImageResource(R.drawable.bus_favorite_selected);

                } else {
                    dialogFragment.getBinding().buttonFavorite.setImageResource(R.drawable.bus_favorites_select);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
