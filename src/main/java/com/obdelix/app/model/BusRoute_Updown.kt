/*
 * Groups one route's detail with the coordinate points of its path and two separately held stop
 * lists.
 */
package com.obdelix.app.model

class BusRoute_Updown {
    @JvmField
    var busNumDetail: BusNumDetail? = null
    // 정류장 리스트 노선
    @JvmField
    var arrayGpsLine = ArrayList<BusNumRouteGps>()

    // 정류장 리스트(양방향)
    @JvmField
    var arrayBusRouteAndPos1: ArrayList<BusRouteAndPos> = ArrayList<BusRouteAndPos>()
    @JvmField
    var arrayBusRouteAndPos2 = ArrayList<BusRouteAndPos>()
}
