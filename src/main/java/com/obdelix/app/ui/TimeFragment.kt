/*
 * Shows the subway timetable for the station selected in the shared BusListViewModel. On view
 * creation it titles the toolbar with the station name, checks the day-type radio button for
 * today's weekday and registers a listener for changes. loadSubwayTimes then requests times from
 * seoulMetroApi using the selected detail's route ID, the station code and the checked day index
 * plus one, with the response going to ApiCallback. The companion holds a helper that compares
 * "HH:mm" times.
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bus.ApiHolder
import base.BaseFragment
import callback.ApiCallback
import callbacks.TimeFragmentCheckedListener
import click.ClickListenerRouter
import com.obdelix.app.R
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.Station
import com.obdelix.lib.widget.RadioGridGroup
import databinding.TimeFragmentBinding
import util.AppLog
import app.bus.ui.TimeFragmentViewModelLambda
import app.viewmodel.BusListViewModel
import java.util.Calendar

class TimeFragment : BaseFragment<TimeFragmentBinding>() {
    // shareViewModel은 현재 버스와 역 정보를 가져옵니다.
    private val shareViewModel: BusListViewModel by ViewModelLazy(
        BusListViewModel::class,
        TimeFragmentViewModelLambda(this, 0),
        TimeFragmentViewModelLambda(this, 2),
        TimeFragmentViewModelLambda(this, 1)
    )
    /**
     * Copied from the shared model in onViewCreated and read by loadSubwayTimes for the station
     * code.
     */
    var selectedStation: Station? = null

    companion object {
        // "HH:mm" 시간이 기준 시각보다 이후인지 비교합니다.
        @JvmStatic
        fun isTimeAfter(time: String, hour: Int, min: Int): Boolean {
            // Strings longer than six characters are cut to their first five, so "08:30:00"
            // becomes "08:30". The result is strictly after: "08:30" against 8 and 30 is false,
            // and against 8 and 29 is true. Non-numeric parts throw NumberFormatException, and a
            // string with no colon throws IndexOutOfBoundsException.
            val afterTime = if (time.length > 6) time.substring(0, 5) else time
            val splitAfterTime = afterTime.split(":").map { it.toInt() }
            return if (splitAfterTime[0] == hour) {
                splitAfterTime[1] > min
            } else {
                splitAfterTime[0] > hour
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        viewBinding!!.toolbar.setNavigationOnClickListener(ClickListenerRouter(4, this))
        // 1. 넘겨받은 버스/역 정보 파싱
        val station = shareViewModel.selectedStationLive.value as Station?
        selectedStation = station
        if (station != null) {
            viewBinding!!.toolbar.title = "${station.name} 시간표 "
        }

        AppLog.debug(this, "Calendar.getInstance()[Calendar.DAY_OF_WEEK]: ${Calendar.getInstance()
            .get(Calendar.DAY_OF_WEEK)}")
        // 현재 요일에 따라 라디오 버튼 초기 선택
        var todayOrder = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            // Sunday maps to the third radio button and Saturday to the second; every other day
            // maps to the first.
            Calendar.SUNDAY -> 2
            Calendar.SATURDAY -> 1
            else -> 0
        }

        // 라디오 버튼들을 순차적으로 검색하여 적절한 버튼을 체크합니다.
        viewBinding!!.radioDayType.apply {
            // order counts only RadioButton children, so other child views in the group do not
            // shift the index.
            var order = 0
            for (i in 0 until childCount) {
                if (getChildAt(i) is RadioButton) {
                    if (order == todayOrder) {
                        (getChildAt(i) as RadioButton).isChecked = true
                    }
                    order++
                }
            }
        }
        // Registered after the initial check has been set.
        viewBinding!!.radioDayType.setOnCheckedChangeListener(TimeFragmentCheckedListener(this))
        // 2. 기초 데이터 로딩 시작
        loadSubwayTimes()
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): TimeFragmentBinding {
        val view = inflater.inflate(R.layout.time_fragment, group, false)
        val root = view as LinearLayout
        // Same pattern: missingId names the view being looked up so the exception reports the
        // first one absent.
        var missingId = R.id.progress_time
        run {
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_time) ?: return@run
            missingId = R.id.radio_day_type
            val radioDayType = ViewBindings.findChildViewById<RadioGridGroup>(view, R.id.radio_day_type) ?: return@run
            missingId = R.id.recycler_first
            val recyclerFirst = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_first) ?: return@run
            missingId = R.id.recycler_second
            val recyclerSecond = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_second) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run
            missingId = R.id.toolbar_layout
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbar_layout) ?: return@run
            // toolbar_layout is required but not kept in the binding.
            return TimeFragmentBinding(root, progress, radioDayType, recyclerFirst, recyclerSecond, toolbar)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun loadSubwayTimes() {
        viewBinding!!.progress.visibility = View.VISIBLE

        val station = selectedStation
        AppLog.debug(this, "load: ${shareViewModel.selectedDetailLive.value} , $station")

        val bus = shareViewModel.selectedDetailLive.value as BusNumDetail?
        val lane = bus?.getSubwaySplitRouteID()

        val api = ApiHolder.seoulMetroApi
        // With no API instance, no request is made.
        if (api != null) {
            val stationCode = selectedStation?.code
            // The day type sent is the checked index plus one, so Saturday's index 1 sends 2.
            val call = api.subwayTime(lane.orEmpty(), stationCode.orEmpty(), viewBinding!!.radioDayType.getCheckedIndex() + 1)
            call?.enqueue(ApiCallback(16, this))
        }
    }
}
