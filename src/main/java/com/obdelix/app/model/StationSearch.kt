/*
 * Holds one record of a station lookup response as Gson binds it. Each property reads the JSON key
 * of the same name, and every value, x and y included, stays a nullable string exactly as
 * received.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from
 * the JSON therefore leave their property null.
 */
data class StationSearch(
    @SerializedName("operPblinstt")
    var operPblinstt: String? = null,

    @SerializedName("statnFid")
    var statnFid: String? = null,

    @SerializedName("zipNo")
    var zipNo: String? = null,

    @SerializedName("adres")
    var adres: String? = null,

    @SerializedName("statnFnm")
    var statnFnm: String? = null,

    @SerializedName("subwayList")
    var subwayList: String? = null,

    @SerializedName("statnTid")
    var statnTid: String? = null,

    @SerializedName("trnsitCo")
    var trnsitCo: String? = null,

    @SerializedName("subwayId")
    var subwayId: String? = null,

    @SerializedName("statnNm")
    var statnNm: String? = null,

    @SerializedName("telNo")
    var telNo: String? = null,

    @SerializedName("statnTnm")
    var statnTnm: String? = null,

    @SerializedName("fxNum")
    var fxNum: String? = null,

    @SerializedName("statnNmEng")
    var statnNmEng: String? = null,

    @SerializedName("statnId")
    var statnId: String? = null,

    @SerializedName("y")
    var y: String? = null,

    @SerializedName("subwayNm")
    var subwayNm: String? = null,

    @SerializedName("x")
    var x: String? = null
)
