/*
 * getBusRealtime ignores its argument and always returns null, so every caller must handle a null
 * route.
 */
package app.bus.busan

import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.BusRoute_Updown

/**
 * The Busan build's route reader. Busan's route service is not described anywhere in this tree
 * (only its stop and arrival pages are), so no route is read here: a null result keeps the route
 * already shown.
 */
object BusanRouteParser {
    fun getBusRealtime(detail: BusNumDetail): BusRoute_Updown? = null
}
