/*
 * Pairs a nullable isValid flag with TtcVOList entries; the list starts empty rather than null.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class SubwayRealPosition(
    @SerializedName("isValid")
    var isValid: Boolean? = null,
    @SerializedName("ttcVOList")
    var ttcVOList: ArrayList<TtcVOList> = ArrayList()
)
