package deeplink2

import app.debug.log.DebugLogger
import app.windy.di.ClientProvider
import deeplink.DeeplinkManager

abstract class DeeplinkHandler(
    provider: ClientProvider,
    val debug: DebugLogger,
) {

    /**
     * Receives the links this handler finds; while it is null they are dropped.
     */
    var next: DeeplinkManager? = null

    abstract fun run()

    abstract suspend fun startReceiving()
}
