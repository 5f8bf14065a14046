/*
 * Converts between a Station's three nullable fields and one delimited text line. setStringToData
 * splits its input on SPLIT_CODE, fills this same instance and returns it, or null when fewer than
 * two pieces come out. toString joins the fields back with the same separator. SPLIT_CODE is a
 * mutable companion value shared by every instance and read on each call, so changing it alters
 * both parsing and formatting.
 */
package com.obdelix.app.model

import util.StringUtils

import java.util.regex.Matcher
import java.util.regex.Pattern

open class Station {
    @JvmField
    var name: String? = null
    @JvmField
    var id: String? = null
    @JvmField
    var code: String? = null

    /** "이름;아이디;코드" 스플릿으로 변경  */
    fun setStringToData(data: String): Station? {

        // SPLIT_CODE is compiled as a regular expression here, while toString inserts it
        // literally.
        val spPattern: Pattern = Pattern.compile(SPLIT_CODE)
        val matcher: Matcher = spPattern.matcher(data)

        var found = matcher.find()
        val parts = if (!found) {
            listOf(data)
        } else {
            val list: MutableList<String> = ArrayList(10)
            var lastStart = 0

            // Splitting by hand keeps empty pieces, so "A;1;" gives ["A","1",""] and code becomes
            // "".
            do {
                val start: Int = matcher.start()
                list.add(data.subSequence(startIndex = lastStart, endIndex = start).toString())
                lastStart = matcher.end()
                found = matcher.find()
            } while (found)

            list.add(data.subSequence(startIndex = lastStart, endIndex = data.length).toString())
            list
        }.toTypedArray()

        var station: Station? = null
        // Input "A" yields one piece, so null is returned and the fields stay unchanged.
        if (parts.size > 1) {
            station = this
            station!!.name = parts[0]
            station!!.id = parts[1]
            if (parts.size > 2) {
                station.code = parts[2]
            }
        }

        return station
    }



    /**
     * A null name or id prints as "null". With a null or empty code the text is just "A;1".
     */
    override fun toString(): String {
        return name + SPLIT_CODE + id + (
                if (code!= null && code!!.isNotEmpty()) StringUtils.concat(
                    SPLIT_CODE,
                    code!!
                ) else ""
                )
    }


    companion object {
        var SPLIT_CODE = ";"
    }
}
