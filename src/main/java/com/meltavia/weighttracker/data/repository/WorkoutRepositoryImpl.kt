/*
 * Implements WorkoutRepository over two DAOs: WorkoutDao handles workouts and the exercise history
 * entries, and ExerciseDao handles exercise entries. Every method only forwards its call, so
 * transactions and ordering are left to the DAOs. The two insertExercise overloads choose a DAO by
 * argument type.
 */
package com.meltavia.weighttracker.data.repository

import com.meltavia.weighttracker.data.db.dao.ExerciseDao
import com.meltavia.weighttracker.data.db.dao.WorkoutDao
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class WorkoutRepositoryImpl @Inject constructor(
    private val workoutDao: WorkoutDao,
    private val exerciseDao: ExerciseDao
) : WorkoutRepository {

    override fun getWorkouts(): Flow<List<WorkoutWithExercises>> {
        return workoutDao.getWorkouts()
    }

    /**
     * filterNotNull drops the emissions in which the DAO yields null, for example when no row has
     * that id. Collectors then wait for the next non-null value instead of receiving null.
     */
    override fun getExercise(id: Long): Flow<ExerciseEntry> {
        return exerciseDao.getExercise(id).filterNotNull()
    }

    override fun getExercises(): Flow<List<ExerciseEntry>> {
        return exerciseDao.getExercises()
    }

    /**
     * Returns the Long produced by the DAO's insert unchanged.
     */
    override suspend fun insertWorkout(workout: WorkoutEntry): Long {
        return workoutDao.insertWorkout(workout)
    }

    override suspend fun insertExercise(exercise: ExerciseEntry): Long {
        return exerciseDao.insertExerciseEntry(exercise)
    }

    /**
     * Overload resolution on ExerciseHistoryEntry sends this call to WorkoutDao, not ExerciseDao.
     */
    override suspend fun insertExercise(exercise: ExerciseHistoryEntry): Long {
        return workoutDao.insertExercise(exercise)
    }

    override suspend fun removeWorkout(id: Long) {
        workoutDao.removeWorkout(id)
    }

    override suspend fun removeExercise(id: Long) {
        exerciseDao.removeExercise(id)
    }
}
