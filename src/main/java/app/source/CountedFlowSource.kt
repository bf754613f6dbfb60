/*
 * Contract for a source that reports a count and supplies a Flow.
 */
package app.source

import kotlinx.coroutines.flow.Flow

interface CountedFlowSource<T> {
    val count: Int
    fun getFlow(): Flow<T>
}
