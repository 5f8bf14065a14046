/*
 * Extends BusNum with route details parsed from delimited records in several layouts, one setter
 * per layout, each filling fields in place and returning this. A one-field record returns null. A
 * record too short for its layout throws inside the try, is logged, and still returns this with
 * only the leading fields set. Fields are never cleared first, so a reused instance keeps values
 * from an earlier parse. toStringLog writes the default setStringToDataDetail layout back out.
 */
package com.obdelix.app.model

import util.AppLog

open class BusNumDetail : BusNum() {

    @JvmField
    var routeType = "" //1:4:5:6:등...(서울)/ 6:인천/ 예외: 경기(9:급행4:직행5:일반9)
    @JvmField
    var stStationNm = ""
    @JvmField
    var edStationNm = ""
    @JvmField
    var stTime = ""
    @JvmField
    var edTime = ""
    @JvmField
    var term = ""
    @JvmField
    var returnStationcode = "" //경기도노선 정류소코드
    @JvmField
    var isNoIncheon = ""
    @JvmField
    var area = ""

    /**
     * Returns the part of route_id before the first literal "$", so "1001$2" gives "1001"; without
     * a "$" route_id is returned unchanged.
     */
    fun getSubwaySplitRouteID(): String? {
        var routeId: String? = route_id
        if (routeId!!.contains("$")) {
            val parts = routeId!!.split("$").toTypedArray()
            routeId = parts[0]
        }
        return routeId
    }

    fun setStringToDataDetail(data: String, isNotTerm: Boolean = false):BusNumDetail? {
        var strJa = data.split(BusNum.SPLIT_CODE).toTypedArray()
        try {
            return if (strJa.size > 1) {
                num = strJa[0]
                if (num.contains("@")) {
                    val stringJa2 = num.split("@").toTypedArray()
                    num = stringJa2[0]
                }
                route_id = strJa[1]
                if (route_id.contains("@")) {
                    val stringJa2 = route_id.split("@").toTypedArray()
                    route_id = stringJa2[0]
                    route_id2 = stringJa2[1]
                }
                routeType = strJa[2]
                if (routeType == "9") routeType = "1" //경기도 급행예외
                stStationNm = strJa[3]
                edStationNm = strJa[4]
                if (strJa.size > 5) {
                    stTime = strJa[5]
                }
                if (strJa.size > 6) {
                    edTime = strJa[6]
                }

                if (strJa.size > 7) {
                    if(isNotTerm){
                        returnStationcode = strJa[7]
                    }else{
                        term = strJa[7]
                        if (strJa.size > 8) {
                            returnStationcode = strJa[8]
                        }
                    }

                }
                // Checked in this order, so a number containing both region words ends up as 서울.
                if (num.contains("경기")) {
                    isNoIncheon = "경기"
                }
                if (num.contains("서울")) {
                    isNoIncheon = "서울"
                }
                this@BusNumDetail
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.error(this, "setStringToData: $e")
        }
        // Reached only after an exception, returning the partly filled object instead of null.
        return this@BusNumDetail;
    }

    /**
     * Layout is num, route_id, start name, end name; a two-field record sets num and route_id
     * before the index error.
     */
    fun setStringToDataGs(data:String):BusNumDetail? {
        val strJa = data.split(BusNum.SPLIT_CODE).toTypedArray()
        try {
            if (strJa.size > 1) {
                num = strJa[0]
                route_id = strJa[1]
                stStationNm = strJa[2]
                edStationNm = strJa[3]
                return this
            } else {
                return null
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(this, "setStringToDataGs: $e")
        }
        return this
    }

    /**
     * The layout is shifted by a leading area field and needs at least eight fields; routeType and
     * isNoIncheon are forced rather than read.
     */
    fun setStringToDataSV(data:String):BusNumDetail? {
        val strJa = data.split(BusNum.SPLIT_CODE).toTypedArray()
        try {
            if(strJa.size > 1) {
                routeType = "6"
                area = strJa[0]
                num = strJa[1]
                route_id = strJa[2]
                stStationNm = strJa[3]
                edStationNm = strJa[4]
                stTime = strJa[5]
                edTime = strJa[6]
                term = strJa[7]
                if(strJa.size > 8) {
                    returnStationcode = strJa[8]
                }
                isNoIncheon = "서울"
                return this
            } else {
                return null
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(this, "setStringToDataSV: $e")
        }
        return this
    }

    fun setStringToDataTY(data:String):BusNumDetail? {
        val strJa = data.split(BusNum.SPLIT_CODE).toTypedArray()
        try {
            if(strJa.size > 1) {
                num = strJa[0]
                route_id = strJa[1]
                stStationNm = strJa[2]
                // The literal text "null" in the fourth field means there is no second route id.
                if(strJa[3] == "null"){
                    route_id2 = ""
                }else{
                    route_id2 = strJa[3]
                }

                edStationNm = strJa[4]
                // Taken as is, without the 9-to-1 mapping applied in setStringToDataDetail.
                routeType = strJa[5]
                if(strJa.size > 6) {
                    stTime = strJa[6]
                }
                if(strJa.size > 7) {
                    edTime = strJa[7]
                }

                return this
            } else {
                return null
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(this, "setStringToDataSV: $e")
        }
        return this
    }

    /**
     * Omits route_id2 and area, so only the default setStringToDataDetail layout can read this
     * back.
     */
    fun toStringLog(): String {
        val s = BusNum.SPLIT_CODE
        return num + s + route_id + s + routeType + s + stStationNm + s + edStationNm +
                s + stTime + s + edTime + s + term + s + returnStationcode
    }
}
