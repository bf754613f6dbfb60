/*
 * Runs syncUserData with the code on the IO dispatcher, suspending until done.
 */
package app.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserInteractor.registerPromoCode(code: String) {
    withContext(Dispatchers.IO) { userDataSource.syncUserData(code) }
}
