/*
 * Runs each data source call on the IO dispatcher, keeping storage work off the caller's thread.
 */
package billing2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisteredPurchaseRepository  constructor(
    private val dataSource: RegisteredPurchaseDataSource
) {
    suspend fun getAll() = withContext(Dispatchers.IO) { dataSource.getAll() }

    suspend fun add(purchase: String) {
        withContext(Dispatchers.IO) { dataSource.add(purchase) }
    }

    /**
     * Loads the whole list and checks for an exact string match, so cost grows with stored
     * purchases.
     */
    suspend fun isRegistered(productId: String): Boolean = withContext(Dispatchers.IO) {
        getAll().contains(productId)
    }
}
