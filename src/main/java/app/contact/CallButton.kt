/*
 * Serializable wrapper that holds only a phone action for a call button.
 */
package app.contact

import java.io.Serializable

data class CallButton(
    val action: CallButtonAction.Phone
) : Serializable
