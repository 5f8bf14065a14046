/*
 * Handles clicks on the main screen, with mode choosing the action: refresh the detail view, open
 * the bus list, open the search dialog, open location search, or toggle the selected route as a
 * favourite. Navigation goes through the fragment's NavController. The bus list action and the
 * favourite action both depend on the detail currently held in the main view model's
 * selectedDetailLive.
 */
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

public final class MainFragmentClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick fixed actions; any other value runs the favourite toggle.
     */
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.updateDetailView();
                break;
            case 1:
                // With no detail selected, the click does nothing.
                if (fragment.getMainViewModel().selectedDetailLive.getValue() != null) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.busListFragment, null);
                    break;
                }
                break;
            case 2:
                AppLog.log("검색 클릭");
                NavController navController = NavHostFragment.findNavController(fragment);
                NavDestination destination = navController.getCurrentDestination();
                // Pop an already open search dialog before opening it again
                if (destination != null && destination.getId() == R.id.searchDialogFragment) {
                    navController.popBackStack();
                }
                // The navigate runs whether or not a pop happened, so a click while the dialog is
                // showing replaces it instead of stacking a second copy.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_mainFragment_to_searchDialogFragment, null);
                break;
            case 3:
                NavHostFragment.findNavController(fragment).navigate(R.id.locationSearchActivity, null);
                break;
            case 4:
                // Same as mode 2 but without the log line.
                NavController navController2 = NavHostFragment.findNavController(fragment);
                NavDestination destination2 = navController2.getCurrentDestination();
                if (destination2 != null && destination2.getId() == R.id.searchDialogFragment) {
                    navController2.popBackStack();
                }
                NavHostFragment.findNavController(fragment).navigate(R.id.action_mainFragment_to_searchDialogFragment, null);
                break;
            default:
                Context context = fragment.getContext();
                if (context != null) {
                    // Nothing happens when the fragment has no context or no detail is selected.
                    BusNumDetail busNumDetail = (BusNumDetail) fragment.getMainViewModel().selectedDetailLive.getValue();
                    if (busNumDetail != null) {
                        if (fragment.getFavoriteViewModel().isFavorite(busNumDetail, null)) {
                            fragment.getFavoriteViewModel().removeFavorite(busNumDetail, null);
                            Toast.makeText(context, "즐겨찾기 해제되었습니다.", Toast.LENGTH_SHORT).show();
                        } else if (fragment.getFavoriteViewModel().addFavorite(busNumDetail, null)) {
                            Toast.makeText(context, "즐겨찾기에 추가되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "즐겨찾기는 20개까지만 가능합니다.", Toast.LENGTH_SHORT).show();
                        }
                        // Both refresh calls run after each of the three outcomes, so the icon and
                        // the bottom list match the new favourite state.
                        fragment.updateFavoriteIcon();
                        fragment.setupBottomFavorites();
                        break;
                    }
                }
                break;
        }
    }
}
