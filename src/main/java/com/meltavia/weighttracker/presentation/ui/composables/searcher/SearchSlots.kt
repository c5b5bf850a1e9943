/*
 * Holds a reusable composable slot that draws the clear-query icon for a search bar. The icon is
 * tinted white and has no content description.
 */
package com.meltavia.weighttracker.presentation.ui.composables.searcher

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

object SearchSlots {

    object SearchBarIcons {

        @JvmField
        val clearQueryIcon: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.cancel_icon),
                contentDescription = null,
                tint = white
            )
        }

    }

}
