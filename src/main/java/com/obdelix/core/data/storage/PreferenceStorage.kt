/*
 * Wraps SharedPreferences with typed getters and setters. String and boolean calls may name a
 * preferences file and fall back to the default preferences, while int and float calls always use
 * the default. Each put goes through the edit extension, which applies by default.
 */
package com.obdelix.core.data.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit

/**
 * SharedPreferences 처리 구현체
 */
open class PreferenceStorage(
    private val context: Context
) {

    private fun defaultPrefs(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun prefs(fileName: String?): SharedPreferences {
        // Null, empty or whitespace-only names such as "" or "  " all use the default preferences.
        if (fileName.isNullOrBlank()) return defaultPrefs()
        // 새 파일이면 MODE_PRIVATE로 생성/열기
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)!!
    }

    fun getInt(key: String, defaultValue: Int = 0): Int =
        defaultPrefs().getInt(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float = 0f): Float =
        defaultPrefs().getFloat(key, defaultValue)

    /**
     * fileName comes before defaultValue here but after it in getBoolean, so positional arguments
     * must follow each signature.
     */
    fun getString(key: String, fileName: String? = null, defaultValue: String? = null): String? =
        prefs(fileName).getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false, fileName: String? = null): Boolean =
        prefs(fileName).getBoolean(key, defaultValue)

    fun putInt(key: String, value: Int) {
        defaultPrefs().edit { putInt(key, value) }
    }

    fun putFloat(key: String, value: Float) {
        defaultPrefs().edit { putFloat(key, value) }
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor defines.
     */
    fun putString(key: String, value: String?, fileName: String? = null) {
        prefs(fileName).edit { putString(key, value) }
    }

    fun putBoolean(key: String, value: Boolean, fileName: String? = null) {
        prefs(fileName).edit { putBoolean(key, value) }
    }
}
