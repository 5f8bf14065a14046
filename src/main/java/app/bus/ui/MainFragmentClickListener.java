package app.bus.ui;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obdelix.app.R;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.ui.MainFragment;

import util.AppLog;

/**
 * One listener class for several main screen buttons. Mode 0 updates the detail view, 1 opens the
 * bus list, 2 and 4 open search, 3 opens location search, and any other mode toggles the favorite.
 */
public final class MainFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment mainFragment, int i) {
        this.mode = i;
        this.fragment = mainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainFragment mainFragment = fragment;
                mainFragment.updateDetailView();
                break;
            case 1:
                MainFragment mainFragment2 = fragment;
                // The bus list opens only when a bus is selected.
                if (mainFragment2.getMainViewModel().selectedDetailLive.getValue() != null) {
                    NavHostFragment.findNavController(mainFragment2).navigate(R.id.busListFragment, null);
                    break;
                }
                break;
            case 2:
                MainFragment mainFragment3 = fragment;
                AppLog.log("검색 클릭");
                NavController navController = NavHostFragment.findNavController(mainFragment3);
                NavDestination destination = navController.getCurrentDestination();
                // Pop an already open search dialog before opening it again
                if (destination != null && destination.getId() == R.id.searchDialogFragment) {
                    navController.popBackStack();
                }
                NavHostFragment.findNavController(mainFragment3).navigate(R.id.action_mainFragment_to_searchDialogFragment, null);
                break;
            case 3:
                MainFragment mainFragment4 = fragment;
                NavHostFragment.findNavController(mainFragment4).navigate(R.id.locationSearchActivity, null);
                break;
            case 4:
                MainFragment mainFragment5 = fragment;
                NavController navController2 = NavHostFragment.findNavController(mainFragment5);
                NavDestination destination2 = navController2.getCurrentDestination();
                // Same as mode 2 apart from the log line.
                if (destination2 != null && destination2.getId() == R.id.searchDialogFragment) {
                    navController2.popBackStack();
                }
                NavHostFragment.findNavController(mainFragment5).navigate(R.id.action_mainFragment_to_searchDialogFragment, null);
                break;
            default:
                MainFragment mainFragment6 = fragment;
                Context k = mainFragment6.getContext();
                // Nothing happens when there is no context or no selected bus.
                if (k != null) {
                    BusNumDetail busNumDetail = (BusNumDetail) mainFragment6.getMainViewModel().selectedDetailLive.getValue();
                    if (busNumDetail != null) {
                        if (mainFragment6.getFavoriteViewModel().isFavorite(busNumDetail, null)) {
                            mainFragment6.getFavoriteViewModel().removeFavorite(busNumDetail, null);
                            Toast.makeText(k, "즐겨찾기 해제되었습니다.", 0).show();
                        } else if (mainFragment6.getFavoriteViewModel().addFavorite(busNumDetail, null)) {
                            Toast.makeText(k, "즐겨찾기에 추가되었습니다.", 0).show();
                        } else {
                            Toast.makeText(k, "즐겨찾기는 20개까지만 가능합니다.", 0).show();
                        }
                        // The icon and the bottom favorites are refreshed after every outcome,
                        // including a refused add.
                        mainFragment6.updateFavoriteIcon();
                        mainFragment6.setupBottomFavorites();
                        break;
                    }
                }
                break;
        }
    }
}
