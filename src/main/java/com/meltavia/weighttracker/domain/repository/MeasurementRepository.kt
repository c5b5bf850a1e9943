/*
 * Declares the measurement store: reads come back as Flows of lists, optionally filtered by type,
 * while inserts and deletions are suspend calls.
 */
package com.meltavia.weighttracker.domain.repository

import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.util.MeasurementType
import kotlinx.coroutines.flow.Flow

interface MeasurementRepository {

    fun getAllMeasurements(): Flow<List<Measurement>>

    fun getAllMeasurementsByType(measurementType: MeasurementType): Flow<List<Measurement>>

    suspend fun insertMeasurement(measurement: Measurement)

    suspend fun removeMeasurement(id: Long)

    suspend fun removeMeasurements(measurementType: String)
}
