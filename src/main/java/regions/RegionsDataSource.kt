package regions

import com.google.gson.Gson

/**
 * Keeps the model regions as one JSON string; gson reads and writes it.
 */
interface RegionsDataSource {
    val gson: Gson
    var regions: String?
}
