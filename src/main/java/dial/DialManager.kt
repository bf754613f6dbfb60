package dial

import android.content.Context

/**
 * Holds the activity that starts the dialer for a phone number.
 */
class DialManager(val context: Context)
