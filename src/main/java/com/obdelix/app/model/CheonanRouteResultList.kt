/*
 * Holds one route result entry for Gson, with each nullable property bound to its upper-case JSON
 * key through @SerializedName and defaulting to null.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * Only LAT and LNG are Double; fields such as SECTACCDISTANCE, SECTDISTANCE and ROUTEORD are kept
 * as String, so arithmetic needs an explicit conversion.
 */
data class CheonanRouteResultList(
    @SerializedName("LOW_FLAG")
    var LOWFLAG: String? = null,
    @SerializedName("ROUTE_ORD")
    var ROUTEORD: String? = null,
    @SerializedName("PASSSTOP_DISP_FLAG")
    var PASSSTOPDISPFLAG: String? = null,
    @SerializedName("LNG")
    var LNG: Double? = null,
    @SerializedName("ROUTE_ID")
    var ROUTEID: String? = null,
    @SerializedName("STOP_NAME")
    var STOPNAME: String? = null,
    @SerializedName("PLATE_NO")
    var PLATENO: String? = null,
    @SerializedName("NODE_ID")
    var NODEID: String? = null,
    @SerializedName("SECT_ACC_DISTANCE")
    var SECTACCDISTANCE: String? = null,
    @SerializedName("VEH_ID")
    var VEHID: String? = null,
    @SerializedName("ROUTE_NAME")
    var ROUTENAME: String? = null,
    @SerializedName("VEH_TYPE")
    var VEHTYPE: String? = null,
    @SerializedName("SERVICE_ID")
    var SERVICEID: String? = null,
    @SerializedName("SECT_DISTANCE")
    var SECTDISTANCE: String? = null,
    @SerializedName("LAT")
    var LAT: Double? = null

)
