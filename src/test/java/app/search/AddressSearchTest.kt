/*
 * Each test builds the search use cases from the app's own component, so requests go through the
 * app's real wiring to the local server. A test calls use inside runBlocking, then reads the state
 * flow's current value. A state other than UiState.Success makes the cast throw, which fails the
 * test.
 */
package app.search

import android.provider.Settings
import app.autocomplete.WindyAddress
import app.di.AppComponent
import app.geocoding.GetAddressUseCase
import app.geocoding.GetAutocompleteAddressUseCase
import app.domain.usecase.UiState
import app.autocomplete.AutocompleteResult
import kotlinx.coroutines.runBlocking
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wind.hub.App

/** Address search autocompletes from the local server, and a picked result gives its position. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchTest {
    companion object {
        // Started before App is, so the API App's start builds already points at it.
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private lateinit var autocomplete: GetAutocompleteAddressUseCase
    private lateinit var address: GetAddressUseCase

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        // Gives the device a fixed ANDROID_ID before the component's repositories are requested.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val component = app.generatedComponent() as AppComponent
        // As the view-model factory builds the search interactor's use cases.
        val places = component.authRepositoryProvider.get()
        autocomplete = GetAutocompleteAddressUseCase(places, component.preferencesProvider.get())
        address = GetAddressUseCase(places, component.preferencesProvider.get())
    }

    @Test
    fun queryGivesPlacesAndAPickedPlaceHasAPosition() {
        // runBlocking waits until use has finished, so stateFlow already holds the result on the
        // next line.
        runBlocking { autocomplete.use("Brest") }
        val found = (autocomplete.stateFlow.value as UiState.Success).data as AutocompleteResult
        assertTrue(found.results.isNotEmpty())

        runBlocking { address.use(found.results.first()) }
        val picked = (address.stateFlow.value as UiState.Success).data as WindyAddress
        assertTrue(picked.name.contains("Brest"))
        // Checks only that the position is a valid latitude and longitude, not that it matches a
        // particular place.
        assertTrue(picked.lat in -90.0..90.0 && picked.lon in -180.0..180.0)
    }

    @Test
    fun blankQueryFindsNothing() {
        runBlocking { autocomplete.use("") }
        val found = (autocomplete.stateFlow.value as UiState.Success).data as AutocompleteResult
        // A blank query must still end in Success, but with an empty result list rather than an
        // error state.
        assertEquals(emptyList<Any>(), found.results)
    }
}
