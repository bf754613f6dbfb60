package datastore

import androidx.datastore.core.CorruptionException
import w3.a_2

/**
 * Corrupt data is never replaced with a default, so the read fails.
 */
class ThrowingCorruptionHandler<T> : a_2<T> {
    /**
     * Rethrows the corruption instead of returning a replacement value.
     */
    override fun a(ex: CorruptionException): T {
        throw ex
    }
}
