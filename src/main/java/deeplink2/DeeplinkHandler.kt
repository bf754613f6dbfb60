package deeplink2

import app.debug.log.DebugLogger
import app.windy.di.ClientProvider

abstract class DeeplinkHandler(
    provider: ClientProvider,
    val debug: DebugLogger,
) {

    /**
     * lateinit: reading next before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var next: PaywallError

    abstract fun run()

    abstract suspend fun resolve(): Any?
}
