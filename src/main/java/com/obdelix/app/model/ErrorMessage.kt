/*
 * Receives an error body that Gson parses, mapping each JSON key named in @SerializedName to a
 * nullable, mutable property.
 */
package com.obdelix.app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its property null.
 */
data class ErrorMessage(@SerializedName("status") var status: Int? = null,
                        @SerializedName("code") var code: String? = null,
                        @SerializedName("message") var message: String? = null,
                        @SerializedName("link") var link: String? = null,
                        @SerializedName("developerMessage") var developerMessage: String? = null,
                        @SerializedName("total") var total: Int? = null)
