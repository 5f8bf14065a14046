/*
 * Shows the detail screen for one selected route: header text from the shared view model's
 * selected detail, a Google map with the route line and stop markers, and a banner ad.
 * createBinding resolves the layout's views. onViewCreated fills in the text, starts the MapView
 * and requests the map. onMapReady then either draws at once through drawRoute or, for two package
 * names, launches work on the IO dispatcher. drawRoute reads routeDetailLive and the map field set
 * by onMapReady, so it draws nothing until both exist. The fragment forwards its own lifecycle
 * calls to the MapView, and the ad view follows the view lifecycle through an observer.
 */
package com.obdelix.app.ui

import ads.BannerAdListener
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import base.BaseFragment
import binding.FragmentInfoBinding
import com.obdelix.app.R
import com.obdelix.app.model.BusNumRouteGps
import com.obdelix.app.model.BusRouteAndPos
import com.obdelix.lib.widget.radio.GDRadioGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.kakao.adfit.ads.ba.BannerAdView
import com.google.android.gms.common.internal.Preconditions
import infowindow.InfoWindowAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.install.AppVariants
import maplistener.MapClickListener
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.MarkerOptions
import mapcallback.MapListenerStub
import navigation.NavigationClickListener
import app.bus.ui.BusRoutePositionUpdater
import app.bus.ui.InfoRouteLoader
import selection.RadioSelectListener
import util.AppLog
import app.viewmodel.BusListViewModel
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

/**
 * 버스 상세 정보
 */
class InfoFragment : BaseFragment<FragmentInfoBinding>(), OnMapReadyCallback {

    /**
     * Scoped to the hosting activity, so this fragment reads the selected detail and route detail
     * that were stored in the same activity-level view model.
     */
    val viewModel: BusListViewModel by activityViewModels()

    /**
     * The type value for which drawRoute places the markers of arrayBusRouteAndPos2; type 0 places
     * the markers of arrayBusRouteAndPos1 instead.
     */
    val routeType = 1

    /**
     * Set only in onMapReady; drawRoute returns early while this is still null.
     */
    var map: GoogleMap? = null
    /**
     * Assigned in onViewCreated, so the lifecycle forwards below are skipped through the null-safe
     * calls until the view exists.
     */
    var mapView: MapView? = null

    /**
     * drawRoute registers this same instance twice, once before the markers are added and again
     * after the camera move.
     */
    val clickListener = MapClickListener(14, this)

    override fun onDestroy() {
        super.onDestroy()
        // MapView needs each host lifecycle call forwarded to it; onPause, onResume and
        // onLowMemory repeat the same pattern.
        mapView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        mapView?.onResume()
    }

    /**
     * Looks up each required child by ID. id always holds the ID currently being looked up, so
     * when a lookup returns null, return@run leaves the block and the exception below names that
     * view. When every view is found, the inner return exits createBinding with the binding. The
     * root is cast to LinearLayout, so a layout with a different root type throws
     * ClassCastException.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentInfoBinding {
        val view = inflater.inflate(R.layout.fragment_info, group, false)
        var id = R.id.adView
        run {
            val adFrame = ViewBindings.findChildViewById<BannerAdView>(view, id) ?: return@run
            id = R.id.info_map
            val favoriteMap = ViewBindings.findChildViewById<MapView>(view, id) ?: return@run
            id = R.id.layout_bus_type
            val layoutBusType = ViewBindings.findChildViewById<GDRadioGroup>(view, id) ?: return@run
            val root = view as LinearLayout
            id = R.id.text_bus_info
            val tvBusInfo = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.text_bus_info_title
            val tvBusInfoTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.toolbar_layout
            val layoutRouteType = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.text_station_nm
            val tvStationNm = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return FragmentInfoBinding(
                root,
                adFrame,
                favoriteMap,
                layoutBusType,
                tvBusInfo,
                tvBusInfoTitle,
                toolbar,
                layoutRouteType,
                tvStationNm
            )
        }
        // Reached only when a lookup failed; getResourceName turns the stored ID into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Read once rather than observed, so the header shows the value present when the view is
        // created; if it is null, the header texts stay as the layout defines them.
        val busNumDetail = viewModel.selectedDetailLive.value

        busNumDetail?.let {
            // Example: start "A" and end "B" give "A ~ B"; a null or empty end gives "A " with a
            // trailing space.
            val stationNm = it.stStationNm + " " +
                (if (it.edStationNm == null || it.edStationNm.isEmpty()) "" else "~ " + it.edStationNm)
            binding!!.tvStationNm.text = stationNm

            // For one package name the title label is replaced and the info line below shows only
            // the service hours.
            if (AppLog.context.packageName == "com.obdelix.ulsanbus") {
                binding!!.tvBusInfoTitle.text = "시간"
            }

            // The first matching branch wins. Example for the default branch: term "15", stTime
            // "05:30" and edTime "23:00" give "15 분 /  05:30 ~ 23:00"; the two packages listed
            // above drop the " 분" unit.
            binding!!.tvBusInfo.text = when {
                AppLog.context.packageName == "com.obdelix.ulsanbus" -> it.stTime + " ~ " + it.edTime
                context?.packageName == "com.gangdong.cheonanbus" -> it.term + " / " + it.stTime + " ~ " + it.edTime
                context?.packageName == "com.gangdong.busanbus" -> it.term + " / " + it.stTime + " ~ " + it.edTime
                else -> it.term + " 분 /  " + it.stTime + " ~ " + it.edTime
            }

            binding!!.toolbar.title = it.num
        }

        binding!!.toolbar.setNavigationOnClickListener(NavigationClickListener(3, this))
        mapView = binding!!.favoriteMap
        binding!!.layoutBusType.setRadioGroupListener(RadioSelectListener(19, this))

        // For one package name, both the route-type header and the radio group are hidden.
        if (context?.packageName == "com.obdelix.subway") {
            binding!!.layoutRouteType.setVisibility(View.GONE)
            binding!!.layoutBusType.setVisibility(View.GONE)
        }

        // MapView.onCreate must run before getMapAsync and before the forwarded onResume; it
        // receives the saved state so the map can restore itself.
        binding!!.favoriteMap.onCreate(savedInstanceState)

        // request the map; the callback is queued until the map view has been created
        val favoriteMap = binding!!.favoriteMap
        favoriteMap.getMapAsync(this)

        val adView: BannerAdView = binding!!.adFrame
        // The client ID comes from a string resource, and the view is made visible before the ad
        // loads.
        adView.setClientId(getString(R.string.ad_frame))
        adView.setVisibility(View.VISIBLE)
        adView.setAdListener(BannerAdListener(4))

        // The observer is bound to the view's lifecycle, so the ad is destroyed with the view
        // that holds it.
        viewLifecycleOwner.lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    adView.resume();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    adView.pause();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    adView.destroy();
                }
            }
        )
        // Loading starts after the observer is registered, so the resume, pause and destroy events
        // of this view reach the ad.
        adView.loadAd()
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // The default camera centre at zoom 11 stays until drawRoute moves the camera to the
        // route's bounds; one package name uses a different centre.
        var here = LatLng(37.46455, 126.67435)

        if (context?.packageName == "com.gangdong.cheonanbus") {
            here = LatLng(36.8, 127.2)
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 11f))

        map.uiSettings.isZoomControlsEnabled = true

        // Two package names do not draw here. One starts InfoRouteLoader on the IO dispatcher, but
        // only when route detail exists and its GPS line list is empty. The other always starts
        // BusRoutePositionUpdater. Both receive this fragment. Every other package draws the list
        // 1 markers at once with drawRoute(0).
        if (context?.packageName == "com.gangdong.cheonanbus" || context?.packageName == "com.gangdong.busanbus") {
            if (context?.packageName == "com.gangdong.cheonanbus") {
                // With no route detail yet, onMapReady returns after the camera setup and draws
                // nothing.
                val routeResponse =
                    viewModel.routeDetailLive.value ?: return

                if (routeResponse != null) {
                    routeResponse.arrayGpsLine.let {
                        if (it != null && it.size == 0)
                            CoroutineScope(Dispatchers.IO).launch(
                                block = InfoRouteLoader(this@InfoFragment, null) as suspend CoroutineScope.() -> Unit
                            )
                    }
                }
            } else if (context?.packageName == "com.gangdong.busanbus") {
                CoroutineScope(Dispatchers.IO).launch(
                    block = BusRoutePositionUpdater(this@InfoFragment, null) as suspend CoroutineScope.() -> Unit
                )
            }
        } else {
            drawRoute(0)
        }
    }

    /**
     * type selects which list's markers are drawn: 0 for arrayBusRouteAndPos1, routeType for
     * arrayBusRouteAndPos2, and no markers for other values. The polyline and camera bounds are
     * built either way. Any exception inside is caught and logged, which leaves whatever was
     * already drawn on the map.
     */
    fun drawRoute(type: Int) {
        AppLog.log(" type: $type")

        try {
            val routeResponse = viewModel.routeDetailLive.value ?: return
            val map = this.map ?: return

            // clear the map
            // The map is cleared first so that repeated calls do not stack polylines and
            // markers.
            map.clear()

            val rectOptions = PolylineOptions()
            val array: ArrayList<LatLng> = ArrayList<LatLng>()
            // The line follows arrayGpsLine when it has points; otherwise it is built from the
            // stop lists, list 1 followed by list 2 in order.
            if (routeResponse.arrayGpsLine.size > 0) {
                for (routeGps: BusNumRouteGps in routeResponse.arrayGpsLine) {
                    if (routeGps.gpsY != null && routeGps.gpsX != null) {

                        var here = LatLng(
                            routeGps.gpsY!!.toDouble(),
                            routeGps.gpsX!!.toDouble()
                        )

                        AppLog.log(" y: " + here.latitude + ", x " + here.longitude)
                        array.add(here)
                    }
                }
            } else {
                // Entries missing either coordinate are skipped before conversion.
                for (routeAndPos: BusRouteAndPos in routeResponse.arrayBusRouteAndPos1) {
                    val busLatlng: LatLng? =
                        if (routeAndPos.gpsy != null && routeAndPos.gpsx != null)
                            LatLng(
                                routeAndPos.gpsy!!.toDouble(),
                                routeAndPos.gpsx!!.toDouble()
                            )
                        else
                            null

                    busLatlng?.let {
                        array.add(it)
                    }
                }

                for (routeAndPos: BusRouteAndPos in routeResponse.arrayBusRouteAndPos2) {
                    var busLatlng: LatLng? = null
                    AppLog.log(" y: " + routeAndPos.gpsy + ", x " + routeAndPos.gpsx)
                    // Here a null coordinate (from !!) or a non-numeric string is caught per
                    // entry, so one bad entry is skipped without ending the drawing.
                    try {
                        busLatlng = LatLng(
                            routeAndPos.gpsy!!.toDouble(),
                            routeAndPos.gpsx!!.toDouble()
                        )
                    } catch (ex: Exception) {
                        // positions without valid coordinates are skipped
                    }
                    busLatlng?.let {
                        array.add(it)
                    }
                }
            }


            if (array.size > 0) {
                val points = array.toTypedArray()
                AppLog.log(" array 사이즈 : " + array.size)
                val pointsCopy = Arrays.copyOf(points, points.size)
                Preconditions.checkNotNull(pointsCopy, "points must not be null.")
                // The points are appended to the options' own point list.
                Collections.addAll(rectOptions.points, *pointsCopy)
                rectOptions.width(4f)
                rectOptions.color(Color.RED)
                map.addPolyline(rectOptions)
            }

            map.setOnInfoWindowClickListener(clickListener)
            map.setInfoWindowAdapter(
                MapListenerStub(InfoWindowAdapter(
                    this@InfoFragment,
                    requireContext(),
                    23
                ))
            )


            // A single MarkerOptions is reused for every marker; icon, position, title and snippet
            // are all set again before each addMarker. The bounds take points from both lists
            // whatever the type.
            val busPosition = MarkerOptions()
            val boundsBuilder = LatLngBounds.Builder()

            // i counts every entry, including ones skipped for missing coordinates, so it always
            // equals the entry's index in its list.
            var size = 0
            var i = 0

            if (routeResponse.arrayBusRouteAndPos1.size > 0) {
                size = routeResponse.arrayBusRouteAndPos1.size
                i = 0

                for (routeAndPos: BusRouteAndPos in routeResponse.arrayBusRouteAndPos1) {
                    // Both coordinate strings must be non-null and non-empty; the LatLng takes
                    // gpsy as latitude and gpsx as longitude.
                    val lat = if (routeAndPos.gpsx == null) "" else routeAndPos.gpsx

                    if (lat != null && lat.length != 0) {
                        val lng =
                            if (routeAndPos.gpsy == null) "" else routeAndPos.gpsy
                        if (lng != null && lng.length != 0) {
                            val latlng = LatLng(
                                routeAndPos.gpsy!!.toDouble(),
                                routeAndPos.gpsx!!.toDouble()
                            )

                            // 버스 위치 그림

                            if (i == 0 || i == size / 2 || i == size - 2) {
                                // Only the first, middle and second-to-last entries feed the
                                // bounds, and only if they have coordinates. Example: size 10
                                // includes indices 0, 5 and 8; size 1 includes index 0 only.
                                boundsBuilder.include(latlng)
                            }

                            // Icons for list 1: one package name always uses position_bus_off.
                            // Otherwise, an entry with a visible bus gets route_red at index 0 and
                            // route_bus_on elsewhere, and an entry without one gets the start
                            // marker at index 0 and route_marker_gd elsewhere.
                            if (type == 0) {
                                if (context?.packageName == "com.obdelix.subway") {
                                    busPosition.icon(AppVariants.createBitmapDescriptor(R.drawable.position_bus_off))
                                } else {
                                    if (routeAndPos.isBusVisible) {
                                        if (i == 0)
                                            busPosition.icon(
                                                AppVariants.createBitmapDescriptor(R.drawable.route_red))
                                        else
                                            busPosition.icon(
                                                AppVariants.createBitmapDescriptor(R.drawable.route_bus_on))
                                    } else {
                                        if (i == 0)
                                            busPosition.icon(
                                                AppVariants.createBitmapDescriptor(R.drawable.route_marker_start_gd))
                                        else
                                            busPosition.icon(
                                                AppVariants.createBitmapDescriptor(R.drawable.route_marker_gd))
                                    }
                                }
                                busPosition.position(latlng)
                                busPosition.title(routeAndPos.name)
                                // The snippet holds the list number and the entry index, for
                                // example "1,4" for the fifth entry of list 1.
                                busPosition.snippet("1," + i)

                                map.addMarker(busPosition)
                            }
                        }
                    }
                    i++
                }
            }

            // The same pass for list 2: size and i are reset, and its markers use route_on or
            // position_bus_off instead of the list 1 icons, with snippets starting with "2,".
            if (routeResponse.arrayBusRouteAndPos2.size > 0) {
                size = routeResponse.arrayBusRouteAndPos2.size
                i = 0

                for (routeAndPos: BusRouteAndPos in routeResponse.arrayBusRouteAndPos2) {
                    val lat = if (routeAndPos.gpsx == null) "" else routeAndPos.gpsx

                    if (lat != null && lat.length != 0) {
                        val lng =
                            if (routeAndPos.gpsy == null) "" else routeAndPos.gpsy
                        if (lng != null && lng.length != 0) {
                            val latlng = LatLng(
                                routeAndPos.gpsy!!.toDouble(),
                                routeAndPos.gpsx!!.toDouble()
                            )

                            // 버스 위치 그림

                            if (i == 0 || i == size / 2 || i == size - 2) {
                                boundsBuilder.include(latlng)
                            }

                            if (type == routeType) {
                                if (routeAndPos.isBusVisible) {
                                    busPosition.icon(
                                        if (i == 0) AppVariants.createBitmapDescriptor(R.drawable.route_red) else AppVariants.createBitmapDescriptor(
                                            R.drawable.route_on
                                        ))
                                } else {
                                    busPosition.icon(
                                        if (i == 0) AppVariants.createBitmapDescriptor(R.drawable.route_marker_start_gd) else AppVariants.createBitmapDescriptor(R.drawable.position_bus_off))
                                }
                                busPosition.position(latlng)
                                busPosition.title(routeAndPos.name)
                                busPosition.snippet("2," + i)

                                map.addMarker(busPosition)
                            }
                        }
                    }
                    i++
                }
            }

            AppLog.log(" 맵 마무리  / 맵이 보여지는 영역을 지정")

            // build throws IllegalStateException when no point was included, for example when both
            // lists are empty or lack coordinates; the catch then logs it and the camera keeps its
            // earlier position. A padding of 0 fits the bounds to the map edges.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 0)
            map.moveCamera(cameraUpdate)

            map.setOnInfoWindowClickListener(clickListener)
        } catch (e: Exception) {
            e.printStackTrace()

            AppLog.log(" e: $e")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }
}
