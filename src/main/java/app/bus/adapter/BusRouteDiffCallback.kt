/*
 * Tells the app's list adapters which items are the same item and whether a shown item needs to be
 * redrawn. The kind is fixed at construction and picks the item type for both checks.
 */
package app.bus.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obdelix.app.model.BusNumAtStation
import com.obdelix.app.model.BusRouteAndPos

/**
 * Item comparison for the app's list adapters: kind 0 compares the stops of a route (same stop,
 * same buses and traffic), kind 1 the buses arriving at a stop (same route, same arrival).
 */
class BusRouteDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        // Every kind other than 0 treats the items as BusNumAtStation, so passing the wrong type
        // throws ClassCastException. For stops, pathSeq is part of the identity, so the same stop
        // id at two places on the path counts as two items.
        0 -> (oldItem as BusRouteAndPos).id == (newItem as BusRouteAndPos).id && oldItem.pathSeq == newItem.pathSeq
        else -> (oldItem as BusNumAtStation).route_id == (newItem as BusNumAtStation).route_id
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched. A false result makes the
     * row bind again.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        0 -> {
            val old = oldItem as BusRouteAndPos
            val new = newItem as BusRouteAndPos
            old.name == new.name && old.traffic == new.traffic && old.isBusVisible == new.isBusVisible &&
                old.isExpress == new.isExpress && old.isBusVisibleRight == new.isBusVisibleRight &&
                old.isExpressRight == new.isExpressRight && old.trainSttus == new.trainSttus &&
                old.trainSttusRight == new.trainSttusRight
        }
        else -> {
            // An arrival row is redrawn when its number, either of the two arrival times, the
            // remaining stop count or addInfo changes.
            val old = oldItem as BusNumAtStation
            val new = newItem as BusNumAtStation
            old.num == new.num && old.arrPlanTime == new.arrPlanTime && old.arrPlanTime_2 == new.arrPlanTime_2 &&
                old.restBusStopCnt == new.restBusStopCnt && old.addInfo == new.addInfo
        }
    }
}
