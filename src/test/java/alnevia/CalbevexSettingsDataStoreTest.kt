/*
 * Checks the first-open flag of CalbevexSettingsDataStore over a real preferences DataStore. The
 * flag reads true before anything is stored, and false once false has been written.
 */
package alnevia

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalbevexSettingsDataStoreTest {
    @Test
    fun firstOpenIsTrueUntilStoredOtherwise() {
        val context = RuntimeEnvironment.getApplication()
        val store = CalbevexSettingsDataStore(
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("calbevex_test") }
        )
        assertTrue(store.getCalbevexSettings().isFirstOpen)
        // The blocking setter has finished writing before it returns, so the read on the next line
        // sees the stored value.
        store.setIsFirstOpenBlocking(false)
        assertFalse(store.getCalbevexSettings().isFirstOpen)
    }
}
