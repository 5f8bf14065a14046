package com.obdelix.app.ui

import B1.p_2
import B6.G_2
import B6.z_2
import T4.b_2
import U6.l_2
import a.a_2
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
import androidx.fragment.app.A_2
import androidx.fragment.app.q_2
import androidx.lifecycle.Y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdelix.app.model.BusNum
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.Station
import com.obdelix.core.data.storage.PrefMainStorage
import com.google.android.material.tabs.TabLayout
import app.install.AppVariants
import dagger.hilt.android.internal.managers.f_2
import dagger.hilt.android.internal.managers.h
import databinding.StationBusDialogBinding
import di.FragmentComponent
import log.AppLog
import q5.E
import app.bus.ui.BusNumAtStationAdapter
import app.bus.ui.LiveDataObserverWrapper
import app.bus.ui.Marker
import app.bus.ui.StationBusDialogClickListener
import app.bus.ui.StationBusFragmentHolder
import app.bus.ui.StationBusListLoader
import app.bus.ui.StationBusObserver
import app.bus.ui.StationBusViewModelLambda
import app.viewmodel.BusListViewModel
import app.viewmodel.FavoriteViewModel

/**
 * Shows bus arrivals for the selected station, either as a dialog or inline (J0 is null when
 * inline), with both modes reading the shared BusListViewModel selection.
 */
class StationBusDialogFragment : q_2(), b_2 {

    lateinit var prefMain: PrefMainStorage
    lateinit var binding: StationBusDialogBinding

    val shareViewModel: BusListViewModel by p_2(
        BusListViewModel::class,
        StationBusViewModelLambda(this, 0),
        StationBusViewModelLambda(this, 2),
        StationBusViewModelLambda(this, 1)
    )

    private val favoriteViewModel: FavoriteViewModel by p_2(
        FavoriteViewModel::class,
        StationBusViewModelLambda(this, 3),
        StationBusViewModelLambda(this, 5),
        StationBusViewModelLambda(this, 4)
    )

    fun loadStationBus(){
        AppLog.debug(this, "getLoadStationBus prefMainStorage.lastSaveStation :"+prefMain.getLastSaveStation())

        val station = shareViewModel.selectedStationLive.d() as Station?
        val stationCode = station?.code

        // The saved direction flag picks the second tab, and a missing station, code or flag picks
        // the first. Both tab rows are kept in step so switching mode shows the same direction.
        if(station != null && stationCode != null && prefMain.getStationDirection(stationCode)){
            binding.tabDirectionDialog.f(1)?.a()
            binding.tabDirectionInline.f(1)?.a()
        } else {
            binding.tabDirectionDialog.f(0)?.a()
            binding.tabDirectionInline.f(0)?.a()
        }

        // k() returns null before a context exists, so no network check or load happens until
        // attachment.
        if (k() != null) {
            val context = k()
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
                val bus = shareViewModel.selectedDetailLive.d() as BusNumDetail?
                binding.textStationName.text = station.name ?: ""
                // The station name is suffixed only when the selected bus's route differs from the
                // one derived from the station code, and a detail with that route has a num.
                if(bus?.subwaySplitRouteID != station.code?.let { z6.h.x0(4, it) }){
                    AppLog.debug(this, "getLoadStationBus 다름 :"+station.code?.let { z6.h.x0(4, it) })
                    val viewModel = shareViewModel
                    val routeId = station.code?.let { z6.h.x0(4, it) }
                    AppLog.info(viewModel, "busnumRouteid busnumRouteid : $routeId")
                    // 정류장 코드 앞 4자리와 같은 노선의 번호를 찾습니다.
                    var num: String? = null
                    if (routeId != null && viewModel.busNumDetailList.d() != null) {
                        val details = viewModel.busNumDetailList.d() as List<BusNumDetail>?
                        if (details != null) {
                            num = details.firstOrNull { it.subwaySplitRouteID == routeId }?.num
                        }
                    }
                    if(num != null)
                        binding.textStationName.text = "${station.name ?: ""}-${z6.h.w0(num, "-")}"
                }

                // The list loader gets the bus as read at this moment, which may be null.
                z_2.k(z_2.a(G_2.b), null, StationBusListLoader(bus, station, this, null), 3)
            }
        }
    }

    fun updateStationStates() {
        val b = shareViewModel.selectedDetailLive.d()
        val s = shareViewModel.selectedStationLive.d()
        AppLog.log("bus $b, station $s")
        // The bus may be null here, and a missing station always shows the non-favorite icon.
        if (shareViewModel.selectedStationLive.d() != null &&
            favoriteViewModel.isFavorite(
                shareViewModel.selectedDetailLive.d() as BusNum?,
                shareViewModel.selectedStationLive.d() as Station?
            )
        ) {
            binding.buttonFavorite.setImageResource(2131231079)
        } else {
            binding.buttonFavorite.setImageResource(2131231080)
        }

        // Sibling MainFragment instances under the parent refresh their bottom favorites so they
        // match this fragment's icon.
        val parent = W_2
        if (parent != null) {
            for (f in parent.j().c.y()) {
                AppLog.log("fragment $f")
                if(f is MainFragment){
                    f.setupBottomFavorites()
                }
            }
        }
    }

    /** Represents whether the Hilt component has been injected.  */
    var injected: Boolean = false

    var viewComponentManager: h? = null

    var hasHiltContext: Boolean = false

    @Volatile
    var componentManager: f_2? = null

    val componentManagerLock = Any()

    /** Returns the context wrapper of this fragment.  */
    override fun k(): Context? {
        // Returns null only if there is neither a host context nor an earlier Hilt context.
        // Otherwise it always returns the wrapper, creating it first if needed.
        if (super.k() == null && !hasHiltContext) {
            return null
        }
        initHiltContext()
        return viewComponentManager
    }

    override fun F(bundle: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.F(bundle)
        // The inflater is cloned onto the Hilt wrapper so views inflated here resolve against that
        // context.
        return original.cloneInContext(h(original, this))
    }

    override fun y(activity: Activity) {
        super.y(activity)
        val contextTmp: h? = viewComponentManager
        // Reattaching to a different activity fails here, because the wrapper from the first
        // attachment would be stale.
        E.d(
            contextTmp == null || f_2.b(contextTmp) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        initHiltContext()
        injectIfNeeded()
    }

    override fun z(context: A_2) {
        super.z(context)
        initHiltContext()
        injectIfNeeded()
    }

    fun initHiltContext() {
        // The wrapper is created once and kept for later attachments.
        if (viewComponentManager == null) {
            viewComponentManager = h(super.k(), this)
            hasHiltContext = G2.b_2.l(super.k())
        }
    }

    private fun injectIfNeeded() {
        // Injection runs once even though both attach paths call it.
        if (!injected) {
            injected = true
            prefMain = ((c() as Marker) as FragmentComponent).singleton.prefMainStorageProvider.get() as PrefMainStorage
        }
    }

    /**
     * Returns the generated sub-component, creating the component manager once.
     */
    override fun c(): Any {
        // Double-checked locking: componentManager is @Volatile so a thread outside the lock never
        // sees a half-built manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = f_2(this)
                }
            }
        }
        return componentManager!!.c()
    }

    override fun N(view: View, bundle: Bundle?) {
        val isDialog = J0 != null
        AppLog.log(
            "StationBusDialogFragment shareViewModel.selectedStation " +
                    "shareViewModel.selectedStation.value : ${shareViewModel.selectedStationLive.d()}, isDialog $isDialog"
        )

        // In dialog mode a missing station calls l_2.v(this).n(), while inline mode shows a prompt
        // and waits for the observers below.
        if (shareViewModel.selectedStationLive.d() != null) {
            if(isDialog) {
                AppLog.log("getLoadStationBus call 96")
                loadStationBus()
                updateStationStates()
            }
        } else {
            if (isDialog)
                l_2.v(this).n()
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
                val listeners = binding.tabDirectionDialog.n0
                if (!listeners.contains(bottomSheetStateListener)) listeners.add(bottomSheetStateListener)
            } else {
                binding.tabDirectionInline.visibility = View.VISIBLE
                val listeners = binding.tabDirectionInline.n0
                if (!listeners.contains(bottomSheetStateListener)) listeners.add(bottomSheetStateListener)
            }
        }

        binding.recyclerBus.adapter = BusNumAtStationAdapter(this, !isDialog)

        // Only the inline view follows later selection changes. The dialog shows the selection it
        // had when created.
        if (!isDialog) {
            shareViewModel.selectedStationLive.e(q(), LiveDataObserverWrapper(1, StationBusObserver(this, 0)))
            shareViewModel.selectedDetailLive.e(q(), LiveDataObserverWrapper(1, StationBusObserver(this, 1)))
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

        // The two modes pass different values to LinearLayoutManager, and R() runs before it in
        // both.
        if (!isDialog) {
            val layoutParams = binding.layoutHeader.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            R()
            binding.recyclerBus.layoutManager = LinearLayoutManager(0)

            binding.layoutAction.visibility = View.GONE

            val layoutParamsHeader = binding.textStationName.layoutParams
            (layoutParamsHeader as LinearLayout.LayoutParams).gravity = Gravity.BOTTOM
            binding.textStationName.gravity = Gravity.BOTTOM
            binding.textStationName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            R()
            binding.recyclerBus.layoutManager = LinearLayoutManager(1)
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

    override fun C() {
        AppLog.log("showsDialog $F0")
        super.C()
        // When F0 is set, the shared selection is cleared after super.C().
        if (F0) {
            shareViewModel.updateSelection(null)
        }
    }

    override fun Z(bundle: Bundle?): Dialog {
        val dialog = super.Z(bundle)
        dialog.window?.clearFlags(2)
        return dialog
    }

    override fun B(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(2131492930, group, false)
        // missingId always holds the ID being looked up, so the exception names the first view
        // that is missing.
        var missingId = 2131296568
        run {
            val buttonExpand = c7.b_2.j<AppCompatImageButton>(view, 2131296568) ?: return@run
            missingId = 2131296570
            val buttonClose = c7.b_2.j<AppCompatImageButton>(view, 2131296570) ?: return@run
            missingId = 2131296565
            val buttonFavorite = c7.b_2.j<AppCompatImageButton>(view, 2131296565) ?: return@run
            missingId = 2131296575
            val buttonRefresh = c7.b_2.j<AppCompatImageButton>(view, 2131296575) ?: return@run
            missingId = 2131296614
            val layoutHeader = c7.b_2.j<LinearLayoutCompat>(view, 2131296614) ?: return@run
            missingId = 2131296796
            val progress = c7.b_2.j<ProgressBar>(view, 2131296796) ?: return@run
            missingId = 2131296805
            val recyclerBus = c7.b_2.j<RecyclerView>(view, 2131296805) ?: return@run
            missingId = 2131296911
            val tabDirectionDialog = c7.b_2.j<TabLayout>(view, 2131296911) ?: return@run
            missingId = 2131296912
            val tabDirectionInline = c7.b_2.j<TabLayout>(view, 2131296912) ?: return@run
            missingId = 2131296946
            val textActionDesc = c7.b_2.j<TextView>(view, 2131296946) ?: return@run
            missingId = 2131296947
            val textAction = c7.b_2.j<TextView>(view, 2131296947) ?: return@run
            missingId = 2131296986
            val textStationName = c7.b_2.j<TextView>(view, 2131296986) ?: return@run
            missingId = 2131297012
            // This view must exist but is not kept in the binding.
            c7.b_2.j<LinearLayout>(view, 2131297012) ?: return@run
            missingId = 2131297017
            val layoutAction = c7.b_2.j<LinearLayout>(view, 2131297017) ?: return@run
            binding = StationBusDialogBinding(
                view as FrameLayout, buttonExpand, buttonClose, buttonFavorite, buttonRefresh,
                layoutHeader, progress, recyclerBus, tabDirectionDialog, tabDirectionInline,
                textActionDesc, textAction, textStationName, layoutAction
            )
            // requestFeature must run before the dialog gets content, and it is skipped inline
            // where J0 is null.
            J0?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getDefaultViewModelProviderFactory(): Y_2 {
        return a_2.n(this, super.getDefaultViewModelProviderFactory())
    }
}
