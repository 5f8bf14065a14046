/*
 * Shows air-quality and weather information for a chosen area on one screen, with two colored
 * district maps and an ad banner. When the view is created, it first reuses any weather, dust and
 * map data already cached in the view model, and starts network loads only for what is missing.
 * The area comes from the device's last location when location permission is granted, and
 * otherwise from the saved preference. The background loaders run on the view lifecycle scope, and
 * the show and update methods later read the view model fields to fill in the bindings.
 */
package com.obdelix.app.ui

import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.bus.ui.HiltMiseFragmentBase

import com.obdelix.app.R
import com.obdelix.app.model.TypeToResource
import com.obdelix.app.model.mise.CAIData
import com.obdelix.core.data.storage.PrefMainStorage
import permission.LocationPermission
import com.kakao.adfit.ads.AdListener

import dagger.hilt.android.AndroidEntryPoint

import databinding.MiseBinding

import dust.DustPair

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import gps.LocationProvider

import util.AppLog

import permission.PermissionStatus

import svgmap.MapController
import svgmap.color
import svgmap.getRegion

import app.viewmodel.AirQualityViewModel
import app.bus.ui.MiseGeoDataFetcher
import app.bus.ui.MiseWeatherLoader

@AndroidEntryPoint
class MiseFragment : HiltMiseFragmentBase<MiseBinding>() {

    /**
     * Supplied by Hilt before onViewCreated runs, and read by loadPrefArea and showAreaPicker to
     * find the saved area string.
     */
    @Inject
    lateinit var prefMain: PrefMainStorage

    /**
     * Scoped to this fragment with viewModels(), so the cached weathers, caiInfo and geoInfo
     * survive a view recreation, and onViewCreated can redraw from them instead of fetching again.
     */
    val viewModel: AirQualityViewModel by viewModels()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MiseBinding {
        return MiseBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_nav)
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        toolbar.inflateMenu(R.menu.menu_mise)
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // The share item is consumed by returning true, so the click is not handled any
                // further.
                R.id.menu_share -> {
                    true
                }

                else -> false
            }
        }

        binding.settingsButton.setOnClickListener {
            showAreaPicker()
        }
        binding.refreshButton.setOnClickListener {
            fetchWeatherIfConnected()
        }


        binding.gpsButton.setOnClickListener {
            loadDustInfo()
        }

        // 미세지수 구역
        val areas = resources.getStringArray(R.array.mise_area).toList()
        viewModel.liveData.value = areas
        // Weather is fetched only when nothing is cached, so returning to this screen with a live
        // view model redraws at once without a network call.
        if (viewModel.weathers == null) {
            fetchWeatherIfConnected()
        } else {
            showWeather()
        }
        if (viewModel.caiInfo == null) {
            // Only a GRANTED result uses the device location; every other status falls back to the
            // stored area.
            when (LocationPermission.check(requireContext(), null, -1, null)) {
                PermissionStatus.GRANTED -> {
                    AppLog.log(this, "gps 지역 시작")
                    requestLocationAndLoad()
                }

                else -> {
                    AppLog.log(this, "pref 지역 시작")
                    loadPrefArea()
                }
            }
        } else {
            showDust()
        }

        // map 보여주기
        if (viewModel.geoInfo != null) {
            updateMap(0)
            updateMap(1)
        } else {
            loadDustInfo()
        }

        val bannerView = binding.bannerView.bannerAdView
        bannerView.setClientId(getString(R.string.admob_app_id_banner))
        bannerView.setAdListener(object : AdListener {
            override fun onAdLoaded() {
            }

            override fun onAdFailed(errorCode: Int) {
            }

            override fun onAdClicked() {
            }
        })

        // Ties the banner to the view lifecycle rather than the fragment lifecycle, so pause and
        // resume follow the visible view.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        binding.bannerView.bannerAdView.resume()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        binding.bannerView.bannerAdView.pause()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        // The banner is destroyed with its view, while the binding still holds it.
                        if (viewBinding != null) {
                            binding.bannerView.bannerAdView.destroy()
                        }
                    }

                    else -> Unit
                }
            }
        })
        // The ad is loaded only after the observer is registered, so the banner is already set up
        // to be paused and destroyed with the view.
        bannerView.loadAd()
    }

    fun fetchWeatherIfConnected() {
        // Reads the active network through the deprecated NetworkInfo API, where a missing network
        // means no connection.
        var connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        if (isConnected) {
            // The notice is made visible before the load starts, so the user sees it while
            // MiseWeatherLoader runs on the IO dispatcher.
            binding.networkNotice.visibility = View.VISIBLE
            // Launching in viewLifecycleOwner.lifecycleScope cancels the load when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                MiseWeatherLoader(this@MiseFragment, null).invoke(this, null)
            }
        } else {
            Toast.makeText(
                context,
                "네트워크에 연결할 수 없습니다.  \n다시 연결하시기 바랍니다.",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Unlike fetchWeatherIfConnected, this method does nothing at all when offline: it shows no
     * toast and no notice.
     */
    fun loadAreaWeather(area: String) {
        AppLog.log(this, "가져올 지역 area: $area")
        var connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var networkInfo = connectivityManager.activeNetworkInfo

        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        if (isConnected) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                loadAreaWeatherData(area, this@MiseFragment)
            }
        }
    }

    // gps 지역찾기
    fun requestLocationAndLoad() {
        val locationProvider = LocationProvider(requireContext())
        // With no last location, both coordinates become 0.0, and distances are measured from that
        // point.
        val latitude = locationProvider.lastLocation?.latitude ?: 0.0
        val longitude = locationProvider.lastLocation?.longitude ?: 0.0
        AppLog.log(this, "현재 gps: $latitude, $longitude")

        var nearArea: Int = 0
        // Only an item closer than 50 km replaces the default; if none qualifies, nearArea stays 0
        // and the first item is loaded.
        var beforeKm: Double = 50.0
        val results = FloatArray(4)

        viewModel.items?.indices!!.forEach { i ->
            var target = viewModel.items?.get(i)?.split(",".toRegex())?.toTypedArray()
            val targetLat = target?.get(2)?.toDouble()
            val targetLng = target?.get(3)?.toDouble()
            if (targetLat != null && targetLng != null) {
                // distanceBetween writes the distance in meters into results[0].
                Location.distanceBetween(latitude, longitude, targetLat, targetLng, results)
            }

            // The distance is converted from meters to kilometers, so a result of 3200 m gives
            // 3.2, and that is compared with the best distance so far.
            val dis = (results[0] / 1000).toDouble()
            if (dis < beforeKm) {
                beforeKm = dis
                nearArea = i
            }
            AppLog.log(this, "${target?.get(0)} gps 차이 area: distance ${dis}")
        }
        AppLog.log(this, "가장 가까운: ${viewModel.items?.get(nearArea)}" + " , beforeKm: $beforeKm")

        if (AppLog.debugLog) {
            Toast.makeText(
                requireContext(),
                "디버그용 현재위치 \n위도 $latitude\n경도 $longitude",
                Toast.LENGTH_LONG
            ).show()
        }
        viewModel.items?.get(nearArea)?.let { area ->
            loadAreaWeather(area)
        }
    }

    /**
     * Finds the stored area string in the items by exact equality; the last match wins.
     */
    fun loadPrefArea() {
        val loadedArea = prefMain.getMiseSelectedArea()
        // If nothing matches, or no area is stored, the item at index 10 is loaded, so the list
        // must have at least 11 entries.
        var index = 10
        if (!loadedArea.isNullOrEmpty()) {
            viewModel.items?.forEachIndexed { i, value ->
                if (value == loadedArea) {
                    index = i
                }
            }
        }

        viewModel.items?.let { items ->
            loadAreaWeather(items[index])
        }
    }

    fun loadDustInfo() {
        var connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        if (isConnected) {
            binding.dustLoading.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                MiseGeoDataFetcher(this@MiseFragment, null).invoke(this, null)
            }
        }
    }


    /**
     * Builds a single-choice dialog from the first comma-separated field of each item and
     * pre-checks the stored area, or the first item if none matches.
     */
    fun showAreaPicker() {
        val loadedArea = prefMain.getMiseSelectedArea()
        var checkedIndex: Int = 0
        val onlyArea: Array<String?>? =
            viewModel.items?.let { arrayOfNulls<String>(it.size) } // 지역이름만 추출해서 담을 변수
        viewModel.items?.forEachIndexed { i, value ->
            val target = value.split(",").toTypedArray() // 담긴 값을 array 시켜서 ,로 자르기
            onlyArea?.set(i, target[0]) // 지역이름만 쏙 가져오기
            if (value == loadedArea) {
                checkedIndex = i  // 저장된 지역이 뭔지 확인해서 해당교차
            }
        }
        AlertDialog.Builder(context).setSingleChoiceItems(
            onlyArea, checkedIndex
        ) { _, id ->
            viewModel.items?.get(id)?.let { area ->
                loadAreaWeather(area)
            }
        }.create().show()
    }

    /**
     * Fills the weather card from three cached readings: index 1 is shown with ℃, index 0 with %,
     * and index 2 supplies the measurement time and the status value.
     */
    fun showWeather() {
        viewModel.weathers?.let { miseWeather ->
            // 메인 날씨 출력
            binding.weatherInfo.valueText.text = String.format(
                "%s℃  /  %s%%",
                miseWeather[1]?.mESUREVALUE,
                miseWeather[0]?.mESUREVALUE
            )

            // 측정일시 출력
            binding.weatherInfo.detailText.text =
                String.format("측정일시: %s", miseWeather[2]?.mESUREDT)

            // 미세도 읽고 적용
            val no2: Int? = miseWeather[2]?.mESUREVALUE?.toInt()
            no2?.let { n ->
                binding.weatherInfo.statusText.text = TypeToResource.getPMvalueToText(n)
                binding.weatherInfo.statusText.setTextColor(
                    requireContext().getColor(TypeToResource.getAirdataToColor(n))
                )
            }
        }
    }

    /**
     * Fills the dust card from the cached CAI record, or clears the card when there is none.
     */
    fun showDust() {
        val context = requireContext()
        val locationProvider = LocationProvider(context)

        // The GPS button stays hidden unless the last location falls back to 0.0/0.0 below.
        binding.gpsButton.isGone = true
        viewModel.caiInfo?.let { cai: CAIData ->
            var dist: Double

            // 측정기 거리 계산
            try {
                val latitude = locationProvider.lastLocation?.latitude ?: 0.0
                val longitude = locationProvider.lastLocation?.longitude ?: 0.0
                AppLog.log(this, "현재 gps: $latitude, $longitude")
                // A 0.0/0.0 location is treated as having no fix: the GPS button is shown and no
                // distance is printed.
                if (latitude == 0.0 && longitude == 0.0) {
                    binding.gpsButton.isVisible = true
                    dist = 0.0
                } else {
                    // The station coordinates are parsed from strings, and a parse failure is
                    // caught below and turns into a distance of 0.
                    val cLat = cai.mSRSTNLA.toDouble()
                    val cLng = cai.mSRSTNLO.toDouble()
                    var diff = 0f
                    val results = FloatArray(4)
                    Location.distanceBetween(
                        latitude, longitude,
                        cLat, cLng,
                        results
                    )
                    diff = results[0]
                    diff /= 1000
                    dist = diff.toDouble()
                }
            } catch (e: Exception) {
                dist = 0.0
            }

            // 미세수치 적용
            cai.pM10VALUE?.let { pm10 ->
                cai.pM25VALUE?.let { pm25 ->
                    val dustPair = DustPair(pm10, pm25)

                    // Whichever of first and second is strictly larger decides the label and the
                    // value shown; for example, first 40 and second 25 gives the PM10 label and
                    // the PM10 value, while a tie selects PM2.5.
                    binding.dustInfo.valueText.text = String.format(
                        "%s - %s㎍/㎥",
                        if (dustPair.first > dustPair.second) "미세먼지(pm10)" else "초미세먼지(pm2.5)",
                        if (dustPair.first > dustPair.second) pm10 else pm25
                    )
                    binding.dustInfo.detailText.text =
                        String.format(
                            when (dist > 0) {
                                true -> "%s (내 위치에서 %.2fkm)"
                                else -> "%s"
                            }, cai.mSRSTNNM, dist
                        )
                    binding.dustInfo.statusText.text =
                        DustPair.levelText(if (dustPair.first > dustPair.second) dustPair.first else dustPair.second)
                    binding.dustInfo.statusText.setTextColor(
                        requireContext().getColor(
                            when (dustPair.first > dustPair.second) {
                                true -> TypeToResource.getAirdataToColor(dustPair.first)
                                false -> TypeToResource.getAirdataToColor(dustPair.second)
                            }
                        )
                    )
                }
            }

        } ?: kotlin.run {
            binding.dustInfo.valueText.text = ""
            binding.dustInfo.detailText.text = ""
            binding.dustInfo.statusText.text = ""
        }
    }

    /**
     * Colors the districts of one map image: mapType 1 selects the PM2.5 map and pM25CAI, and
     * mapType 0 selects the PM10 map and pM10CAI.
     */
    fun updateMap(mapType: Int) {
        // Returns early when the fragment is detached, because requireContext below would throw.
        if (!isAdded) {
            return
        }
        viewModel.geoInfo?.let { data ->
            // 장소 이름 & 미세지수
            val cityInfo = when (mapType) {
                1 -> binding.pm25Map
                else -> binding.pm10Map
            }

            val mapImage = cityInfo.mapImage
            // A new MapController is built on every call, so region colors are set again from
            // scratch each time.
            val maps = MapController(activity, R.drawable.incheon_map, mapImage)
            for (city in data.citylist) {
                AppLog.log(this, "city: ${city.cAI}")
                val airIndex = when (mapType) {
                    0 -> city.pM10CAI
                    else -> city.pM25CAI
                }
                // Each measurement group name colors a fixed set of region IDs with the same index
                // color, and any other name that contains the 영종 text colors the seven 영종도
                // regions.
                when (city.gEONAME) {
                    "서부" -> {
                        maps.getRegion("서구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("동구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("중구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                    }

                    "동남부" -> {
                        maps.getRegion("계양구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("부평구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("남구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("남동구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("연수구").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                    }

                    "강화" -> {
                        maps.getRegion("강화군").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("강화군1").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("강화군2").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                    }

                    else -> if (city.gEONAME?.contains("영종") == true) {
                        maps.getRegion("영종도").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("영종도1").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("영종도2").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("영종도3").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("영종도4").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("영종도5").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                        maps.getRegion("영종도6").color =
                            requireContext().getColor(TypeToResource.getAirAreaToColor(airIndex))
                    }
                }
            }
            // Invalidating the image is required for the new region colors to be drawn.
            mapImage.invalidate()
        }
    }
}
