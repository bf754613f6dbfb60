package beldeno

/**
 * Describes popup note.
 */
public data class PopupNote (
        val id: String,
        val targetEvent: String,
        val title: String,
        val url: String,
        /**
         * Minimum number of launches when user can see this popup note.
         */
        val minNumberOfLaunch: Int,
        val forcedBrowser: Boolean,
        /**
         * How many times this popup note should be shown.
         */
        val numberOfDisplays: Int,
        /**
         * How often this popup note can be shown again.
         */
        val displayPeriod: Long
)
