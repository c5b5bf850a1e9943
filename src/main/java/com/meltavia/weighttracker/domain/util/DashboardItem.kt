/*
 * Holds one dashboard data point: a numeric value and its Date.
 */
package com.meltavia.weighttracker.domain.util

import com.meltavia.weighttracker.util.Date

data class DashboardItem(val value: Double, val date: Date)
