/*
 * Serializable button that pairs an icon resource, a label and a CallButtonAction.
 */
package app.contact

import java.io.Serializable

class ActionButton(
    val iconRes: Int,
    val text: String,
    val action: CallButtonAction
) : Serializable
