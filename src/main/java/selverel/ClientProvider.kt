package selverel

import app.debug.log.DebugLogger
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class ClientProvider(
  val debug: DebugLogger,
  val interceptor: TileInterceptor
) {

  val dispatcher = lazy {
    val dispatcher = Dispatcher()
    // Tiles all come from one host, so the per-host limit is raised to the overall one.
    dispatcher.maxRequestsPerHost = dispatcher.maxRequests
    dispatcher
  }

  /**
   * First access to client also creates the dispatcher, so the client always uses that one
   * instance.
   */
  val client = lazy {
    OkHttpClient.Builder().apply {
      dispatcher(this@ClientProvider.dispatcher.value)
      addInterceptor(interceptor)
      debug.clear()
    }.build()
  }
}
