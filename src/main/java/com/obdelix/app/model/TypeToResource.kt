/*
 * Maps route-type codes, traffic levels, air-quality levels and area names to display labels,
 * drawable and color resource ids, and hex fills for badge views. Most methods first parse the
 * incoming type string to an Int, swallowing any failure so that null or non-numeric input falls
 * back to a sentinel. They then pick a table by the running package name or an AppVariants check
 * and look the code up in it. The same numeric code means different things per package, so output
 * is only meaningful for the branch the running app matches. No state is kept between calls; the
 * two setter methods write straight into the given view's background drawable.
 */
package com.obdelix.app.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import com.obdelix.app.R
import util.AppLog
import app.install.AppVariants

object TypeToResource {
    /**
     * Returns a short route-type label for the running app. The first branch whose check passes
     * chooses the table; for example "12" gives 좌석 under the Gyeonggi check, while under the Ulsan
     * package the same code falls to 일반.
     */
    fun getRouteToString(context: Context, routeType: String?): String {
        var itype = 0
        try {
            // A null routeType throws on !! and a non-numeric one fails toInt; both are caught,
            // leaving itype at 0, so they map exactly like code 0.
            itype = routeType!!.toInt()
        } catch (e: Exception) {
        }
        val stype: String
        // Exact package names and AppVariants checks are tried in order and the first true one
        // wins, so a build matching more than one check gets the earlier table.
        if (context.packageName == "com.obdelix.ulsanbus") {
            stype = when (itype) {
                5 -> "투어"
                4 -> "지선"
                3 -> "마을"
                2 -> "리무"
                1 -> "좌석"
                0 -> "일반"
                else -> "일반"
            }
        } else if (context.packageName == "com.gangdong.seoulbus_all") {
            stype = when (itype) {
                10 -> "관광"
                8 -> "경기"
                7 -> "인천"
                6 -> "광역"
                5 -> "순환"
                4 -> "지선"
                3 -> "간선"
                2 -> "마을"
                1 -> "공항"
                0 -> "일반"
                else -> "일반"
            }
        } else if (AppVariants.isGyeonggiBus()) {
            stype = when (itype) {
                12 -> "좌석"
                43 -> "시외"
                51, 52, 53 -> "공항"
                30 -> "마을"
                14, 21, 11 -> "직좌"
                else -> "일반"
            }
        } else if (AppVariants.isBusanBus() || AppVariants.usesExpressRouteNames()) {
            stype = when (itype) {
                2 -> "급행"
                3 -> "좌석"
                4 -> "마을"
                11 -> "일심"
                21 -> "급심"
                else -> "일반"
            }
        } else {
            // The fallback starts at 간선, which code 0, code 2 and every unlisted code keep; 1 and
            // 9 both give 지선, and 3 and 10 both give 좌석.
            var typeName = "간선"
            when (itype) {
                1 -> typeName = "지선"
                3 -> typeName = "좌석"
                4 -> typeName = "광역"
                5 -> typeName = "리무"
                6 -> typeName = "마을"
                7 -> typeName = "순환"
                8 -> typeName = "급행"
                9 -> typeName = "지선"
                10 -> typeName = "좌석"
            }
            stype = typeName
        }
        return stype
    }

    /**
     * Returns the drawable id shown beside a realtime bus number. isLeft and isExpress are read
     * only in the subway branch, where they choose between the prev and next arrows and their _c
     * forms. Every other branch starts from a default drawable and overrides it only for listed
     * codes.
     */
    fun getTypeToImage_realtimeBusnum(
        context: Context,
        stype: String?,
        isExpress: Boolean = false,
        isLeft: Boolean = true
    ): Int {
        // Starts at -1, not 0 as in getRouteToString, so null or unparsable input matches no
        // listed code and keeps the branch's default image.
        var itype = -1
        try {
            itype = stype!!.toInt()
        } catch (e: Exception) {
        }
        // Every branch assigns imageRes, so 0 is never returned.
        var imageRes = 0
        if (context.packageName == "com.obdelix.subway") {
            if (isLeft) {
                imageRes = R.drawable.subway_prev_c
                if (isExpress) {
                    imageRes = R.drawable.subway_prev
                }
            } else {
                imageRes = R.drawable.subway_next_c
                if (isExpress) {
                    imageRes = R.drawable.subway_next
                }
            }
        } else if (context.packageName == "com.gangdong.seoulbus_all") {
            // Code 9 and codes above 10 keep this bus_13 default; 0 and 3 also give bus_13, and 1
            // and 6 share bus_15.
            imageRes = R.drawable.bus_13
            when (itype) {
                0 -> imageRes = R.drawable.bus_13
                1 -> imageRes = R.drawable.bus_15
                2 -> imageRes = R.drawable.bus_14
                3 -> imageRes = R.drawable.bus_13
                4 -> imageRes = R.drawable.bus_14
                5 -> imageRes = R.drawable.bus_10
                6 -> imageRes = R.drawable.bus_15
                7 -> imageRes = R.drawable.bus_12
                10 -> imageRes = R.drawable.bus_10
                8 -> imageRes = R.drawable.bus_12
                else -> {
                }
            }
        } else if (AppVariants.isGyeonggiBus()) { //경기
            imageRes = R.drawable.bus_14
            when (itype) {
                12 -> imageRes = R.drawable.bus_13
                43 -> imageRes = R.drawable.bus_13
                51 -> imageRes = R.drawable.bus_12
                52 -> imageRes = R.drawable.bus_12
                53 -> imageRes = R.drawable.bus_12
                30 -> imageRes = R.drawable.bus_17
                21 -> imageRes = R.drawable.bus_15
                14 -> imageRes = R.drawable.bus_15
                11 -> imageRes = R.drawable.bus_15
                else -> {
                }
            }
        } else if (AppVariants.isBusanBus() || AppVariants.isTongyeongBus()) {
            imageRes = R.drawable.bus_13
            when (itype) {
                2 -> imageRes = R.drawable.bus_15
                3 -> imageRes = R.drawable.bus_15
                4 -> imageRes = R.drawable.bus_14
                21 -> imageRes = R.drawable.bus_15
                else -> {
                }
            }
        } else if (AppVariants.isGunsanBus()) {
            imageRes = R.drawable.bus_17
        } else if (context.packageName == "com.obdelix.ulsanbus") {
            imageRes = R.drawable.bus_17
            when (itype) {
                2 -> imageRes = R.drawable.bus_12
                1 -> imageRes = R.drawable.bus_16
                3 -> imageRes = R.drawable.bus_14
                4 -> imageRes = R.drawable.bus_13
                5 -> imageRes = R.drawable.bus_11
                else -> {
                }
            }
        } else {
            // Fallback table; codes without a case here, such as 2, 7 or the -1 left by a failed
            // parse, keep bus_13.
            imageRes = R.drawable.bus_13
            if (itype == 0) {
                if (context.packageName == "com.obdelix.ulsanbus") {
                    imageRes = R.drawable.bus_17
                }
            } else if (itype == 1) {
                imageRes = R.drawable.bus_14
            } else if (itype == 3) {
                imageRes = R.drawable.bus_11
            } else if (itype == 4) {
                imageRes = R.drawable.bus_15
            } else if (itype == 5) {
                imageRes = R.drawable.bus_12
            } else if (itype == 6) {
                imageRes = R.drawable.bus_14
            } else if (itype == 8) {
                imageRes = R.drawable.bus_16
            } else if (itype == 9) {
                imageRes = R.drawable.bus_14
            } else if (context.packageName == "com.obdelix.ulsanbus") {
                imageRes = R.drawable.bus_17
            }
        }
        return imageRes
    }


    /**
     * Returns the round badge drawable for a route type. It switches on exact package names only,
     * and in the subway package it matches the raw stype string, so composite codes containing '$'
     * that fail toInt still resolve there.
     */
    fun getTypeToCircleImage(context: Context, stype: String?): Int {
        var itype = -1
        try {
            itype = stype!!.toInt()
        } catch (e: Exception) {
        }
        // Every package branch assigns imageRes, so 0 is never returned.
        var imageRes = 0
        val packageName = context.packageName
        when (packageName) {
            "com.gangdong.busanbus",
            "com.gangdong.tongyeongbus" -> {
                imageRes = R.drawable.oval_blue
                when (itype) {
                    4 -> imageRes = R.drawable.oval_green
                    2 -> imageRes = R.drawable.oval_red
                    3 -> imageRes = R.drawable.oval_red
                    21 -> imageRes = R.drawable.oval_red
                    else -> {
                    }
                }

            }
            "com.gangdong.seoulbus_all" -> {
                imageRes = R.drawable.oval_blue
                when (itype) {
                    10 -> imageRes = R.drawable.oval_orange
                    0 -> imageRes = R.drawable.oval_blue
                    1 -> imageRes = R.drawable.oval_red
                    2 -> imageRes = R.drawable.oval_green
                    3 -> imageRes = R.drawable.oval_blue
                    4 -> imageRes = R.drawable.oval_green
                    5 -> imageRes = R.drawable.oval_orange
                    6 -> imageRes = R.drawable.oval_red
                    7 -> imageRes = R.drawable.oval_sky
                    8 -> imageRes = R.drawable.oval_sky
                    else -> {
                    }
                }
            }
            "com.obdelix.subway" -> {
                // Null returns early because the match below needs the raw string; any other
                // unlisted string reaches the same subway drawable through the else case.
                if (stype == null) return R.drawable.subway
                when (stype) {
                    "1005$0" -> imageRes = R.drawable.subway_5
                    "1005$1" -> imageRes = R.drawable.subway_5
                    "1063" -> imageRes = R.drawable.subway_gyeongui
                    "1092" -> imageRes = R.drawable.subway_uisinseol
                    "1002$0" -> imageRes = R.drawable.subway_2
                    "1002$1" -> imageRes = R.drawable.subway_2
                    "1002$2" -> imageRes = R.drawable.subway_2
                    "1003" -> imageRes = R.drawable.subway_3
                    "1004" -> imageRes = R.drawable.subway_4
                    "1067" -> imageRes = R.drawable.subway_gyeongchun
                    "1065" -> imageRes = R.drawable.subway_airport
                    "1008" -> imageRes = R.drawable.subway_8
                    "1006" -> imageRes = R.drawable.subway_6
                    "1009" -> imageRes = R.drawable.subway_9
                    "1093" -> imageRes = R.drawable.subway_seohae
                    "1077" -> imageRes = R.drawable.subway_sinbundang
                    "1081" -> imageRes = R.drawable.subway_gyeonggang
                    "1075" -> imageRes = R.drawable.subway_suinbundang
                    "1007" -> imageRes = R.drawable.subway_7
                    else -> imageRes = R.drawable.subway
                }
            }
            "com.gangdong.gunsanbus" -> {
                // The route type is ignored here; every route gets the same badge.
                imageRes = R.drawable.oval_gunsan
            }
            "com.obdelix.ulsanbus"
            -> when (itype) {
                5 -> imageRes = R.drawable.oval_red
                4 -> imageRes = R.drawable.oval_blue
                3 -> imageRes = R.drawable.oval_green
                2 -> imageRes = R.drawable.oval_sky
                1 -> imageRes = R.drawable.oval
                else -> imageRes = R.drawable.oval_gray
            }
            else -> {
                // Codes 2, 7 and the -1 from a failed parse keep oval_blue; 1, 6 and 9 all give
                // oval_green.
                imageRes = R.drawable.oval_blue
                when (itype) {
                    4 -> imageRes = R.drawable.oval_purple
                    1 -> imageRes = R.drawable.oval_green
                    3 -> imageRes = R.drawable.oval_red
                    0 -> imageRes = R.drawable.oval_blue
                    9 -> imageRes = R.drawable.oval_green
                    5 -> imageRes = R.drawable.oval_sky
                    8 -> imageRes = R.drawable.oval
                    6 -> imageRes = R.drawable.oval_green
                }
            }
        }
        return imageRes
    }


    /**
     * Returns a color resource id, not a resolved color; 1, 2 and 3 pick smooth, slow and fast,
     * and 0, negatives or any other value give traffic_none.
     */
    fun getTypeToColor_realtimeSpeed(traffic: Int): Int {
        var color = R.color.traffic_none
        when (traffic) {
            1 -> color = R.color.traffic_smooth
            2 -> color = R.color.traffic_slow
            3 -> color = R.color.traffic_fast
        }
        return color
    }

    @ColorRes
    fun getAirdataToColor(level: Int): Int {
        // Levels outside 0..4 reuse the level-0 color, so an out-of-range reading is shown the
        // same as level 0.
        return when (level) {
            0 -> R.color.w_pm_0
            1 -> R.color.w_pm_1
            2 -> R.color.w_pm_2
            3 -> R.color.w_pm_3
            4 -> R.color.w_pm_4
            else -> R.color.w_pm_0
        }
    }

    /**
     * Both functions carry the same JvmName and differ only by parameter type, so their JVM
     * signatures stay distinct. The string is parsed first: null becomes 0 through the elvis, and
     * a non-numeric value throws and is also turned into 0.
     */
    @JvmName("getAirAreaToColor")
    @ColorRes
    fun getAirAreaToColor(value: String?): Int {
        val valueNum = try {
            value?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        return getAirAreaToColor(valueNum)
    }

    @JvmName("getAirAreaToColor")
    @ColorRes
    private fun getAirAreaToColor(level: Int): Int {
        return when (level) {
            0 -> R.color.w_pm_0
            1 -> R.color.w_area_1
            2 -> R.color.w_area_2
            3 -> R.color.w_area_3
            4 -> R.color.w_area_4
            else -> R.color.w_pm_0
        }
    }

    /**
     * Uses the same 0..4 scale as getAirdataToColor, and out-of-range levels get the level-0
     * label, matching that method's color fallback.
     */
    fun getPMvalueToText(level: Int): String {
        return when (level) {
            0 -> "점검중"
            1 -> "좋음"
            2 -> "보통"
            3 -> "나쁨"
            4 -> "매우나쁨"
            else -> "점검중"
        }
    }

    /**
     * Four area names map to fixed values; any other name gets 구 appended, so 강남 becomes 강남구, and
     * a null name is concatenated as the text null.
     */
    fun getSVAreaToGuName(areaName: String?): String {
        return when (areaName) {
            "성남" -> "송파구"
            "안양" -> "금천구"
            "하남" -> "강동구"
            "남양주" -> "구리시"
            else -> areaName + "구"
        }
    }

    /**
     * Fills a circular badge with a region's color. Regions not in the table, and a null region,
     * keep #000000; several regions share one hex value.
     */
    fun setTypeToCircleColorSVB(region: String?, imageView: ImageView) {
        var color = "#000000"
        when (region) {
            "강남" -> color = "#063b93"
            "강동" -> color = "#e30077"
            "강북" -> color = "#0068b7"
            "강서" -> color = "#ff931e"
            "고양" -> color = "#0078C2"
            "관악" -> color = "#e71f86"
            "구로" -> color = "#00babc"
            "광진" -> color = "#8ece00"
            "금천" -> color = "#9e4510"
            "김포" -> color = "#ffcd12"
            "노원" -> color = "#5151b3"
            "도봉" -> color = "#003f9f"
            "동작" -> color = "#fa29b1"
            "마포" -> color = "#227700"
            "부천" -> color = "#ffab00"
            "성동" -> color = "#4fb900"
            "성북" -> color = "#fa29b1"
            "서초" -> color = "#774936"
            "송파" -> color = "#ffed00"
            "양천" -> color = "#74c53a"
            "용산" -> color = "#003f9f"
            "은평" -> color = "#227700"
            "종로" -> color = "#8ece00"
            "중랑" -> color = "#0068b7"
            "남양주" -> color = "#74c53a"
            "동대문" -> color = "#ff8900"
            "서대문" -> color = "#5b5b5b"
            "영등포" -> color = "#ffcb00"
        }
        // Precondition: the view's background must be a GradientDrawable, otherwise the cast
        // throws ClassCastException.
        val shape = imageView.background as GradientDrawable
        shape.setColor(Color.parseColor(color))
    }

    /**
     * Fills the badge like setTypeToCircleColorSVB, but the table is chosen by the package name
     * read from AppLog.context rather than a parameter. sType matters only in the Gyeonggi package
     * and area only in the village package; any other package gets #000000.
     */
    fun setTypeToCircleColor(sType: String?, area: String?, imageView: ImageView) {
        var color = "#000000"
        var itype = -1
        try {
            // A failed or null parse leaves -1, which in the Gyeonggi chain falls through to the
            // final else and so gets the same color as a regular route.
            itype = sType!!.toInt()
        } catch (e: Exception) {
        }
        if (AppLog.context.packageName == "com.gangdong.gyeonggibus") {
            if (itype == 11 || itype == 14 || itype == 21)  // 직좌
                color = "#EE2737" else if (itype == 43 || itype == 12)  //좌석, 시외
                color = "#0085CA" else if (itype == 51 || itype == 52 || itype == 53) //공항
                color = "#9e9e9e" else if (itype == 30) //마을
                color = "#F2A000" else  //일반
                color = "#009775" //초록색
        } else if (AppLog.context.packageName == "com.gangdong.seoulbus_village") { //마을버스(자치구)
            // This region table repeats the one in setTypeToCircleColorSVB; an edit to one table
            // is not reflected in the other.
            if (area!=null) {
                when (area) {
                    "강남" -> color = "#063b93"
                    "강동" -> color = "#e30077"
                    "강북" -> color = "#0068b7"
                    "강서" -> color = "#ff931e"
                    "고양" -> color = "#0078C2"
                    "관악" -> color = "#e71f86"
                    "구로" -> color = "#00babc"
                    "광진" -> color = "#8ece00"
                    "금천" -> color = "#9e4510"
                    "김포" -> color = "#ffcd12"
                    "노원" -> color = "#5151b3"
                    "도봉" -> color = "#003f9f"
                    "동작" -> color = "#fa29b1"
                    "마포" -> color = "#227700"
                    "부천" -> color = "#ffab00"
                    "성동" -> color = "#4fb900"
                    "성북" -> color = "#fa29b1"
                    "서초" -> color = "#774936"
                    "송파" -> color = "#ffed00"
                    "양천" -> color = "#74c53a"
                    "용산" -> color = "#003f9f"
                    "은평" -> color = "#227700"
                    "종로" -> color = "#8ece00"
                    "중랑" -> color = "#0068b7"
                    "남양주" -> color = "#74c53a"
                    "동대문" -> color = "#ff8900"
                    "서대문" -> color = "#5b5b5b"
                    "영등포" -> color = "#ffcb00"

                }

            }
        }
        // The same GradientDrawable precondition applies as in setTypeToCircleColorSVB.
        val shape = imageView.background as GradientDrawable
        shape.setColor(Color.parseColor(color))
    }
}
