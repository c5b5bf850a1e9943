/*
 * Shows a modal list of exercises the user can pick from, narrowed by a search bar, with an add
 * icon for asking the caller to create a new exercise. The caller's list is sorted in place by
 * name, default entries get their localized display name, and that resolved list feeds both the
 * first rows and every search refill. Tapping a row hands the resolved copy to onAdd. Dismissal
 * and new-exercise requests go straight to the caller's callbacks, so closing the dialog is left
 * to the caller.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.presentation.ui.composables.searcher.SearchBar
import com.meltavia.weighttracker.presentation.ui.composables.searcher.rememberSearchState
import com.meltavia.weighttracker.util.Extensions

@Composable
fun SelectExerciseDialog(
    exercises: MutableList<ExerciseEntry>,
    onAdd: (ExerciseEntry) -> Unit,
    onAddNewExercise: () -> Unit,
    onDismiss: () -> Unit
) {

    // Sorting mutates the caller's list itself on every recomposition, and lists of zero or one
    // entry are skipped. The sort uses the stored name before localization, so default entries are
    // ordered by their resource name rather than by the text the user sees.
    if (exercises.size > 1) {
        exercises.sortBy { it.name }
    }
    // Default exercises store a resource name that is resolved to a localized string
    val exercisesList = exercises.toList().map {
        it.copy(name = when (it.isDefault) {
            // The stored name is looked up as a string resource name through the current
            // composition's context, so this lookup has to happen inside composition.
            true -> with(Extensions) { LocalContext.current.getStringResourceByName(it.name) }
            false -> it.name })
    }
    val shape = RoundedCornerShape(12.dp)

    // The height is two thirds of the screen height in dp, for example an 800dp tall screen gives
    // a dialog about 533dp high.
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = SelectExerciseDialogSlots.emptyButtons,
        modifier = Modifier.height((LocalConfiguration.current.screenHeightDp / 1.5f).dp),
        text = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.select_exercise),
                    textAlign = TextAlign.Center,
                    color = white,
                    fontStyle = FontStyle.Italic,
                    fontSize = 16.sp
                )

                // The filtered copy is remembered once per composition of this dialog, so later
                // changes to exercises are not picked up until the dialog leaves and re-enters
                // composition. It is a snapshot state list, so clearing and refilling it in the
                // search callbacks redraws the rows.
                val list = remember { exercisesList.map { it.copy() }.toMutableStateList() }
                val searchState = rememberSearchState()
                // Stacking both children in one full-width Box lets the add icon overlap the
                // search bar instead of taking its own row.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // Filtering strips spaces from both the name and the query and ignores case,
                    // so the query "benchp" matches "Bench Press". An empty query is contained in
                    // every name and refills the whole list. The back and cancel handlers both
                    // reset the query and restore the full list; inserting at index 0 into the
                    // just-cleared list is the same as appending.
                    SearchBar(
                        query = searchState.query.value,
                        onQueryChange = { value ->
                            searchState.query.value = value
                            list.clear()
                            list.addAll(exercisesList.filter { item ->
                                item.name.replace(" ", "")
                                    .contains(value.text.replace(" ", ""), ignoreCase = true)
                            })
                        },
                        onSearchFocusChange = { focused -> searchState.focused.value = focused },
                        onShowSearchBackIconClicked = {
                            searchState.query.value = TextFieldValue("")
                            list.clear()
                            list.addAll(0, exercisesList)
                        },
                        onShowSearchCancelIconClicked = {
                            searchState.query.value = TextFieldValue("")
                            list.clear()
                            list.addAll(0, exercisesList)
                        },
                        searching = searchState.searching.value,
                        focused = searchState.focused.value,
                    )

                    // The add icon sits over the right end of the search bar inside the same Box,
                    // and hands control to the caller through onAddNewExercise without closing
                    // this dialog.
                    Icon(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(40.dp)
                            .clickable { onAddNewExercise() },
                        imageVector = Icons.Default.Add,
                        contentDescription = "",
                        tint = white
                    )
                }

                LazyColumn(modifier = Modifier.background(dark_gray)) {
                    // Rows are built by index over the snapshot list, so the count and each entry
                    // are re-read whenever a search callback clears and refills it.
                    items(list.size) { index ->
                        var exercise = list[index]
                        // onAdd receives the copied entry, whose name for a default exercise is
                        // already the localized text, not the resource name stored in the caller's
                        // list.
                        Card(
                            modifier = Modifier
                                .clickable { onAdd(exercise) }
                                .fillMaxWidth()
                                .padding(bottom = 3.dp, top = 3.dp),
                            backgroundColor = dark_gray
                        ) {
                            // The row shows the same resolved name that the search compares
                            // against, so what the user types matches what they see.
                            Text(text = exercise.name, color = white, fontSize = 22.sp)
                        }
                    }
                }
            }
        },
        shape = shape,
        backgroundColor = dark_gray
    )
}
