/*
 * Defines the selectable time ranges, each with a numeric id, a span in days, a daysInInterval
 * count and a description resource, and finds a range by its id.
 */
package com.meltavia.weighttracker.domain.util

import androidx.annotation.StringRes
import com.meltavia.weighttracker.R

@Suppress("unused")
enum class TimeInterval(val id: Int, val days: Int, val daysInInterval: Int, @StringRes val description: Int) {
    LastWeek(0, 7, 1, R.string.LastWeek),
    LastMonth(1, 30, 3, R.string.LastMonth),
    LastTwoMonths(2, 60, 6, R.string.LastTwoMonths),
    LastYear(3, 365, 30, R.string.LastYear),
    AllTIme(4, 100000, 1, R.string.AllTimeInterval);

    companion object {
        /**
         * The id field is matched, not the ordinal, e.g. 3 gives LastYear; an unknown id fails the
         * check with IllegalStateException.
         */
        fun findTimeIntervalById(id: Int): TimeInterval {
            var interval: TimeInterval? = null

            for (item in enumValues<TimeInterval>()) {
                if (item.id == id) {
                    interval = item
                    break
                }
            }

            check(interval != null) {
                "Cant find TimeInterval with id - $id"
            }

            return interval
        }
    }
}
