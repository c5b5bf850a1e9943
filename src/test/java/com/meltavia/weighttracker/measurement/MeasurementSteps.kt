package com.meltavia.weighttracker.measurement

import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.github.mikephil.charting.charts.LineChart
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate

/** The steps a user takes on the measurement screens, shared by the measurement and settings tests. */
typealias AppRule<A> = AndroidComposeTestRule<ActivityScenarioRule<A>, A>

/**
 * Matches nodes that sit in any dialog window.
 */
val inDialog = hasAnyAncestor(isDialog())

fun <A : ComponentActivity> AppRule<A>.str(id: Int, vararg args: Any): String = activity.getString(id, *args)

fun <A : ComponentActivity> AppRule<A>.count(m: SemanticsMatcher) = onAllNodes(m).fetchSemanticsNodes().size

/**
 * Waits up to 10 s until the node count agrees with [present]; with present = false it waits for
 * every match to go.
 */
fun <A : ComponentActivity> AppRule<A>.await(m: SemanticsMatcher, present: Boolean = true) =
    waitUntil(10_000) { (count(m) > 0) == present }

fun <A : ComponentActivity> AppRule<A>.tap(m: SemanticsMatcher) {
    await(m)
    // Only the first match is clicked when several nodes match.
    onAllNodes(m)[0].performClick()
    waitForIdle()
}

/** A merged node (a card or a history row) that shows all these texts. */
fun row(vararg texts: String) = texts.map { hasText(it) }.reduce { a, b -> a and b } and hasClickAction()

/** The measurement screen's back icon ([0]) and its time-interval icon ([1]) both have an empty description. */
fun <A : ComponentActivity> AppRule<A>.topBarIcon(index: Int) {
    // Waits for at least one such icon before indexing, so [index] must be below the number shown.
    await(hasContentDescription("") and hasClickAction())
    onAllNodes(hasContentDescription("") and hasClickAction())[index].performClick()
    waitForIdle()
}

/** Profile's add action, then the type, then the value dialog. The app moves on to the type's screen. */
fun <A : ComponentActivity> AppRule<A>.addFromProfile(typeRes: Int, value: String, daysAgo: Long) {
    tap(hasContentDescription(str(R.string.add_measure)) and hasClickAction())
    pickType(typeRes)
    // A new value's dialog shows today's date, which pickDate taps.
    fillValueDialog(value, Date.now(), daysAgo)
    // The history header shows that saving moved the app on to the type's screen.
    await(hasText(str(R.string.history_of_measurements)))
}

/** Scrolls the add dialog's list of types to [typeRes] and picks it. */
fun <A : ComponentActivity> AppRule<A>.pickType(typeRes: Int) {
    await(hasScrollToNodeAction() and inDialog)
    // Scrolls first, since an item of the list can be absent from the tree until it is scrolled
    // to.
    onNode(hasScrollToNodeAction() and inDialog).performScrollToNode(hasText(str(typeRes)))
    tap(hasText(str(typeRes)) and hasClickAction() and inDialog)
}

/** The measurement screen's add icon, then the value dialog. */
fun <A : ComponentActivity> AppRule<A>.addOnScreen(value: String, daysAgo: Long) {
    // The add icon is found by the history header's string, used as its description.
    tap(hasContentDescription(str(R.string.history_of_measurements)))
    fillValueDialog(value, Date.now(), daysAgo)
}

/** Types the value, picks the date [daysAgo] days back (when given) and saves. */
fun <A : ComponentActivity> AppRule<A>.fillValueDialog(value: String?, shownDate: Date, daysAgo: Long?) {
    await(hasSetTextAction() and inDialog)
    // Replacement drops any pre-filled value; a null value keeps it.
    if (value != null) onNode(hasSetTextAction() and inDialog).performTextReplacement(value)
    // The date is picked after typing, so the typed value must survive the date dialog.
    if (daysAgo != null) pickDate(shownDate, LocalDate.now().minusDays(daysAgo))
    tap(hasText(str(R.string.action_yes)) and inDialog)
    // Waiting for the text field to disappear keeps the next step from matching the closing
    // dialog.
    await(hasSetTextAction() and inDialog, present = false)
}

/** Taps the dialog's date, sets the platform picker inside the date dialog and presses Ok. */
fun <A : ComponentActivity> AppRule<A>.pickDate(shownDate: Date, date: LocalDate) {
    // [shownDate] must be the date the dialog currently shows, or no node matches.
    tap(hasText(shownDate.toDateString()) and inDialog)
    await(hasText("Ok"))
    // DatePicker months run from 0, so monthValue − 1. single() requires exactly one attached
    // picker.
    runOnUiThread { views<DatePicker>().single().updateDate(date.year, date.monthValue - 1, date.dayOfMonth) }
    tap(hasText("Ok"))
}

/** The chart's points: the entries of the LineChart stand-in's data. */
fun <A : ComponentActivity> AppRule<A>.chartPoints(): List<Pair<Float, Float>> {
    // Idles first so the chart's latest data is in place before it is read.
    waitForIdle()
    var points: List<Pair<Float, Float>> = emptyList()
    // data!! fails if the chart has no data yet. The chart must hold exactly one data set.
    runOnUiThread { points = views<LineChart>().single().data!!.dataSets.single().entries.map { it.x to it.y } }
    return points
}

/** Views of type [T] in every window (the activity and its dialogs). */
inline fun <reified T : View> views(): List<T> = allViews().filterIsInstance<T>()

fun allViews(): List<View> {
    // Reflection on WindowManagerGlobal's private mViews gives the root of every window, dialogs
    // included, which the activity's own tree lacks.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
    val found = mutableListOf<View>()
    fun walk(v: View) {
        // A detached view is skipped, but its children are still walked.
        if (v.isAttachedToWindow) found += v
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    roots.forEach { walk(it as View) }
    return found
}
