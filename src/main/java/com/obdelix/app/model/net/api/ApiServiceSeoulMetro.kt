/*
 * Retrofit GET that inserts key and route into the path without percent-encoding them, and always
 * asks for the fixed range 0 to 100.
 */
package com.obdelix.app.model.net.api

import com.obdelix.app.model.SubwayRouteRealtimeSM

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiServiceSeoulMetro {

    // 지하철 실시간 위치
    @GET("{custom_uri_key}/json/realtimePosition/0/100/{custom_uri_select}")
    fun realtime(
        @Path(value = "custom_uri_key", encoded = true) key: String,
        @Path(value = "custom_uri_select", encoded = true) route: String
    ): Call<SubwayRouteRealtimeSM>
}
