/*
 * Lazily creates one autocomplete session token and hands the same instance to every later caller;
 * the mutex keeps concurrent first calls from creating two.
 */
package token

import app.util.CoroutineUtils
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import kotlinx.coroutines.sync.withLock

class TokenHolder {

    private var token: AutocompleteSessionToken? = null

    private val mutex = CoroutineUtils.createMutex()

    suspend fun getToken(): AutocompleteSessionToken {
        return mutex.withLock {
            if (token == null) token = AutocompleteSessionToken.newInstance()
            token!!
        }
    }
}
