/*
 * Lists the four states a search field can show, as chosen by SearchState.
 */
package com.meltavia.weighttracker.presentation.ui.composables.searcher

enum class SearchDisplay {
    InitialResults, Suggestions, Results, NoResults
}
