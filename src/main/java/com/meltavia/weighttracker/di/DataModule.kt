/*
 * Hilt module that provides the storage layer as app-wide singletons: one Room database, the
 * repositories built over its DAOs, and the preferences helper. Both repository providers take the
 * database as a parameter, so the database is built before either repository and they share its
 * DAOs.
 */
package com.meltavia.weighttracker.di

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.app.Application
import android.content.Context

import androidx.room.Room

import com.meltavia.weighttracker.data.db.AppDatabase
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.repository.MeasurementRepositoryImpl
import com.meltavia.weighttracker.data.repository.WorkoutRepositoryImpl
import com.meltavia.weighttracker.data.util.DefaultSettings
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.repository.WorkoutRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataModule {
    @Provides
    @Singleton
    fun providePreferencesHelper(@ApplicationContext context: Context): AppPreferencesHelper {
        // The default units depend on the device locale when this single helper is created,
        // because DefaultSettings chooses them in its constructor.
        return AppPreferencesHelper(context, DefaultSettings())
    }

    @Provides
    @Singleton
    fun provideMeasurementRepository(appDatabase: AppDatabase): MeasurementRepository {
        return MeasurementRepositoryImpl(appDatabase.measurementDao())
    }


    @Provides
    @Singleton
    fun provideWorkoutRepository(appDatabase: AppDatabase): WorkoutRepository {
        return WorkoutRepositoryImpl(appDatabase.workoutDao(), appDatabase.exerciseDao())
    }

    @Provides
    @Singleton
    fun providesRoomDatabase(app: Application): AppDatabase {
        // When the ApplicationBD database does not yet exist, Room fills it from the bundled asset
        // file instead of starting empty.
        return Room.databaseBuilder(app, AppDatabase::class.java, "ApplicationBD")
            .createFromAsset(DATABASE_DIR)
            .build()
    }

    companion object {
        /**
         * Path inside the app's assets folder, not on the device filesystem.
         */
        private const val DATABASE_DIR = "db/ExercisesDB.db"
    }
}
