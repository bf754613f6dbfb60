/*
 * Pairs a slot key with the composable content shown there.
 */
package ui.slot

import androidx.compose.runtime.Composable

class ComposableSlot(
    val key: Any,
    val content: @Composable () -> Unit
)
