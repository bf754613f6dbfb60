/*
 * Wraps one Gson instance with default configuration, created together with the holder.
 */
package app.json

import com.google.gson.Gson

class GsonHolder() {

    val gson: Gson = Gson()
}
