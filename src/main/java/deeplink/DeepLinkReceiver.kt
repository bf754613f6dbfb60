/*
 * Receives AppsFlyer deep-link callbacks and turns a found link into DeeplinkData for the next
 * handler in the chain. startReceiving subscribes this object as the listener on the AppsFlyer
 * client taken from the provider, and onDeepLinking is then called with each result. Error and
 * not-found results are only logged, and run does nothing here.
 */
package deeplink

import app.debug.log.DebugLogger
import app.windy.di.ClientProvider
import app.windy.di.ClientWrapper
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import deeplink2.DeeplinkData
import deeplink2.DeeplinkHandler

class DeepLinkReceiver(provider: ClientProvider, debug: DebugLogger) : DeeplinkHandler(
    provider,
    debug
), DeepLinkListener {

    private val appsFlyerLib: ClientWrapper<AppsFlyerLib> = provider.getWrapper(AppsFlyerLib::class.java)

    override fun run() {
    }

    override fun onDeepLinking(deeplinkResult: DeepLinkResult) {
        debug.log("HUJ ${deeplinkResult.deepLink}")
        when (deeplinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                // If the deep link, its value or its click event is missing, the method returns
                // early and next is never called.
                val deepLinkObj = deeplinkResult.deepLink ?: return
                val map = mutableMapOf<String, Any>()
                val url =  deepLinkObj.deepLinkValue ?: return
                val clickEvent = deepLinkObj.clickEvent ?: return
                // Each click-event entry is copied on its own, so a key whose get throws is logged
                // and skipped while the other keys are still copied.
                for (key in clickEvent.keys()) {
                    try {
                        val value = clickEvent.get(key)
                        map[key] = value
                    } catch (e: Exception) {
                        debug.error(e)
                    }
                }
                // When next is null, the parsed data is dropped.
                this.next?.resolve(DeeplinkData(url,map))
            }
            DeepLinkResult.Status.ERROR -> {
                val dlError = deeplinkResult.error
                debug.warn("Deep link Error: $dlError")
            }
            else -> {
                debug.log("Deep link not found!")
            }
        }
    }

    override suspend fun startReceiving() {
        // This must run before any callback can reach onDeepLinking.
        appsFlyerLib.getClient().subscribeForDeepLink(this)
    }
}
