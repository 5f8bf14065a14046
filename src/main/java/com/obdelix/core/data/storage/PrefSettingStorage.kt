package com.obdelix.core.data.storage

/**
 * 설정 데이터 저장소
 */
class PrefSettingStorage(
    private val storage: PreferenceStorage
) {

    // region 상수 정의

    companion object {
        // 버스목록 처리방식
        private const val KEY_BUSNUMLISTING = "key_busnumlisting"

        // 메인정류장 포함여부
        private const val KEY_STATION_MAIN = "KEY_STATION_MAIN"

        // 실시간 표시 크기
        private const val KEY_TIME_VIEWSIZE = "key_realView_size"

        // 메인 실시간 새로고침 간격
        private const val KEY_TIME_REFRESH = "key_time_refresh"

        // 방면정보 팝업을 외부에서 호출
        private const val KEY_STATIONBUS_OUTSIDE = "KEY_STATIONBUS_OUTSIDE"

        // 어둡게 표시
        private const val KEY_AUTODARK = "KEY_AUTODARK"

        // 버스노선 스크롤 좌표 저장하기
        private const val KEY_BUSSCROLLPOSITION = "KEY_BUSSCROLLPOSITION_2024"

        // APP 컬러
        private const val KEY_APPCOLOR = "key_appcolor_2021"
    }

    // endregion

    // region 버스운행정보 설정값

    // 버스목록 처리방식
    fun getBuslistingType(): Int = storage.getInt(KEY_BUSNUMLISTING)

    /**
     * Unset reads 0 through getInt's default.
     */
    fun setBuslistingType(value: Int) {
        storage.putInt(KEY_BUSNUMLISTING, value)
    }

    // 메인정류장 포함여부
    fun isStationMain(): Boolean = storage.getBoolean(KEY_STATION_MAIN, true)

    /**
     * isStationMain reads true when unset, as do isAutoDark and isSaveScrollPosition;
     * isStationBusOutSide reads false.
     */
    fun setStationMain(value: Boolean) {
        storage.putBoolean(KEY_STATION_MAIN, value)
    }

    // 실시간 표시 크기 (기본값: 0)
    fun getRealViewSize(): Int = storage.getInt(KEY_TIME_VIEWSIZE, 0)

    /**
     * Unset reads 0.
     */
    fun setRealViewSize(value: Int) {
        storage.putInt(KEY_TIME_VIEWSIZE, value)
    }

    // 메인 실시간 새로고침 간격 (기본값: 1)
    fun getTimeRefresh(): Int = storage.getInt(KEY_TIME_REFRESH, 1)

    fun setTimeRefresh(value: Int) {
        storage.putInt(KEY_TIME_REFRESH, value)
    }

    // 메인 실시간 새로고침 카운트 계산
    fun getTimeRefreshCount(): Int {
        // Setting 1, 2 or 3 maps to 10, 20 or 30; any other value, including 0, gives 0. The
        // default setting 1 yields 10.
        return when (getTimeRefresh()) {
            1 -> 10
            2 -> 20
            3 -> 30
            else -> 0
        }
    }

    // 방면정보 팝업을 외부에서 호출
    fun isStationBusOutSide(): Boolean = storage.getBoolean(KEY_STATIONBUS_OUTSIDE)

    fun setStationBusOutSide(value: Boolean) {
        storage.putBoolean(KEY_STATIONBUS_OUTSIDE, value)
    }

    // endregion

    // region 일반설정 값

    // 어둡게 표시
    fun isAutoDark(): Boolean = storage.getBoolean(KEY_AUTODARK, true)

    fun setAutoDark(value: Boolean) {
        storage.putBoolean(KEY_AUTODARK, value)
    }

    // 버스노선 스크롤 좌표 저장하기
    fun isSaveScrollPosition(): Boolean = storage.getBoolean(KEY_BUSSCROLLPOSITION, true)

    fun setSaveScrollPosition(value: Boolean) {
        storage.putBoolean(KEY_BUSSCROLLPOSITION, value)
    }

    // endregion

    // region APP 컬러

    // APP 컬러 (기본값: 0)
    fun getAppColor(): Int = storage.getInt(KEY_APPCOLOR)

    /**
     * Unset reads 0 through getInt's default.
     */
    fun setAppColor(value: Int) {
        storage.putInt(KEY_APPCOLOR, value)
    }

    // endregion
}
