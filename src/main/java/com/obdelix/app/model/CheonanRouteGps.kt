/*
 * Gson wrapper mapping the resultList key to a list of route coordinate entries.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class CheonanRouteGps(
    @SerializedName("resultList")
    var resultList: ArrayList<CheonanRouteGpsData> = ArrayList()
)
