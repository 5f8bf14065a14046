/*
 * Holds one record decoded from JSON by Gson, with each property filled from the JSON key named in
 * its SerializedName annotation rather than from the property name. Every value is kept as a
 * nullable string, so any number or code in the record must be parsed by the caller.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor that Gson
 * can call. A key absent from the JSON then leaves its property null. The data class equality,
 * hashing and copy cover all the properties, and since they are vars, a copy can be changed after
 * decoding.
 */
data class StationResult (
        @SerializedName("statnList") var statnList: String? = null,
        @SerializedName("bStatnSn") var bStatnSn: String? = null,
        @SerializedName("delayTime") var delayTime: String? = null,
        @SerializedName("bArvlTm") var bArvlTm: String? = null,
        @SerializedName("subwayList") var subwayList: String? = null,
        @SerializedName("bTrainKind") var bTrainKind: String? = null,
        @SerializedName("subwayId") var subwayId: String? = null,
        @SerializedName("gpsX") var gpsX: String? = null,
        @SerializedName("gpsY") var gpsY: String? = null,
        @SerializedName("bStatnId") var bStatnId: String? = null,
        @SerializedName("trainLine") var trainLine: String? = null,
        @SerializedName("statnNm") var statnNm: String? = null,
        @SerializedName("acdntCn") var acdntCn: String? = null,
        @SerializedName("arvlCd") var arvlCd: String? = null,
        @SerializedName("cStatnNm") var cStatnNm: String? = null,
        @SerializedName("bStatnNm") var bStatnNm: String? = null,
        @SerializedName("bTrainNo") var bTrainNo: String? = null,
        @SerializedName("arvlMsg") var arvlMsg: String? = null,
        @SerializedName("subwayHeading") var subwayHeading: String? = null,
        @SerializedName("trnsitCo") var trnsitCo: String? = null,
        @SerializedName("arvlMsg3") var arvlMsg3: String? = null,
        @SerializedName("arvlMsg2") var arvlMsg2: String? = null,
        @SerializedName("updnLine") var updnLine: String? = null,
        @SerializedName("bArvlDt") var bArvlDt: String? = null,
        @SerializedName("trainLineNm") var trainLineNm: String? = null,
        @SerializedName("trainCd") var trainCd: String? = null,
        @SerializedName("statnSn") var statnSn: String? = null,
        @SerializedName("curstatnsn") var curstatnsn: String? = null,
        @SerializedName("statnId") var statnId: String? = null
)
