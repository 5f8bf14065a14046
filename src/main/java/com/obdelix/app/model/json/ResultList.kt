package com.obdelix.app.model.json

/**
 * Times, length and intervals are nullable strings defaulting to empty; parse and null-check them
 * before numeric use.
 */
data class ResultList(
    var firstLowTm: String? = "",
    var lastLowTm: String? = "", //막차 시간
    var length: String? = "", //길이
    var lastBusTm: String? = "", //막차 시간
    var busRouteNm: String? = "", //노선 명칭
    var stStationNm: String? = "", //기점
    var lastBusYn: String? = "",
    var edStationNm: String? = "", //종점
    var term: String? = "", //배차간격
    var firstBusTm: String? = "", //첫차 시간
    var routeType: String? = "", //노선 유형
    var busRouteId: String? = "", //노선 아이디
    var corpNm: String? = "", //운수사
    var tm_all: String? = "" //배차간격
)
