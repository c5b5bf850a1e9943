/*
 * Implements MeasurementRepository by passing every call straight to MeasurementDao, with no
 * mapping or caching of its own. Reads return the DAO's Flows, and writes are suspend calls.
 */
package com.meltavia.weighttracker.data.repository

import com.meltavia.weighttracker.data.db.dao.MeasurementDao
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.util.MeasurementType
import kotlinx.coroutines.flow.Flow

class MeasurementRepositoryImpl (
    private val measurementDao: MeasurementDao
) : MeasurementRepository {

    override fun getAllMeasurements(): Flow<List<Measurement>> {
        return measurementDao.getAllMeasurements()
    }

    override fun getAllMeasurementsByType(measurementType: MeasurementType): Flow<List<Measurement>> {
        return measurementDao.getAllMeasurementHistory(measurementType)
    }

    override suspend fun insertMeasurement(measurement: Measurement) {
        measurementDao.insertMeasurement(measurement)
    }

    override suspend fun removeMeasurement(id: Long) {
        measurementDao.removeMeasurement(id)
    }

    /**
     * Bulk removal takes the type as a raw string, unlike the typed read above, and passes it
     * through unchanged.
     */
    override suspend fun removeMeasurements(measurementType: String) {
        measurementDao.removeMeasurements(measurementType)
    }
}
