package map.interactor

import kotlinx.coroutines.flow.FlowCollector

// Passes the marinas downstream only while they are switched on.
internal suspend fun <T> FlowCollector<List<T>>.getMarinasContinuation(marinas: List<T>, showMarinas: Boolean) {
    // When switched off, nothing is emitted at all, not even an empty list.
    if (showMarinas) {
        emit(marinas)
    }
}
