/*
 * Action value holding a referredScreen string, compared by value.
 */
package app.actions2

import belledex.Action

data class BuyProAction(val referredScreen: String) : Action
