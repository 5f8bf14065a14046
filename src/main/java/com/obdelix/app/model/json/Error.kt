/*
 * Holds an error code and message; both are nullable and default to empty strings.
 */
package com.obdelix.app.model.json

data class Error(
    var errorMessage: String? = "",
    var errorCode: String? = ""
)
