/*
 * Fills one row of the realtime route list with the station name, an optional bus marker and two
 * speed bars whose colours come from segment values the adapter passes in. Tapping the row sends
 * the row's data back to the adapter's realtimeBusClick.
 */
package app.bus.adapter

import android.widget.ImageView
import com.obdelix.app.model.BusRouteAndPos
import com.obdelix.app.model.TypeToResource
import databinding.RouteBusItemBinding
import androidx.recyclerview.widget.RecyclerView
import util.AppLog

class RealtimeBusViewHolder(
    val adapter: BusRouteAdapter,
    val binding: RouteBusItemBinding,
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(
        busRouteAndPos: BusRouteAndPos,
        remainSegment1: Int,
        remainSegment2: Int
    ) {

        // This is read on every bind but only dereferenced when a bus is shown at this stop, so
        // the live data must hold a value whenever isBusVisible is true.
        val busNumDetail =
            adapter.shareViewModel.selectedDetailLive.value

        binding.itemLayout.setOnClickListener {
            adapter.realtimeBusClick(busRouteAndPos)
        }
        binding.stationName.text = busRouteAndPos.name
        // Both icons are hidden on every bind so a recycled row never keeps a marker from an
        // earlier stop. Only the bus icon can be turned back on below.
        binding.extraIcon.visibility = ImageView.INVISIBLE
        val bus = binding.busIcon
        bus.visibility = ImageView.INVISIBLE
        if (busRouteAndPos.isBusVisible) {
            AppLog.debug(this, "isBusVisible name: " + busRouteAndPos.name + " ex: " + busRouteAndPos.isExpress + ", normal: " + busRouteAndPos.isBusVisible)
            bus.visibility = ImageView.VISIBLE
            val context = binding.rootLayout.context
            bus.setBackgroundResource(
                TypeToResource.getTypeToImage_realtimeBusnum(context, busNumDetail!!.routeType)
            )
        }

        // Each bar takes its background from its own remaining-segment value, whether or not a bus
        // is at this stop.
        val busSpeed1 = binding.busSpeed1
        busSpeed1.setBackgroundResource(TypeToResource.getTypeToColor_realtimeSpeed(remainSegment1))

        val busSpeed2 = binding.busSpeed2
        busSpeed2.setBackgroundResource(TypeToResource.getTypeToColor_realtimeSpeed(remainSegment2))
    }
}
