/*
 * Retrofit interface for one GET that sends subwayId as a query parameter, declares JSON headers
 * and parses the reply into BusSubway.
 */
package com.obdelix.app.model.net.api

import com.obdelix.app.model.BusSubway

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiServiceSeoulGo {
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET("sbus/bus/selectLcByRoute.do?")
    fun subwayRoute(@Query("subwayId") subwayId: String): Call<BusSubway>
}
