package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * Coordinates arrive as JSON numbers into Double; a stop without them keeps null LAT or LNG.
 */
data class CheonanStationSearchData(
    //버스 정류장 id
    @SerializedName("STOP_ID")
    var STOPID: String? = null,
    // 경도 좌표
    @SerializedName("LNG")
    var LNG: Double? = null,
    @SerializedName("SERVICE_ID")
    var SERVICEID: String? = null,
    //버스 정류장 이름
    @SerializedName("STOP_NAME")
    var STOPNAME: String? = null,
    @SerializedName("LINK_ID")
    var LINKID: String? = null,
    // 위도 좌표
    @SerializedName("LAT")
    var LAT: Double? = null
)
