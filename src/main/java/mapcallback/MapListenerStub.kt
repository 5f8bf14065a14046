package mapcallback

import maps.MapWrapper
import binder.BinderStub
import ipc.ObjectWrapperStub
import ipc.ParcelUtil
import marker.MarkerImpl
import camera.CameraIdleListener
import infowindow.InfoWindowAdapter
import android.os.Parcel
import android.view.View
import android.widget.TextView
import mapdelegate.MapDelegateProxy
import com.obdelix.app.R
import com.obdelix.app.ui.InfoFragment
import com.obdelix.app.ui.LocationFragment
import com.google.android.gms.maps.model.LatLng
import logging.AppLog
import wrapper.ViewWrapper

/**
 * 여러 Google Maps 콜백을 하나의 클래스로 통합 처리
 *
 * @param type 콜백 종류 구분
 *   - 0: IOnMapReadyCallback
 *   - 1: IOnInfoWindowClickListener
 *   - 2: IInfoWindowAdapter
 *   - 3: IOnCameraIdleListener
 */
class MapListenerStub private constructor(
    // 콜백 종류 (0: onMapReady, 1: InfoWindowClick, 2: InfoWindowAdapter, 3: CameraIdle)
    val type: Int, val tag: Any // 실제 콜백 리스너 객체
) : BinderStub(
    when (type) {
        /**
         * The descriptor chosen here must match the interface name the caller sends. Any type
         * other than 0, 1 or 2 is treated as the camera-idle listener.
         */
        0 -> "com.google.android.gms.maps.internal.IOnMapReadyCallback"
        1 -> "com.google.android.gms.maps.internal.IOnInfoWindowClickListener"
        2 -> "com.google.android.gms.maps.internal.IInfoWindowAdapter"
        else -> "com.google.android.gms.maps.internal.IOnCameraIdleListener"
    },
    1
) {

    // Each constructor fixes the type, and the casts of tag in onTransact depend on this pairing.
    constructor(listener: InfoWindowClickListener) : this(1, listener)

    constructor(callback: MapReadyCallback) : this(0, callback)

    constructor(listener: CameraIdleListener) : this(3, listener)

    constructor(adapter: InfoWindowAdapter) : this(2, adapter)

    /** 콜백 종류에 따라 트랜잭션 코드를 처리하고, 처리했으면 true를 반환 */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel): Boolean {
        // Unrecognised codes return false without writing a reply.
        return when (type) {
            // IOnMapReadyCallback 처리
            0 -> if (code == 1) {
                val binder = data.readStrongBinder()
                // A null binder gives a MapWrapper with a null delegate.
                val mapDelegate = if (binder == null) {
                    null
                } else {
                    val localInterface =
                        binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    // A binder from the same process returns its local object. A remote one is
                    // wrapped in a new proxy.
                    if (localInterface is MapDelegateProxy) {
                        localInterface
                    } else {
                        MapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 2)
                    }
                }

                // Runs after the only read and before the listener is called, so the parcel is
                // checked before any side effect.
                ParcelUtil.checkNoDataLeft(data)
                // 메소드 실행 (onMapReady 호출)
                val result = MapWrapper(mapDelegate)
                (tag as MapReadyCallback).onMapReady(result)

                reply.writeNoException()
                true
            } else {
                false
            }

            // IInfoWindowAdapter 처리
            2 -> {
                val adapter = tag as InfoWindowAdapter
                when (code) {
                    1 -> {
                        val markerWrapper = ObjectWrapperStub.asInterface(
                            data.readStrongBinder()
                        )
                        ParcelUtil.checkNoDataLeft(data)
                        val result = MarkerImpl(markerWrapper)

                        // Type 23 needs an InfoFragment. Every other value casts the fragment to
                        // LocationFragment.
                        val view = when (adapter.type) {
                            23 -> {
                                val fragment23 = adapter.fragment as InfoFragment
                                var localLayoutInflater = fragment23.mLayoutInflater
                                // The inflater is cached on the fragment and created only on the
                                // first call.
                                if (localLayoutInflater == null) {
                                    localLayoutInflater = fragment23.F(null)
                                    fragment23.mLayoutInflater = localLayoutInflater
                                }
                                // A new view replaces adapter.view on every call. The null root
                                // leaves it without a parent.
                                adapter.view = localLayoutInflater.inflate(R.layout.custom_info_window, null)
                                val titleView = adapter.view!!.findViewById<View>(R.id.title) as TextView
                                titleView.text = result.title()
                                adapter.view!!
                            }
                            else -> {
                                val fragmentOther = adapter.fragment as LocationFragment
                                var localLayoutInflater = fragmentOther.mLayoutInflater
                                if (localLayoutInflater == null) {
                                    localLayoutInflater = fragmentOther.F(null)
                                    fragmentOther.mLayoutInflater = localLayoutInflater
                                }
                                adapter.view = localLayoutInflater.inflate(R.layout.custom_info_window, null)
                                val titleView = adapter.view!!.findViewById<View>(R.id.title) as TextView
                                titleView.text = result.title()
                                adapter.view!!
                            }
                        }
                        val viewResult = ViewWrapper(view)

                        // The no-exception header must be written before the result, as the reply
                        // is read in that order.
                        reply.writeNoException()
                        // 결과 반환
                        ParcelUtil.writeStrongInterface(reply, viewResult)
                        true
                    }

                    2 -> {
                        // The marker binder is still read so that checkNoDataLeft sees a fully
                        // consumed parcel.
                        val markerWrapper = ObjectWrapperStub.asInterface(
                            data.readStrongBinder()
                        )
                        ParcelUtil.checkNoDataLeft(data)
                        MarkerImpl(markerWrapper)
                        // 뷰 없이 null을 감싼 래퍼 반환
                        val viewResult = ViewWrapper(null)
                        reply.writeNoException()
                        // 결과 반환
                        ParcelUtil.writeStrongInterface(reply, viewResult)
                        true
                    }

                    else -> false
                }
            }

            // IOnInfoWindowClickListener 처리
            1 -> if (code == 1) {
                val markerWrapper = ObjectWrapperStub.asInterface(
                    data.readStrongBinder()
                )
                ParcelUtil.checkNoDataLeft(data)
                val result = MarkerImpl(markerWrapper)
                // 메소드 실행 (onInfoWindowClick 호출)
                (tag as InfoWindowClickListener).onInfoWindowClick(result)

                reply.writeNoException()
                true
            } else {
                false
            }

            // IOnCameraIdleListener 처리
            else -> if (code == 1) {
                val map = tag as CameraIdleListener

                val mapWrapper = map.map as MapWrapper
                // position must already hold a LatLng, or the cast fails before anything is
                // logged.
                val lastPosition = map.position as LatLng
                val locationFragment = map.fragment as LocationFragment

                AppLog.info(" 맵 이동 idle")
                val position = mapWrapper.cameraPosition().target
                val cameraPosition = mapWrapper.cameraPosition()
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
                reply.writeNoException()
                true
            } else {
                false
            }
        }
    }
}
