/*
 * Runs the main screen. It restores the last saved station and route once per fragment instance,
 * wires the toolbar, pull-to-refresh, favorite buttons and bottom favorites strip, and picks one
 * of two banner ads. Shared state lives in two activity-scoped view models: observers on
 * selectedDetailLive, selectedStationLive and routeDetailLive react to selections made here or
 * elsewhere, and the favorites flow rebuilds the bottom strip. updateDetailView fills the header
 * from the selected route and starts a realtime fetch on the IO dispatcher. The routeDetailLive
 * observers then refresh the station adapters, hide the progress bar and end the swipe spinner.
 */
package com.obdelix.app.ui

import app.bus.adapter.BusRouteAdapter as StationAdapter
import app.wrap.TaggedDelegate
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obdelix.app.R
import com.obdelix.app.model.BusNum
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.model.FavoriteData
import com.obdelix.app.model.Station
import com.obdelix.app.model.TypeToResource
import com.obdelix.core.data.storage.PrefMainStorage
import com.obdelix.core.data.storage.PrefSettingStorage
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.bus.ui.AdLoadCallback
import app.bus.ui.AdSizeLayoutListener as AdLayoutListener
import app.bus.ui.BusRealtimeFetcher
import app.bus.ui.HiltFragmentBase
import app.bus.ui.MainFragmentAction
import app.bus.ui.MainFragmentClickListener
import app.bus.ui.MainMenuClickListener
import app.bus.ui.DelayedLoadRunnable
import app.bus.ui.RemoveFavoriteListener as DeleteFavoriteListener
import app.bus.ui.FavoriteClickListener
import app.bus.ui.FavoriteResultListener
import app.bus.ui.SubwayDialogClickListener as StartStationInfoListener
import app.bus.ui.ScrollPositionListener as StationScrollListener
import databinding.MainFragmentBinding
import dialog.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bus.ui.DismissDialogListener
import util.AppLog
import app.viewmodel.FavoriteViewModel
import app.viewmodel.BusListViewModel

/**
 * 메인 화면
 */
class MainFragment : HiltFragmentBase<MainFragmentBinding>(), DialogInterface.OnDismissListener {

    /**
     * Created once in onCreate, so it lives as long as the fragment instance and not its view.
     * That is why showGoogleAd detaches it from any earlier parent before adding it again.
     */
    lateinit var adView: AdView

    @JvmField
    var isLoaded = false
    /**
     * Set to true by checkAndLoad after its first run and never reset here, so a recreated view
     * does not reload the saved route or station.
     */
    var isFirstOpen = false
    @JvmField
    var isReloadPending = false

    /**
     * Both storages are read in onViewCreated and checkAndLoad. Reading a lateinit property before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var prefMainStorage: PrefMainStorage
    lateinit var prefSettingStorage: PrefSettingStorage

    /**
     * activityViewModels scopes both models to the hosting activity, so a route or favorite chosen
     * in another fragment of that activity shows up here.
     */
    val mainViewModel: BusListViewModel by activityViewModels()
    val favoriteViewModel: FavoriteViewModel by activityViewModels()

    var isViewReady = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, once per fragment instance, rather than once per view, so the
        // listener is not added again when the view is recreated.
        setFragmentResultListener(
            "key_favorite_position",
            FavoriteResultListener(this) as (String, Bundle) -> Unit
        )

        MobileAds.initialize(requireContext()) { }

        adView = AdView(requireContext())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.log("db isFistOpen: $isFirstOpen startCheckAndLoad")

        // Runs before any listener or observer is attached. Values it posts are not lost, because
        // LiveData hands its latest value to an observer when that observer is added later.
        checkAndLoad()


        binding!!.searchText.text = ""

        binding!!.toolbar.setNavigationIcon(R.drawable.btn_location)
        // The location icon opens the favorites list with the edit flag set to false.
        binding!!.toolbar.setNavigationOnClickListener {
            navigateToEdit(false)

        }

        binding!!.toolbar.inflateMenu(R.menu.main)
        // A tap on the toolbar itself, away from the icon and menu items, opens search.
        binding!!.toolbar.setOnClickListener {
            findNavController().navigate(R.id.searchFragment)
        }

        // Every item returns true, so each click counts as handled. Items other than setting and
        // help go to MainMenuClickListener.
        binding!!.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.setting -> {
                    findNavController().navigate(R.id.settingFragment)
                }

                R.id.help -> {
                    findNavController().navigate(R.id.helpFragment)
                }

                else -> MainMenuClickListener(this).onMenuItemClick(it)
            }

            true
        }
        // The two fixed buttons open favorites 0 and 1. onFavoriteClick does nothing when no
        // favorite exists at that index.
        binding!!.favoriteButton.setOnClickListener {
            onFavoriteClick(0)
        }
        binding!!.favoriteSecondButton.setOnClickListener { onFavoriteClick(1) }
        updateFavoriteIcon()
        setupBottomFavorites()


        // The user must pull 1000 pixels before a refresh starts.
        binding!!.swipeRefreshLayout.setDistanceToTriggerSync(1000)
        binding!!.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorPrimaryDark,
            R.color.gray,
            R.color.style_color_primary,
            R.color.style_color_light
        )
        // A pull refreshes only when a route is selected. The route id is taken from the current
        // detail; without one the spinner stops at once.
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            val busNum = mainViewModel.selectedDetailLive.value
            if (busNum != null) {
                mainViewModel.loadRoute(busNum.route_id)
            } else {
                binding!!.swipeRefreshLayout.isRefreshing = false
            }
        }
        binding!!.swipeRefreshLayout.setSwipeableChildren(R.id.scrollView, R.id.normal_station_container)

        mainViewModel.selectedDetailLive.observe(viewLifecycleOwner, Observer(MainFragmentAction(this, 0)))
        mainViewModel.selectedStationLive.observe(viewLifecycleOwner, Observer(MainFragmentAction(this, 1)))
        mainViewModel.routeDetailLive.observe(viewLifecycleOwner, Observer(MainFragmentAction(this, 2)))
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and the strip is never rebuilt on a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // 즐겨찾기 목록이 바뀌면 하단 즐겨찾기를 다시 그린다
            favoriteViewModel.favorites.collect {
                setupBottomFavorites()
            }
        }
        // The subStationList adapter is never set in one branch below, so the safe call skips it.
        mainViewModel.routeDetailLive.observe(viewLifecycleOwner) {
            binding!!.stationList.adapter?.notifyDataSetChanged()
            binding!!.subStationList.adapter?.notifyDataSetChanged()
        }
        // Ends both the progress bar that updateDetailView shows and the swipe spinner, whatever
        // value arrives.
        mainViewModel.routeDetailLive.observe(viewLifecycleOwner) {
            binding!!.progressBar.visibility = View.GONE
            binding!!.swipeRefreshLayout.isRefreshing = false
        }
        // For one package name, only the main list is used, with the adapter flag true, and the
        // second list is hidden. Otherwise both lists get their own adapter with the flag false.
        if (context?.packageName == "com.acmeapps.subway") {
            binding!!.stationList.adapter = StationAdapter(
                mainViewModel,
                true
            )
            binding!!.subStationList.visibility = View.GONE
        } else {
            binding!!.stationList.adapter = StationAdapter(
                mainViewModel,
                false
            )
            binding!!.subStationList.adapter = StationAdapter(
                mainViewModel,
                false
            )
        }

        // One listener instance is shared by both lists.
        val scrollListener = StationScrollListener(0, this)
        binding!!.stationList.addOnScrollListener(scrollListener)
        binding!!.subStationList.addOnScrollListener(scrollListener)
        binding!!.refreshButton.setOnClickListener {
            updateDetailView()
        }



        // The stored count is shown only when it is positive. Zero or less leaves the layout's
        // text as it is.
        val timeRefreshCount: Int = prefSettingStorage.getTimeRefreshCount()
        if (timeRefreshCount > 0) {
            binding!!.refreshCountText.text = timeRefreshCount.toString()
        }
        if (prefSettingStorage.isStationMain()) {
            binding!!.stationBusContainer.visibility = View.VISIBLE
            AppLog.log("addSubStationFragment")
            // replace swaps out any fragment already in that container instead of adding a second
            // copy when the view is recreated.
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.statianBusDialogFragment, StationBusDialogFragment(), null)
            transaction.commit()
        } else {
            binding!!.stationBusContainer.visibility = View.GONE
        }


        binding!!.stationButton.setOnClickListener(MainFragmentClickListener(this, 3))
        binding!!.busNumText.setOnClickListener(MainFragmentClickListener(this, 1))
        adView.setAdListener(AdLoadCallback())
        binding!!.kakaoBannerView.bannerAdView.setAdListener(TaggedDelegate(12, this))
        // The Kakao banner resumes and pauses with this view's lifecycle. On destroy it is
        // released while the binding that holds it is still there.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        binding!!.kakaoBannerView.bannerAdView.resume()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        binding!!.kakaoBannerView.bannerAdView.pause()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        if (viewBinding != null) {
                            binding!!.kakaoBannerView.bannerAdView.destroy()
                        }
                    }

                    else -> {
                    }
                }
            }
        })

        AppLog.logTag(
            this,
            "FIRE_REMOTE_adGoogleFirst: " + FirebaseRemoteConfig.getInstance().getValue(
                "adGoogleFirst"
            ).asBoolean()
        )
        // adGoogleFirst 가 켜져 있으면 구글 광고를 먼저 보여준다
        if (!FirebaseRemoteConfig.getInstance().getValue("adGoogleFirst").asBoolean()) {
            // Reached only when adGoogleFirst is false. Every package but one then gets the
            // banner, and that one still gets the Google ad. The Google ad therefore shows
            // whenever the flag is true.
            if (AppLog.context.packageName != "com.acme.gyeonggibus") {
                showKakaoBanner()
            } else {
                showGoogleAd()
            }
        } else {
            showGoogleAd()
        }




        // Shown on every view creation while the stored flag is set. Only a confirm listener is
        // passed.
        if (prefMainStorage.isStartStationInfo()) {
            DialogUtil.showConfirmDialog(
                context,
                "이제 정류장 정보를 시작화면에서 볼 수 있습니다.\n\n시작화면은 설정에서 수정 할 수 있습니다.",
                StartStationInfoListener(this, 1),
                null
            )
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): MainFragmentBinding {
        // attachToRoot is false because the fragment returns the binding root itself, and the
        // container attaches it.
        val view = inflater.inflate(R.layout.main_fragment, group, false)
        return MainFragmentBinding.bind(view)
    }

    /**
     * If another destination sits on top, one entry is popped so the favorites list opens over the
     * main screen. Only one pop happens, so deeper stacks keep their other entries. The flag
     * travels under the key "edit".
     */
    fun navigateToEdit(isFromLocation: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("edit", isFromLocation)
        val navController = findNavController()

        val destination = navController.currentDestination
        if (destination != null && destination.id != R.id.mainFragment) {
            navController.popBackStack()
        }
        navController.navigate(R.id.favoriteListFragment, bundle)
    }

    /**
     * Only logs the dialog. Nothing else reacts to the dismissal.
     */
    override fun onDismiss(di: DialogInterface?) {
        AppLog.log("p0: $di")
    }

    fun updateDetailView() {
        // Nothing happens when isSafe is false or no route is selected.
        if (isSafe()) {
            val busNumDetail = mainViewModel.selectedDetailLive.value
            if (busNumDetail == null) {
                return
            }
            val packageName = activity?.packageName
            // A few package names blank the route type label with a single space, or hide it. One
            // shows the route's isNoIncheon text, and the rest map routeType through
            // TypeToResource.
            if (packageName != null) when (packageName) {
                "com.acmeapps.ulsanbus" -> {
                    binding!!.routeTypeText.text = " "
                    binding!!.stationNameText.text = busNumDetail.stStationNm
                }

                "com.acmeapps.subway" -> {
                    binding!!.routeTypeText.text = " "
                }

                "com.acme.seoulbus_all", "com.acme.seoulbus_village" -> {
                    binding!!.routeTypeText.visibility = View.GONE
                }

                "com.acme.gyeonggibus" -> binding!!.routeTypeText.text = busNumDetail.isNoIncheon
                "com.acme.cheonanbus" -> binding!!.routeTypeText.text = " "
                else -> {
                    val start = TypeToResource.getRouteToString(requireContext(), busNumDetail.routeType)
                    binding!!.routeTypeText.text = start
                }
            } else {
                // A null activity falls back to the same mapping. requireContext throws if the
                // fragment is not attached.
                val start = TypeToResource.getRouteToString(requireContext(), busNumDetail.routeType)
                binding!!.routeTypeText.text = start
            }
            binding!!.veilLayout.unVeil()
            binding!!.busNumText.text = busNumDetail.num


            // Keeps the favorite star in line with the route just shown.
            updateFavoriteIcon()
            val currentContext = context
            val connectivityManager = currentContext?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager

            // activeNetworkInfo is null when there is no default network. When offline, only a
            // toast appears, no fetch starts and the progress bar is left as it was.
            val activeNetwork = connectivityManager.activeNetworkInfo
            val isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting

            if (!isConnected) {
                Toast.makeText(
                    currentContext,
                    "네트워크에 연결할 수 없습니다.  \n다시 연결하시기 바랍니다.",
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (isConnected) {
                // Hidden again by the routeDetailLive observer registered in onViewCreated.
                binding!!.progressBar.visibility = View.VISIBLE
                // Runs on the IO dispatcher, so the fetch stays off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    BusRealtimeFetcher(this@MainFragment, busNumDetail).fetch()
                }
            }
        }
    }

    /**
     * Unlike showGoogleAd, this is guarded by isSafe. It hides the Google ad and its container,
     * sets the banner's client id from a string resource, then loads it.
     */
    fun showKakaoBanner() {
        if (isSafe()) {
            adView.visibility = View.GONE
            binding!!.adContainer.visibility = View.GONE
            binding!!.kakaoBannerView.visibility = View.VISIBLE
            binding!!.kakaoBannerView.bannerAdView.setClientId(getString(R.string.str_kakao_banner_adfit_key))
            binding!!.kakaoBannerView.bannerAdView.loadAd()
        }
    }

    /**
     * The container is hidden and then shown again below, so its final state is visible while the
     * banner view stays gone.
     */
    fun showGoogleAd() {
        binding!!.kakaoBannerView.visibility = View.GONE
        binding!!.adContainer.visibility = View.GONE
        adView.visibility = View.VISIBLE


        binding!!.adContainer.visibility = View.VISIBLE
        // An Android view can have only one parent. Adding adView while it still belongs to a view
        // from an earlier creation would throw IllegalStateException.
        if (adView.parent != null) {
            val adParent = adView.parent as ViewGroup
            adParent.removeView(adView)
        }

        binding!!.adContainer.addView(adView)
        // A new layout listener is registered on each call.
        binding!!.adContainer.viewTreeObserver.addOnGlobalLayoutListener(
            AdLayoutListener(this, 0)
        )
    }

    /**
     * 즐겨찾기 클릭
     * @param index
     */
    fun onFavoriteClick(index: Int) {
        // An index with no favorite ends the click silently.
        val favorite = favoriteViewModel.getFavorite(index) ?: return

        val type: Int = favorite.type
        AppLog.log(" favoriteData : $favorite,$type")
        // Two package names look the route up on the IO dispatcher and switch back to the main
        // thread. All others look it up synchronously on the main thread.
        if (AppLog.context.packageName == "com.acme.gyeonggibus"
            || AppLog.context.packageName == "com.acme.seoulbus_all"
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                val busNumDetail = mainViewModel.findRoute(favorite.busnum.route_id)
                withContext(Dispatchers.Main) {
                    // a screen left meanwhile has no navigation to hand the route to
                    if (isAdded) {
                        handleFavorite(index, busNumDetail)
                    }
                }
            }
        } else {
            val busNumDetail: BusNumDetail? = mainViewModel.findRoute(favorite.busnum.route_id)
            handleFavorite(index, busNumDetail)
        }
    }

    /**
     * Receives the route found for the favorite at index, or null when the lookup found nothing.
     */
    fun handleFavorite(index: Int, busNumDetail: BusNumDetail?) {
        if (busNumDetail != null) {
            // The favorite is read again by index. If the list changed during the lookup, the
            // index may point at another entry, or at none, in which case nothing happens.
            val favorite = favoriteViewModel.getFavorite(index) ?: return

            val type: Int = favorite.type
            // TYPE_BUSNUM first closes a screen shown over mainFragment. TYPE_STATION_AND_BUSNUM
            // selects the route and the station without it.
            // Any other type does nothing.
            if (type == FavoriteData.TYPE_BUSNUM) {
                val navController = findNavController()

                val destination = navController.currentDestination
                if (destination != null && destination.id != R.id.mainFragment) {
                    navController.popBackStack()
                }

                mainViewModel.selectRoute(busNumDetail)
            } else if (type == FavoriteData.TYPE_STATION_AND_BUSNUM) {
                mainViewModel.selectRoute(busNumDetail)
                mainViewModel.selectStation(favorite.station)
            }
        } else {
            // A missing route offers to delete the favorite at this index. DeleteFavoriteListener
            // gets the index, and DismissDialogListener handles the other button.
            DialogUtil.showConfirmDialog(
                context,
                "해당 버스노선이 없습니다.\n즐겨찾기를 삭제하시겠습니까?",
                DeleteFavoriteListener(
                    this,
                    index
                ),
                DismissDialogListener()
            )
        }
    }

    /**
     * Rebuilds the bottom strip from the current favorites list. It runs on view creation and
     * again on every emission of the favorites flow.
     */
    fun setupBottomFavorites() {
        if (isSafe()) {
            val currentBinding = binding
            if (currentBinding != null) {
                // h is a dimension in pixels, and every size below scales from it. With h = 2,
                // padding and margins are 20, maxWidth is 300 and minWidth is 110.
                val h = currentBinding.root.resources.getDimension(R.dimen.view_bottom_item_height)

                val size: Int = favoriteViewModel.favorites.value.size
                AppLog.log(" setBottomFavorite size:$size ")
                // Clearing first keeps repeated rebuilds from stacking duplicate cells.
                binding!!.favoriteContainer.removeAllViews()


                // 마지막 칸은 편집 버튼
                for (i in 0..size) {
                    // The loop runs from 0 through size inclusive, making size + 1 cells. For size
                    // 3, cells 0 to 2 are favorites and cell 3 is the edit cell, whose text
                    // ignores data.
                    val data = favoriteViewModel.getFavorite(i)
                    val view: TextView = AppCompatTextView(binding!!.favoriteScrollView.context, null)
                    val str: String? = if (i == size) {
                        "편집"
                    } else if (data != null) {
                        data.getUIViewString()
                    } else {
                        null
                    }
                    view.text = str
                    view.setBackgroundResource(if (i == size) R.drawable.shape_fav_deactive else R.drawable.shape_fav_active)
                    view.setTextColor(resources.getColor(if (i == size) R.color.white else R.color.deep_gray))
                    view.setSingleLine()
                    view.gravity = Gravity.CENTER
                    view.ellipsize = TextUtils.TruncateAt.MARQUEE
                    val p = (10 * h).toInt()
                    view.setPadding(p, 0, p, 0)
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Every cell is capped at 150·h wide. Only favorite cells get the 55·h
                    // minimum.
                    view.maxWidth = (150 * h).toInt()
                    if (i != size) {
                        view.minWidth = (55 * h).toInt()
                    }
                    // The first cell gets margin on both sides and the others only on the right,
                    // so every gap, including both ends, is p wide.
                    if (i == 0) lp.setMargins(p, 0, p, 0) else lp.setMargins(0, 0, p, 0)

                    // -1 makes the marquee repeat without limit.
                    view.marqueeRepeatLimit = -1

                    view.layoutParams = lp
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    // 마퀴가 흐르도록 선택 상태로 둔다
                    if (i != size) view.isSelected = true


                    binding!!.favoriteContainer.addView(view)
                    // The listener gets both i and size, so it can tell the edit cell from a
                    // favorite.
                    view.setOnClickListener(FavoriteClickListener(i, size, this))
                    // Returning after the edit cell ends the method without reaching the log line
                    // below.
                    if (i == size) {
                        return
                    }
                }
                return
            }
        }
        // Reached only when isSafe is false or the binding is null.
        AppLog.log("setBottomFavorite: Fragment not safe or binding is null")
    }

    fun updateFavoriteIcon() {
        // The selected route may be null. It is passed on as is, with null as the second argument.
        val resultData: BusNum? = mainViewModel.selectedDetailLive.value
        val isFavorite = favoriteViewModel.isFavorite(resultData, null)
        if (isFavorite) binding!!.favoriteButton.setImageResource(R.drawable.ic_fav_on) else binding!!.favoriteButton.setImageResource(
            R.drawable.ic_fav_off
        )
    }

    /**
     * 처음 한 번만 저장된 정류장과 노선을 불러온다
     */
    fun checkAndLoad() {
        AppLog.log("startCheckAndLoad isFistOpen $isFirstOpen ")
        // Runs once per fragment instance. See isFirstOpen.
        if (!isFirstOpen) {
            // A station is restored only when the station main screen is enabled. A missing saved
            // string, or a null parse result, skips the selection.
            if (prefSettingStorage.isStationMain()) {
                AppLog.log("PrefMain.lastSaveStation  : " + prefMainStorage.getLastSaveStation())
                val savedStation: String? = prefMainStorage.getLastSaveStation()
                val stationData: Station? = if (savedStation != null) Station().setStringToData(savedStation) else null
                if (stationData != null) mainViewModel.selectStation(stationData)
            }
            // Two package names read and load the saved route on the IO dispatcher. isFirstOpen
            // becomes true before that load finishes.
            if (AppLog.context.packageName == "com.acme.gyeonggibus"
                || AppLog.context.packageName == "com.acme.seoulbus_all"
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    val routeId: String? = prefMainStorage.getLastSaveRouteID()
                    if (routeId != null) {
                        mainViewModel.loadRoute(routeId)
                    }
                }
            } else {
                AppLog.log("xml 버스넘 앱들")
                // Other packages load the saved route synchronously on the main thread.
                val routeId = prefMainStorage.getLastSaveRouteID()
                if (routeId != null) {
                    AppLog.log("PrefMain.lastSaveRouteID: " + prefMainStorage.getLastSaveRouteID())
                    mainViewModel.loadRoute(routeId)
                } else {
                    // With no saved route, one package loads a fixed default route id. Every
                    // package in this branch then shows the guide layout and posts
                    // DelayedLoadRunnable with code 1 after 500 ms on the main thread's looper.
                    if (context?.packageName == "com.acmeapps.subway") {
                        mainViewModel.loadRoute("1002\$0")
                    }
                    AppLog.log("xml 버스넘 앱들 22")
                    binding!!.guideLayout.visibility = View.VISIBLE
                    Handler().postDelayed(
                        DelayedLoadRunnable(
                            this,
                            1
                        ), 500L
                    )
                }
            }
            // Set on every path through the guard, so later calls return at once.
            isFirstOpen = true
        }
    }

}
