/*
 * Supplies three composable slots; leading and body may be null, while trailing is required.
 */
package ui.slot

import androidx.compose.runtime.Composable

interface SlotContentProvider {
    val leadingContent: (@Composable () -> Unit)?
    val bodyContent: (@Composable () -> Unit)?
    val trailingContent: @Composable () -> Unit
}
