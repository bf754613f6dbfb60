/*
 * One-shot navigation effects: Finish after onboarding, Close otherwise.
 */
package wind.hub.ui.paywall

import app.windy.startup.ViewEffect

sealed interface PaywallEffect : ViewEffect {
    object Close : PaywallEffect
    object Finish : PaywallEffect
}
