package com.obdelix.app.model

//경로선 좌표(시작정류장 - 끝 정류장)
class BusNumRouteGps {
    /**
     * One route-line point; coordinates are kept as text, so parse before using them as numbers.
     */
    var gpsX: String? = null //정류장
    var gpsY: String? = null //정류장
}
