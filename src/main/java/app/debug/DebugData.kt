/*
 * Debug settings snapshot: the chosen API type and the pro flag.
 */
package app.debug

import api.ApiType

data class DebugData(
    val apiType: ApiType,
    val isPro: Boolean
)
