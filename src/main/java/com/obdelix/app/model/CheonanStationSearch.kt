/*
 * Gson wrapper for the "resultList" array of a stop-search response.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * A missing key keeps the empty list default.
 */
data class CheonanStationSearch(
    @SerializedName("resultList")
    var resultList: ArrayList<CheonanStationSearchData> = ArrayList()
)
