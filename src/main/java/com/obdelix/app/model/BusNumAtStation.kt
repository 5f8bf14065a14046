package com.obdelix.app.model

/**
 * Adds per-station arrival fields to the parsed number and route id.
 */
class BusNumAtStation : BusNum() {
    @JvmField
    var currentBusStopName //현재 정류소명
            : String? = null
    @JvmField
    var restBusStopCnt //남은 정거장 수
            : String? = null
    @JvmField
    var restBusStopCnt_2: String? = null
    @JvmField
    var arrPlanTime = "" //도착예상시간
    @JvmField
    var arrPlanTime_2 = "" //도착예상시간2(2대 진입일 때)
    @JvmField
    var addInfo = ""
}
