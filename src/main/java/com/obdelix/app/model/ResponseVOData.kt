/*
 * Holds a response envelope read by Gson: an integer code, two message strings, a timestamp and a
 * nested Data payload.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

data class ResponseVOData(
    @SerializedName("code") var code: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("errmessage") var errmessage: String? = null,
    @SerializedName("timestamp") var timestamp: String? = null,
    @SerializedName("data") var data: Data? = Data(),
)
