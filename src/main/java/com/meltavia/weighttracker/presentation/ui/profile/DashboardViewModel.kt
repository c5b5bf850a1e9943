/*
 * Backs a dashboard screen that keeps one chart of points per saved dashboard type in Compose
 * state. The saved dashboards and their time intervals are read from AppPreferencesHelper, and
 * each gets its own coroutine in viewModelScope that runs a DashboardGraphLoader. Results arrive
 * through showGraph, which pads and sorts the points before storing them per type. Adding,
 * removing or re-timing a dashboard first writes the preference and then restarts every loader, so
 * the preferences stay the source of truth. The dialog state and tempDashboardType carry the
 * choice between opening the interval dialog and confirming it.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.use_case.measurement.MeasurementUseCase
import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import com.meltavia.weighttracker.presentation.ui.util.DialogState
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider
import com.meltavia.weighttracker.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    app: Application,
    private var measurementUseCase: MeasurementUseCase,
    private val navigationManager: NavigationManager,
    private val appPreferencesHelper: AppPreferencesHelper,
    private val repository: WorkoutRepository
) : AndroidViewModel(app) {

    @Inject
    lateinit var measurementUnitProvider: MeasurementUnitProvider

    /**
     * Set only by showSelectTimeInterval, so updateTimeInterval must not run before it or this
     * lateinit access throws.
     */
    lateinit var tempDashboardType: DashboardType

    /**
     * Holds one sorted point list per dashboard type; a whole new map is assigned on each change
     * so that Compose sees a new value.
     */
    private val _dashboardValues = mutableStateOf<Map<DashboardType, List<Entry>>>(emptyMap())
    val dashboardValues: MutableState<Map<DashboardType, List<Entry>>> = _dashboardValues

    /**
     * Jobs from the latest init call only, kept so the next call can cancel them.
     */
    private val graphJobs = mutableListOf<Job>()

    private val _dialogState = mutableStateOf<DialogState>(DialogState.None)
    val dialogState: MutableState<DialogState> = _dialogState


    /**
     * Only written by setMeasurementType; nothing shown here reads it.
     */
    var dashboardType: DashboardType = DashboardType.None

    fun setMeasurementType(measurementTypeName: String) {
        dashboardType = DashboardType.getDashboardType(measurementTypeName)
    }

    init {
        init()
    }

    /**
     * Starts one collector per saved dashboard. Each call first cancels the collectors of the
     * earlier call, so after an add, remove or interval change only the saved dashboards, with
     * their current intervals, write into dashboardValues.
     */
    private fun init() {
        // Cancel before relaunching, or an old collector with a stale interval could still
        // overwrite the same map key.
        graphJobs.forEach { it.cancel() }
        graphJobs.clear()
        val dashboards = appPreferencesHelper.getDashboards()
        dashboards.forEach { dashboardType ->
            val timeInterval: TimeInterval = appPreferencesHelper.getTimeInterval(dashboardType)
            // Receives the launched coroutine's scope (this), so the loader's work is bound to
            // this job and stops when it is cancelled.
            graphJobs += viewModelScope.launch {
                DashboardGraphLoader(dashboardType, this@DashboardViewModel, timeInterval)(this)
            }
        }
    }

    internal fun showGraph(
        points: List<Entry>,
        timeInterval: TimeInterval,
        dashboardType: DashboardType
    ) {
        // Copies the map and replaces only this type's list; the other dashboards keep their last
        // points.
        _dashboardValues.value = _dashboardValues.value.toMutableMap().apply {
            this[dashboardType] =
                addZeroPoints(points, timeInterval = timeInterval)
                    .sortedWith(EntryXComparator<Entry>())
        }
    }

    // Fills the gaps between existing points with zero-valued entries
    private fun addZeroPoints(points: List<Entry>, timeInterval: TimeInterval): List<Entry> {
        val pointsWithZero = points.toMutableList()
        // An empty list stays empty: there is no min or max to fill between, and minOf would
        // throw.
        if (pointsWithZero.isEmpty()) return pointsWithZero
        if (timeInterval == TimeInterval.AllTIme) {
            // x values are truncated to Int, so for example points at x 2 and 5 give zeros at 3
            // and 4, and a fractional x is never matched exactly.
            val min = points.minOf { it.x }.toInt()
            val max = points.maxOf { it.x }.toInt()
            for (i in min..max) {
                if (points.find { i.toFloat() == it.x } == null) {
                    pointsWithZero.add(Entry(i.toFloat(), 0f))
                }
            }
        } else {
            // x is the interval number of getMeasurementTimeIntervalNumber, which runs from
            // days - days / daysInInterval up to days, so the zeros fill that range up to the
            // largest x.
            val max = points.maxOf { it.x }.toInt()
            // With days 30 and daysInInterval 7 this runs from 26 up to the largest x, adding a
            // zero for every missing number.
            for (i in (timeInterval.days - timeInterval.days / timeInterval.daysInInterval)..max) {
                if (points.find { i.toFloat() == it.x } == null) {
                    pointsWithZero.add(Entry(i.toFloat(), 0f))
                }
            }
        }
        // Sorting is skipped for a single point.
        if (pointsWithZero.size > 1) {
            pointsWithZero.sortBy { it.x }
        }
        return pointsWithZero
    }

    /**
     * Each call builds a fresh chain over repository.getWorkouts() for the given interval; nothing
     * is cached between calls.
     */
    internal fun getWorkoutsDashboard(timeInterval: TimeInterval): Flow<List<Entry>> {
        val workouts = repository.getWorkouts()
        val chart = WorkoutsChartMapFlow(workouts, this, timeInterval)

        return WorkoutsDashboardEntriesFlow(chart)
    }

    /**
     * Same shape as the workouts chain, with SetsDashboardMapFlow applied to the workouts before
     * charting.
     */
    internal fun getSetsDashboard(timeInterval: TimeInterval): Flow<List<Entry>> {

        val workouts = repository.getWorkouts()
        val chart = SetsChartMapFlow(SetsDashboardMapFlow(workouts), this, timeInterval)

        return SetsDashboardEntriesFlow(chart)
    }

    /**
     * Same shape, with CaloriesDashboardFlow applied to the workouts before charting.
     */
    internal fun getCaloriesDashboard(timeInterval: TimeInterval): Flow<List<Entry>> {

        val workouts = repository.getWorkouts()
        val chart = CaloriesChartFlow(CaloriesDashboardFlow(workouts), this, timeInterval)

        return CaloriesEntriesFlow(chart)
    }

    /**
     * Same shape, with ExerDashboardMapFlow applied to the workouts before charting.
     */
    internal fun getExerDashboard(timeInterval: TimeInterval): Flow<List<Entry>> {

        val workouts = repository.getWorkouts()
        val chart = ExerciseChartFlow(ExerDashboardMapFlow(workouts), this, timeInterval)

        return ExerDashboardEntriesFlow(chart)
    }


    // Number of the interval the workout falls into, or -1 when it lies outside the time interval
    internal fun getMeasurementTimeIntervalNumber(
        workout: WorkoutWithExercises,
        timeInterval: TimeInterval
    ): Int {
        val diff = Date.now().minus(workout.workoutInfo.date)
        // A workout dated after now gives a negative difference and is left out.
        if (diff.epochMillis < 0) return -1
        // Whole days elapsed, by integer division of milliseconds by 86 400 000; for example, 36
        // hours gives 1.
        var remainder =
            (diff.epochMillis / TimeUnit.DAYS.toSeconds(1).times(1000)).toInt()
        // When less than a whole day has passed but the date string of now minus that day count
        // differs from the workout's date, the workout counts as one day back rather than as
        // today.
        if (Date.now().minus(Date(remainder * TimeUnit.DAYS.toSeconds(1).times(1000)))
                .toDateString() != workout.workoutInfo.date.toDateString() && remainder == 0
        ) {
            remainder += 1
        }
        // Anything older than timeInterval.days days is left out.
        if (remainder < 0 || remainder > timeInterval.days) return -1
        // Recent days map to the highest numbers: with days 30 and daysInInterval 7, remainder 0
        // gives 30, 10 gives 29 and 30 gives 26.
        return timeInterval.days - remainder / timeInterval.daysInInterval
    }

    // Number of the interval the date falls into, or -1 when it lies outside the time interval
    internal fun getMeasurementTimeIntervalNumber(
        date: Date,
        timeInterval: TimeInterval
    ): Int {
        // Same bucketing as the workout overload, working on a bare date.
        val diff = Date.now().minus(date)
        if (diff.epochMillis < 0) return -1
        var remainder =
            (diff.epochMillis / TimeUnit.DAYS.toSeconds(1).times(1000)).toInt()
        if (Date.now().minus(Date(remainder * TimeUnit.DAYS.toSeconds(1).times(1000)))
                .toDateString() != date.toDateString() && remainder == 0
        ) {
            remainder += 1
        }
        if (remainder < 0 || remainder > timeInterval.days) return -1
        return timeInterval.days - remainder / timeInterval.daysInInterval

    }

    fun closeDialog() {
        _dialogState.value = DialogState.None
    }

    fun showAddDashboardDialog() {
        _dialogState.value = DialogState.DashboardDialogState
    }

    /**
     * Remembers which dashboard the interval dialog is for and opens it with that dashboard's
     * stored interval preselected.
     */
    fun showSelectTimeInterval(dashboardType: DashboardType) {
        tempDashboardType = dashboardType
        _dialogState.value =
            DialogState.SelectTimeIntervalDialogState(appPreferencesHelper.getTimeInterval(dashboardType))
    }

    fun addDashboard(dashboardType: DashboardType) {
        // Persists first, because init rebuilds its list of dashboards from the preferences.
        appPreferencesHelper.setDashboard(dashboardType)
        init()
    }

    fun removeDashboard(dashboardType: DashboardType) {
        appPreferencesHelper.setDashboard(dashboardType, false)
        // init only cancels jobs and never clears map entries, so the removed type's points must
        // be dropped here or its chart would stay visible.
        _dashboardValues.value = _dashboardValues.value.toMutableMap().apply {
            this.remove(dashboardType)
        }
        init()
    }

    fun getAddableDashboards(): List<DashboardType> {
        // Lists the enum values not yet saved; getDashboards is read again for each value tested.
        return DashboardType.values().filterNot { appPreferencesHelper.getDashboards().contains(it) }
    }

    fun updateTimeInterval(timeInterval: TimeInterval) {
        // Writes the interval for the dashboard picked in showSelectTimeInterval, then restarts
        // all loaders so the new interval takes effect.
        appPreferencesHelper.setTimeInterval(tempDashboardType, timeInterval)
        init()
    }

    private fun getWorkoutsChart(workouts: Flow<List<WorkoutWithExercises>>, timeInterval: TimeInterval): Flow<Map<Int, Int>> =
        workouts.map { list ->
            val chart = mutableMapOf<Int, Int>()
            list.sortedBy { it.workoutInfo.date.epochMillis }.forEach { workout ->
                val interval = getMeasurementTimeIntervalNumber(workout, timeInterval)
                // Counts workouts per interval number; workouts that get -1 are skipped.
                if (interval != -1) chart[interval] = (chart[interval] ?: 0) + 1
            }
            chart
        }

    private fun getExerChart(workouts: Flow<List<Pair<WorkoutWithExercises, List<ExerciseHistory>?>>>, timeInterval: TimeInterval): Flow<Map<Int, Int>> =
        workouts.map { list ->
            val chart = mutableMapOf<Int, Int>()
            list.sortedBy { it.first.workoutInfo.date.epochMillis }.forEach { (workout, exercises) ->
                val interval = getMeasurementTimeIntervalNumber(workout, timeInterval)
                // Adds the number of exercise entries per interval, with a null list counting as
                // zero.
                if (interval != -1) chart[interval] = (chart[interval] ?: 0) + (exercises?.size ?: 0)
            }
            chart
        }

    private fun getSetsChart(workouts: Flow<List<Pair<List<ExerciseHistory>?, WorkoutWithExercises>>>, timeInterval: TimeInterval): Flow<Map<Int, Int>> =
        workouts.map { list ->
            val chart = mutableMapOf<Int, Int>()
            list.sortedBy { it.second.workoutInfo.date.epochMillis }.forEach { (exercises, workout) ->
                val interval = getMeasurementTimeIntervalNumber(workout.workoutInfo.date, timeInterval)
                if (interval != -1) {
                    chart[interval] = (chart[interval] ?: 0) + (exercises?.size ?: 0)
                }
            }
            chart
        }

    private fun getCaloriesChart(workouts: Flow<List<Pair<List<ExerciseHistory>?, WorkoutWithExercises>>>, timeInterval: TimeInterval): Flow<Map<Int, Double>> =
        workouts.map { list ->
            val chart = mutableMapOf<Int, Double>()
            list.forEach { (exercises, workout) ->
                val interval = getMeasurementTimeIntervalNumber(workout.workoutInfo.date, timeInterval)
                if (interval != -1) {
                    // Sums each exercise's calories per interval as a Double, with a null list
                    // adding 0.0; no sorting is needed because only sums are kept.
                    chart[interval] = (chart[interval] ?: 0.0) + (exercises?.sumOf { it.exercise.calories } ?: 0.0)
                }
            }
            chart
        }
}
