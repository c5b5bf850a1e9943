package com.meltavia.weighttracker.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A point in time as epoch milliseconds, read in the system default time zone. Subtracting one
 * date from another gives the difference as a Date, negative when the other date is later.
 */
data class Date(val epochMillis: Long) : Comparable<Date> {
    /**
     * The wall-clock time is read in the system default zone, so the same LocalDateTime gives
     * different millis in different zones.
     */
    constructor(dateTime: LocalDateTime) : this(dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
    /**
     * Local midnight, the first instant of the day: a millisecond earlier already falls on the
     * previous date.
     */
    constructor(date: LocalDate) : this(date.atStartOfDay())

    val asLocalDate: LocalDate
        get() = Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * The result is a span, not a point in time, yet toString still formats it as a calendar date.
     */
    operator fun minus(other: Date) = Date(epochMillis - other.epochMillis)

    override fun compareTo(other: Date) = epochMillis.compareTo(other.epochMillis)

    /**
     * The local calendar date, so two dates on the same day give the same text.
     */
    fun toDateString(): String = asLocalDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    override fun toString() = toDateString()

    companion object {
        fun now() = Date(LocalDateTime.now())
    }
}
