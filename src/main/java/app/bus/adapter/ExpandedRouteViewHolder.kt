package app.bus.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ExpandedRouteItemBinding

/** Holder of a subway station row of BusRouteAdapter. */
class ExpandedRouteViewHolder(
    val adapter: BusRouteAdapter,
    val binding: ExpandedRouteItemBinding
) : RecyclerView.ViewHolder(binding.root)
