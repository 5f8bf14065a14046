/*
 * Both grades are computed once, at construction, and first and second just return them. The same
 * rule grades both readings; only the limit tables differ.
 */
package dust

import com.obdelix.app.model.TypeToResource

/**
 * The grades (1 good .. 4 very bad, 0 when the reading is missing or not a number) of one PM10 and
 * one PM2.5 reading, so that the two can be compared: first/pm10 and second/pm25.
 */
class DustPair(pm10Value: String, pm25Value: String) {
    val pm10: Int = grade(pm10Value, PM10_LIMITS)
    val pm25: Int = grade(pm25Value, PM25_LIMITS)

    val first: Int get() = pm10
    val second: Int get() = pm25

    companion object {
        // upper bounds (㎍/㎥) of good, normal and bad
        private val PM10_LIMITS = intArrayOf(30, 80, 150)
        private val PM25_LIMITS = intArrayOf(15, 35, 75)

        private fun grade(value: String, limits: IntArray): Int {
            // Text that does not parse as a number yields 0.
            val amount = value.trim().toDoubleOrNull() ?: return 0
            if (amount < 0) return 0
            val index = limits.indexOfFirst { amount <= it }
            // The grade is the index of the first limit not exceeded, plus one. For example, PM10
            // 45 passes 30 and stops at 80, index 1, grade 2. A reading of 151 exceeds all three
            // limits, index -1, grade 4. Limits are inclusive, so 30 is grade 1.
            return if (index < 0) limits.size + 1 else index + 1
        }

        /** The grade's word: 좋음, 보통, 나쁨, 매우나쁨 (점검중 for 0). */
        fun levelText(level: Int): String = TypeToResource.getPMvalueToText(level)

        /**
         * Gives the same result as levelText.
         */
        fun gradeOf(level: Int): String = levelText(level)
    }
}
