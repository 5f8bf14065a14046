/*
 * Reruns updateFavoriteIcon on every value of favoriteCountText; collect never returns normally.
 */
package app.bus.ui

import com.obdelix.app.ui.MainFragment

class MainFragmentFlowCollector(
    private val fragment: MainFragment
) {
    suspend fun collect(): Nothing {
        fragment.favoriteViewModel.favoriteCountText.collect {
            fragment.updateFavoriteIcon()
        }
    }
}
