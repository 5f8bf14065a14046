/*
 * Holds one station entry as Gson binds it. Each property is read from the JSON key of the same
 * name and stays null when that key is absent.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality and hash code compare all eight properties.
 */
data class StationVO(
    @SerializedName("areaCd")
    var areaCd: String? = null,

    @SerializedName("stationCd")
    var stationCd: String? = null,

    @SerializedName("stationNm")
    var stationNm: String? = null,

    @SerializedName("lineNumCd")
    var lineNumCd: String? = null,

    @SerializedName("lineNumNm")
    var lineNumNm: String? = null,

    @SerializedName("frCode")
    var frCode: String? = null,

    @SerializedName("platformType")
    var platformType: String? = null,

    @SerializedName("passType")
    var passType: String? = null

)
