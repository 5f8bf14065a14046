/*
 * Gson model for one district's dust reading: an outer object holding a measurement time and a
 * single ReturnValue whose fields follow the JSON keys in each @SerializedName. All fields are
 * nullable and stay null when a key is missing.
 */
package com.obdelix.app.model.mise

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 서울시 구별 미세먼지 데이터
 */
@Keep
class SeoulDustGuInfo {

    /**
     * Private with no accessor, so only Gson's reflection reads or writes it; other code cannot
     * get the measurement time from this class.
     */
    @Expose
    @SerializedName("measureTime")
    private var measureTime: String? = null

    @Expose
    @SerializedName("returnValue")
    var returnValue: ReturnValue? = null

    inner class ReturnValue {
        @Expose
        @SerializedName("MSRRGNNAME")
        var mSRRGNNAME: String? = null // 권역

        @Expose
        @SerializedName("MSRSTENAME")
        var mSRSTENAME: String? = null // 측정소 이름

        @Expose
        @SerializedName("MSRDATE")
        var mSRDATE: String? = null // 날짜

        @Expose
        @SerializedName("MSRRGNCODE")
        var mSRRGNCODE: String? = null

        @Expose
        @SerializedName("MSRADMCODE")
        var mSRADMCODE: String? = null

        /**
         * Typed Int? unlike the pollutant strings, so a JSON value here that is not a number makes
         * Gson throw instead of keeping the text.
         */
        @Expose
        @SerializedName("PM24")
        var pM24: Int? = null

        @Expose
        @SerializedName("PM24INDEX")
        var pM24INDEX: Int? = null

        @Expose
        @SerializedName("PM10")
        var PM10: String? = null

        @Expose
        @SerializedName("PM25")
        var PM25: String? = null

        @Expose
        @SerializedName("OZONE")
        var oZONE: String? = null

        @Expose
        @SerializedName("NITROGEN")
        var nITROGEN: String? = null

        @Expose
        @SerializedName("CARBON")
        var cARBON: String? = null

        @Expose
        @SerializedName("SULFUROUS")
        var sULFUROUS: String? = null

        @Expose
        @SerializedName("POLLUTANT")
        var pOLLUTANT: String? = null

        @Expose
        @SerializedName("MAXINDEX")
        var mAXINDEX: Int? = null
    }

}
