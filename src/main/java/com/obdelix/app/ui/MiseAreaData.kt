/*
 * Bridges one network fetch to a redraw. The reply is stored in the fragment's view model and in
 * prefMain before showDust is queued, so the redraw always sees what this call left.
 */
package com.obdelix.app.ui

import app.bus.ApiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AppLog

/**
 * Loads the readings of one item of R.array.mise_area ("name,station code,lat,lng") on the calling
 * (IO) thread: the station's data goes to the view model, the item is kept as the chosen area, and
 * the dust card is redrawn on the main thread. A failed request leaves the last readings in place.
 */
fun loadAreaWeatherData(area: String, fragment: MiseFragment) {
    // For an item such as "A,111,37.5,127.0" the code is "111"; an item with no comma gives null.
    val stationCode = area.split(",").getOrNull(1)
    try {
        // execute() blocks until the reply arrives, so this function must not run on the main
        // thread.
        val response = ApiHolder.getApiService().getCAIData(stationCode, null).execute()
        if (response.isSuccessful && response.body() != null) {
            fragment.viewModel.caiInfo = response.body()
            fragment.prefMain.setMiseSelectedArea(area)
        }
    } catch (e: Exception) {
        AppLog.log(fragment, "getCAIData e: $e")
    }
    CoroutineScope(Dispatchers.Main).launch {
        if (fragment.isSafe()) {
            fragment.showDust()
        }
    }
}
