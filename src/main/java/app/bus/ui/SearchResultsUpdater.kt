package app.bus.ui

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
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
        (fragment.binding.progressBar as ProgressBar).visibility = ProgressBar.GONE
        if ((fragment.binding.recyclerView as RecyclerView).getAdapter() is StationSearchAdapter) {
            list?.let { stationList ->
                ((fragment.binding.recyclerView as RecyclerView).getAdapter() as StationSearchAdapter).items =
                    stationList as ArrayList<StationSearchName>
                ((fragment.binding.recyclerView as RecyclerView).getAdapter() as StationSearchAdapter)
                    .notifyDataSetChanged()
            }
        }
    }
}
