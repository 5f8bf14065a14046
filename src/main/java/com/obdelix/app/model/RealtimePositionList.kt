/*
 * Describes one row of a paged real-time train position result in the form Gson reads from JSON.
 * Each property takes its value from the key in its @SerializedName, so renaming a Kotlin property
 * leaves parsing unchanged, but editing an annotation string breaks that mapping. Paging fields
 * and per-train fields share one flat class rather than nested objects.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so Kotlin also generates a no-argument constructor, and any
 * field whose key is absent stays null. The types are mixed: beginRow, endRow, curPage and pageRow
 * are String, while totalCount, rowNum, selectedCount and trainSttus are Int. Code that does
 * arithmetic on the String paging values must convert them first, and changing any declared type
 * changes which JSON values this class will accept when parsed.
 */
data class RealtimePositionList(@SerializedName("beginRow") var beginRow: String? = null,                   // 페이지시작행번호
                                @SerializedName("endRow") var endRow: String? = null,                       // 페이지마지막행번호
                                @SerializedName("curPage") var curPage: String? = null,                     // 현재페이지
                                @SerializedName("pageRow") var pageRow: String? = null,                     // 페이지당행개수
                                @SerializedName("totalCount") var totalCount: Int? = null,                  // 전체개수(합계)
                                @SerializedName("rowNum") var rowNum: Int? = null,                          // 행번호
                                @SerializedName("selectedCount") var selectedCount: Int? = null,            // 선택개수
                                @SerializedName("subwayId") var subwayId: String? = null,                   // line number
                                @SerializedName("subwayNm") var subwayNm: String? = null,                   // line name
                                @SerializedName("statnId") var statnId: String? = null,                     // 지하철역ID
                                @SerializedName("statnNm") var statnNm: String? = null,                     // 지하철역명
                                @SerializedName("trainNo") var trainNo: String? = null,                     // 열차번호
                                @SerializedName("lastRecptnDt") var lastRecptnDt: String? = null,           // 최종수신날짜
                                @SerializedName("recptnDt") var recptnDt: String? = null,                   // 최종수신시간
                                @SerializedName("updnLine") var updnLine: String? = null,                   // 상하행선구분
                                @SerializedName("statnTid") var statnTid: String? = null,                   // 종착지하철역ID
                                @SerializedName("statnTnm") var statnTnm: String? = null,                   // 종착지하철역명
                                @SerializedName("trainSttus") var trainSttus: Int? = null,                  // 열차상태
                                @SerializedName("directAt") var directAt: String? = null,                   // 급행여부
                                @SerializedName("lstcarAt") var lstcarAt: String? = null)                   // 막차여부
