/*
 * Holds one route GPS row for Gson, binding each property to an upper-case JSON key via
 * @SerializedName; Kotlin names drop the underscores.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults; LINKLEN stays a String while SECTDISTANCE parses
 * as Int.
 */
data class CheonanRouteGpsData(
        @SerializedName("ORD")
        var ORD: Int? = null,
        @SerializedName("ROUTE_NAME")
        var ROUTENAME: String? = null,
        @SerializedName("ROUTE_ORD")
        var ROUTEORD: Int? = null,
        @SerializedName("LNG")
        var LNG: Double? = null,
        @SerializedName("ROUTE_TYPE")
        var ROUTETYPE: String? = null,
        @SerializedName("LINK_LEN")
        var LINKLEN: String? = null,
        @SerializedName("LINK_ID")
        var LINKID: String? = null,
        @SerializedName("SECT_DISTANCE")
        var SECTDISTANCE: Int? = null,
        @SerializedName("RELAY_AREACODE")
        var RELAYAREACODE: Int? = null,
        @SerializedName("LAT")
        var LAT: Double? = null

)
