/*
 * Holds a Storage and a DebugLogger together so both can be passed as one value.
 */
package app.storage

import app.debug.log.DebugLogger

class StorageBundle(
    val storage: Storage,
    val debug: DebugLogger
)
