package app.bus.ui;

import androidx.navigation.fragment.NavHostFragment;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.obdelix.app.ui.SearchDialogFragment;

import java.util.ArrayList;

/**
 * One listener class serves two buttons. Mode 0 makes a navigation call on the fragment, and every
 * other mode clears the search input.
 */
public final class SearchDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchDialogFragment fragment;

    public SearchDialogClickListener(SearchDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SearchDialogFragment searchDialogFragment = fragment;
                NavHostFragment.findNavController(searchDialogFragment).navigateUp();
                break;
            default:
                SearchDialogFragment searchDialogFragment2 = fragment;
                searchDialogFragment2.getBinding().searchText.setText("");
                // Index 0 of the radio group reloads the bus items. Any other index gives the
                // station adapter a fresh empty list and then calls notifyDataSetChanged() on it.
                if (searchDialogFragment2.getBinding().radioGroup.getCheckedIndex() == 0) {
                    searchDialogFragment2.refreshBusItems();
                    break;
                } else {
                    // Clear the station results and redraw the list
                    StationSearchAdapter stationSearchAdapter = searchDialogFragment2.stationAdapter;
                    stationSearchAdapter.items = new ArrayList<>();
                    RecyclerView.Adapter adapter = searchDialogFragment2.stationAdapter;
                    adapter.notifyDataSetChanged();
                    break;
                }
        }
    }
}
