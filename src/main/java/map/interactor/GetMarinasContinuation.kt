package map.interactor

import kotlinx.coroutines.flow.FlowCollector

// Passes the marinas downstream only while they are switched on.
internal suspend fun <T> FlowCollector<List<T>>.getMarinasContinuation(marinas: List<T>, showMarinas: Boolean) {
    // When switched off, an empty list replaces the marinas sent earlier.
    emit(if (showMarinas) marinas else emptyList())
}
