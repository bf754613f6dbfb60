package maploader

import android.content.Context
import android.util.Log
import com.mapbox.mapboxsdk.LibraryLoader
import map.MapboxInitializer

/**
 * Sets Mapbox up and loads its native map renderer. This is the one place where the map's native
 * code is loaded: load() tells whether it is there (false where it can't run, e.g. on a JVM host).
 */
class MapRendererLoader(context: Context) {

    private val mapboxInitializer = MapboxInitializer(context)

    fun load(): Boolean {
        return try {
            // Mapbox's own setup (its connectivity listener) needs the native code too.
            mapboxInitializer.ensureInitialized()
            // LibraryLoader.load() swallows a failed load, so the library is loaded here first to
            // learn whether it is there; LibraryLoader then finds it loaded.
            System.loadLibrary(MAPBOX_GL)
            LibraryLoader.load()
            true
        } catch (e: UnsatisfiedLinkError) {
            Log.w("MapRendererLoader", "Native map renderer not available", e)
            false
        }
    }

    private companion object {
        const val MAPBOX_GL = "mapbox-gl"
    }
}
