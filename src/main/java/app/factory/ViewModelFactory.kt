/*
 * Builds the third-party and app clients that the base provider asks for, one branch per supported
 * class. The requested class is matched against each candidate in a fixed order, and the first
 * match decides which client is built. Keys for Amplitude, AppsFlyer and Places are read from
 * string resources, and the Application is handed to every client. Any class that matches no
 * branch ends in an error.
 */
package app.factory

import analyticsstore.AnalyticsStore
import android.app.Application
import app.windy.di.ClientProvider
import app.windy.resources.ResourceProvider
import attribution.AttributionListener
import app.debug.log.DebugLogger
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.lansavel.marine.weather.R
import f6.WindyAnalyticsClient
import f6.WindyEventBuffer
import app.context.ContextClient
import com.amplitude.android.Amplitude as AmplitudeClient
import com.amplitude.android.Configuration as AmplitudeConfig

class ViewModelFactory(
    private val application: Application,
    private val stringProvider: ResourceProvider,
    private val appsFlyerConfig: AttributionListener,
    private val firebaseInitializer: DebugLogger,
    private val networkFactory: AnalyticsStore
) : ClientProvider() {
	/**
	 * The cast is unchecked because each branch yields a different type. A caller that asks for
	 * one class and gets a subtype back still sees a correct result.
	 */
	@Suppress("UNCHECKED_CAST")
	override suspend fun <T> createClient(c: Class<T>): T {
        // c.isAssignableFrom(X) is true when c is X or a supertype of X. Because the first match
        // wins, asking for Any::class.java returns the Amplitude client.
        return  (if (c.isAssignableFrom(AmplitudeClient::class.java)) {
		    AmplitudeClient(AmplitudeConfig(stringProvider.getString(R.string.amplitude_key), application))
	    } else if (c.isAssignableFrom(AppsFlyerLib::class.java)) {
		    // The SDK instance is fetched, then init runs with the key and attribution listener,
		    // and start runs after init. Both steps repeat on every request for this class.
		    val key = stringProvider.getString(R.string.appsflyer_key)
		    val client = AppsFlyerLib.getInstance()
		    client.init(key, appsFlyerConfig, application)
            client.start(application)
            client
	    } else if (c.isAssignableFrom(ContextClient::class.java)) {
		    ContextClient(application)
	    } else if (c.isAssignableFrom(FirebaseAnalytics::class.java)) {
		    FirebaseAnalytics.getInstance(application).also {
                // clear() on the debug logger runs after the Firebase instance is obtained, once
                // per request.
                firebaseInitializer.clear()
		    }
	    } else if (c.isAssignableFrom(WindyAnalyticsClient::class.java)) {
            // Each request makes a new event buffer and a new analytics client on top of the
            // shared analytics store.
            val buffer = WindyEventBuffer(application)
		    WindyAnalyticsClient(networkFactory, buffer)
	    } else if (c.isAssignableFrom(PlacesClient::class.java)) {
		    val key = stringProvider.getString(R.string.places_api_key)
		    // Places must be initialized with the key before createClient is called.
		    Places.initialize(application, key)
		    Places.createClient(application)
	    } else if (c.isAssignableFrom(AppEventsLogger::class.java)) {
		    FacebookSdk.sdkInitialize(application)
		    AppEventsLogger.newLogger(application)
	    } else {
            // error() throws IllegalStateException and names the class that was asked for.
            error("Unknown client $c")
	    }) as T
	}
}
