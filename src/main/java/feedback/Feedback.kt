package feedback

/**
 * Device and purchase details attached to a feedback message (built by MainMenuMapper).
 */
data class Feedback(
    val purchaseText: String,
    val appVersion: String,
    val osVersion: String,
    val purchaseFlag: Boolean,
)
