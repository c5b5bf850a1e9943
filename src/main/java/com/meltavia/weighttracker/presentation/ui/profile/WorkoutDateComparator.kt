/*
 * A Comparator that sorts WorkoutWithExercises by workoutInfo.date.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises

/**
 * Orders workouts by their date, oldest first.
 */
class WorkoutDateComparator : Comparator<WorkoutWithExercises> {

    /**
     * Uses Date's compareTo, that is, epoch milliseconds; workouts with equal dates compare as 0.
     */
    override fun compare(o1: WorkoutWithExercises, o2: WorkoutWithExercises) =
        compareValues(o1.workoutInfo.date, o2.workoutInfo.date)
}
