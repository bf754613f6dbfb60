package wind.hub.ui.paywall

import mvi.UiEffect

/**
 * Finish ends the onboarding route; Close serves every other entry point.
 */
sealed interface PaywallEffect : UiEffect {
    object Close : PaywallEffect
    object Finish : PaywallEffect
}
