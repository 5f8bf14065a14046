/*
 * Gson model of one JSON result entry, bound by the upper-snake keys in each @SerializedName.
 * Every property is nullable and defaults to null, so the class has a no-arg constructor and any
 * key missing from the response stays null.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * Property names drop the underscores of the JSON keys, so only the annotations bind them:
 * renaming a property is harmless, but changing an annotation string silently leaves that field
 * null. Number fields are Int?, so a non-integer value under those keys fails parsing.
 */
data class CheonanStationResultList(
    @SerializedName("ROUTE_ID")
    var ROUTEID: Int? = null,
    //왕복 방향
    @SerializedName("ROUTE_DIRECTION")
    var ROUTEDIRECTION: String? = null,
    //버스 번호판 번호(ex: 34 가 5917)
    @SerializedName("PLATE_NO")
    var PLATENO: String? = null,
    @SerializedName("ROUTESECT_GROUP_ID")
    var ROUTESECTGROUPID: String? = null,
    @SerializedName("VEH_ID")
    var VEHID: Int? = null,
    //버스 대분류 번호
    @SerializedName("ROUTE_SUBID")
    var ROUTESUBID: Int? = null,
    @SerializedName("ROUTE_NAME")
    var ROUTENAME: String? = null,
    @SerializedName("PROVIDE_TYPE")
    var PROVIDETYPE: Int? = null,
    @SerializedName("RTIME")
    var RTIME: Int? = null,
    //노선 설명
    @SerializedName("ROUTE_EXPLAIN")
    var ROUTEEXPLAIN: String? = null,
    @SerializedName("RN")
    var RN: Int? = null,
    @SerializedName("RELAY_AREACODE")
    var RELAYAREACODE: Int? = null,
    @SerializedName("LAST_STOP_NAME")
    var LASTSTOPNAME: String? = null,
    @SerializedName("RSTOP")
    var RSTOP: Int? = null,
    //운행 방향
    @SerializedName("DIRECTION_EXPLAIN")
    var DIRECTIONEXPLAIN: String? = null
)
