/*
 * Retrofit interface with one GET for the full bus route list and four form POSTs for subway
 * arrivals, station search, route stations and timetable, each returning a Call the caller must
 * execute or enqueue.
 */
package com.obdelix.app.model.net.api

import com.obdelix.app.model.SubwayRouteRealtime
import com.obdelix.app.model.SubwayStationInfo
import com.obdelix.app.model.SubwayStationSearch
import com.obdelix.app.model.SubwayStationTime
import com.obdelix.app.model.json.SeoulGetBusRouteListDB

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiServiceSeoulM {

    // 전 버스 노선 정보
    @GET("bus/getBusRouteList.bms")
    fun allSeoulBus(): Call<SeoulGetBusRouteListDB>

    // 지하철 실시간 정보
    @FormUrlEncoded
    @POST("subway/getArvlByInfo.bms")
    fun subwayStation(
        @Field("subwayId") subwayId: String,
        @Field("statnId") statnId: String
    ): Call<SubwayStationInfo>

    // 지하철 역 검색
    @FormUrlEncoded
    @POST("subway/getStatnByNm.bms")
    fun subwayStationSearch(
        @Field("statnNm") search: String
    ): Call<SubwayStationSearch>

    // 지하철 노선별 역 목록 (실시간)
    @FormUrlEncoded
    @POST("subway/getStatnByRoute.bms")
    fun subwayRouteStation(
        @Field("subwayId") subwayId: String
    ): Call<SubwayRouteRealtime>

    // 지하철 운행 시간
    @FormUrlEncoded
    @POST("subway/getPlanByStatn.bms?")
    fun subwayTime(
        @Field("subwayId") subwayId: String,
        @Field("statnId") stationId: String,
        @Field("tabType") tabType: Int
    ): Call<SubwayStationTime>
}
