/*
 * Copies the non-null entries of the stored config into the loader's DataStore, then reloads the
 * interactor's cache; a null stored config returns early.
 */
package app.config4

import androidx.datastore.preferences.core.edit
import app.config.UpdateConfigAction
import app.config2.getAppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppConfigInteractor.updateConfig() {
    val resultConfig = withContext(Dispatchers.IO) { localStore.getAppConfig() } ?: return

    val config = resultConfig.mapNotNull { entry ->
        entry.value?.let { entry.key to it }
    }.toMap()

    configLoader.dataStore.edit { UpdateConfigAction(config, configLoader)(it) }

    // reload = true makes loadConfig refetch rather than reuse its cached config.
    loadConfig(reload = true)
}
