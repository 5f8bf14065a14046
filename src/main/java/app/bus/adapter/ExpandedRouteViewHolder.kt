package app.bus.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.RouteTrainItemBinding

/** Holder of a subway station row of BusRouteAdapter. */
class ExpandedRouteViewHolder(
    val adapter: BusRouteAdapter,
    val binding: RouteTrainItemBinding
) : RecyclerView.ViewHolder(binding.root)
