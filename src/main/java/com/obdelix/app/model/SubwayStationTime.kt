/*
 * Pairs an Error with TimeTableResult entries; the list starts empty.
 */
package com.obdelix.app.model

data class SubwayStationTime(
    var error: Error? = Error(),
    var resultList: ArrayList<TimeTableResult> = ArrayList()
)
