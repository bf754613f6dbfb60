/*
 * Loads the metadata for one marina and reports progress to a flow collector as Loading, then
 * either Empty or Success with mapped MarinaInfo.
 */
package app.marina

import app.windy.network.data.spot.SpotType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import sportdata.MarinaMetaData
import spotinfo3.MetaDataRequest

class GetDataCollector(private val marinaId: Long,
                       private val interactor: MarinaInfoInteractor) {

    suspend operator fun invoke(collector: FlowCollector<MarinaInfoResult>) {
        collector.emit(MarinaInfoResult.Loading)
        // Only the first emission is taken, with the upstream run on Dispatchers.IO; a flow that
        // completes without emitting gives null.
        val data = interactor.repository
            .getMetaData(MetaDataRequest(marinaId, listOf(SpotType.Marina)))
            .flowOn(Dispatchers.IO)
            .firstOrNull()
        // A null response, null metaData or no MarinaMetaData entry all lead to Empty.
        val marinaData = data?.metaData?.filterIsInstance<MarinaMetaData>()?.firstOrNull()
        if (marinaData == null) collector.emit(MarinaInfoResult.Empty)
        else collector.emit(MarinaInfoResult.Success(MarinaInfoMapper.toMarinaInfo(marinaData)))
    }
}
