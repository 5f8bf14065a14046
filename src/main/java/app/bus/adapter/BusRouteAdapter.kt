/*
 * Turns a list of BusRouteAndPos stops into RecyclerView rows, using one of two row layouts for
 * every row depending on the constructor flag. onCreateViewHolder inflates the layout, looks up
 * each required child by id and wraps them in a generated binding inside a holder;
 * onBindViewHolder then fills that holder from the item at the position. The expanded layout
 * places status markers on the left and right of a stop, while the bus layout is bound with the
 * traffic of the stop and of one neighbour. Both paths read the selected route detail from the
 * shared BusListViewModel, which realtimeBusClick also updates.
 */
package app.bus.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BusListViewModel
import com.obdelix.app.R
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.BusRouteAndPos
import com.obdelix.app.model.TypeToResource
import com.obdelix.lib.widget.VerticalTextView
import databinding.RouteTrainItemBinding
import databinding.RouteBusItemBinding
import androidx.viewbinding.ViewBindings

/**
 * The layout choice is fixed per adapter instance by useAltLayout: false gives bus rows and true
 * gives expanded train rows, so a single list never mixes the two.
 */
class BusRouteAdapter(val shareViewModel: BusListViewModel, val useAltLayout: Boolean) : ListAdapter<BusRouteAndPos, RecyclerView.ViewHolder>(
    BusRouteDiffCallback(0)
) {
    /**
     * viewType is never read here; the holder type follows only from useAltLayout, which is why
     * onBindViewHolder can tell the two kinds apart with one type check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!useAltLayout) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.route_bus_item, parent, false)
            // id of the first required child view that could not be found
            var missingId = R.id.img_bus
            // Each lookup that returns null leaves the run block through return@run with missingId
            // still naming that view, and control falls to the throw below. Only when every lookup
            // succeeds does the return inside the block leave onCreateViewHolder with a holder.
            run {
                val busIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.img_bus) ?: return@run
                missingId = R.id.img_extra
                val extraIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.img_extra) ?: return@run
                missingId = R.id.img_line_top
                // These lookups keep no result and only check that the view exists; the binding
                // constructor has no parameter for it.
                ViewBindings.findChildViewById<ImageView>(view, R.id.img_line_top) ?: return@run
                missingId = R.id.img_line_bottom
                ViewBindings.findChildViewById<ImageView>(view, R.id.img_line_bottom) ?: return@run
                missingId = R.id.speed_one
                val busSpeed1 = ViewBindings.findChildViewById<ImageView>(view, R.id.speed_one) ?: return@run
                missingId = R.id.speed_two
                val busSpeed2 = ViewBindings.findChildViewById<ImageView>(view, R.id.speed_two) ?: return@run
                missingId = R.id.text_station
                val stationName = ViewBindings.findChildViewById<TextView>(view, R.id.text_station) ?: return@run
                // The inflated root itself is the LinearLayoutCompat, and it is passed twice to
                // the binding, as the root and as a second field.
                val rootLayout = view as LinearLayoutCompat
                missingId = R.id.view_first
                val viewFirst = ViewBindings.findChildViewById<FrameLayout>(view, R.id.view_first) ?: return@run
                return RealtimeBusViewHolder(
                    this,
                    RouteBusItemBinding(
                        rootLayout, busIcon, extraIcon, busSpeed1, busSpeed2, stationName,
                        rootLayout, viewFirst
                    )
                )
            }
            // Reached only after a return@run, so the message names the first id in lookup order
            // that was absent from the inflated layout.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.route_train_item, parent, false)
        // id of the first required child view that could not be found
        var missingId = R.id.img_bus
        run {
            // Four views are only checked for presence; their results are dropped before the
            // binding is built.
            ViewBindings.findChildViewById<ImageView>(view, R.id.img_bus) ?: return@run
            missingId = R.id.img_left_line
            ViewBindings.findChildViewById<ImageView>(view, R.id.img_left_line) ?: return@run
            missingId = R.id.img_right_line
            ViewBindings.findChildViewById<ImageView>(view, R.id.img_right_line) ?: return@run
            missingId = R.id.img_station_dot
            ViewBindings.findChildViewById<ImageView>(view, R.id.img_station_dot) ?: return@run
            missingId = R.id.img_left_circle
            val leftCircle = ViewBindings.findChildViewById<ImageView>(view, R.id.img_left_circle) ?: return@run
            missingId = R.id.img_right_circle
            val rightCircle = ViewBindings.findChildViewById<ImageView>(view, R.id.img_right_circle) ?: return@run
            missingId = R.id.layout_express_left
            val expressLeftContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layout_express_left) ?: return@run
            missingId = R.id.layout_express_right
            val expressRightContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layout_express_right) ?: return@run
            missingId = R.id.layout_left
            val leftContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layout_left) ?: return@run
            missingId = R.id.layout_right
            val rightContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layout_right) ?: return@run
            missingId = R.id.text_name
            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.text_name) ?: return@run
            missingId = R.id.text_express_left_station
            val expressLeftStation = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_express_left_station) ?: return@run
            missingId = R.id.text_express_left_status
            val expressLeftStatus = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_express_left_status) ?: return@run
            missingId = R.id.text_express_right_station
            val expressRightStation = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_express_right_station) ?: return@run
            missingId = R.id.text_express_right_status
            val expressRightStatus = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_express_right_status) ?: return@run
            missingId = R.id.text_left_station
            val leftStation = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_left_station) ?: return@run
            missingId = R.id.text_left_status
            val leftStatus = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_left_status) ?: return@run
            missingId = R.id.text_right_station
            val rightStation = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_right_station) ?: return@run
            missingId = R.id.text_right_status
            val rightStatus = ViewBindings.findChildViewById<VerticalTextView>(view, R.id.text_right_status) ?: return@run
            val rootLayout = view as LinearLayoutCompat
            missingId = R.id.view_first
            val viewFirst = ViewBindings.findChildViewById<FrameLayout>(view, R.id.view_first) ?: return@run
            missingId = R.id.view_second
            val viewSecond = ViewBindings.findChildViewById<FrameLayout>(view, R.id.view_second) ?: return@run
            // Argument order must match the RouteTrainItemBinding constructor exactly, because
            // many arguments share a type and a swap would still compile.
            return ExpandedRouteViewHolder(
                this,
                RouteTrainItemBinding(
                    rootLayout, leftCircle, rightCircle, expressLeftContainer, expressRightContainer,
                    leftContainer, rightContainer, nameText, expressLeftStation, expressLeftStatus,
                    expressRightStation, expressRightStatus, leftStation, leftStatus,
                    rightStation, rightStatus, rootLayout, viewFirst, viewSecond
                )
            )
        }
        // Same failure path as the bus layout: missingId holds the id that ended the run block.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pos = getItem(position)

        // onCreateViewHolder only ever creates ExpandedRouteViewHolder or RealtimeBusViewHolder,
        // so this check and the cast in the else branch cover every holder.
        if (holder is ExpandedRouteViewHolder) {
            holder.binding.run {
                val leftLayout = leftContainer
                val rightLayout = rightContainer
                val expRightLayout = expressRightContainer
                // Holders are recycled, so all four containers are first hidden and are shown
                // again only when the item's own flags ask for them.
                leftLayout.visibility = View.GONE
                rightLayout.visibility = View.GONE
                expRightLayout.visibility = View.GONE
                expressLeftContainer.visibility = View.GONE
                // The selected detail supplies the route_id for the circle images further down;
                // the cast expects the LiveData to already hold a value when rows bind.
                val selected = holder.adapter.shareViewModel.selectedDetailLive.value as BusNumDetail
                // The listener is built from the adapter, this row's item and the constant 0.
                root.setOnClickListener(RealtimeBusClickListener(holder.adapter, pos, 0))

                nameText.text = pos.name
                if (pos.isBusVisible) {
                    leftLayout.visibility = View.VISIBLE
                    val leftLayoutParam = leftLayout.layoutParams as LinearLayout.LayoutParams
                    // A null status skips the whole block, so the container stays visible with the
                    // gravity and texts left from the holder's previous bind. Left-side gravity
                    // maps status 1 to TOP, 2 to CENTER_VERTICAL and anything else to BOTTOM.
                    pos.trainSttus?.toInt()?.let { sttus ->
                        when(sttus) {
                            1 -> leftLayoutParam.gravity = Gravity.TOP
                            2 -> leftLayoutParam.gravity = Gravity.CENTER_VERTICAL
                            else -> leftLayoutParam.gravity = Gravity.BOTTOM
                        }
                        leftStation.text = pos.stationLeftReplace()
                        // The label uses a separate mapping from the gravity: status 4 gets its
                        // own text yet still falls under BOTTOM above.
                        leftStatus.text = when(sttus) {
                            2 -> "도착"
                            1 -> "접근"
                            4 -> "이동"
                            else -> "출발"
                        }
                    }
                }
                if (pos.isExpress) {
                    expressLeftContainer.visibility = View.VISIBLE
                    val expressLeftLayoutParam = expressLeftContainer.layoutParams as LinearLayout.LayoutParams
                    // The express marker on the left follows the same status-to-gravity and label
                    // mapping as the regular left marker, read from trainSttusEx.
                    pos.trainSttusEx?.toInt()?.let { sttus ->
                        when(sttus) {
                            1 -> expressLeftLayoutParam.gravity = Gravity.TOP
                            2 -> expressLeftLayoutParam.gravity = Gravity.CENTER_VERTICAL
                            else -> expressLeftLayoutParam.gravity = Gravity.BOTTOM
                        }
                        expressLeftStation.text = pos.stationLeftExReplace()
                        expressLeftStatus.text = when(sttus) {
                            2 -> "도착"
                            1 -> "접근"
                            4 -> "이동"
                            else -> "출발"
                        }
                    }
                }
                // Both circles take the same drawable, chosen from the selected route's id rather
                // than from the stop.
                val typeImage = TypeToResource.getTypeToCircleImage(root.context, selected.route_id)
                leftCircle.setBackgroundResource(typeImage)
                rightCircle.run {
                    setBackgroundResource(typeImage)
                    // INVISIBLE hides the right circle for single-line stops but keeps its space,
                    // so the row's layout does not shift.
                    visibility = if (pos.isOneLine) View.INVISIBLE else View.VISIBLE
                }
                if (pos.isBusVisibleRight) {
                    rightLayout.visibility = View.VISIBLE
                    val rightLayoutParam = rightLayout.layoutParams as LinearLayout.LayoutParams
                    // The right side mirrors the left: status 1 gives BOTTOM and any other status
                    // except 2 gives TOP. For example, status 1 puts a left marker at the top of
                    // the row and a right marker at the bottom.
                    pos.trainSttusRight?.toInt()?.let { sttus ->
                        when(sttus) {
                            2 -> rightLayoutParam.gravity = Gravity.CENTER_VERTICAL
                            1 -> rightLayoutParam.gravity = Gravity.BOTTOM
                            else -> rightLayoutParam.gravity = Gravity.TOP
                        }
                        rightStation.text = pos.stationRightReplace()
                        rightStatus.text = when(sttus) {
                            2 -> "도착"
                            1 -> "접근"
                            4 -> "이동"
                            else -> "출발"
                        }
                    }
                }
                if (pos.isExpressRight) {
                    expRightLayout.visibility = View.VISIBLE
                    val rightLayoutParam = expRightLayout.layoutParams as LinearLayout.LayoutParams
                    // The right-side express marker repeats the mirrored mapping, read from
                    // trainSttusRightEx.
                    pos.trainSttusRightEx?.toInt()?.let { sttus ->
                        when(sttus) {
                            2 -> rightLayoutParam.gravity = Gravity.CENTER_VERTICAL
                            1 -> rightLayoutParam.gravity = Gravity.BOTTOM
                            else -> rightLayoutParam.gravity = Gravity.TOP
                        }
                        expressRightStation.text = pos.stationRightExReplace()
                        expressRightStatus.text = when(sttus) {
                            2 -> "도착"
                            1 -> "접근"
                            4 -> "이동"
                            else -> "출발"
                        }
                    }
                }
            }
        }else {
            val holderView = holder as RealtimeBusViewHolder
            // The detail may be null here and is only compared, so a null detail takes the else
            // branch.
            val detail: BusNumDetail? = shareViewModel.selectedDetailLive.value
            // When isNoIncheon equals the compared literal, the row is bound with its own traffic
            // and the next stop's traffic; otherwise with the previous stop's traffic and its own.
            // The last row, or the first row in the other branch, has no neighbour and passes its
            // own traffic twice. With three stops, position 2 in this branch and position 0 in the
            // other both get their own value twice.
            if (detail?.isNoIncheon == "서울") {
                holderView.bind(
                    pos, pos.traffic, when (position) {
                        itemCount - 1 -> pos.traffic
                        else -> currentList[position + 1].traffic
                    }
                )
            } else {
                holderView.bind(
                    pos, when (position) {
                        0 -> pos.traffic
                        else -> currentList[position - 1].traffic
                    }, pos.traffic
                )
            }
        }
    }

    /** A tap on a stop: it becomes the selected station, whose arrivals then show. */
    fun realtimeBusClick(pos: BusRouteAndPos) {
        // Any list or detail refresh that follows depends on how the view model handles the
        // selection.
        shareViewModel.selectStation(pos)
    }
}
