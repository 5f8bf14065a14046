/*
 * Loads realtime route data for one selected bus and posts it to the main view model's
 * routeDetailLive, choosing the data source from the app's package name. fetch waits 100 ms and
 * runs one source, with a second source as fallback in the default case. Any exception is only
 * logged. It then launches HideMainLoadingCoroutine on the main dispatcher in every case, so the
 * loading indicator is dismissed whether or not data arrived.
 */
package app.bus.ui

import app.bus.busan.BusanRouteParser
import app.bus.ApiHolder
import app.bus.BusRouteRepository
import util.AppLog
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.net.ParsingDATA
import com.obdelix.app.model.net.ParsingSG
import com.obdelix.app.ui.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BusRealtimeFetcher(
    private val fragment: MainFragment,
    private val detail: BusNumDetail
) {
    suspend fun fetch() {
        delay(100L)
        val viewModel = fragment.mainViewModel
        val ctx = viewModel.context
        val busNumDetail = detail
        try {
            // Each listed package name maps to one source; any other package goes to the else
            // branch, which reads the package name again from AppLog.context instead of ctx.
            val result = when (ctx.packageName) {
                "com.gangdong.busanbus" -> {
                    BusanRouteParser.getBusRealtime(busNumDetail)
                }

                "com.gangdong.cheonanbus" -> {
                    BusRouteRepository.ROUTE_MODE_1.loadRouteData(busNumDetail)
                }

                "com.gangdong.gyeonggibus" -> {
                    ParsingSG().getBusRealtime(busNumDetail)
                }

                "com.obdelix.ulsanbus" -> {
                    BusRouteRepository.buildRouteDirections(busNumDetail)
                }

                "com.obdelix.subway" -> {
                    BusRouteRepository.ROUTE_MODE_4.loadRouteData(busNumDetail)
                }

                else -> {
                    val pkg = AppLog.context.packageName
                    if (pkg == "com.gangdong.tongyeongbus" || pkg == "com.gangdong.gunsanbus") {
                        BusRouteRepository.ROUTE_MODE_0.getRouteDirections(busNumDetail)
                    } else if (!busNumDetail.isNoIncheon.isNullOrEmpty()) {
                        // Used when isNoIncheon is neither null nor empty; this is the same
                        // ParsingSG call as the gyeonggibus branch.
                        ParsingSG().getBusRealtime(busNumDetail)
                    } else {
                        val realtime = BusRouteRepository.ROUTE_MODE_2.fetchRealtimeRoute(
                            ctx,
                            ApiHolder.api,
                            busNumDetail
                        )
                        // 응답이 없거나 두 방향 모두 비어 있으면 다른 소스로 다시 조회한다
                        if (realtime == null ||
                            realtime.arrayBusRouteAndPos1.isEmpty() && realtime.arrayBusRouteAndPos2.size == 0
                        ) {
                            ParsingDATA().getBusRealtime(ctx, busNumDetail)
                        } else {
                            realtime
                        }
                    }
                }
            }
            // A null result leaves routeDetailLive unchanged, so observers keep the previous
            // route.
            result?.let { viewModel.routeDetailLive.postValue(it) }
        } catch (e: Exception) {
            AppLog.log("에러 e: $e")
        }
        CoroutineScope(Dispatchers.Main).launch(block = HideMainLoadingCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
