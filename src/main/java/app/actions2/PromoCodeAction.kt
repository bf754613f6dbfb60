/*
 * Action value wrapping a code string; equal when codes match.
 */
package app.actions2

import belledex.Action

data class PromoCodeAction(val code: String) : Action
