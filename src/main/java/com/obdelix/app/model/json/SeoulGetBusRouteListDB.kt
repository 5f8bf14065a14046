/*
 * Groups a total count, an optional Error and a mutable list of ResultList entries; totalCount is
 * set on its own and never computed from the list's size.
 */
package com.obdelix.app.model.json

class SeoulGetBusRouteListDB(
    var totalCount: Int = 0,
    var error: Error? = null,
    var resultList: ArrayList<ResultList> = ArrayList()
)
