package app.bus.ui

import android.view.View
import app.bus.util.AppLog
import com.obdelix.app.ui.StationBusDialogFragment
import kotlin.jvm.internal.Ref

class StationBusListUpdater(
    private val fragment: StationBusDialogFragment,
    private val primaryList: Ref.ObjectRef<*>,
    private val secondaryList: Ref.ObjectRef<*>
) {
    /**
     * Shows the content and fills the adapter from the refs. Outside the package checked here, the
     * primary list is always used.
     */
    suspend fun update() {
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.contentLayout.visibility = View.VISIBLE

        val primary = primaryList.element as ArrayList<*>?
        val isSubway = AppLog.context.packageName == "com.obdelix.subway"
        if (isSubway) {
            // 보이는 탭에서 두 번째 탭이 선택되어 있으면 두 번째 목록을 보여준다
            val hasTab = fragment.binding.tabLayout1.visibility == View.VISIBLE
            // A null list element is passed to setItems unchanged.
            val useSecond = if (hasTab) {
                fragment.binding.tabLayout1.selectedTabPosition == 1
            } else {
                fragment.binding.tabLayout2.selectedTabPosition == 1
            }
            (fragment.binding.recyclerView.adapter as StationBusItemAdapter)
                .setItems(if (useSecond) secondaryList.element as ArrayList<*>? else primary)
        } else {
            (fragment.binding.recyclerView.adapter as StationBusItemAdapter).setItems(primary)
        }
    }
}
