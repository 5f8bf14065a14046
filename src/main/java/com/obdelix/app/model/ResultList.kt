/*
 * Carries one Gson-mapped record with thirteen nullable string properties, each bound to the JSON
 * key of the same spelling.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * Values are kept as raw text with no type conversion, and any key missing from the JSON leaves
 * its property null.
 */
data class ResultList(
    @SerializedName("statnTrnsit") var statnTrnsit: String? = null,
    @SerializedName("directAt") var directAt: String? = null,
    @SerializedName("existYn1") var existYn1: String? = null,
    @SerializedName("existYn2") var existYn2: String? = null,
    @SerializedName("stopTime") var stopTime: String? = null,
    @SerializedName("statnCd") var statnCd: String? = null,
    @SerializedName("sctnDstnc") var sctnDstnc: String? = null,
    @SerializedName("subwayId") var subwayId: String? = null,
    @SerializedName("sctnTime") var sctnTime: String? = null,
    @SerializedName("statnNm") var statnNm: String? = null,
    @SerializedName("statnSn") var statnSn: String? = null,
    @SerializedName("statnId") var statnId: String? = null,
    @SerializedName("existYn") var existYn: String? = null
)
