/*
 * Shows air-quality readings for one Seoul district and colors two district maps, with a banner ad
 * below. onViewCreated picks the district name from the shared bus detail, the app package or a
 * saved preference, then either fetches that district's data or redraws from values already held
 * in DustInfoViewModel. That view model is scoped to the grandparent fragment, so guInfo,
 * guAllDataCache and guAllData outlive this view and let a recreated view skip the network.
 * Fetches run on the IO dispatcher inside the view lifecycle scope, then switch to Main to store
 * results in the view model and call updateDustViews or updateMapMarkers.
 */
package com.obdelix.app.ui

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.bus.ui.HiltMiseSVFragmentBase
import app.bus.ui.SeoulDustFetcher
import app.bus.ui.SeoulGuInfoFetcher
import com.obdelix.app.R
import com.obdelix.app.model.TypeToResource
import com.obdelix.app.model.mise.SeoulDustGuAllData
import com.obdelix.app.model.mise.SeoulDustGuInfo
import com.obdelix.core.data.storage.PrefMainStorage
import com.kakao.adfit.ads.AdListener
import databinding.MiseSvBinding
import dust.DustPair
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.AppLog
import app.wrap.TaggedDelegate
import app.viewmodel.BusListViewModel
import app.viewmodel.DustInfoViewModel
import javax.inject.Inject

/**
 * 서울 미세먼지 정보를 제공하는 프래그먼트
 * 실시간 대기질 정보와 구별 미세먼지 현황을 표시
 */
class MiseSVFragment : HiltMiseSVFragmentBase<MiseSvBinding>() {
    @Inject
    lateinit var prefMain: PrefMainStorage

    // 버스 상세 정보를 공유하는 ViewModel
    private val busDetailViewModel: BusListViewModel by activityViewModels()

    // 구 정보를 관리하는 ViewModel
    val areaViewModel: DustInfoViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() },
    )

    /**
     * 레이아웃 초기화 및 UI 설정
     * - 버스 정보 연동
     * - 툴바 설정
     * - 메뉴 및 클릭 리스너 등록
     * - 초기 데이터 로딩
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        // 버스 정보에서 구 이름 가져오기
        busDetailViewModel.selectedDetailLive.value?.let { detail ->
            areaViewModel.guName = TypeToResource.getSVAreaToGuName(detail.area)
        } ?: let {
            // Used only when the activity-scoped bus view model has no selected detail.
            areaViewModel.guName = "종로구"  // 기본값
        }


        // seoulbus_all 패키지인 경우 저장된 지역(없으면 중구)으로 설정
        if (context?.packageName == "com.gangdong.seoulbus_all") {

            // For this package the bus-derived name is overwritten: a null or empty saved area
            // falls back to 중구, otherwise the saved area is used.
            areaViewModel.guName =
                if (prefMain.getMiseSelectedArea().isNullOrEmpty()) "중구"
                else prefMain.getMiseSelectedArea()

        }

        // 구 목록 데이터 설정
        val areaList = resources.getStringArray(R.array.gu_array).toList()
        // Publishes the district names from the gu_array resource to the shared view model on
        // every view creation.
        areaViewModel.guLiveData.value = areaList

        // 툴바 설정 - 뒤로가기 버튼
        binding.toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // 앱 패키지에 따른 메뉴 설정
        binding.toolbar.inflateMenu(
            when (AppLog.context.packageName) {
                "com.obdelix.seoulmise" -> R.menu.menu_seoul_mise
                "com.obdelix.incheonmise" -> R.menu.menu_seoul_mise
                else -> R.menu.menu_bus
            },
        )

        // 메뉴 클릭 리스너 설정
        binding.toolbar.setOnMenuItemClickListener {
            // Every branch returns true, so the click counts as handled even for items that have
            // no action here.
            when (it.itemId) {
                R.id.noti_bus -> {
                    // 알림 버스 설정 이동
                    findNavController().navigate(R.id.action_mySVF_to_noti)
                    true
                }

                R.id.favorite_bus -> {
                    // 즐겨찾기 설정 이동
                    findNavController().navigate(R.id.action_mySVF_to_favs)
                    true
                }

                else -> true
            }
        }

        // 메뉴 버튼 클릭 리스너
        binding.menuButton.setOnClickListener {
            // 툴바 메뉴 열기
            binding.toolbar.showOverflowMenu()
        }

        // 초기 데이터 로딩
        if (areaViewModel.guInfo==null) {
            // No cached district info means a network fetch; after a view recreation the held
            // guInfo is redrawn instead.
            loadDustDataForArea(areaViewModel.guName)
        } else {
            updateDustViews()
        }

        // Both map datasets must already be held to redraw without the network; if either is null,
        // both are fetched again.
        if (areaViewModel.guAllDataCache!=null&& areaViewModel.guAllData!=null) {
            areaViewModel.guAllDataCache?.let { updateMapMarkers(true, it) }
            areaViewModel.guAllData?.let { updateMapMarkers(false, it) }

        } else {
            // Fetches and draws both maps; the cached set goes to the left map and the current set
            // to the right.
            loadDefaultDustData()
        }

        binding.bannerView.bannerAdView.setClientId(getString(R.string.mise_adfit_id))
        // All three callbacks are empty, so ad load failures leave the banner as it is without any
        // message.
        binding.bannerView.bannerAdView.setAdListener(
            object : AdListener {
                override fun onAdLoaded() {
                }

                override fun onAdFailed(errorCode: Int) {
                }

                override fun onAdClicked() {
                }
            },
        )

        // 생명주기에 맞춰 배너 광고 관리
        viewLifecycleOwner.lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event,
                ) {
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            binding.bannerView.bannerAdView.resume()
                        }

                        Lifecycle.Event.ON_PAUSE -> {
                            binding.bannerView.bannerAdView.pause()
                        }

                        // ON_DESTROY here is for the view lifecycle; the ad is destroyed only when
                        // the fragment itself is being removed, not when just its view is torn
                        // down.
                        Lifecycle.Event.ON_DESTROY -> {
                            // 프래그먼트가 제거되는 경우에만 파괴
                            if (isRemoving) {
                                binding.bannerView.bannerAdView.destroy()
                            }
                        }

                        else -> {}
                    }
                }
            },
        )

        // 초기 광고 로드
        binding.bannerView.bannerAdView.loadAd()
    }


    /**
     * 바인딩 초기화
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MiseSvBinding =
        MiseSvBinding.inflate(inflater, container, false)

    /**
     * 선택된 구역의 미세먼지 데이터 로드
     * - 네트워크 연결 확인
     * - 구별 미세먼지 정보 요청
     */
    fun loadDustDataForArea(area: String) {
        AppLog.print(this, "가져올 지역 area: $area")
        val connMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // With no active or connecting network nothing runs: no spinner, no message, and the view
        // model keeps its old values.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            binding.progressBar.visibility = View.VISIBLE
            // Launching in the view lifecycle scope cancels the fetch when the view is destroyed,
            // so the Main-thread blocks never touch a dead binding.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The fetcher's own return value is dropped; the value kept is whatever
                    // areaViewModel.guInfo holds once invoke returns.
                    val guInfo = SeoulGuInfoFetcher(area, this@MiseSVFragment, null).invoke(this, null).let { areaViewModel.guInfo }
                    withContext(Dispatchers.Main) {
                        areaViewModel.guInfo = guInfo
                        updateDustViews()
                        binding.progressBar.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Any exception from the fetch lands here, and the spinner is hidden so it
                    // never stays visible after a failure.
                    withContext(Dispatchers.Main) {
                        // 사용자 친화적인 오류 메시지 표시
                        makeToast("데이터를 불러오는 중 오류가 발생했습니다.")
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 전체 구역의 미세먼지 데이터 로드
     * - 지도 표시를 위한 데이터 수집
     */
    private fun loadDefaultDustData() {
        val connMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            binding.bar.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The !! throws when the fetcher has left guAllDataCache null; the catch below
                    // then shows the toast and hides the bar.
                    val cacheData = SeoulDustFetcher(this@MiseSVFragment, null).invoke(this, null).let { areaViewModel.guAllDataCache!! }

                    withContext(Dispatchers.Main) {
                        areaViewModel.guAllDataCache=cacheData
                        // The cached map is drawn before the current dataset is read, so the left
                        // map can appear even if reading guAllData fails at the next !!.
                        updateMapMarkers(true,cacheData)
                    }
                    val allData= areaViewModel.guAllData!!

                    withContext(Dispatchers.Main) {
                        binding.bar.visibility = View.GONE

                        areaViewModel.guAllData=allData
                        updateMapMarkers(false,allData)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // 사용자 친화적인 오류 메시지 표시
                        makeToast("데이터를 불러오는 중 오류가 발생했습니다.")
                        binding.bar.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * UI 업데이트
     * - 미세먼지 수치 표시
     * - 구역 이름 업데이트
     */
    fun updateDustViews() {
        // A null guInfo clears all three texts; a non-null one with a missing PM10 or PM25 leaves
        // the earlier texts untouched.
        val data = areaViewModel.guInfo
        if (data != null) {
            binding.dustTitle.text = "${areaViewModel.guName} 공기질"
            data.returnValue?.takeIf { it.PM10 != null && it.PM25 != null }?.let {
                val pm = DustPair(it.PM10!!, it.PM25!!)
                binding.dustInfo.mainPollutant.text =
                    "주요 오염 물질 : " + when (pm.pm10 > pm.pm25) {
                        true -> "미세먼지(pm10)"
                        false -> "초미세먼지(pm2.5)"
                    }
                binding.dustInfo.dustDetail.text =
                    "pm2.5: ".plus(it.PM25).plus("\u338d/\u33a5 ")
                        .plus(DustPair.gradeOf(pm.pm25)).plus("\n").plus("pm 10: ").plus(it.PM10).plus(
                            "\u338d/\u33a5 ",
                        )
                        .plus(DustPair.gradeOf(pm.pm10))
                // Grade and color use the same larger value as the main pollutant, so with PM10 45
                // and PM2.5 30 both follow the 45 reading.
                binding.dustInfo.dustGrade.text = DustPair.gradeOf(if (pm.pm10 > pm.pm25) pm.pm10 else pm.pm25)
                binding.dustInfo.dustGrade.setTextColor(
                    requireContext().getColor(
                        if (pm.pm10 > pm.pm25) TypeToResource.getAirdataToColor(pm.pm10) else TypeToResource.getAirdataToColor(
                            pm.pm25,
                        ),
                    ),
                )
            }
        } else {
            binding.dustInfo.mainPollutant.text = ""
            binding.dustInfo.dustDetail.text = ""
            binding.dustInfo.dustGrade.text = ""
        }
    }

    /**
     * 지도 구역 색상 업데이트
     * - 구역별 미세먼지 농도에 따른 색상 표시
     */
    fun updateMapMarkers(
        isCache: Boolean,
        allInfo: SeoulDustGuAllData,
    ) {
        try {
            // isCache true draws on the left map and false on the right, matching the two calls
            // made in loadDefaultDustData.
            val svmap = if (isCache) binding.mapLeft.map else binding.mapRight.map
            val walker = TaggedDelegate(context as ContextWrapper?, R.drawable.test, svmap)
            // Each entry's MSRSTENAME is matched against a path name in the map drawable; entries
            // with no matching path are skipped.
            allInfo.airList!!.forEach { item ->
                walker.findPathByName(item.MSRSTENAME)?.apply {
                    context?.let { ctx -> fillColor = ctx.getColor(TypeToResource.getAirAreaToColor(item.DATA)) }
                }
            }
            // Setting fillColor on the paths does not redraw the map by itself, so the map view is
            // invalidated after the loop.
            svmap.invalidate()
        } catch (e: Exception) {
            // A null airList or any lookup failure is only logged, which leaves the map with
            // whatever colors it had.
            AppLog.print(this, "setToMapData e: $e")
        }
    }

}
