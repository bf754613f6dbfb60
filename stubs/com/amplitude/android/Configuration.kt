// Stand-in for the Amplitude Android SDK's Configuration (com.amplitude:analytics-android is not
// served here): the API key and the context the client is built with.
package com.amplitude.android

import android.content.Context

open class Configuration(val apiKey: String, val context: Context)
