/*
 * Runs a search dialog whose single list switches between bus route numbers and station search
 * results. onViewCreated fills the route list from the activity-scoped view model, or, for the two
 * listed package names, shows the progress bar and starts a background route loader. An optional
 * "search" argument fills in the text, selects a radio item and runs a station search at once.
 * searchStations shows the station adapter and starts a background search only when online with
 * non-empty text. refreshBusItems reloads routes, and onDestroyView hides the keyboard and closes
 * the route adapter's cursor.
 */
package com.obdelix.app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.ui.BusNumAdapter
import app.bus.ui.BusRouteLoader
import app.bus.ui.EditorActionListener
import app.bus.ui.InitDatabaseCoroutine
import app.bus.ui.ScrollPositionListener
import app.bus.ui.SearchDialogClickListener
import app.bus.ui.SearchTextWatcher
import app.bus.ui.StationSearchAdapter
import app.bus.ui.StationSearchTask
import app.viewmodel.BusListViewModel
import app.wrap.TaggedDelegate as BusItemClickCallback
import app.common.NetworkState
import com.obdelix.core.data.storage.PrefSettingStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.SearchDialogBinding
import dialog.BaseDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.StationClickListener
import util.AppLog
import radio.RadioSelectListener

@AndroidEntryPoint
class SearchDialogFragment : BaseDialogFragment() {
    @Inject
    lateinit var prefStorage: PrefSettingStorage
    /**
     * Assigned in both branches of onViewCreated, so onDestroyView can always dereference it once
     * the view was created.
     */
    lateinit var busItemAdapter: BusNumAdapter
    /**
     * Scoped to the host activity, so busList and scrollPosition persist after this dialog closes.
     */
    val viewModel: BusListViewModel by activityViewModels()
    lateinit var stationAdapter: StationSearchAdapter
    lateinit var binding: SearchDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SearchDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One span makes the grid behave as a plain vertical list.
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 1)

        binding.searchButton.setOnClickListener(SearchDialogClickListener(this, 0))

        stationAdapter = StationSearchAdapter()
        // Starts with an empty list so the adapter can be attached before any results arrive.
        stationAdapter.items = ArrayList()
        stationAdapter.listener = StationClickListener(15, this)

        // These app variants load their bus routes in the background
        if (AppLog.context.packageName != "com.gangdong.gyeonggibus" && AppLog.context.packageName != "com.gangdong.seoulbus_all") {
            // Fallback adapter, kept if busList is null; then no adapter is attached and the
            // cursor close in onDestroyView has no cursor to close.
            busItemAdapter = BusNumAdapter(null)
            val busRouteList = viewModel.busList
            if (busRouteList != null) {
                AppLog.info("메인 로드 버스넘 " + busRouteList.size)
                busItemAdapter = BusNumAdapter(busRouteList)
                busItemAdapter.callback = BusItemClickCallback(13, this)
                val busList: RecyclerView = binding.recyclerView
                busList.adapter = busItemAdapter
                // Restores the scroll position kept in the view model when the dialog was last
                // open.
                binding.recyclerView.scrollToPosition(viewModel.scrollPosition)
            }
            arguments?.let {
                val search = it.getString("search")
                if (search != null) {
                    // Keeps only the text before the first "역" after the first letter, so "강남역"
                    // searches "강남" and "역곡역" "역곡"; without such a "역" the whole string is kept.
                    binding.searchText.setText(search.substring(0, search.indexOf("역", 1).takeIf { it > 0 } ?: search.length))
                    // The radio item is set before searchStations runs, so the dialog opens on the
                    // station search.
                    binding.radioGroup.checkItem(1, false)
                    searchStations()
                }
            }
        } else {
            busItemAdapter = BusNumAdapter(null)
            // The progress bar becomes visible before the IO launch, so it shows while routes
            // load.
            binding.progressBar.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.IO).launch(block = BusRouteLoader(this, null) as suspend CoroutineScope.() -> Unit)
        }

        // Both branches get this scroll listener; the radio group, clear button and text field
        // listeners below are also shared.
        binding.recyclerView.addOnScrollListener(ScrollPositionListener(1, this))

        binding.radioGroup.setRadioGroupListener(RadioSelectListener(22, this))
        binding.clearButton.setOnClickListener(SearchDialogClickListener(this, 1))
        binding.searchText.setOnEditorActionListener(EditorActionListener(1, this))
        binding.searchText.addTextChangedListener(SearchTextWatcher(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        // Safe call: closes the cursor only if the adapter holds one.
        busItemAdapter.cursor?.close()
    }

    fun searchStations() {
        // The adapter switches even when no search is launched below, so the list shows whatever
        // station items it already holds.
        binding.recyclerView.adapter = stationAdapter

        var isOnline = NetworkState.isAvailable(context, true)
        AppLog.debug(this, "getSearchStation $isOnline ${!binding.searchText.text.isNullOrEmpty()}")
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before the check, so it closes even when offline or when the text
        // is empty.
        imm.hideSoftInputFromWindow(binding.searchText.windowToken, 0)
        // When offline or the text is empty, nothing is launched and the progress bar stays as it
        // was.
        if (NetworkState.isAvailable(context, true) && !binding.searchText.text.isNullOrEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            // Launched in GlobalScope, so the search is not cancelled when this dialog's view is
            // destroyed.
            GlobalScope.launch(Dispatchers.IO, block = StationSearchTask(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun refreshBusItems() {
        if (context?.packageName == "com.gangdong.seoulbus_all") {
            // For this package, routes are reloaded through a database coroutine instead of being
            // read from the view model.
            GlobalScope.launch(Dispatchers.IO, block = InitDatabaseCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        } else {
            val busList = viewModel.busList
            if (busList != null) {
                // When busList is null, the adapter keeps its current items and no refresh
                // happens.
                busItemAdapter.items = busList
                busItemAdapter.notifyDataSetChanged()
            }
        }
    }
}
