/*
 * Declares the Retrofit endpoints for bus stop search, bus route lists, real-time route, arrival
 * and bus location data, and nearby-stop lookup. Retrofit generates the implementation, and each
 * method returns a Call that the caller must execute or enqueue. Form-encoded POSTs send their
 * arguments as form fields, and the GET methods send them as query parameters. Every method except
 * allSeoulBus returns a raw ResponseBody that the caller parses.
 */
package com.obdelix.app.model.net.api;

import okhttp3.ResponseBody;

import com.obdelix.app.model.json.SeoulGetBusRouteListDB;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /* 검색 */
    @FormUrlEncoded
    @POST("selectStopSearchList.do")
    Call<ResponseBody> search(@Field("searchWord") String searchWord);

    /**
     * This is the only endpoint here with a typed body, so the Retrofit instance must have a
     * converter that can build SeoulGetBusRouteListDB from the response.
     */
    @GET("GetBusRouteListDB.do")
    Call<SeoulGetBusRouteListDB> allSeoulBus();

    @GET("RouteBaseInfoList.xo")
    Call<ResponseBody> allUlsanBus();

    /* 실시간 */
    @FormUrlEncoded
    @POST("selectRouteDetailInfo.do")
    Call<ResponseBody> realtime(@Field("routeid") String routeid);

    @FormUrlEncoded
    @POST("selectArrivalInfoList.do")
    Call<ResponseBody> station(@Field("bstopid") String bstopid);

    @GET("RouteDetailInfo.xo")
    Call<ResponseBody> realtimeUlsanStation(@Query("routeid") String routeid);

    @GET("BusLocationInfo.xo")
    Call<ResponseBody> realtimeUlsanLocation(@Query("routeid") String routeid);

    /* 주변 정류소*/
    @FormUrlEncoded
    @POST("selectMapStopList.do")
    Call<ResponseBody> gpsSearch(@Field("minLat") double minLat, @Field("maxLat") double maxLat, @Field("minLng") double minLng, @Field("maxLng") double maxLng);
}
