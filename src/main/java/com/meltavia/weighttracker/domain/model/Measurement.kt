/*
 * Room table row for one measurement; the default id of 0 lets Room assign a key on insert.
 */
package com.meltavia.weighttracker.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.util.Date

@Entity(tableName = "measurement_table")
data class Measurement(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val measurementType: MeasurementType,
    val value: Float,
    val date: Date
)

/**
 * Returns a new list, oldest first; equal dates keep their input order.
 */
fun List<Measurement>.sortByDate() = sortedBy { it.date.epochMillis }
