/*
 * Pairs an Error, defaulting to a new Error(), with ResultList entries that start empty.
 */
package com.obdelix.app.model

data class SubwayRouteRealtime(
    var error: Error? = Error(),
    var resultList: ArrayList<ResultList> = ArrayList()
)
