/*
 * Sends a tap on a stop row to the adapter's realtimeBusClick, along with the stop the row shows.
 */
package app.bus.adapter

import android.view.View
import com.obdelix.app.model.BusRouteAndPos

/** A tap on a stop row of BusRouteAdapter; kind 0 is the subway station row. */
class RealtimeBusClickListener(
    private val adapter: BusRouteAdapter,
    private val pos: BusRouteAndPos,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The same call is made whatever kind the listener was built with.
        adapter.realtimeBusClick(pos)
    }
}
