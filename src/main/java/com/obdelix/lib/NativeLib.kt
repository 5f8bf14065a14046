/*
 * Exposes strings returned by functions of the native library gd_native, which init loads when the
 * object is first initialized, before any of them can run. getDecodedSeoulBusUrl Base64-decodes
 * one such string as UTF-8. getRandomDataKey picks one of two key strings with equal chance and
 * passes it to Checks.decode.
 */
package com.obdelix.lib

import android.util.Base64

import app.common.Checks

import java.nio.charset.Charset
import java.util.Random

object NativeLib {
    const val zero = 0

    @JvmStatic external fun urlCheonAn(): String
    @JvmStatic external fun urlSwKey2(): String

    @JvmStatic external fun urlIncheonMise(): String
    @JvmStatic external fun urlIncheon(): String

    @JvmStatic external fun urlSeoulMise(): String
    @JvmStatic external fun urlSwApi(): String

    @JvmStatic external fun urlSeoulBus(): String
    @JvmStatic external fun urlUlsan(): String

    @JvmStatic external fun urlMBus(): String
    @JvmStatic external fun urlGG(): String
    @JvmStatic external fun urlBusanB(): String
    @JvmStatic external fun urlBusan6(): String

    @JvmStatic external fun urlSmRoute(): String



    @JvmStatic external fun dataKeySJ(): String
    @JvmStatic external fun dataKeyKA(): String

    @JvmStatic
    fun getDecodedSeoulBusUrl(): String {
        val base64 = urlSeoulBus()
        // Base64.DEFAULT tolerates line breaks, and input that is not valid Base64 makes decode
        // throw IllegalArgumentException.
        val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
        return String(decodedBytes, Charset.forName("UTF-8"))
    }

    @JvmStatic
    fun getRandomDataKey(): String {
        return if (Random().nextBoolean()) {
            Checks.decode(dataKeySJ())
        } else {
            Checks.decode(dataKeyKA())
        }
    }

    init {
        System.loadLibrary("gd_native")
    }
}
