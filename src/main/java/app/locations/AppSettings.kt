package app.locations

import android.content.Context

/**
 * The device settings the date formatters follow (12- or 24-hour clock), read through [context].
 */
class AppSettings(val context: Context)
