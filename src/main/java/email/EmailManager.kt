package email

import android.content.Context

/**
 * Holds the activity that starts an e-mail app, the mailto: URI that limits the chooser to e-mail
 * apps, and the chooser's title.
 */
class EmailManager(val context: Context) {
    val sendToUri: String = "mailto:"

    val uri: String
        get() = sendToUri

    val chooserTitle: String = "Send email"
}
