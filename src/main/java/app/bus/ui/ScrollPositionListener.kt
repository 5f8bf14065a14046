/*
 * Saves list scroll positions when a RecyclerView stops scrolling, so they can be restored later.
 * Both kinds act only on SCROLL_STATE_IDLE and record findFirstVisibleItemPosition, which needs a
 * LinearLayoutManager.
 */
package app.bus.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdelix.app.ui.MainFragment
import com.obdelix.app.ui.SearchDialogFragment

/**
 * kind chooses the behaviour: 0 saves MainFragment list positions, 1 saves the
 * SearchDialogFragment position. target must match kind, or the cast throws.
 */
class ScrollPositionListener(
    private val kind: Int,
    private val target: Any?
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val fragment = target as MainFragment
                    // Positions are stored per route_id of the selected bus; nothing is saved when
                    // the setting is off or no bus is selected.
                    if (fragment.prefSettingStorage.isSaveScrollPosition()) {
                        val busNumDetail =
                            fragment.mainViewModel.selectedDetailLive.value
                        if (busNumDetail != null) {
                            // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) for
                            // an empty list, and that value is stored as is.
                            val pos0 =
                                (fragment.viewBinding.stationList.layoutManager
                                        as LinearLayoutManager).findFirstVisibleItemPosition()
                            // Both lists are read even when only one scrolled, so the stored pair
                            // always matches the current view.
                            val pos1 =
                                (fragment.viewBinding.subStationList.layoutManager
                                        as LinearLayoutManager).findFirstVisibleItemPosition()
                            fragment.prefMainStorage.putBuslistPosition(
                                busNumDetail.route_id,
                                pos0,
                                pos1
                            )
                        }
                    }
                }
            }

            1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val fragment = target as SearchDialogFragment
                    // Only the first radio option's position is kept, and it is held in the view
                    // model rather than in preferences.
                    if (fragment.binding.radioGroup.checkedIndex == 0) {
                        val pos0 =
                            (fragment.binding.recyclerView.layoutManager
                                    as LinearLayoutManager).findFirstVisibleItemPosition()
                        fragment.viewModel.scrollPosition = pos0
                    }
                }
            }
        }
    }
}
