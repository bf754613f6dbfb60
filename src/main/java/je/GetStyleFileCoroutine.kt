/*
 * Resolves the cached style file mapbox_map_style.json inside a map_style folder under the app's
 * files directory, creating the folder when it is absent.
 */
package je

import java.io.File

internal suspend fun MapboxInternalMapStylePreloader.getDataFile(): File? {
    var result: File? = null
    try {
        val dir = File(context.filesDir, "map_style")
        if (!dir.exists()) {
            // If mkdirs fails, the result stays null.
            if (dir.mkdirs()) {
                result = File(dir, "mapbox_map_style.json")
            }
        } else {
            result = File(dir, "mapbox_map_style.json")
        }
    } catch (e: Exception) {
        errorReporter.report(e)
    }
    return result
}
