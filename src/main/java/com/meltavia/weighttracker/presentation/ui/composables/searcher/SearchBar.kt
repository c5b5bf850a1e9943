/*
 * A stateless search row: the query, the searching flag and the focused flag come from the caller,
 * and every change goes back through the callbacks. The text field reports its focus through
 * onSearchFocusChange, but the back arrow follows the focused parameter, so the caller must pass
 * back what it was told. The arrow, the field and the trailing indicator or cancel icon are laid
 * out in one row, inside a rounded box.
 */
package com.meltavia.weighttracker.presentation.ui.composables.searcher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.presentation.ui.light_gray
import com.meltavia.weighttracker.presentation.ui.white

/**
 * Search field: a back arrow while it has focus, the query, and a cancel icon while the query is
 * not empty (a progress indicator while searching). The end padding leaves room for an icon the
 * caller draws over the right end.
 */
@Composable
fun SearchBar(
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onShowSearchBackIconClicked: () -> Unit,
    onShowSearchCancelIconClicked: () -> Unit,
    searching: Boolean,
    focused: Boolean,
    modifier: Modifier = Modifier
) {
    // Read from the composition so that the back arrow can drop focus from the text field.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (focused) {
            // Focus is cleared first, and then the caller's back handler runs.
            IconButton(onClick = {
                focusManager.clearFocus()
                onShowSearchBackIconClicked()
            }) {
                // With a null contentDescription the arrow has no accessibility label.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = white)
            }
        }
        // The box takes all the width left after the optional arrow and the row's 40 dp end
        // padding. RoundedCornerShape(50) is a percentage, so both ends are fully round.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .background(light_gray, RoundedCornerShape(50)),
            contentAlignment = Alignment.CenterStart
        ) {
            // The field's 40 dp end padding keeps typed text from running under the indicator or
            // cancel icon, which sit at the end of the box.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 40.dp)
                    .onFocusChanged { onSearchFocusChange(it.isFocused) },
                textStyle = TextStyle(color = white, fontSize = 18.sp),
                singleLine = true
            )
            // While searching, the progress indicator replaces the cancel icon. When the query is
            // empty and no search is running, neither is shown.
            if (searching) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                        .size(24.dp),
                    color = white,
                    strokeWidth = 2.dp
                )
            } else if (query.text.isNotEmpty()) {
                // The click only calls onShowSearchCancelIconClicked; clearing the query is left
                // to the caller.
                IconButton(
                    onClick = onShowSearchCancelIconClicked,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    content = SearchSlots.SearchBarIcons.clearQueryIcon
                )
            }
        }
    }
}
