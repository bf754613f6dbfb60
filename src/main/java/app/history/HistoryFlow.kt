/*
 * Turns a flow of visit-record lists into a flow of their keys by wrapping each downstream
 * collector when collection starts.
 */
package app.history

import app.windy.cache2.CmiVisitRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryFlow(
    private val source: Flow<List<CmiVisitRecord>>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(HistoryCollector(collector))
    }

    private class HistoryCollector(
        private val downstream: FlowCollector<List<String>>
    ) : FlowCollector<List<CmiVisitRecord>> {
        override suspend fun emit(value: List<CmiVisitRecord>) {
            // Mapping keeps list order and size, so an empty list emits an empty list.
            downstream.emit(value.map { it.key })
        }
    }
}
