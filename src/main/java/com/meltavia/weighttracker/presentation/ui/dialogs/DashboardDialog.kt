/*
 * Shows a Material alert dialog from which the user picks a dashboard type to add. Each entry
 * other than DashboardType.None becomes a tappable row with a bold short name over a longer
 * description, and a tap passes that type to onAdd. A dismiss request goes to onDismiss, and
 * nothing in this dialog calls onDismiss after a pick.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.presentation.ui.gray
import com.meltavia.weighttracker.presentation.ui.white

/**
 * Any list of exactly one entry shows the no-widgets message, and None entries in longer lists are
 * skipped, so [None] and [None, None] both show nothing to pick.
 */
@Composable
fun DashboardDialog(
    dashboards: List<DashboardType>,
    onAdd: (DashboardType) -> Unit,
    onDismiss: () -> Unit
) {
    // The title and the empty button row come from shared slot values in DashboardDialogSlots.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = DashboardDialogSlots.title,
        buttons = DashboardDialogSlots.emptyButtons,
        text = {

            // A list holding only the placeholder entry has nothing to offer
            if (dashboards.size == 1) {
                Text(
                    text = stringResource(id = R.string.no_widgets),
                    color = white,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            } else {
                LazyColumn {
                    // The items are addressed by index, so [None, A, B] makes three slots, slot 0
                    // draws nothing and two rows appear.
                    items(dashboards.size) { item ->
                        val type = dashboards[item]
                        if (type != DashboardType.None) {
                            // Because the click handler sits on the whole column, a tap on either
                            // line of text selects the type.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 4.dp, top = 8.dp)
                                    .clickable { onAdd(dashboards[item]) }
                            ) {
                                // Both lines of text come from string resource ids carried by the
                                // enum value itself.
                                Text(
                                    stringResource(id = type.dashboardDescription),
                                    color = white,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    stringResource(id = type.dashboardFullDescription),
                                    color = white,
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                }
            }
        },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = gray
    )
}
