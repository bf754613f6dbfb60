/*
 * Pads the start, end and bottom edges by the navigation bar insets and leaves the top at zero. It
 * matches StatusBarPadding but is public.
 */
package ui.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * It must run in composition, because it reads LocalWindowInsets and remembers the padding values.
 */
public val StatusBarPaddingAlt: @Composable Modifier.() -> Modifier = {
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
