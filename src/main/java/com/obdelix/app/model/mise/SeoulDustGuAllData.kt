/*
 * Gson model for a district dust response: a measurement time plus a list of pairs, each holding a
 * station name and a data string, with every field nullable and null when its key is absent.
 */
package com.obdelix.app.model.mise

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 서울시 구별 미세먼지 농도
 */
@Keep
class SeoulDustGuAllData {

    @Expose
    @SerializedName("measureTime")
    var measureTime: String? = null

    @Expose
    @SerializedName("airList")
    var airList: List<GuAirData>? = null

    inner class GuAirData {
        @Expose
        @SerializedName("MSRSTENAME")
        var MSRSTENAME: String? = null

        @Expose
        @SerializedName("DATA")
        var DATA: String? = null
    }

}
