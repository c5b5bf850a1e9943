/*
 * Declares the Room database that holds workouts, exercise history rows, exercise definitions and
 * measurements, and hands out one DAO for each area. The schema version is 1 and exportSchema is
 * false, so any change to these entity classes needs a new version number and a migration, or Room
 * rejects the existing database file.
 */
package com.meltavia.weighttracker.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.meltavia.weighttracker.data.db.dao.ExerciseDao
import com.meltavia.weighttracker.data.db.dao.MeasurementDao
import com.meltavia.weighttracker.data.db.dao.WorkoutDao
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.db.util.DateConverter
import com.meltavia.weighttracker.data.db.util.ExerciseTypeConverter
import com.meltavia.weighttracker.data.db.util.MeasurementTypeConverter
import com.meltavia.weighttracker.domain.model.Measurement

@Database(
    entities = [
        WorkoutEntry::class,
        ExerciseHistoryEntry::class,
        ExerciseEntry::class,
        Measurement::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Converters registered at this level apply to every entity and DAO in the database.
 */
@TypeConverters(DateConverter::class, ExerciseTypeConverter::class, MeasurementTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of each DAO getter.
     */
    abstract fun workoutDao(): WorkoutDao
    abstract fun exerciseDao(): ExerciseDao
    abstract fun measurementDao(): MeasurementDao
}
