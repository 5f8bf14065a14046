/*
 * Holds one train record that Gson fills from JSON: ten annotated keys map to properties, with
 * sts, dir, line and lineGbn read as nullable Int and the rest as nullable String.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class TtcVOList(
    @SerializedName("trainY")
    var trainY : String? = null,
    @SerializedName("trainP")
    var trainP : String? = null,
    @SerializedName("sts")
    var sts : Int? = null,
    @SerializedName("dir")
    var dir : Int? = null,
    @SerializedName("line")
    var line : Int? = null,
    @SerializedName("stationCd")
    var stationCd : String? = null,
    @SerializedName("stationNm")
    var stationNm : String? = null,
    @SerializedName("statnTnm")
    var statnTnm : String? = null,
    @SerializedName("directAt")
    var directAt : String? = null,
    @SerializedName("lineGbn")
    var lineGbn : Int? = null,

    var orgStnNm : String? = null,
    var startStnNm: String? = null,
    var endStnNm : String? = null,
    var startStnCd : Int? = null
)
