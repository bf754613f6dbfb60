package map.interactor

import kotlinx.coroutines.flow.FlowCollector
import b8.ResourceState
import b8.StateHolder
import app.map.fronts.FrontsMilavioMapData

class FrontsMilavioCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<StateHolder<FrontsMilavioMapData>> {

    // Passes on the loaded data, or null while the state is not a success.
    override suspend fun emit(value: StateHolder<FrontsMilavioMapData>) {
        val parameter = when (val response = value.state) {
            is ResourceState.Success -> response.data
            else -> null
        }

        // Every upstream state produces one emission; non-success states reach downstream as null,
        // so T must accept null.
        downstream.emit(parameter as T)
    }
}
