/*
 * Keeps the search field's state in separate Compose MutableState holders, so a composable that
 * reads any of them recomposes when it changes. searchDisplay works out from those values which
 * SearchDisplay to show. rememberSearchState creates one instance that survives recomposition. It
 * starts with an empty query, unfocused, not searching and with no results.
 */
package com.meltavia.weighttracker.presentation.ui.composables.searcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import com.meltavia.weighttracker.presentation.ui.model.ExerciseItem

class SearchState(
    query: TextFieldValue,
    focused: Boolean,
    searching: Boolean,
    searchResults: List<ExerciseItem>
) {
    var query: MutableState<TextFieldValue> = mutableStateOf(query)
    var focused: MutableState<Boolean> = mutableStateOf(focused)
    var searching: MutableState<Boolean> = mutableStateOf(searching)
    var searchResults: MutableState<List<ExerciseItem>> = mutableStateOf(searchResults)

    /**
     * The checks run in order. An empty query gives InitialResults when unfocused and Suggestions
     * when focused. Otherwise the results decide: a query "squat" with zero results gives
     * NoResults, even while focused. The searching flag is never consulted.
     */
    val searchDisplay: SearchDisplay
        get() {
            return if (!focused.value && query.value.text.isEmpty())
                SearchDisplay.InitialResults
            else if (focused.value && query.value.text.isEmpty())
                SearchDisplay.Suggestions
            else if (searchResults.value.isEmpty())
                SearchDisplay.NoResults
            else SearchDisplay.Results

        }

    override fun toString(): String {
        // Logs only the size of the result list, not its items.
        return "\uD83D\uDE80 State query: $query, focused: $focused, searching: $searching searchResults: ${searchResults.value.size},  searchDisplay: $searchDisplay"
    }


}

@Composable
fun rememberSearchState(): SearchState = remember {
    SearchState(TextFieldValue(""), false, false, emptyList())
}
