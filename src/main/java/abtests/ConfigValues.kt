package abtests

/**
 * A/B test values by name; AppConfigInteractor sends them to analytics as user identities.
 */
data class ConfigValues(
    val map: Map<String, String> = emptyMap()
)
