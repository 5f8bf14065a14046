/*
 * Pairs an ErrorMessage with RealtimePositionList entries; the message defaults to a new object
 * but may be set to null, and the list starts empty.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class SubwayRouteRealtimeSM(
    @SerializedName("errorMessage")
    var errorMessage: ErrorMessage? = ErrorMessage(),
    @SerializedName("realtimePositionList")
    var realtimePositionList: ArrayList<RealtimePositionList> = ArrayList()
)
