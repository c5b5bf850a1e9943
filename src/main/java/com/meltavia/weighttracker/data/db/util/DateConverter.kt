/*
 * Lets Room store a Date as its epoch-millisecond Long and rebuild the Date from that Long when
 * reading.
 */
package com.meltavia.weighttracker.data.db.util

import androidx.room.TypeConverter
import com.meltavia.weighttracker.util.Date

class DateConverter {
    @TypeConverter
    fun fromDate(date: Date): Long {
        return date.epochMillis
    }

    @TypeConverter
    fun toDate(time: Long): Date {
        return Date(time)
    }
}
