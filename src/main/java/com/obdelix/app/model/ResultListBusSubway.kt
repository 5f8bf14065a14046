/*
 * Holds one record as 28 read-only, non-null String properties with no default values.
 */
package com.obdelix.app.model

/**
 * Every value must be passed to the constructor, and as a data class it gets value-based equals,
 * hashCode, toString and copy.
 */
data class ResultListBusSubway(
    val trainNo: String,
    val subwayId: String,
    val subwayCd: String,
    val trainLine: String,
    val trainLineNm: String,
    val updnLine: String,
    val updnLineSe: String,
    val statnCd: String,
    val statnSn: String,
    val statnId: String,
    val statnNm: String,
    val arvlDt: String,
    val trainSttus: String,
    val subwayHeading: String,
    val opratKnd: String,
    val sctnDstnc: String,
    val cdpntDstnc: String,
    val opratDstnc: String,
    val statnFid: String,
    val statnFnm: String,
    val statnTid: String,
    val statnTnm: String,
    val trainAt: String,
    val directAt: String,
    val lstcarAt: String,
    val imgLoc: String,
    val statnX: String,
    val statnY: String
)
