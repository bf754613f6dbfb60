/*
 * Dispatches delegated actions by type: a promo-code action is registered inside the user
 * interactor's coroutine scope, a buy-pro action becomes an OpenBuyPro callback carrying its
 * referring screen, and any other action is only logged as a warning.
 */
package app.actions3

import app.actions2.BuyProAction
import app.actions2.PromoCodeAction
import app.callback.Action.OpenBuyPro
import app.callback.CallbackManager
import app.debug.log.DebugLogger
import app.user.UserInteractor
import app.user.registerPromoCode
import deeplink.ActionDelegate
import deeplink.DeeplinkManager
import belledex.Action
import kotlinx.coroutines.launch

class ActionHandler(
    val callbackManager: CallbackManager,
    val userInteractor: UserInteractor,
    val deeplinkManager: DeeplinkManager,
    val debug: DebugLogger
) : ActionDelegate {

    override fun handle(action: Action) {
        // Registration is launched, not awaited, so handle returns before the promo code is
        // processed.
        when (action) {
            is PromoCodeAction -> userInteractor.scope.launch { userInteractor.registerPromoCode(action.code) }
            is BuyProAction -> callbackManager.dispatch(
                action = OpenBuyPro(action.referredScreen)
            )
            else -> debug.warn("Unknown action $action")
        }
    }

}
