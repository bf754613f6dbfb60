/*
 * Closed set of serializable contact actions; all but Dismiss carry a target string.
 */
package app.contact

import java.io.Serializable

sealed class CallButtonAction : Serializable {
    data class Phone(val number: String) : CallButtonAction()
    data class Email(val email: String) : CallButtonAction()

    data class Url(val url: String) : CallButtonAction()

    object Dismiss : CallButtonAction()
}
