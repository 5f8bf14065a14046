/*
 * Holds one timetable record that Gson fills from JSON; each annotated key maps to a nullable
 * String, and isColorTime is an extra Boolean flag.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class TimeTableResult(
    @SerializedName("fircarAt")
    var fircarAt: String? = null,
    @SerializedName("subwayId")
    var subwayId: String? = null,
    @SerializedName("dfkSe")
    var dfkSe: String? = null,
    @SerializedName("updnLine")
    var updnLine: String? = null,
    @SerializedName("arvlHm")
    var arvlHm: String? = null,
    @SerializedName("directAt")
    var directAt: String? = null,
    @SerializedName("statnNm")
    var statnNm: String? = null,
    @SerializedName("lastcarAt")
    var lastcarAt: String? = null,
    @SerializedName("statnId")
    var statnId: String? = null,

    var isColorTime: Boolean = false
)
