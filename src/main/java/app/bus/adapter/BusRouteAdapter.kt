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
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.BusRouteAndPos
import com.obdelix.app.model.TypeToResource
import com.obdelix.lib.widget.VerticalTextView
import databinding.RouteTrainItemBinding
import databinding.RouteBusItemBinding
import androidx.viewbinding.ViewBindings as ChildViewFinder

/**
 * Shows one route's stops with one of two row layouts. The layout is picked by useAltLayout for
 * the whole adapter, not per item. The bind step tells the two apart by holder type.
 */
class BusRouteAdapter(val shareViewModel: BusListViewModel, val useAltLayout: Boolean) : ListAdapter<BusRouteAndPos, RecyclerView.ViewHolder>(
    BusRouteDiffCallback(0)
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!useAltLayout) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(2131492942, parent, false)
            // id of the first required child view that could not be found
            var missingId = 2131296587
            run {
                val firstImage = ChildViewFinder.findChildViewById(view, 2131296587) as ImageView? ?: return@run
                missingId = 2131296588
                val secondImage = ChildViewFinder.findChildViewById(view, 2131296588) as ImageView? ?: return@run
                missingId = 2131296592
                // Only checked for presence. The view is not kept, but the row still fails if it
                // is missing.
                ChildViewFinder.findChildViewById(view, 2131296592) as ImageView? ?: return@run
                missingId = 2131296593
                ChildViewFinder.findChildViewById(view, 2131296593) as ImageView? ?: return@run
                missingId = 2131296821
                val thirdImage = ChildViewFinder.findChildViewById(view, 2131296821) as ImageView? ?: return@run
                missingId = 2131296822
                val fourthImage = ChildViewFinder.findChildViewById(view, 2131296822) as ImageView? ?: return@run
                missingId = 2131296985
                val textView = ChildViewFinder.findChildViewById(view, 2131296985) as TextView? ?: return@run
                // The root doubles as the binding's root and as a named layout, so it is passed
                // twice below.
                val rootLayout = view as LinearLayoutCompat
                missingId = 2131297014
                val frameLayout = ChildViewFinder.findChildViewById(view, 2131297014) as FrameLayout? ?: return@run
                return RealtimeBusViewHolder(
                    this,
                    RouteBusItemBinding(
                        rootLayout, firstImage, secondImage, thirdImage, fourthImage, textView,
                        rootLayout, frameLayout
                    )
                )
            }
            // Reached only when some lookup above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val view = LayoutInflater.from(parent.context).inflate(2131492943, parent, false)
        // id of the first required child view that could not be found
        var missingId = 2131296587
        run {
            // These four are only checked for presence and are not kept.
            ChildViewFinder.findChildViewById(view, 2131296587) as ImageView? ?: return@run
            missingId = 2131296589
            ChildViewFinder.findChildViewById(view, 2131296589) as ImageView? ?: return@run
            missingId = 2131296590
            ChildViewFinder.findChildViewById(view, 2131296590) as ImageView? ?: return@run
            missingId = 2131296591
            ChildViewFinder.findChildViewById(view, 2131296591) as ImageView? ?: return@run
            missingId = 2131296594
            val firstCircle = ChildViewFinder.findChildViewById(view, 2131296594) as ImageView? ?: return@run
            missingId = 2131296595
            val secondCircle = ChildViewFinder.findChildViewById(view, 2131296595) as ImageView? ?: return@run
            missingId = 2131296620
            val firstContainer = ChildViewFinder.findChildViewById(view, 2131296620) as LinearLayoutCompat? ?: return@run
            missingId = 2131296621
            val secondContainer = ChildViewFinder.findChildViewById(view, 2131296621) as LinearLayoutCompat? ?: return@run
            missingId = 2131296622
            val thirdContainer = ChildViewFinder.findChildViewById(view, 2131296622) as LinearLayoutCompat? ?: return@run
            missingId = 2131296623
            val fourthContainer = ChildViewFinder.findChildViewById(view, 2131296623) as LinearLayoutCompat? ?: return@run
            missingId = 2131296984
            val titleText = ChildViewFinder.findChildViewById(view, 2131296984) as TextView? ?: return@run
            missingId = 2131296990
            val firstVerticalText = ChildViewFinder.findChildViewById(view, 2131296990) as VerticalTextView? ?: return@run
            missingId = 2131296991
            val secondVerticalText = ChildViewFinder.findChildViewById(view, 2131296991) as VerticalTextView? ?: return@run
            missingId = 2131296992
            val thirdVerticalText = ChildViewFinder.findChildViewById(view, 2131296992) as VerticalTextView? ?: return@run
            missingId = 2131296993
            val fourthVerticalText = ChildViewFinder.findChildViewById(view, 2131296993) as VerticalTextView? ?: return@run
            missingId = 2131296994
            val fifthVerticalText = ChildViewFinder.findChildViewById(view, 2131296994) as VerticalTextView? ?: return@run
            missingId = 2131296995
            val sixthVerticalText = ChildViewFinder.findChildViewById(view, 2131296995) as VerticalTextView? ?: return@run
            missingId = 2131296996
            val seventhVerticalText = ChildViewFinder.findChildViewById(view, 2131296996) as VerticalTextView? ?: return@run
            missingId = 2131296997
            val eighthVerticalText = ChildViewFinder.findChildViewById(view, 2131296997) as VerticalTextView? ?: return@run
            val rootLayout = view as LinearLayoutCompat
            missingId = 2131297014
            val firstFrame = ChildViewFinder.findChildViewById(view, 2131297014) as FrameLayout? ?: return@run
            missingId = 2131297015
            val secondFrame = ChildViewFinder.findChildViewById(view, 2131297015) as FrameLayout? ?: return@run
            return ExpandedRouteViewHolder(
                this,
                RouteTrainItemBinding(
                    rootLayout, firstCircle, secondCircle, firstContainer, secondContainer,
                    thirdContainer, fourthContainer, titleText, firstVerticalText, secondVerticalText,
                    thirdVerticalText, fourthVerticalText, fifthVerticalText, sixthVerticalText,
                    seventhVerticalText, eighthVerticalText, rootLayout, firstFrame, secondFrame
                )
            )
        }
        // Reached only when some lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pos = getItem(position)

        if (holder is ExpandedRouteViewHolder) {
            holder.binding.run {
                val leftLayout = leftContainer
                val rightLayout = rightContainer
                val expRightLayout = expressRightContainer
                // A recycled holder keeps the previous item's visibility. All four containers are
                // hidden first, and only the flags below show them again.
                leftLayout.visibility = View.GONE
                rightLayout.visibility = View.GONE
                expRightLayout.visibility = View.GONE
                expressLeftContainer.visibility = View.GONE
                // Throws if no detail is selected yet, so binding this layout needs a selection.
                val selected = holder.adapter.shareViewModel.selectedDetailLive.value as BusNumDetail
                root.setOnClickListener(RealtimeBusClickListener(holder.adapter, pos, 0))

                nameText.text = pos.name
                if (pos.isBusVisible) {
                    leftLayout.visibility = View.VISIBLE
                    val leftLayoutParam = leftLayout.layoutParams as LinearLayout.LayoutParams
                    // With a null status the container stays visible, but its gravity and texts
                    // are left unchanged. Status 1 puts the marker at the top, 2 in the middle,
                    // and anything else at the bottom.
                    pos.trainSttus?.toInt()?.let { sttus ->
                        when(sttus) {
                            1 -> leftLayoutParam.gravity = Gravity.TOP
                            2 -> leftLayoutParam.gravity = Gravity.CENTER_VERTICAL
                            else -> leftLayoutParam.gravity = Gravity.BOTTOM
                        }
                        leftStation.text = pos.stationLeftReplace()
                        // Label mapping, repeated for all four markers: 2 is arrival, 1 is
                        // approach, 4 is moving, and any other value is departure.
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
                val typeImage = TypeToResource.getTypeToCircleImage(root.context, selected.route_id)
                leftCircle.setBackgroundResource(typeImage)
                rightCircle.run {
                    setBackgroundResource(typeImage)
                    // INVISIBLE rather than GONE, so a one-line route keeps the circle's space and
                    // the row stays aligned.
                    visibility = if (pos.isOneLine) View.INVISIBLE else View.VISIBLE
                }
                if (pos.isBusVisibleRight) {
                    rightLayout.visibility = View.VISIBLE
                    val rightLayoutParam = rightLayout.layoutParams as LinearLayout.LayoutParams
                    // Mirror of the left side: status 1 goes to the bottom and unknown values go
                    // to the top, so the right side runs the opposite way.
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
            // Every holder that is not the expanded type is taken to be a realtime holder.
            val holderView = holder as RealtimeBusViewHolder
            val detail: BusNumDetail? = shareViewModel.selectedDetailLive.value
            // When isNoIncheon is "서울", a row pairs its own traffic with the next row's. The last
            // row reuses its own value, since there is no next row. Otherwise, including when no
            // detail is selected, it pairs the previous row's traffic with its own, and the first
            // row reuses its own. Example with 3 rows, Seoul case: row 0 gets (t0, t1), and row 2
            // gets (t2, t2).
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
        shareViewModel.selectStation(pos)
    }
}
