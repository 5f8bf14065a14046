/*
 * Gson fills resultList from the JSON array; it starts empty.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class CheonanStationRealtime(
    @SerializedName("resultList")
    var resultList: ArrayList<CheonanStationResultList> = arrayListOf()
)
