/*
 * Wraps a repository style lookup in a cold flow that emits one value per collection, fetched on
 * the IO dispatcher.
 */
package mapstyle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import style.MapStyleRepository

class GetMapStyleUseCase(private val repository: MapStyleRepository) {

    fun use(variant: Int) = flow {
        emit(withContext(Dispatchers.IO) { repository.getMapStyle(variant) })
    }
}
