/*
 * Extends Station with per-stop display state for a route diagram: vehicle markers and counts for
 * the left and right sides, express flags, coordinates and neighbouring station names. The four
 * Replace methods shorten those names to fit small labels and return an empty string for null.
 */
package com.obdelix.app.model

class BusRouteAndPos : Station() {
    /**
     * Starts at -1, which is neither of the listed codes, until assigned.
     */
    var traffic = -1 //(1:지하철 2:버스)
    var isOneLine = false //방면 구분(true:상:1 / false:하:2)

    // 1개노선 2개 방향
    var updownCode: String? = null //[2,1]

    // 구간 정렬
    var pathSeq = 0

    var trainSttus   :Int? = null//열차상태: 해당 정류장까지의 도달까지 남은 정류장수
    var trainSttusEx  :Int? = null//열차상태(왼:종착역)
    var trainSttusRight   :Int? = null//열차상태(오)
    var trainSttusRightEx  :Int? = null//열차상태(오:종착역)

    var gpsx: String? = null //정류장
    var gpsy: String? = null //정류장
    var isBusVisible = false
    var isBusVisibleRight = false
    var isExpress = false
    var isExpressRight = false

    var line = 0
    var statnTnm //statnTnm 왼쪽 보여지는 뷰, 이전역
            : String? = null
    var statnTnmEX: String? = null
    var statnTnmRight: String? = null
    var statnTnmRightEx: String? = null //statnTnmRight 오른쪽 보여지는 뷰, 다음역

    //글자 영역 수정
    fun stationLeftReplace(): String {
        // Names longer than three characters keep their first three.
        var s = statnTnm
        return if (s != null) {
            if (s.length > 3) {
                s = s.substring(0, 3)
            }
            s
        } else {
            ""
        }
    }

    fun stationLeftExReplace(): String {
        var s = statnTnmEX
        return if (s != null) {
            if (s.length > 3) {
                s = s.substring(0, 3)
            }
            s
        } else {
            ""
        }
    }

    /**
     * Right-side names are cut to two characters, but only when longer than three, so "ABCD"
     * becomes "AB" while "ABC" stays whole.
     */
    fun stationRightReplace(): String {
        var s = statnTnmRight
        return if (s != null) {
            if (s.length > 3) {
                s = s.substring(0, 2)
            }
            s
        } else {
            ""
        }
    }

    fun stationRightExReplace(): String {
        var s = statnTnmRightEx
        return if (s != null) {
            if (s.length > 3) {
                s = s.substring(0, 2)
            }
            s
        } else {
            ""
        }
    }
}
