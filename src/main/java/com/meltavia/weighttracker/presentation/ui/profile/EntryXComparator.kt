package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry

/**
 * The type parameter T is never used; ordering depends only on each entry's x value.
 */
class EntryXComparator<T> : Comparator<Entry> {

    /**
     * Compares two entries by their X value.
     */
    override fun compare(o1: Entry, o2: Entry) = compareValues(o1.x, o2.x)
}
