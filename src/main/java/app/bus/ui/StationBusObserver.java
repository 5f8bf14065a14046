package app.bus.ui;

import com.obdelix.app.R;
import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.Station;
import com.obdelix.app.ui.StationBusDialogFragment;

import util.AppLog;
import app.viewmodel.FavoriteViewModel;

// Kind 0 reacts to a newly selected station; other kinds refresh the favorite icon.
public final class StationBusObserver implements i5.b_2 {
    public final int kind;
    public final StationBusDialogFragment fragment;

    public StationBusObserver(StationBusDialogFragment stationBusDialogFragment, int i) {
        this.kind = i;
        this.fragment = stationBusDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Station station2 = (Station) obj;
                StationBusDialogFragment dialogFragment = this.fragment;
                j5.k_2.f(dialogFragment, "this$0");
                AppLog.debug("shareViewModel.selectedStation observe : " + station2);
                // The station is only logged. The two calls below take no argument.
                dialogFragment.loadStationBus();
                dialogFragment.updateStationStates();

                return W4.n_2.a;
            }
            default: {
                BusNumDetail busNumDetail = (BusNumDetail) obj;
                StationBusDialogFragment dialogFragment = this.fragment;
                j5.k_2.f(dialogFragment, "this$0");

                // The selected icon needs a non-null station and a true isFavorite. With a null
                // station, isFavorite is never called and the unselected icon shows.
                if (!(dialogFragment.getShareViewModel().selectedStation.d() == null) && ((FavoriteViewModel) dialogFragment.favoriteViewModel.getValue()).isFavorite((BusNum) dialogFragment.getShareViewModel().selectedBusNum.d(), (Station) dialogFragment.getShareViewModel().selectedStation.d())) {
                    dialogFragment.getBinding().favoriteIcon.setImageResource(R.drawable.bus_favorite_selected);

                } else {
                    dialogFragment.getBinding().favoriteIcon.setImageResource(R.drawable.bus_favorites_select);
                }
                return W4.n_2.a;
            }
        }
    }
}
