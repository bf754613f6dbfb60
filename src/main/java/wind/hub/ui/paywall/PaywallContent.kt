/*
 * Serves as a Compose content lambda: each call either skips to the end of its group or draws
 * PaywallScreen with the stored callbacks.
 */
package wind.hub.ui.paywall

import androidx.compose.runtime.Composer
import app.callback.ActionSink

class PaywallContent(
    val fragment: PaywallFragment,
    val callbacks: ActionSink,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing has changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The referring screen is read from the fragment's view model on every call that is
            // not skipped.
            PaywallScreen(
                referringScreen = fragment.viewModel.value.referredScreen,
                callbacks = callbacks,
                composer = composer,
                changed = 0x40,
            )
        }
    }
}
