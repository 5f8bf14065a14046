/*
 * Shows a map screen with a search field and a banner ad, and sends either a typed query or a pair
 * of coordinates to background work that gets this fragment as an argument. When the view is
 * created, it builds the binding, starts the MapView, asks for the map asynchronously and starts a
 * lookup at the device's last known location. When the map is ready, onMapReady stores it and
 * centers the camera on a default point chosen by package name. The shared state is mapView:
 * onViewCreated sets it, each lifecycle override passes the event to it while it is set, and
 * onDestroyView clears it.
 */
package com.obdelix.app.ui

import ads.BannerAdListener
import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import base.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.obdelix.app.R
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.kakao.adfit.ads.ba.BannerAdView
import com.google.android.gms.common.internal.Preconditions
import databinding.FragmentLocationBinding
import gps.LocationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.maps.GoogleMap
import androidx.navigation.fragment.NavHostFragment
import app.bus.ui.GeocodeLookup
import app.bus.ui.StationSearchLoader
import util.AppLog
import androidx.viewbinding.ViewBindings
import app.viewmodel.BusListViewModel
import java.util.ArrayList
import java.util.Locale

/**
 * 위치 기반 조회 Fragment
 * 현재 위치 또는 검색한 위치를 기준으로 조회
 */
class LocationFragment : BaseFragment<FragmentLocationBinding>(), OnMapReadyCallback {

    val viewModel: BusListViewModel by activityViewModels()
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var mapView: MapView? = null
    @JvmField var googleMap: GoogleMap? = null
    @JvmField var stations: ArrayList<*>? = null

    /**
     * Inflates the layout without attaching it, then checks each required child in a fixed order.
     * id always holds the view currently being looked for, so the exception names the first one
     * missing. For example, if the ad view and the search button exist but edit_search does not,
     * the chain falls through with id = R.id.edit_search.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLocationBinding {
        val view = inflater.inflate(R.layout.fragment_location, container, false)
        // 필수 뷰를 차례로 찾고, 하나라도 없으면 해당 ID 이름으로 예외를 던짐
        var id = R.id.adView
        val adView = ViewBindings.findChildViewById<BannerAdView>(view, R.id.adView)
        if (adView != null) {
            id = R.id.button_search
            val searchButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.button_search)
            if (searchButton != null) {
                id = R.id.edit_search
                val searchInput = ViewBindings.findChildViewById<EditText>(view, R.id.edit_search)
                if (searchInput != null) {
                    id = R.id.button_location
                    // button_location must exist, but it is not passed to the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.button_location) != null) {
                        id = R.id.progress
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                        if (progressBar != null) {
                            // Throws ClassCastException if the layout's root is not a
                            // LinearLayout.
                            val root = view as LinearLayout
                            id = R.id.map_view
                            val mapViewChild = ViewBindings.findChildViewById<MapView>(view, R.id.map_view)
                            if (mapViewChild != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    return FragmentLocationBinding(
                                        root,
                                        adView,
                                        searchButton,
                                        searchInput,
                                        progressBar,
                                        mapViewChild,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar
        binding.toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        // Google Maps 초기화
        mapView = binding.mapView
        // The MapView must receive onCreate before getMapAsync is called below.
        binding.mapView.onCreate(savedInstanceState)
        // Throws unless it is called on the main thread. onViewCreated runs there.
        Preconditions.checkMainThread("getMapAsync() must be called on the main thread")
        // 지도가 이미 만들어졌으면 바로 요청하고, 아니면 대기 목록에 등록
        binding.mapView.getMapAsync(this)

        // 현재 위치 표시
        moveToLocation(null)

        // 검색 버튼
        binding.searchButton.setOnClickListener { performSearch() }

        // 검색창 엔터
        binding.searchInput.setOnEditorActionListener { _, _, _ ->
            performSearch()
            // Returning true consumes every editor action, so any action key starts a search.
            true
        }

        // 배너 광고 설정
        setupAdView()
    }

    private fun setupAdView() {
        val adUnitId = getString(R.string.admob_banner_id)
        binding.adView.apply {
            setClientId(adUnitId)
            setVisibility(View.VISIBLE)
            // This listener is created per view, just like the observer below.
            setAdListener(BannerAdListener(4))
        }
        // Ties the banner to this view's resume, pause and destroy events.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // The observer is registered on viewLifecycleOwner, so the banner follows the
                    // view's lifecycle rather than the fragment's.
                    Lifecycle.Event.ON_RESUME -> binding.adView.resume()
                    Lifecycle.Event.ON_PAUSE -> binding.adView.pause()
                    Lifecycle.Event.ON_DESTROY -> {
                        // The banner is only destroyed while viewBinding is still set.
                        if (viewBinding != null) {
                            binding.adView.destroy()
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Trims the query first, so an input of only spaces counts as empty. It then shows a toast and
     * returns before the keyboard or the geocoder is touched.
     */
    fun performSearch() {
        val query = binding.searchInput.text.toString().trim()
        if (query.isEmpty()) {
            Toast.makeText(context, "검색할 주소나 지명을 입력하세요", Toast.LENGTH_SHORT).show()
            return
        }

        // 키보드 숨기기
        val imm = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)

        // The catch only covers creating the Geocoder and launching the job. launch returns at
        // once, so an exception thrown inside GeocodeLookup never reaches this block.
        try {
            val geocoder = Geocoder(requireContext(), Locale.KOREA)
            // GeocodeLookup itself is the coroutine block. It gets the geocoder, the query and
            // this fragment. The scope is created fresh on each call and is not tied to the
            // fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch(block = GeocodeLookup(geocoder, query, this, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            AppLog.log("검색 오류: $e")
            Toast.makeText(context, "검색 기능을 사용할 수 없습니다", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Two package names get their own starting point. Any other package, including a null context,
     * falls through to the else coordinates. All three cases use zoom 11.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val packageName = context?.packageName
        val latLng = when {
            packageName == "com.bralatix.IncheonBus" ->
                LatLng(
                    37.46455,
                    126.67435
                )

            packageName == "com.obdelix.ulsanbus" -> LatLng(35.5536507, 129.2677272)

            else -> LatLng(
                37.5536866,
                126.9707858
            )
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11.0f))
        googleMap.uiSettings.isZoomControlsEnabled = true
    }

    /**
     * With null, it uses LocationProvider's last known location. If that location is also null,
     * both values become 0.0, so the loader gets (0.0, 0.0).
     */
    fun moveToLocation(latLng: LatLng?) {
        val latitude: Double
        val longitude: Double
        AppLog.log("현재 latlng: $latLng")
        if (latLng == null) {
            val location = LocationProvider(requireContext()).lastLocation
            latitude = location?.latitude ?: 0.0
            longitude = location?.longitude ?: 0.0
        } else {
            latitude = latLng.latitude
            longitude = latLng.longitude
        }
        AppLog.log("현재 gps: $latitude, $longitude")
        // The progress bar is shown here, but nothing in this method hides it again.
        binding.progressBar.setVisibility(View.VISIBLE)
        // The same latitude and longitude are passed twice to StationSearchLoader, together with
        // this fragment.
        CoroutineScope(Dispatchers.IO).launch(
            block = StationSearchLoader(this, latitude, longitude, latitude, longitude, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * The lifecycle overrides below forward the event to the map only when mapView has been
     * assigned.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        mapView?.let { mapView ->
            mapView.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The map is destroyed before super.onDestroyView and before mapView is cleared.
        mapView?.onDestroy()
        // After this, every lifecycle forward is skipped until onViewCreated assigns mapView
        // again.
        mapView = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }
}
