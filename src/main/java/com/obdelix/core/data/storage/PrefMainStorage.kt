package com.obdelix.core.data.storage

/**
 * 메인 관련 데이터 저장소
 */
class PrefMainStorage(
    private val storage: PreferenceStorage
) {
    // region 상수 정의

    companion object {
        // 노선별 스크롤 좌표
        private const val KEY_ROUTEID = "key_routeid_"

        // 마지막 검색 역사
        private const val KEY_LAST_STATION = "lastStation"

        // 정류장별 현재도착 결과 방향 저장
        private const val KEY_STATION_ID = "key_stationid_"

        // 하차알림 시작 여부
        private const val KEY_START_NOTI_CODE = "startNotiCode"

        // 즐겨찾기 업데이트 여부
        private const val KEY_START_DB_UPDATE = "startDBUpdate"

        // 지하철 외부 링크 여부
        private const val KEY_SUBWAY_OUT_LINK = "subway_out_link"

        // 버스운행정보 역사 검색 시작 여부
        private const val KEY_START_STATION_INFO = "isStartStationInfo"
    }

    // endregion

    // 최초 실행 여부 키
    var KEY_APPFIRSTSTART = "key_appfirststart"

    // 마지막 검색 노선 ID 키
    var LAST_BUS_NUM_DATA = "last_bus_num_data"

    // region 초기설정 여부

    fun getFirstStart(): Boolean = storage.getBoolean(KEY_APPFIRSTSTART, true)

    /**
     * getFirstStart reads true when nothing is stored, so a fresh install counts as first start
     * until false is saved.
     */
    fun setFirstStart(value: Boolean) {
        storage.putBoolean(KEY_APPFIRSTSTART, value)
    }

    // endregion

    // region 최종 검색 노선 ID

    fun getLastSaveRouteID(): String? = storage.getString(LAST_BUS_NUM_DATA)

    /**
     * A null value removes the key, so the getter then returns null.
     */
    fun setLastSaveRouteID(value: String?) {
        storage.putString(LAST_BUS_NUM_DATA, value)
    }

    // endregion

    // region 스크롤 좌표 (노선ID)

    fun putBuslistPosition(routeid: String, leftPosition: Int, rightPosition: Int) {
        // One key per route, e.g. route "100" is stored under "key_routeid_100" as "12,34".
        val key = KEY_ROUTEID + routeid
        val value = "$leftPosition,$rightPosition"
        storage.putString(key, value)
    }

    fun getBuslistPosition(routeid: String): IntArray {
        val key = KEY_ROUTEID + routeid
        var existingValue = storage.getString(key) ?: ""

        // Nothing stored gives {0, 0}.
        val array = intArrayOf(0, 0)
        if (existingValue.isNotEmpty()) {
            // A bad value keeps the defaults, but numbers parsed before the failure stay: "12"
            // gives {12, 0}, "a,5" gives {0, 0}.
            try {
                val splitTemp = existingValue.split(",")
                array[0] = splitTemp[0].toInt()
                array[1] = splitTemp[1].toInt()
            } catch (e: Exception) {
                // 형식이 잘못된 값은 무시
            }
        }
        return array
    }

    // endregion

    // region 최종 검색 지하철 역사

    fun getLastSaveStation(): String? = storage.getString(KEY_LAST_STATION)

    fun setLastSaveStation(value: String?) {
        storage.putString(KEY_LAST_STATION, value)
    }

    // endregion

    // region 선택 지역 (구)

    fun getMiseSelectedArea(): String? = storage.getString("guname")

    /**
     * The area uses the literal key "guname" rather than a companion constant.
     */
    fun setMiseSelectedArea(guname: String?) {
        storage.putString("guname", guname)
    }

    // endregion

    fun putStationDirection(stationId: String, isUpDirection: Boolean) {
        val key = KEY_STATION_ID + stationId
        storage.putBoolean(key, isUpDirection)
    }

    fun getStationDirection(stationId: String): Boolean {
        val key = KEY_STATION_ID + stationId
        // A station never saved reads as false.
        return storage.getBoolean(key)
    }

    // region 하차알림 시작 여부

    fun getStartNotiCode(): String? = storage.getString(KEY_START_NOTI_CODE)

    fun setStartNotiCode(value: String?) {
        storage.putString(KEY_START_NOTI_CODE, value)
    }

    // endregion

    // region 즐겨찾기 업데이트

    fun getStartDBUpdate(): String? = storage.getString(KEY_START_DB_UPDATE)

    fun setStartDBUpdate(value: String?) {
        storage.putString(KEY_START_DB_UPDATE, value)
    }

    // endregion

    // region 지하철 외부 링크

    fun getSubwayOutLink(): Boolean = storage.getBoolean(KEY_SUBWAY_OUT_LINK)

    fun setSubwayOutLink(value: Boolean) {
        storage.putBoolean(KEY_SUBWAY_OUT_LINK, value)
    }

    // endregion

    // region 버스운행정보 역사 검색 시작 여부

    fun setStartStationInfo(value: Boolean) {
        storage.putBoolean(KEY_START_STATION_INFO, value)
    }

    /**
     * Unlike the other boolean getters here, this reads true when unset.
     */
    fun isStartStationInfo(): Boolean = storage.getBoolean(KEY_START_STATION_INFO, true)

    // endregion

    // region 이전 마지막 검색 노선 ID

    fun getOldLastRouteId(): String? = storage.getString("last_busnum_id_data")

    /**
     * Uses its own key, separate from LAST_BUS_NUM_DATA, so old and current route ids never
     * overwrite each other.
     */
    fun setOldLastRouteId(value: String?) {
        storage.putString("last_busnum_id_data", value)
    }

    // endregion
}
