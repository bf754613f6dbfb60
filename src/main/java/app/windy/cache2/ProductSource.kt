package app.windy.cache2

import kotlinx.coroutines.flow.Flow

/**
 * Data source with all products
 */
interface ProductSource {

    /**
     * Provide all products
     */
    fun getAll(): Flow<List<CmiVisitRecord>>
}
