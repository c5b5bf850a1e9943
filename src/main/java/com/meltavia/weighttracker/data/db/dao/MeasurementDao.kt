/*
 * Room access to measurement_table. Reads return Flows sorted by date, oldest first, and emit
 * again on every change. Writes and deletes are suspend calls.
 */
package com.meltavia.weighttracker.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.util.MeasurementType
import kotlinx.coroutines.flow.Flow

@Dao
interface MeasurementDao {

    /**
     * A measurement whose primary key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMeasurement(measurement: Measurement)

    /**
     * The type argument is bound through the registered MeasurementTypeConverter.
     */
    @Query("select * from measurement_table WHERE measurementType = :measurementType ORDER BY date")
    fun getAllMeasurementHistory(measurementType: MeasurementType): Flow<List<Measurement>>

    @Query("select * from measurement_table ORDER BY date")
    fun getAllMeasurements(): Flow<List<Measurement>>

    /**
     * Matches on the date column, so every measurement whose date equals id is removed.
     */
    @Query("DELETE FROM measurement_table where date = :id ")
    suspend fun removeMeasurement(id: Long)

    /**
     * Deletes all measurements stored with the given type value.
     */
    @Query("DELETE FROM measurement_table where measurementType = :measurementType ")
    suspend fun removeMeasurements(measurementType: String)
}
