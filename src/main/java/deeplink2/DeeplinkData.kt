/*
 * Pairs a deeplink's name with its parameters, whose values may be null.
 */
package deeplink2

data class DeeplinkData(
    val name: String,
    val params: Map<String, Any?>
)
