package com.obdelix.core.data.storage

import org.json.JSONArray
import org.json.JSONException

/**
 * 즐겨찾기(Favorite) 관리 전용 저장소
 * - SharedPreferences에 JSON 배열 문자열로 데이터 저장
 * - 기존 개별 키 방식에서 마이그레이션 유틸 포함
 */
class PrefFavoriteStorage(
    private val storage: PreferenceStorage
) {
    companion object {
        private const val KEY_FAVORITES_JSON = "favorites_json"
        /**
         * Bounds only the legacy keys read and cleared (indices 0 to 19); the JSON list itself is
         * never capped.
         */
        private const val MAX_SIZE = 20
    }

    /**
     * 레거시 키 접두사 (마이그레이션 전용)
     * 예: "favorites" → favorites0, favorites1, ...
     */
    private var legacyKeyPrefix: String? = null

    /**
     * 레거시 키 접두사 설정 (마이그레이션 전용)
     */
    fun setLegacyKeyPrefix(prefix: String) {
        legacyKeyPrefix = prefix
    }

    /**
     * JSON 배열 문자열 → List<String> 파싱
     */
    private fun parseJsonArray(jsonString: String): List<String> {
        // Empty entries are dropped, and malformed JSON gives an empty list instead of throwing.
        return try {
            val jsonArray = JSONArray(jsonString)
            (0 until jsonArray.length()).mapNotNull { jsonArray.optString(it).takeIf { it.isNotEmpty() } }
        } catch (e: JSONException) {
            emptyList()
        }
    }

    /**
     * List<String> → JSON 배열 문자열 저장
     */
    fun saveAll(favorites: List<String>) {
        val jsonArray = JSONArray()
        favorites.forEach { jsonArray.put(it) }
        storage.putString(KEY_FAVORITES_JSON, jsonArray.toString())
    }

    /**
     * 저장된 JSON 배열 → List<String> 변환
     * - JSON에 데이터가 없으면 마이그레이션 시도
     */
    fun loadAll(): List<String> {
        // Null and empty both count as absent and trigger migration; a saved empty list is "[]",
        // so it never re-migrates.
        val jsonString = storage.getString(KEY_FAVORITES_JSON)?.takeIf { it.isNotEmpty() }

        return if (jsonString != null) {
            parseJsonArray(jsonString)
        } else {
            // With no prefix set, absent JSON simply reads as an empty list.
            legacyKeyPrefix?.let { migrateLegacyData(it) } ?: emptyList()
        }
    }

    /**
     * 항목 추가 (position이 -1이거나 범위를 벗어나면 끝에 추가)
     */
    fun add(favoriteString: String, position: Int = -1, currentList: List<String>): List<String> {
        val list = currentList.toMutableList()
        // -1 or any position at or past the size appends, e.g. position 5 on a 3-item list becomes
        // the fourth item.
        if (position != -1 && position < list.size) {
            list.add(position, favoriteString)
        } else {
            list.add(favoriteString)
        }
        // The caller's list is copied, not modified; the whole new list is written and returned.
        saveAll(list)
        return list
    }

    /**
     * 항목 삭제
     */
    fun remove(favoriteString: String, currentList: List<String>): List<String> {
        val list = currentList.toMutableList()
        // Removes only the first equal entry; an absent string still rewrites the unchanged list.
        list.remove(favoriteString)
        saveAll(list)
        return list
    }

    /**
     * 특정 인덱스 삭제
     */
    fun removeAt(position: Int, currentList: List<String>): List<String> {
        // An out-of-range index returns the input list without writing storage.
        if (position < 0 || position >= currentList.size) return currentList
        val list = currentList.toMutableList()
        list.removeAt(position)
        saveAll(list)
        return list
    }

    /**
     * 초기화
     */
    fun clear() {
        // JSON 키 초기화
        storage.putString(KEY_FAVORITES_JSON, null)
        // 레거시 키 초기화 (마이그레이션 잔재 제거)
        legacyKeyPrefix?.let { prefix ->
            repeat(MAX_SIZE) { index ->
                storage.putString("$prefix$index", null)
            }
        }
    }

    /**
     * 레거시 개별 키 데이터를 JSON으로 마이그레이션
     * @param keyPrefix 레거시 키 접두사 (예: "favorites")
     * @return 마이그레이션된 문자열 리스트
     */
    private fun migrateLegacyData(keyPrefix: String): List<String> {
        val list = mutableListOf<String>()
        android.util.Log.d("PrefFavoriteStorage", "Starting legacy migration with prefix: $keyPrefix")

        // 접두사 + 0 ~ 19 키 읽기
        repeat(MAX_SIZE) { index ->
            val key = "$keyPrefix$index"
            val value = storage.getString(key)
            if (!value.isNullOrEmpty()) {
                list.add(value)
                android.util.Log.d("PrefFavoriteStorage", "Migrated [$key]: $value")
            }
        }

        if (list.isNotEmpty()) {
            android.util.Log.d(
                "PrefFavoriteStorage",
                "Migrated ${list.size} favorites to JSON"
            )
            // Once the JSON key exists, loadAll stops reading legacy keys; those keys stay until
            // clear.
            saveAll(list) // 즉시 저장하여 JSON으로 마이그레이션
        } else {
            android.util.Log.d(
                "PrefFavoriteStorage",
                "No legacy data found with prefix: $keyPrefix"
            )
        }

        return list
    }
}
