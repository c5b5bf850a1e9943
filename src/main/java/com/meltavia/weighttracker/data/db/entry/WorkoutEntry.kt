/*
 * Row of workout_entry holding a date and a note. An id of 0 makes Room assign a new key.
 */
package com.meltavia.weighttracker.data.db.entry

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltavia.weighttracker.util.Date

@Entity(tableName = "workout_entry")
data class WorkoutEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: Date = Date(0),
    val note: String = ""
)
