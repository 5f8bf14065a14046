/*
 * Holds an optional failure message and code, both nullable and mutable.
 */
package com.obdelix.app.model

data class Error(var errorMessage: String? = null, var errorCode: String? = null)
