package com.meltavia.weighttracker.presentation.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

// Shared composable lambdas used by the measurement card: the overflow icon and the delete menu item.
object MeasurementCardSlots {
    /**
     * Created once and reused, so recomposing the card does not allocate a new lambda for the
     * icon. The number is the key Compose uses to identify this lambda across recompositions.
     */
    @Suppress("UNCHECKED_CAST")
    internal var overflowIcon: @Composable () -> Unit =
        composableLambdaInstance(-985531452, false, @Composable {
            // A null contentDescription leaves the icon without an accessibility label.
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null,
                tint = white
            )
        }) as @Composable () -> Unit

    /**
     * Both slots are vars, so a new value assigned here reaches every card that reads the slot
     * afterwards. Unlike overflowIcon, this one is not wrapped in composableLambdaInstance.
     */
    internal var deleteLabel: @Composable RowScope.() -> Unit =
        // A plain composable lambda: a cast from composableLambdaInstance to a receiver type fails at run time.
        @Composable { _: RowScope ->
            val string = LocalContext.current.getString(R.string.delete)
            // The label is read from resources at composition time, so it follows the current
            // locale. The RowScope receiver lets this slot inside a menu item row.
            Text(
                text = string,
                color = white
            )
        }
}
