/*
 * Declares Retrofit GET endpoints for district air-quality readings, whole-city PM10 and PM2.5
 * data, CAI data, geo data and weather. Each returns a Call whose body the Retrofit converter
 * turns into the named model type.
 */
package com.obdelix.app.model.net.api;

import com.obdelix.app.model.mise.CAIData;
import com.obdelix.app.model.mise.GEOData;
import com.obdelix.app.model.mise.SeoulDustGuAllData;
import com.obdelix.app.model.mise.SeoulDustGuInfo;
import com.obdelix.app.model.mise.Weather;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiServiceMise {
    @GET("AirReformGuInfo.do")
    Call<SeoulDustGuInfo> getSeoulGuInfo(@Query("msrste_nm") String msrste_nm/*측정소 명*/);

    /**
     * This method and the next hit the same path and differ only in the fixed dataType query value
     * that is built into the URL.
     */
    @GET("AirReformWholeInfoImgData.do?dataType=pm")
    Call<SeoulDustGuAllData> getSeoulGuAllDataPM10();

    @GET("AirReformWholeInfoImgData.do?dataType=pm25")
    Call<SeoulDustGuAllData> getSeoulGuAllDataPM25();

    @GET("main/getCAIData.do")
    Call<CAIData> getCAIData(@Query("MSRSTN_CODE") String MSRSTN_CODE/*측정소 코드*/
            , @Query("globalCAI") String globalCAI/*CAI등급*/);

    @GET("main/getGEOData.do")
    Call<GEOData> getGEOData();

    /**
     * The response body is a JSON array, so it is converted into a list rather than a single
     * object.
     */
    @GET("main/getWeather.do")
    Call<List<Weather>> getWeather();
}
