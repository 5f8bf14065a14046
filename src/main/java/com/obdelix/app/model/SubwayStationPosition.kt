/*
 * Groups a StationVO, a nullable isValid flag and TtcVOList entries; only isValid defaults to
 * null, while stationVO and the list start non-null.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class SubwayStationPosition(
    @SerializedName("stationVO")
    var stationVO: StationVO? = StationVO(),
    @SerializedName("isValid")
    var isValid: Boolean? = null,
    @SerializedName("ttcVOList")
    var ttcVOList: ArrayList<TtcVOList> = ArrayList()
)
