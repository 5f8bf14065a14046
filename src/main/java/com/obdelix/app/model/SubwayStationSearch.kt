/*
 * Pairs an Error with StationSearch entries read from JSON keys error and resultList.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class SubwayStationSearch(
    @SerializedName("error")
    var error: Error? = Error(),
    @SerializedName("resultList")
    var resultList: ArrayList<StationSearch> = ArrayList()
)
