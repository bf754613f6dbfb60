package feedback

import com.lansavel.marine.weather.R
import email.EmailManager

/**
 * What MapFragment puts into a feedback e-mail: the text above the device details, the address,
 * the subject, and the EmailManager whose activity starts the e-mail app.
 */
class FeedbackManager(val emailSender: EmailManager) {
    // The user writes the message; the e-mail opens empty above the device details.
    val message: String = ""

    // No support address exists in the project's code or resources; the user fills it in.
    val address: String = ""

    // "Marine Weather Feedback"
    val subject: String
        get() = emailSender.context.getString(R.string.app_name) + " " +
            emailSender.context.getString(R.string.settings_feedback)
}
