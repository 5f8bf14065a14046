package mapcallback

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import camera.CameraIdleListener
import infowindow.InfoWindowAdapter
import android.view.View
import android.widget.TextView
import com.obdelix.app.R
import com.obdelix.app.ui.InfoFragment
import com.obdelix.app.ui.LocationFragment
import com.google.android.gms.maps.model.LatLng
import util.AppLog

/**
 * 여러 Google Maps 콜백을 하나의 클래스로 통합 처리
 *
 * @param type 콜백 종류 구분
 *   - 0: OnMapReadyCallback
 *   - 1: OnInfoWindowClickListener
 *   - 2: InfoWindowAdapter
 *   - 3: OnCameraIdleListener
 */
class MapListenerStub private constructor(
    // 콜백 종류 (0: onMapReady, 1: InfoWindowClick, 2: InfoWindowAdapter, 3: CameraIdle)
    val type: Int, val tag: Any // 실제 콜백 리스너 객체
) : OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter,
    GoogleMap.OnCameraIdleListener {

    // Each constructor fixes the type, and the casts of tag in the callbacks depend on this pairing.
    constructor(listener: GoogleMap.OnInfoWindowClickListener) : this(1, listener)

    constructor(callback: OnMapReadyCallback) : this(0, callback)

    constructor(listener: CameraIdleListener) : this(3, listener)

    constructor(adapter: InfoWindowAdapter) : this(2, adapter)

    // OnMapReadyCallback 처리
    override fun onMapReady(map: GoogleMap) {
        // 메소드 실행 (onMapReady 호출)
        (tag as OnMapReadyCallback).onMapReady(map)
    }

    // InfoWindowAdapter 처리
    override fun getInfoWindow(marker: Marker): View? {
        val adapter = tag as InfoWindowAdapter
        val result = marker

        // Type 23 needs an InfoFragment. Every other value casts the fragment to
        // LocationFragment.
        val view = when (adapter.type) {
            23 -> {
                val fragment = adapter.fragment as InfoFragment
                // The inflater is cached on the fragment and created only on the
                // first call.
                val localLayoutInflater = fragment.layoutInflater
                // A new view replaces adapter.view on every call. The null root
                // leaves it without a parent.
                adapter.view = localLayoutInflater.inflate(R.layout.custom_info_window, null)
                val titleView = adapter.view!!.findViewById<View>(R.id.title) as TextView
                titleView.text = result.title
                adapter.view!!
            }
            else -> {
                val fragment = adapter.fragment as LocationFragment
                val localLayoutInflater = fragment.layoutInflater
                adapter.view = localLayoutInflater.inflate(R.layout.custom_info_window, null)
                val titleView = adapter.view!!.findViewById<View>(R.id.title) as TextView
                titleView.text = result.title
                adapter.view!!
            }
        }
        // 결과 반환
        return view
    }

    override fun getInfoContents(marker: Marker): View? {
        // 뷰 없이 null 반환
        return null
    }

    // OnInfoWindowClickListener 처리
    override fun onInfoWindowClick(marker: Marker) {
        // 메소드 실행 (onInfoWindowClick 호출)
        (tag as GoogleMap.OnInfoWindowClickListener).onInfoWindowClick(marker)
    }

    // OnCameraIdleListener 처리
    override fun onCameraIdle() {
                val listener = tag as CameraIdleListener

                val map = listener.map
                // position must already hold a LatLng, or the cast fails before anything is
                // logged.
                val lastPosition = listener.position as LatLng
                val locationFragment = listener.fragment as LocationFragment

                AppLog.info(" 맵 이동 idle")
                val position = map.cameraPosition.target
                val cameraPosition = map.cameraPosition
                val zoom = cameraPosition.zoom

                AppLog.debug("MapActivity", "Position 1,2 : $lastPosition, $position, Zoom: $zoom")
                // 줌 레벨이 너무 낮으면(15.0 미만) 재호출 무시
                if (zoom >= 15.0f) {
                    // 카메라 중심이 이전 위치에서 0.005 넘게 벗어난 경우에만 재호출
                    if (position.latitude + 0.005 < lastPosition.latitude || position.latitude - 0.005 > lastPosition.latitude ||
                        position.longitude + 0.005 < lastPosition.longitude || position.longitude - 0.005 > lastPosition.longitude
                    ) {
                        // Reached only at zoom 15 or more when the centre moved strictly more than
                        // 0.005 on either axis. For example, a last latitude of 37.500 and a new
                        // one of 37.506 gives 37.506 - 0.005 = 37.501 > 37.500, so the map
                        // reloads. A move of exactly 0.005 does not.
                        AppLog.info("맵 재호출 (Zoom: $zoom)")
                        locationFragment.moveToLocation(position)
                    }
                } else {
                    AppLog.info("줌 레벨 부족, 재호출 안함 (Zoom: $zoom)")
                }
    }
}
