package com.obdelix.app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdelix.app.model.BusNum
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.Station
import com.obdelix.core.data.storage.PrefMainStorage
import com.google.android.material.tabs.TabLayout
import app.install.AppVariants
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.StationBusDialogBinding
import di.FragmentComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AppLog
import app.bus.ui.BusNumAtStationAdapter
import app.bus.ui.LiveDataObserverWrapper
import app.bus.ui.StationBusDialogFragmentInjector
import app.bus.ui.StationBusDialogClickListener
import app.bus.ui.StationBusFragmentHolder
import app.bus.ui.StationBusListLoader
import app.bus.ui.StationBusObserver
import app.bus.ui.StationBusViewModelLambda
import app.viewmodel.BusListViewModel
import app.viewmodel.FavoriteViewModel

/**
 * Shows bus arrivals for the selected station, either as a dialog or inline (no dialog when
 * inline), with both modes reading the shared BusListViewModel selection.
 */
class StationBusDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    lateinit var prefMain: PrefMainStorage
    lateinit var binding: StationBusDialogBinding

    val shareViewModel: BusListViewModel by ViewModelLazy(
        BusListViewModel::class,
        StationBusViewModelLambda(this, 0) as () -> ViewModelStore,
        StationBusViewModelLambda(this, 2) as () -> ViewModelProvider.Factory,
        StationBusViewModelLambda(this, 1) as () -> CreationExtras
    )

    @JvmField
    val favoriteViewModel = ViewModelLazy(
        FavoriteViewModel::class,
        StationBusViewModelLambda(this, 3) as () -> ViewModelStore,
        StationBusViewModelLambda(this, 5) as () -> ViewModelProvider.Factory,
        StationBusViewModelLambda(this, 4) as () -> CreationExtras
    )

    fun loadStationBus(){
        AppLog.debug(this, "getLoadStationBus prefMainStorage.lastSaveStation :"+prefMain.getLastSaveStation())

        val station = shareViewModel.selectedStationLive.value as Station?
        val stationCode = station?.code

        // The saved direction flag picks the second tab, and a missing station, code or flag picks
        // the first. Both tab rows are kept in step so switching mode shows the same direction.
        if(station != null && stationCode != null && prefMain.getStationDirection(stationCode)){
            binding.tabDirectionDialog.getTabAt(1)?.select()
            binding.tabDirectionInline.getTabAt(1)?.select()
        } else {
            binding.tabDirectionDialog.getTabAt(0)?.select()
            binding.tabDirectionInline.getTabAt(0)?.select()
        }

        // context is null before attachment, so no network check or load happens until then.
        if (context != null) {
            val context = context
            val connectivityManager = context?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            val activeNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            if (!activeNetwork) {
                Toast.makeText(
                    context,
                    "네트워크에 연결할 수 없습니다.  \n다시 연결하시기 바랍니다.",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Nothing is loaded and the progress bar stays as it was when offline or when no
            // station is selected. The toast is the only feedback.
            if (activeNetwork && station != null) {
                AppLog.debug(this, "getLoadStationBus prefMainStorage.lastSaveStation 22 :"+station)
                prefMain.setLastSaveStation(station.toString())
                binding.progress.visibility = View.VISIBLE
                binding.buttonRefresh.visibility = View.GONE
                val bus = shareViewModel.selectedDetailLive.value as BusNumDetail?
                binding.textStationName.text = station.name ?: ""
                // The station name is suffixed only when the selected bus's route differs from the
                // one derived from the station code, and a detail with that route has a num.
                if(bus?.getSubwaySplitRouteID() != station.code?.let { it.take(4) }){
                    AppLog.debug(this, "getLoadStationBus 다름 :"+station.code?.let { it.take(4) })
                    val viewModel = shareViewModel
                    val routeId = station.code?.let { it.take(4) }
                    AppLog.info(viewModel, "busnumRouteid busnumRouteid : $routeId")
                    // 정류장 코드 앞 4자리와 같은 노선의 번호를 찾습니다.
                    var num: String? = null
                    if (routeId != null && viewModel.busListLive.value != null) {
                        val details = viewModel.busListLive.value as List<BusNumDetail>?
                        if (details != null) {
                            num = details.firstOrNull { it.getSubwaySplitRouteID() == routeId }?.num
                        }
                    }
                    if(num != null)
                        binding.textStationName.text = "${station.name ?: ""}-${num.substringBefore("-")}"
                }

                // The list loader gets the bus as read at this moment, which may be null.
                CoroutineScope(Dispatchers.IO).launch(block = StationBusListLoader(bus, station, this, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    fun updateStationStates() {
        val b = shareViewModel.selectedDetailLive.value
        val s = shareViewModel.selectedStationLive.value
        AppLog.log("bus $b, station $s")
        // The bus may be null here, and a missing station always shows the non-favorite icon.
        if (shareViewModel.selectedStationLive.value != null &&
            favoriteViewModel.value.isFavorite(
                shareViewModel.selectedDetailLive.value as BusNum?,
                shareViewModel.selectedStationLive.value as Station?
            )
        ) {
            binding.buttonFavorite.setImageResource(2131231079)
        } else {
            binding.buttonFavorite.setImageResource(2131231080)
        }

        // Sibling MainFragment instances under the parent refresh their bottom favorites so they
        // match this fragment's icon.
        val parent = parentFragment
        if (parent != null) {
            for (f in parent.childFragmentManager.fragments) {
                AppLog.log("fragment $f")
                if(f is MainFragment){
                    f.setupBottomFavorites()
                }
            }
        }
    }

    /** Represents whether the Hilt component has been injected.  */
    var injected: Boolean = false

    var viewComponentManager: FragmentContextWrapper? = null

    var hasHiltContext: Boolean = false

    @Volatile
    var componentManager: FragmentComponentManager? = null

    val componentManagerLock = Any()

    /** Returns the context wrapper of this fragment.  */
    override fun getContext(): Context? {
        // Returns null only if there is neither a host context nor an earlier Hilt context.
        // Otherwise it always returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !hasHiltContext) {
            return null
        }
        initHiltContext()
        return viewComponentManager
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.onGetLayoutInflater(bundle)
        // The inflater is cloned onto the Hilt wrapper so views inflated here resolve against that
        // context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextTmp: FragmentContextWrapper? = viewComponentManager
        // Reattaching to a different activity fails here, because the wrapper from the first
        // attachment would be stale.
        Preconditions.checkState(
            contextTmp == null || FragmentComponentManager.findActivity(contextTmp) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        initHiltContext()
        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initHiltContext()
        injectIfNeeded()
    }

    fun initHiltContext() {
        // The wrapper is created once and kept for later attachments.
        if (viewComponentManager == null) {
            viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectIfNeeded() {
        // Injection runs once even though both attach paths call it.
        if (!injected) {
            injected = true
            prefMain = ((generatedComponent() as StationBusDialogFragmentInjector) as FragmentComponentImpl).singletonComponent.prefMainStorageProvider.get() as PrefMainStorage
        }
    }

    /**
     * Returns the generated sub-component, creating the component manager once.
     */
    override fun generatedComponent(): Any {
        // Double-checked locking: componentManager is @Volatile so a thread outside the lock never
        // sees a half-built manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val isDialog = dialog != null
        AppLog.log(
            "StationBusDialogFragment shareViewModel.selectedStation " +
                    "shareViewModel.selectedStation.value : ${shareViewModel.selectedStationLive.value}, isDialog $isDialog"
        )

        // In dialog mode a missing station pops the dialog, while inline mode shows a prompt and
        // waits for the observers below.
        if (shareViewModel.selectedStationLive.value != null) {
            if(isDialog) {
                AppLog.log("getLoadStationBus call 96")
                loadStationBus()
                updateStationStates()
            }
        } else {
            if (isDialog)
                NavHostFragment.findNavController(this).popBackStack()
            else
                binding.textStationName.text = "정류장을 선택하세요"
        }

        binding.tabDirectionDialog.visibility = View.GONE
        binding.tabDirectionInline.visibility = View.GONE

        // Only the tab row for the current mode is shown, and only when timetables are enabled.
        // Both rows are hidden otherwise.
        if (AppVariants.isTimetableEnabled()) {
            val bottomSheetStateListener = StationBusFragmentHolder(this)
            if(isDialog){
                binding.tabDirectionDialog.visibility = View.VISIBLE
                binding.tabDirectionDialog.addOnTabSelectedListener(bottomSheetStateListener)
            } else {
                binding.tabDirectionInline.visibility = View.VISIBLE
                binding.tabDirectionInline.addOnTabSelectedListener(bottomSheetStateListener)
            }
        }

        binding.recyclerBus.adapter = BusNumAtStationAdapter(this, !isDialog)

        // Only the inline view follows later selection changes. The dialog shows the selection it
        // had when created.
        if (!isDialog) {
            shareViewModel.selectedStationLive.observe(viewLifecycleOwner, LiveDataObserverWrapper(1, StationBusObserver(this, 0)))
            shareViewModel.selectedDetailLive.observe(viewLifecycleOwner, LiveDataObserverWrapper(1, StationBusObserver(this, 1)))
        }

        if (AppVariants.isTimetableEnabled()) {
            binding.layoutAction.setOnClickListener(StationBusDialogClickListener(this, 0))
            binding.textAction.text = "시간표 보기"
            binding.textActionDesc.visibility = View.GONE
        } else if (AppVariants.isSimpleMode() || AppVariants.isCompactMode() || AppVariants.isMinimalMode()) {
            binding.layoutAction.visibility = View.GONE
        } else {
            binding.layoutAction.visibility = View.VISIBLE
            binding.layoutAction.setOnClickListener(StationBusDialogClickListener(this, 1))
        }

        // The two modes lay the list out in different directions.
        if (!isDialog) {
            val layoutParams = binding.layoutHeader.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.recyclerBus.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            binding.layoutAction.visibility = View.GONE

            val layoutParamsHeader = binding.textStationName.layoutParams
            (layoutParamsHeader as LinearLayout.LayoutParams).gravity = Gravity.BOTTOM
            binding.textStationName.gravity = Gravity.BOTTOM
            binding.textStationName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            binding.recyclerBus.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        binding.buttonClose.visibility = if (isDialog) View.VISIBLE else View.GONE
        binding.buttonClose.setOnClickListener(StationBusDialogClickListener(this, 2))

        binding.buttonExpand.visibility = if (!isDialog) View.VISIBLE else View.GONE
        binding.buttonExpand.setOnClickListener(StationBusDialogClickListener(this, 3))

        binding.buttonRefresh.setOnClickListener(StationBusDialogClickListener(this, 4))

        AppLog.log("shareViewModel.isSearchStation ${shareViewModel.stationPending}")
        // The favorite button is hidden while stationPending is true.
        binding.buttonFavorite.visibility = if (!shareViewModel.stationPending) View.VISIBLE else View.GONE
        binding.buttonFavorite.setOnClickListener(StationBusDialogClickListener(this, 5))
        // This runs in both modes, so the dialog path calls it twice.
        updateStationStates()
    }

    override fun onDestroy() {
        AppLog.log("showsDialog $showsDialog")
        super.onDestroy()
        // When showsDialog is set, the shared selection is cleared after super.onDestroy().
        if (showsDialog) {
            shareViewModel.selectStation(null)
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.window?.clearFlags(2)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131492930, group, false)
        // missingId always holds the ID being looked up, so the exception names the first view
        // that is missing.
        var missingId = 2131296568
        run {
            val buttonExpand = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296568) ?: return@run
            missingId = 2131296570
            val buttonClose = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296570) ?: return@run
            missingId = 2131296565
            val buttonFavorite = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296565) ?: return@run
            missingId = 2131296575
            val buttonRefresh = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296575) ?: return@run
            missingId = 2131296614
            val layoutHeader = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131296614) ?: return@run
            missingId = 2131296796
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, 2131296796) ?: return@run
            missingId = 2131296805
            val recyclerBus = ViewBindings.findChildViewById<RecyclerView>(view, 2131296805) ?: return@run
            missingId = 2131296911
            val tabDirectionDialog = ViewBindings.findChildViewById<TabLayout>(view, 2131296911) ?: return@run
            missingId = 2131296912
            val tabDirectionInline = ViewBindings.findChildViewById<TabLayout>(view, 2131296912) ?: return@run
            missingId = 2131296946
            val textActionDesc = ViewBindings.findChildViewById<TextView>(view, 2131296946) ?: return@run
            missingId = 2131296947
            val textAction = ViewBindings.findChildViewById<TextView>(view, 2131296947) ?: return@run
            missingId = 2131296986
            val textStationName = ViewBindings.findChildViewById<TextView>(view, 2131296986) ?: return@run
            missingId = 2131297012
            // This view must exist but is not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, 2131297012) ?: return@run
            missingId = 2131297017
            val layoutAction = ViewBindings.findChildViewById<LinearLayout>(view, 2131297017) ?: return@run
            binding = StationBusDialogBinding(
                view as FrameLayout, buttonExpand, buttonClose, buttonFavorite, buttonRefresh,
                layoutHeader, progress, recyclerBus, tabDirectionDialog, tabDirectionInline,
                textActionDesc, textAction, textStationName, layoutAction
            )
            // requestFeature must run before the dialog gets content, and it is skipped inline
            // where there is no dialog.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
