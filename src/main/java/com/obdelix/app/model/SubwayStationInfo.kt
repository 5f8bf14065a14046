/*
 * Combines an Error with two lists, StationResult entries and StationInfo entries, each starting
 * empty.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class SubwayStationInfo(
    @SerializedName("error")
    var error: Error? = Error(),
    @SerializedName("resultList")
    var resultList: ArrayList<StationResult> = ArrayList(),
    @SerializedName("resultList2")
    var stationInfo: ArrayList<StationInfo> = ArrayList()
)
