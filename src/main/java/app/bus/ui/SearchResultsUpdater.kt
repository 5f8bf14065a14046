package app.bus.ui

import android.widget.ProgressBar
import com.obdelix.app.model.StationSearchName
import com.obdelix.app.ui.SearchDialogFragment

class SearchResultsUpdater(
    private val fragment: SearchDialogFragment,
    private val list: ArrayList<*>?
) {
    /**
     * The progress bar is hidden even when list is null. Items are replaced and redrawn only when
     * the adapter is a StationSearchAdapter and list is non-null.
     */
    suspend fun update() {
        fragment.binding.progressBar.visibility = ProgressBar.GONE
        if (fragment.binding.recyclerView.getAdapter() is StationSearchAdapter) {
            list?.let { stationList ->
                (fragment.binding.recyclerView.getAdapter() as StationSearchAdapter).items =
                    stationList as ArrayList<StationSearchName>
                (fragment.binding.recyclerView.getAdapter() as StationSearchAdapter)
                    .notifyDataSetChanged()
            }
        }
    }
}
