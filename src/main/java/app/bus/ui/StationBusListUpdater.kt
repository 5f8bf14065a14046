/*
 * Shows the bus list for a station once loading ends: it hides the progress view, shows the
 * refresh button, and submits one of two lists held in Ref.ObjectRef holders.
 */
package app.bus.ui

import android.view.View
import util.AppLog
import com.obdelix.app.model.BusNumAtStation
import com.obdelix.app.ui.StationBusDialogFragment
import kotlin.jvm.internal.Ref

class StationBusListUpdater(
    private val fragment: StationBusDialogFragment,
    private val primaryList: Ref.ObjectRef<*>,
    private val secondaryList: Ref.ObjectRef<*>
) {
    suspend fun update() {
        // These visibility changes happen before the casts below, so a failed cast still leaves
        // the refresh button visible.
        fragment.binding.progress.visibility = View.GONE
        fragment.binding.buttonRefresh.visibility = View.VISIBLE

        val primary = primaryList.element as ArrayList<*>?
        val isSubway = AppLog.context.packageName == "com.obdelix.subway"
        // Other apps always show primaryList and ignore secondaryList.
        if (isSubway) {
            // 보이는 탭에서 두 번째 탭이 선택되어 있으면 두 번째 목록을 보여준다
            val hasTab = fragment.binding.tabDirectionDialog.visibility == View.VISIBLE
            // The dialog tab takes priority when visible, otherwise the inline tab decides;
            // position 0 or any other value keeps primaryList.
            val useSecond = if (hasTab) {
                fragment.binding.tabDirectionDialog.selectedTabPosition == 1
            } else {
                fragment.binding.tabDirectionInline.selectedTabPosition == 1
            }
            (fragment.binding.recyclerBus.adapter as BusNumAtStationAdapter)
                .submitList(if (useSecond) secondaryList.element as ArrayList<BusNumAtStation>? else primary as ArrayList<BusNumAtStation>?)
        } else {
            (fragment.binding.recyclerBus.adapter as BusNumAtStationAdapter).submitList(primary as ArrayList<BusNumAtStation>?)
        }
    }
}
