/*
 * Storage contract for purchase identifiers, read as a whole list and added one at a time.
 */
package billing2

interface RegisteredPurchaseDataSource {
    suspend fun getAll(): List<String>
    suspend fun add(purchase: String)
}
