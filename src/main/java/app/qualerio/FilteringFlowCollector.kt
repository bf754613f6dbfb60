package app.qualerio

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the values that are true
class FilteringFlowCollector<T>(val upstream: FlowCollector<T>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T must be Boolean at runtime; any other value throws ClassCastException here.
        if (value as Boolean)
            upstream.emit(value)
    }

}
