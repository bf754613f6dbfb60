/*
 * Exposes ten preferences DataStores, one per file name, by calling each delegate's getValue by
 * hand with the held context as receiver, instead of declaring the delegates as top-level
 * properties. The preferencesDataStore delegate builds its store on the first read from the
 * receiver's application context and hands back that cached store on every later read. A second
 * factory would hold second delegates for the same file names, and DataStore fails when two active
 * instances share a file in one process.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The type preferencesDataStore returns, read with a Context as receiver.
 */
typealias PreferencesDelegate = ReadOnlyProperty<Context, DataStore<Preferences>>

/**
 * Opens the app's preferences stores. Each delegate keeps one DataStore per file for as long as
 * this factory lives, so the factory is a singleton (AppComponent provider 6). A delegate is read
 * with its own slot of [delegatedProperties]: 0 user, 1 products config, 2 app config, 3 camera
 * position, 4 calbevex, 5 debug, 6 map controls, 7 purchases, 8 map settings, 9 what's new.
 */
class DataStoreFactory(@JvmField val context: Context) {
    // Each string is the store's file name; renaming one starts an empty store and leaves the
    // values saved under the old name unread.
    @JvmField val userDataStore: PreferencesDelegate = preferencesDataStore("user_data")
    @JvmField val productsConfigDataStore: PreferencesDelegate = preferencesDataStore("products_config")
    @JvmField val appConfigDataStore: PreferencesDelegate = preferencesDataStore("app_config")
    @JvmField val cameraPositionDataStore: PreferencesDelegate = preferencesDataStore("camera_position")
    @JvmField val calbevexDataStore: PreferencesDelegate = preferencesDataStore("calbevex_settings")
    @JvmField val debugDataStore: PreferencesDelegate = preferencesDataStore("debug")
    @JvmField val mapControlsDataStore: PreferencesDelegate = preferencesDataStore("map_controls")
    @JvmField val purchasesDataStore: PreferencesDelegate = preferencesDataStore("registered_purchases")
    @JvmField val mapSettingsDataStore: PreferencesDelegate = preferencesDataStore("map_settings")
    @JvmField val whatsNewDataStore: PreferencesDelegate = preferencesDataStore("whats_new")

    // Only the first read of a getter creates its store, and the index passed must be the slot of
    // this getter's own property.
    val userStore: DataStore<Preferences> get() = userDataStore.getValue(context, delegatedProperties[0])
    val productsConfigStore: DataStore<Preferences> get() = productsConfigDataStore.getValue(context, delegatedProperties[1])
    val appConfigStore: DataStore<Preferences> get() = appConfigDataStore.getValue(context, delegatedProperties[2])
    val cameraPositionStore: DataStore<Preferences> get() = cameraPositionDataStore.getValue(context, delegatedProperties[3])
    val calbevexStore: DataStore<Preferences> get() = calbevexDataStore.getValue(context, delegatedProperties[4])
    val debugStore: DataStore<Preferences> get() = debugDataStore.getValue(context, delegatedProperties[5])
    val mapControlsStore: DataStore<Preferences> get() = mapControlsDataStore.getValue(context, delegatedProperties[6])
    val purchasesStore: DataStore<Preferences> get() = purchasesDataStore.getValue(context, delegatedProperties[7])
    val mapSettingsStore: DataStore<Preferences> get() = mapSettingsDataStore.getValue(context, delegatedProperties[8])
    val whatsNewStore: DataStore<Preferences> get() = whatsNewDataStore.getValue(context, delegatedProperties[9])

    /**
     * The products config store, read by ProductsConfigDataStore.
     */
    fun getDataStore(): DataStore<Preferences> = productsConfigStore

    companion object {
        /**
         * Makes the array a static field of DataStoreFactory for Java callers; the order of its
         * entries must stay in step with the indices used by the getters above.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            DataStoreFactory::userStore,
            DataStoreFactory::productsConfigStore,
            DataStoreFactory::appConfigStore,
            DataStoreFactory::cameraPositionStore,
            DataStoreFactory::calbevexStore,
            DataStoreFactory::debugStore,
            DataStoreFactory::mapControlsStore,
            DataStoreFactory::purchasesStore,
            DataStoreFactory::mapSettingsStore,
            DataStoreFactory::whatsNewStore,
        )
    }
}
