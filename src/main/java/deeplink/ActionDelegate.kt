package deeplink

import belledex.Action

/**
 * Carries out the actions deep links ask for.
 */
interface ActionDelegate {
    fun handle(action: Action)
}
