/*
 * Holds the app configuration, currently only the A/B test values.
 */
package app.config

import abtests.ConfigValues

data class AppConfig(
    val tests: ConfigValues
)
