/*
 * Runs one spot metadata request: it builds the spot-type parameter and runs SpotMetaDataCoroutine
 * on the IO dispatcher with the request fields. It then emits the result, which may be null, to
 * the collector once.
 */
package spotinfo3

import com.google.gson.annotations.SerializedName as FieldKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import spotinfo2.SpotMetaDataCoroutine

/**
 * Загружает метаданные спота и передаёт их в collector
 */
suspend fun getMetaData(
    collector: FlowCollector<SpotMetaData?>,
    metaDataRequest: MetaDataRequest,
    repositoryHolder: SpotRepositoryHolder
) {
    // Empty spotTypes gives "all_types"; otherwise the SerializedName values of the constants are
    // joined, so values "a" and "b" give "a,b".
    val param =
        if (metaDataRequest.spotTypes.isEmpty()) "all_types" else metaDataRequest.spotTypes.joinToString(",") { spotType ->
            val field = spotType.declaringJavaClass.getField(spotType.name).getAnnotation(FieldKey::class.java)
            // Throws NullPointerException if a constant has no SerializedName annotation.
            field!!.value
        }

    val repository = repositoryHolder.repository
    // Positional destructuring depends on MetaDataRequest's property order; spotTypes is skipped.
    val (spotID, _, reviewsPage, reviewsCount, skipCache) = metaDataRequest
    val result = withContext(
        Dispatchers.IO,
        SpotMetaDataCoroutine(
            repository,
            spotID,
            param,
            skipCache,
            reviewsPage,
            reviewsCount
        )
    )
    collector.emit(result)
}
