/*
 * Suspending test of whether a PopupNote matches, and processing of one into an untyped result.
 */
package datasource

import beldeno.PopupNote

interface MapItemPredicate {

    suspend fun matches(note: PopupNote): Boolean

    suspend fun process(note: PopupNote): Any?
}
