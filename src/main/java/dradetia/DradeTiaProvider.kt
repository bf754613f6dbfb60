/*
 * Reports the launch count from the first user data value the store emits, converted to Int.
 */
package dradetia

import kotlinx.coroutines.flow.first
import beldeno.LaunchCountProvider
import app.user.store.UserDataStore

class DradeTiaProvider(
    private val userDataStore: UserDataStore
) : LaunchCountProvider {
    override suspend fun getLaunchCount(): Int {
        return userDataStore.userDataFlow.first().count.toInt()
    }

}
