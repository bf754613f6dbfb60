/*
 * Maps every preferences snapshot from the upstream into a DebugData, filling defaults for missing
 * keys, so callers see typed debug settings instead of raw preferences.
 */
package app.debug

import androidx.datastore.preferences.core.Preferences
import api.ApiType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugDataFlow(
    private val upstream: Flow<Preferences>,
    private val store: DebugDataStore
) : Flow<DebugData> {

    override suspend fun collect(collector: FlowCollector<DebugData>) {
        val downstream = DebugDataFlowCollector(collector, store)
        upstream.collect(downstream)
    }

    private class DebugDataFlowCollector(
        private val downstream: FlowCollector<DebugData>,
        private val store: DebugDataStore
    ) : FlowCollector<Preferences> {

        override suspend fun emit(preferences: Preferences) {
            // Missing keys fall back to Normal and false; a stored name that is no ApiType
            // constant makes valueOf throw and ends collection.
            val apiType = preferences[DebugDataStore.API_TYPE_KEY] ?: "Normal"
            val isPro = preferences[DebugDataStore.IS_PRO_KEY] ?: false
            val debugData = DebugData(
                apiType = ApiType.valueOf(apiType),
                isPro = isPro
            )
            downstream.emit(debugData)
        }
    }
}
