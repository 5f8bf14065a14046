/*
 * Gson wrapper mapping the JSON key ResponseVO, defaulting to an empty ResponseVOData.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class BusSubway(
    @SerializedName("ResponseVO")
    var ResponseVO: ResponseVOData? = ResponseVOData())
