/*
 * Pads the start, end and bottom edges by the current navigation bar insets and leaves the top at
 * zero, reading them from the ambient window insets.
 */
package ui.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * It must be called from composable code, because it reads LocalWindowInsets and remembers the
 * padding values.
 */
internal val StatusBarPadding: @Composable Modifier.() -> Modifier = {
    padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.navigationBars,
            applyStart = true,
            applyTop = false,
            applyEnd = true,
            applyBottom = true,
        )
    )
}
