/*
 * Holds a bus number with one or two route ids, parsed in place from a SPLIT_CODE-delimited string
 * and written back by toString. SPLIT_CODE is a mutable companion field, so changing it changes
 * both parsing and output, and toString leaves out route_id2, which is lost in a round trip.
 */
package com.obdelix.app.model

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

open class BusNum {
    @JvmField
    var num = "" //강동25
    @JvmField
    var route_id = ""
    @JvmField
    var route_id2 = ""

    fun setStringToData(data: String): BusNum? {
        val patternC: Pattern = Pattern.compile(SPLIT_CODE)
        val matcherC: Matcher = patternC.matcher(data)

        // Manual regex split that keeps the pieces between matches, empty ones included; input
        // with no match yields one element, so the method returns null.
        val list: List<String> = if (!matcherC.find()) {
            listOf(data.toString())
        } else {
            val output: MutableList<String> = ArrayList(10)
            var previous = 0
            var current = 0
            do {
                current = matcherC.start()
                output.add(data.subSequence(previous, current).toString())
                previous = matcherC.end()
            } while (matcherC.find())
            output.add(data.subSequence(previous, data.length).toString())
            output
        }
        val strJa: Array<String> = list.toTypedArray()

        if (strJa.size > 1) {
            num = strJa[0]
            if (num.contains("@")) {
                val stringJa2: Array<String> = num.split("@").toTypedArray()
                num = stringJa2[0]
            }
            route_id = strJa[1]
            // For example "강동25,100@200" gives num 강동25, route_id 100 and route_id2 200; without
            // an '@', route_id2 keeps whatever it held before.
            if (route_id.contains("@")) {
                val stringJa2: Array<String> = route_id.split("@").toTypedArray()
                route_id = stringJa2[0]
                route_id2 = stringJa2[1]
            }
            return this
        }

        return null
    }

    override fun toString(): String {
        return num + SPLIT_CODE + route_id
    }

    companion object {
        @JvmField
        var SPLIT_CODE = ","
    }
}
