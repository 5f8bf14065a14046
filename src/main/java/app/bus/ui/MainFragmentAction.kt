/*
 * Handles three kinds of selection callbacks from MainFragment, chosen by kind: 0 for a bus, 1 for
 * a station, and any other value for a loaded realtime route. The kinds share
 * fragment.isViewReady. Kind 0 sets it when a different route is picked. The route branch reads it
 * to decide whether to clear the lists and restore saved scroll positions, then resets it. So the
 * first route delivery after a route change clears and restores, and later refreshes of the same
 * route only resubmit the lists.
 */
package app.bus.ui

import android.os.Handler
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.bus.adapter.BusRouteAdapter
import databinding.MainFragmentBinding
import util.AppLog
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.BusRoute_Updown
import com.obdelix.app.model.Station
import com.obdelix.app.ui.MainFragment
import com.obdelix.app.ui.StationBusDialogFragment
import com.obdelix.ichbus.R

class MainFragmentAction(
    private val fragment: MainFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if value is not a BusNumDetail, so kind must match what the
                // caller passes.
                val detail = value as BusNumDetail
                AppLog.log("선택 버스 item: " + detail.num + ", " + detail.route_id)
                AppLog.log(
                    "선택 버스 같은가?: " + (fragment.prefMainStorage.getLastSaveRouteID() == detail.route_id) + " " +
                            fragment.prefMainStorage.getLastSaveRouteID() + " " + detail.route_id
                )
                // The comparison must run before setLastSaveRouteID below overwrites the stored
                // ID; picking the same route again leaves isViewReady as it was.
                if (fragment.prefMainStorage.getLastSaveRouteID() != detail.route_id)
                    fragment.isViewReady = true

                fragment.prefMainStorage.setLastSaveRouteID(detail.route_id)
                AppLog.log("선택 버스 prefMainStorage.lastSaveRouteID: " + fragment.prefMainStorage.getLastSaveRouteID())

                if (fragment.isAdded) {
                    fragment.updateDetailView()
                }
            }

            1 -> {
                val station = value as Station?
                AppLog.log(
                    "선택 정류장 item: " + (station?.name) + " " +
                            fragment.prefSettingStorage.isStationMain()
                )
                if (station != null) {
                    // When stations are the main screen, a non-null selection does nothing here;
                    // otherwise it opens or refreshes the station bus screen.
                    if (!fragment.prefSettingStorage.isStationMain()) {
                        val navController: NavController =
                            fragment.findNavController()

                        AppLog.log("선택 정류장  controller  : " + navController)
                        // If that destination is already showing, the existing
                        // StationBusDialogFragment is found by its class simple name and told to
                        // reload, instead of navigating there again.
                        if (navController.currentDestination?.id == R.id.navigation_station_bus) {
                            for (child in fragment.parentFragmentManager.fragments) {
                                if (child::class.java.simpleName == "StationBusDialogFragment") {
                                    AppLog.log("선택 정류장 fragment  : " + child)
                                    (child as StationBusDialogFragment).loadStationBus()
                                    break
                                }
                            }
                        } else {
                            AppLog.log("선택 정류장  navigate  R.id.navigation_station_bus")
                            navController.navigate(R.id.navigation_station_bus, null)
                        }
                    }
                } else {
                    // A null station in station-main mode reselects the last saved station;
                    // nothing is selected if the saved string or the parsed Station is null.
                    if (fragment.prefSettingStorage.isStationMain()) {
                        fragment.prefMainStorage.getLastSaveStation()?.let {
                            Station().setStringToData(
                                it
                            )?.let { saved -> fragment.mainViewModel.selectStation(saved) }
                        }
                    }
                }
            }

            else -> {
                val route = value as BusRoute_Updown
                AppLog.log(
                    "선택 버스 real: " + route.busNumDetail?.num + ", " +
                            "1루트 사이즈: " + route.arrayBusRouteAndPos1.size + " " +
                            ",2루트 사이즈: " + route.arrayBusRouteAndPos2.size +
                            ",isNewLoadRealtime: " + fragment.isViewReady
                )
                // Submitting null first clears the old route's items; this only happens on the
                // first delivery after a route change.
                if (fragment.isViewReady) {
                    ((fragment.viewBinding as MainFragmentBinding).stationList.adapter as BusRouteAdapter).submitList(null)
                    // For the package name checked here only stationList is filled, and subStationList
                    // is left as it is.
                    if (fragment.context?.packageName != "com.obdelix.subway") {
                        ((fragment.viewBinding as MainFragmentBinding).subStationList.adapter as BusRouteAdapter).submitList(null)
                    }
                }

                ((fragment.viewBinding as MainFragmentBinding).stationList.adapter as BusRouteAdapter)
                    .submitList(route.arrayBusRouteAndPos1)
                if (fragment.context?.packageName != "com.obdelix.subway") {
                    ((fragment.viewBinding as MainFragmentBinding).subStationList.adapter as BusRouteAdapter)
                        .submitList(route.arrayBusRouteAndPos2)
                }

                AppLog.log("PrefBuslistPosition " + fragment.isViewReady +
                        ", " + fragment.prefSettingStorage.isSaveScrollPosition() +
                        " " + route.busNumDetail)
                if (fragment.isViewReady && fragment.prefSettingStorage.isSaveScrollPosition()) {
                    // The !! throws if the route has no busNumDetail; positions[0] is used for
                    // stationList and positions[1] for subStationList.
                    val positions = fragment.prefMainStorage.getBuslistPosition(
                        route.busNumDetail!!.route_id
                    )
                    AppLog.log("PrefBuslistPosition pos0:" + positions[0] + " pos1:" + positions[1])
                    if (fragment.isAdded) {
                        // This runs 100 ms after the submitList calls above. Handler() without a
                        // looper argument posts to the current thread's looper.
                        Handler().postDelayed({
                            // The subway layout uses only stationList, so it scrolls to the
                            // midpoint of both saved positions; for example, 10 and 20 give 15.
                            if (fragment.context?.packageName == "com.obdelix.subway") {
                                (fragment.viewBinding as MainFragmentBinding).stationList.scrollToPosition(
                                    (positions[0] + positions[1]) / 2
                                )
                            } else {
                                (fragment.viewBinding as MainFragmentBinding).stationList.scrollToPosition(positions[0])
                                (fragment.viewBinding as MainFragmentBinding).subStationList.scrollToPosition(positions[1])
                            }
                        }, 100L)
                    }
                }
                // Reset after every route delivery, so same-route refreshes skip clearing and
                // scroll restore until kind 0 sets it again.
                fragment.isViewReady = false
            }
        }
    }
}
