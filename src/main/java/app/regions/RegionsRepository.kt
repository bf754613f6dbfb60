/*
 * Stores the regions string in a Preferences DataStore file named supported_regions, under a
 * string key of the same name. Every read and write of regions goes through PreferenceProperty,
 * and the type allows null.
 */
package app.regions

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import prefs.PreferenceProperty
import regions.RegionsDataSource

class RegionsRepository(context: Context, override val gson: Gson) : RegionsDataSource {

    private val Context.dataStore by preferencesDataStore(
        name = "supported_regions"
    )

    override var regions: String? by PreferenceProperty(
        context.dataStore,
        stringPreferencesKey("supported_regions")
    )
}
