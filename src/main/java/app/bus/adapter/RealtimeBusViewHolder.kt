package app.bus.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.BusRouteAndPos
import com.obdelix.app.model.TypeToResource
import databinding.RouteBusItemBinding
import androidx.recyclerview.widget.RecyclerView
import util.AppLog

class RealtimeBusViewHolder(
    val viewModel: BusRouteAdapter,
    val binding: RouteBusItemBinding,
) : RecyclerView.ViewHolder((binding.rootLayout as LinearLayoutCompat)) {

    fun bind(
        busRouteAndPos: BusRouteAndPos,
        remainSegment1: Int,
        remainSegment2: Int
    ) {

        // May be null; it is dereferenced only when this stop shows a bus, and a null there
        // throws.
        val busNumDetail =
            viewModel.shareViewModel.selectedDetailLive.value as BusNumDetail?

        (binding.itemLayout as LinearLayoutCompat).setOnClickListener {
            viewModel.realtimeBusclick(busRouteAndPos)
        }
        (binding.stationName as TextView).text = busRouteAndPos.name
        (binding.extraIcon as ImageView).visibility = ImageView.INVISIBLE
        // Icons are hidden on every bind so a reused holder never shows a previous stop's bus;
        // INVISIBLE keeps their layout space.
        val bus = binding.busIcon as ImageView
        bus.visibility = ImageView.INVISIBLE
        if (busRouteAndPos.isBusVisible) {
            AppLog.debug(this, "isBusVisible name: " + busRouteAndPos.name + " ex: " + busRouteAndPos.isExpress + ", normal: " + busRouteAndPos.isBusVisible)
            bus.visibility = ImageView.VISIBLE
            val context = (binding.rootLayout as LinearLayoutCompat).context
            bus.setBackgroundResource(
                TypeToResource.getTypeToImage_realtimeBusnum(context, busNumDetail!!.routeType)
            )
        }

        // Each segment's remaining value picks the colour of its own speed bar.
        val busSpeed1 = binding.busSpeed1 as ImageView
        busSpeed1.setBackgroundResource(TypeToResource.getTypeToColor_realtimeSpeed(remainSegment1))

        val busSpeed2 = binding.busSpeed2 as ImageView
        busSpeed2.setBackgroundResource(TypeToResource.getTypeToColor_realtimeSpeed(remainSegment2))
    }
}
