/*
 * Hilt module in the singleton component that builds the navigation manager and the two use-case
 * bundles. The measurement bundle wires every measurement operation to the same repository and the
 * same preferences helper instance, so they all read and write one set of preferences. The history
 * bundle holds a single workout query that also needs a Context. Each Context these providers
 * request comes from the unqualified binding at the end of the module, which forwards the
 * application context.
 */
package com.meltavia.weighttracker.di

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.content.Context

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.use_case.history.GetWorkouts
import com.meltavia.weighttracker.domain.use_case.history.HistoryUseCase
import com.meltavia.weighttracker.domain.use_case.measurement.GetMeasurementHistory
import com.meltavia.weighttracker.domain.use_case.measurement.GetMeasurementTimeInterval
import com.meltavia.weighttracker.domain.use_case.measurement.GetMeasurementsByType
import com.meltavia.weighttracker.domain.use_case.measurement.GetMeasurementsChartPoints
import com.meltavia.weighttracker.domain.use_case.measurement.GetUnusedMeasurementTypes
import com.meltavia.weighttracker.domain.use_case.measurement.InsertMeasurement
import com.meltavia.weighttracker.domain.use_case.measurement.MeasurementUseCase
import com.meltavia.weighttracker.domain.use_case.measurement.RemoveMeasurements
import com.meltavia.weighttracker.domain.use_case.measurement.SetMeasurementTimeInterval
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun providesNavigationManager(): NavigationManager {
        return NavigationManager()
    }

    /**
     * Built once per app. The two operations that deal with unit types each get their own
     * MeasurementUnitProvider, created from the same helper and context rather than shared.
     */
    @Provides
    @Singleton
    fun provideMeasurementUseCase(
        context: Context, repository: MeasurementRepository, appPreferencesHelper: AppPreferencesHelper
    ): MeasurementUseCase {
       return MeasurementUseCase(
           getMeasurementHistory = GetMeasurementHistory(repository, appPreferencesHelper),
           getMeasurementsChartPoints = GetMeasurementsChartPoints(repository, appPreferencesHelper),
           insertMeasurement = InsertMeasurement(repository, appPreferencesHelper),
           removeMeasurements = RemoveMeasurements(repository, appPreferencesHelper),
           getMeasurementTimeInterval = GetMeasurementTimeInterval(appPreferencesHelper),
           setMeasurementTimeInterval = SetMeasurementTimeInterval(appPreferencesHelper),
           getMeasurementsByType = GetMeasurementsByType(
               repository, MeasurementUnitProvider(appPreferencesHelper, context), appPreferencesHelper
           ),
           getUnusedMeasurementTypes = GetUnusedMeasurementTypes(
               MeasurementUnitProvider(appPreferencesHelper, context)
           )
       )
    }

    /**
     * Workout history needs the context alongside the repository and preferences, and gets it
     * through the unqualified Context binding below.
     */
    @Provides
    @Singleton
    fun provideHistoryUseCase(context: Context, repository: WorkoutRepository, appPreferencesHelper: AppPreferencesHelper): HistoryUseCase {
       return HistoryUseCase(
           getWorkouts = GetWorkouts(repository, appPreferencesHelper, context)
       )
    }

    /**
     * Unscoped binding that exposes the application context as a plain Context, so the providers
     * above can inject Context without the ApplicationContext qualifier.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
}
