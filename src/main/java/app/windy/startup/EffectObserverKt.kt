/*
 * Lets a composable react to each effect emitted by a view model.
 */
package app.windy.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun <T : ViewEffect> observeEffects(
    effect: Flow<T>,
    onEach: (T) -> Unit,
) {
    // Because the key is constant, collection is not restarted when effect or onEach change, and
    // it stops when the composable leaves.
    LaunchedEffect(key1 = "launch-listen-to-effects") {
        effect.onEach { onEach(it) }.collect()
    }
}
